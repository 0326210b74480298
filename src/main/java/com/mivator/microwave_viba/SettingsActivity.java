/*
 * Lets the user choose the distance unit, saves the choice under key "unit" in the "unit"
 * preferences file, and opens the map marker screen. OK writes the choice before starting
 * MapsMarkerActivity, while Cancel starts it without writing.
 */
package com.mivator.microwave_viba;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

    Button okButton, cancelButton;
    RadioButton milesRadio, meterRadio;
    int unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        SharedPreferences prefs = getSharedPreferences("unit", MODE_PRIVATE);
        // The editor is created once here and reused by the OK listener on each click.
        SharedPreferences.Editor editor = prefs.edit();

        meterRadio = findViewById(R.id.meter);
        milesRadio = findViewById(R.id.miles);
        okButton = findViewById(R.id.okBtn);
        cancelButton = findViewById(R.id.cancel);
        unit = 0;

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores 1 when meters is checked and 0 otherwise, so miles or no selection both
                // save 0.
                unit = meterRadio.isChecked() ? 1 : 0;
                editor.putInt("unit", unit);
                // apply writes the change in the background without blocking the click.
                editor.apply();

                Intent startIntent = new Intent(SettingsActivity.this, MapsMarkerActivity.class);
                SettingsActivity.this.startActivity(startIntent);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves the stored unit unchanged.
                Intent startIntent = new Intent(SettingsActivity.this, MapsMarkerActivity.class);
                SettingsActivity.this.startActivity(startIntent);
            }
        });
    }
}
