// Stand-in for Google Maps.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls back immediately, whereas Google Maps calls back later.
        callback.onMapReady(map);
    }
}
