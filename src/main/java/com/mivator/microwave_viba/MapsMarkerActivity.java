/*
 * Lets the user tap two points A and B on a map, then charts the ground elevation between them and
 * opens a compass screen aimed from A to B. onMapReady installs a tap listener that alternates
 * between setting A and setting B. Setting B calls showProfile, which works out distance and
 * bearing, builds the distance labels on the UI thread, fetches elevations on a worker thread and
 * hands them back to the UI thread to fill the chart. The tap path writes siteA, siteB, labels and
 * azimuth, and the compass button reads them when clicked.
 */
package com.mivator.microwave_viba;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MapsMarkerActivity extends AppCompatActivity implements OnMapReadyCallback
{
    /**
     * The number of elevation points requested and of labels built. Dividing by SAMPLES - 1 in
     * showProfile makes the first label 0 and labels[SAMPLES - 1] the whole distance from A to B.
     */
    static final int SAMPLES = 100;

    GoogleMap map;
    /**
     * Both start as null. A non-null siteB means a full pair is on the map, and the next tap then
     * starts over.
     */
    LatLng siteA, siteB;
    LineChart chart;
    Button compassButton;
    /**
     * Holds one distance-from-A label per sample and is shared with the chart formatter and the
     * compass extra. It stays null until the first profile is built.
     */
    String[] labels;
    /**
     * The initial bearing from A to B in degrees clockwise from north, shifted to at least 0 and
     * below 360. For example, a bearing of -90 becomes 270.
     */
    double azimuth;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        chart = findViewById(R.id.chart);
        compassButton = findViewById(R.id.compassBtn);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        // Reads siteA, labels and azimuth at click time, so they must already be set. The tap
        // listener enables this button only in the same step that calls showProfile, which fills
        // labels and azimuth.
        compassButton.setOnClickListener(v -> startActivity(new Intent(this, Compass.class)
                .putExtra("urat", siteA.latitude + ", " + siteA.longitude)
                .putExtra("a2b", "A → B: " + labels[SAMPLES - 1])
                .putExtra("aza2b", azimuth)));
        findViewById(R.id.settingsBtn).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        map = googleMap;
        map.setOnMapClickListener(latLng -> {
            //第一次点击标记A, 第二次标记B, 第三次清除地图重新标记A
            if (siteA == null || siteB != null)
            {
                // Clearing the map removes the old A and B markers before the new A is drawn.
                map.clear();
                siteA = latLng;
                // Resetting B sends the next tap to the B branch below.
                siteB = null;
                // Disabled because labels and azimuth still describe the previous pair.
                compassButton.setEnabled(false);
                map.addMarker(new MarkerOptions().position(latLng).title("A"));
                return;
            }
            siteB = latLng;
            map.addMarker(new MarkerOptions().position(latLng).title("B"));
            compassButton.setEnabled(true);
            // Runs after both sites are assigned, since showProfile reads both.
            showProfile();
        });
    }

    private void showProfile()
    {
        float[] results = new float[2];
        // Puts the distance in metres into results[0] and the initial bearing into results[1]. The
        // array needs two elements to receive the bearing.
        Location.distanceBetween(siteA.latitude, siteA.longitude, siteB.latitude, siteB.longitude, results);
        azimuth = (results[1] + 360) % 360;

        //采样点到A的距离, 单位: 1 米, 0 英里
        boolean meter = getSharedPreferences("unit", MODE_PRIVATE).getInt("unit", 1) == 1;
        // Gives at most two decimals and drops trailing zeros, so 1234.5 gives "1234.5" and 12.0
        // gives "12".
        DecimalFormat format = new DecimalFormat("0.##");
        labels = new String[SAMPLES];
        for (int i = 0; i < SAMPLES; i++)
        {
            // Spreads the samples evenly from 0 to the full distance. For 3000 m, i = 33 gives
            // 3000 * 33 / 99 = 1000 m and i = 99 gives 3000 m.
            float distance = results[0] * i / (SAMPLES - 1);
            // Any stored unit other than 1 picks miles, at 1609.344 m per mile, and an unset
            // preference means metres.
            labels[i] = meter ? format.format(distance) + " m" : format.format(distance / 1609.344) + " mi";
        }

        // Joins the two path points with %7C, the URL-encoded "|", and samples asks for SAMPLES
        // values along the path.
        String url = getString(R.string.elevation_url) + "?path=" + siteA.latitude + "," + siteA.longitude
                + "%7C" + siteB.latitude + "," + siteB.longitude + "&samples=" + SAMPLES;
        // Fetches off the UI thread and touches the chart only inside runOnUiThread.
        new Thread(() -> {
            JSONArray elevations = new JsonFetcher().fetchJsonArray(url);
            runOnUiThread(() -> {
                ArrayList<Entry> entries = new ArrayList<>();
                // If elevations is null, the loop adds nothing, so the chart still gets a data
                // set, but an empty one.
                for (int i = 0; elevations != null && i < elevations.length(); i++)
                {
                    // Uses the sample index as x so the formatter can map it back to labels[i].
                    // optDouble gives NaN for a missing or non-numeric element.
                    entries.add(new Entry(i, (float) elevations.optDouble(i)));
                }
                ChartLabelFormatter formatter = new ChartLabelFormatter(labels);
                chart.getXAxis().setValueFormatter(formatter);
                // Gives the marker the same formatter as the x axis.
                chart.setMarker(new ElevationMarkerView(this, formatter));
                chart.setData(new LineData(new LineDataSet(entries, getString(R.string.ele))));
                chart.invalidate();
            });
        }).start();
    }
}
