/* Stand-in for the elevation service: HTTPS on localhost, key stubs/test/localhost.p12.
 * ?path=latA,lngA|latB,lngB&samples=N gives N elevations from A to B as a JSON array,
 * 500 + 400 * sin(17 * lat) * cos(17 * lng) metres each.
 */
package elevation;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import javax.net.ssl.SSLContext;

public class ElevationServer {
    public static HttpsServer server;

    public static double[] profile(double latA, double lngA, double latB, double lngB, int samples) {
        double[] elevations = new double[samples];
        for (int i = 0; i < samples; i++) {
            double f = (double) i / (samples - 1);
            elevations[i] = 500 + 400 * Math.sin(17 * (latA + f * (latB - latA))) * Math.cos(17 * (lngA + f * (lngB - lngA)));
        }
        return elevations;
    }

    public static void start(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            // Reads fields by position, so path must come before samples.
            String[] q = exchange.getRequestURI().getQuery().split("[=,|&]");   // path latA lngA latB lngB samples N
            byte[] body = Arrays.toString(profile(Double.parseDouble(q[1]), Double.parseDouble(q[2]),
                    Double.parseDouble(q[3]), Double.parseDouble(q[4]), Integer.parseInt(q[6]))).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
