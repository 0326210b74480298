// Stand-in for Google Maps.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    String title;

    /**
     * Ignores the position, unlike Google Maps.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
