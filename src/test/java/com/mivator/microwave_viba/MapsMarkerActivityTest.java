/*
 * Drives MapsMarkerActivity end to end under Robolectric against a local HTTPS elevation server.
 * It checks the profile, the chart marker, the compass screen, restarting with a new A, the miles
 * setting and a failed fetch. One test runs these steps in order, because each step reuses the
 * activities, preferences and server left by the one before. The helpers tap two sites and wait
 * for the background fetch, click a button and capture the intent it launches, and start an
 * activity from an intent after checking its target class.
 */
package com.mivator.microwave_viba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import elevation.ElevationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MapsMarkerActivityTest
{
    Context app = RuntimeEnvironment.getApplication();
    /**
     * mark refills this for the last pair: [0] is the distance in metres and [1] the initial
     * bearing, computed the same way as in the activity.
     */
    float[] results = new float[2];

    // from the launcher: profile, marker, compass, a new A, miles, a failed fetch
    @Test
    public void linesUpTwoSites() throws Exception
    {
        // Starts the server before any activity so that the first fetch gets an answer.
        ElevationServer.start(8443);
        // Starts from the launcher intent, so start also checks that MapsMarkerActivity is the
        // launch target. It then marks A at 14.5 and B at 14.6 east on latitude 46.05.
        MapsMarkerActivity map = mark(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), MapsMarkerActivity.class), 14.5, 14.6);
        assertEquals(100, map.chart.getData().getDataSetByIndex(0).getEntryCount());
        // Label 33 of 100 sits 33/99 = 1/3 of the way along, so it should read a third of the
        // distance.
        assertEquals(results[0] / 3, Double.parseDouble(map.labels[33].replace(" m", "")), 0.01);
        map.chart.highlightValue(33, 0);
        // Recomputes sample 33 with the server's own formula and expects the marker to show it to
        // two decimals, followed by that sample's label.
        assertEquals(String.format("Elevation: %.2f at ", ElevationServer.profile(46.05, 14.5, 46.05, 14.6, 100)[33]) + map.labels[33], text(map.chart.getMarker().findViewById(R.id.tvContent)));

        // Creates a sensor to attach to the synthetic orientation events below.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        Compass compass = start(click(map, R.id.compassBtn), Compass.class);
        // B lies due east on the same latitude, so the bearing is positive, the shift into 0..360
        // leaves it unchanged, and the extra equals results[1].
        assertEquals(results[1], compass.targetAzimuth, 1e-4);
        // Joins the three texts with "|" so that one assertion covers the A coordinates, the full
        // distance from labels[99] and the rounded bearing.
        assertEquals("You are at: 46.05, 14.5|A → B: " + map.labels[99] + "|90° E",
                text(compass.atLabel) + "|" + text(compass.fromToText) + "|" + text(compass.azimuthText));
        // A heading of 91.4 must show "Not fixed" in red. A heading of 90.4 must show "Fixed on B"
        // in green, with the heading rounded to 90.
        compass.onSensorChanged(SensorEventBuilder.newBuilder(orientation, new float[] {91.4f}).build());
        assertEquals("Not fixed" + compass.getColor(R.color.red), text(compass.fixText) + compass.fixText.getCurrentTextColor());
        compass.onSensorChanged(SensorEventBuilder.newBuilder(orientation, new float[] {90.4f}).build());
        assertEquals("Current azimuth: 90° E", text(compass.findViewById(R.id.txtDegrees)));
        assertEquals("Fixed on B" + compass.getColor(R.color.green), text(compass.fixText) + compass.fixText.getCurrentTextColor());

        // A third tap starts over, so only the new A marker remains and the compass button is
        // disabled.
        map.map.onMapClickListener.onMapClick(new LatLng(0, 0));
        assertEquals("A", map.map.markers.get(0).getTitle());
        assertEquals(1, map.map.markers.size());
        assertFalse(map.compassButton.isEnabled());

        SettingsActivity settings = start(click(map, R.id.settingsBtn), SettingsActivity.class);
        settings.milesRadio.performClick();
        // Picks miles, then cancels, which leads back to a new map activity.
        start(click(settings, R.id.cancel), MapsMarkerActivity.class);
        // Cancelling must leave the unit preference unset, not merely unchanged.
        assertFalse(app.getSharedPreferences("unit", Context.MODE_PRIVATE).contains("unit"));
        // OK saves miles and opens a fresh map. This time B lies west of A (14.6, then 14.5).
        map = mark(start(click(settings, R.id.okBtn), MapsMarkerActivity.class), 14.6, 14.5);
        // labels[99] holds the full distance, now in miles.
        assertEquals(results[0] / 1609.344, Double.parseDouble(map.labels[99].replace(" mi", "")), 0.01);
        // A westward bearing is negative, so azimuth is the bearing plus 360, about 270.
        assertEquals(results[1] + 360, map.azimuth, 1e-4);

        // Stopping the server makes the next fetch fail.
        ElevationServer.server.stop(0);   // a failed fetch draws no profile
        // Builds this activity without an intent. The failed fetch still sets chart data, so
        // mark's wait ends, but the data set is empty.
        assertEquals(0, mark(Robolectric.buildActivity(MapsMarkerActivity.class).setup().get(), 14.5, 14.6).chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    // taps A and B at latitude 46.05 and waits for the profile
    private MapsMarkerActivity mark(MapsMarkerActivity map, double lngA, double lngB) throws Exception
    {
        // Two taps on a fresh map set A and then B, so markers[1] must be B.
        map.map.onMapClickListener.onMapClick(new LatLng(46.05, lngA));
        map.map.onMapClickListener.onMapClick(new LatLng(46.05, lngB));
        assertEquals("B", map.map.markers.get(1).getTitle());
        // Polls up to 200 times at 50 ms (about 10 s), idling the main looper each time so the
        // runOnUiThread task from the fetch thread can run.
        for (int i = 0; i < 200 && map.chart.getData() == null; i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Refills results for the pair just marked.
        Location.distanceBetween(46.05, lngA, 46.05, lngB, results);
        return map;
    }

    /**
     * Returns the intent the click tried to start, which Robolectric records instead of launching.
     */
    private static Intent click(Activity activity, int button)
    {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails if the intent targets another class, then builds the activity from the intent and runs
     * it through setup().
     */
    private static <T extends Activity> T start(Intent intent, Class<T> activity)
    {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static String text(Object view)
    {
        return ((TextView) view).getText().toString();
    }
}
