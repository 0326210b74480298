/*
 * Shows the device's live heading against a target azimuth passed in by the launching intent.
 * onCreate reads the current location, the route text and the target bearing, and fills the static
 * labels. onResume registers for orientation events and onPause removes the listener. Each event
 * updates the heading text and the fix indicator, then rotates the compass image. currentRotation
 * carries the last angle between events, so each animation starts where the previous one ended.
 */
package com.mivator.microwave_viba;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

public class Compass extends AppCompatActivity implements SensorEventListener
{
    String location = "";
    String destination = "";
    /**
     * Target bearing in degrees, read from the "aza2b" extra; it is 0.0 when that extra is absent.
     */
    double targetAzimuth = 0.0;
    /**
     * Angle the compass image was last left at, so a new animation does not snap back to zero
     * before turning.
     */
    private float currentRotation = 0f;

    private SensorManager sensorManager;
    private ImageView compassImage;
    private TextView degreesText;
    TextView fromToText;
    TextView azimuthText;
    TextView fixText;
    TextView atLabel;
    DecimalFormat format;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        atLabel = findViewById(R.id.at);
        fromToText = findViewById(R.id.fromto);
        azimuthText = findViewById(R.id.azm);
        compassImage = findViewById(R.id.imgCompass);
        degreesText = findViewById(R.id.txtDegrees);
        fixText = findViewById(R.id.fix);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Pattern with no decimal places, so headings are shown as whole degrees, e.g. 130.2
        // becomes "130".
        format = new DecimalFormat("###");

        Intent intent = getIntent();

        location = intent.getStringExtra("urat");

        destination = intent.getStringExtra("a2b");

        targetAzimuth = intent.getDoubleExtra("aza2b", 0.0);

        atLabel.setText(getResources().getString(R.string.urat) + location);

        fromToText.setText(destination);

        azimuthText.setText(formatAzimuth((float)targetAzimuth));

    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Stops orientation updates while the activity is not in the foreground; onResume
        // registers again.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Registers for the orientation sensor at game rate; the first value of each event is the
        // heading in degrees that onSensorChanged reads.
        sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }
// 检测传感器
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        // Heading rounded to a whole degree, e.g. 44.6 becomes 45.0, before it is displayed and
        // compared.
        float degree = Math.round(event.values[0]);

        degreesText.setText(getResources().getString(R.string.cur_azimuth) + formatAzimuth(degree));
        //角度在目标实际角度内然后显示绿色的fix text ，角度超过1度，显示红色的unfix text
        if(Math.abs(degree-targetAzimuth)<1) {

            // A heading within one degree of the target counts as fixed, e.g. 45 against a target
            // of 45.3 differs by 0.3.
            fixText.setText(getResources().getString(R.string.fix));

            fixText.setTextColor(ContextCompat.getColor(this, R.color.green));
        }else {

            // Any difference of one degree or more, e.g. 45 against 46.0, shows the unfix text in
            // red.
            fixText.setText(getResources().getString(R.string.unfix));

            fixText.setTextColor(ContextCompat.getColor(this, R.color.red));
        }

        /*基于初始角度和当前角度任何两点运动旋转之间的旋转角度
            半径的1或相对值为0.5，它告诉动画的中心可以找到我们的x和y的所有大小的0.5将是我们的中心。
            */
        RotateAnimation rotateAnimation = new RotateAnimation(
                currentRotation,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // The rotation runs from the last angle to minus the heading about the image centre,
        // turning the dial counter-clockwise by the heading; 120 ms keeps each turn short between
        // sensor events.
        rotateAnimation.setDuration(120);

        // Keeps the image at the end angle after the animation finishes instead of reverting to
        // its layout angle.
        rotateAnimation.setFillAfter(true);
        /* 在旋转图片之前，设置了动画的起始角度，停止角度并运行动画。
         角度为正会使其顺时针方向，为负逆时针方向。
         */
         compassImage.startAnimation(rotateAnimation);

         // Stored so the next event animates on from this angle.
         currentRotation = -degree;
    }

    /**
     * Picks one of eight compass points, each spanning 45 degrees; boundary values such as 22.5 or
     * 67.5 go to the cardinal point, and values outside 0 to 360 get no suffix.
     */
    private String formatAzimuth(float a)
    {
        /*我们在指南针上分为8个方向，其等于45度。方位分别是北，南，东，西，东北部，东南部，西北部和西南部。
        最初指南针指向北方，所以一开始的角度是0度
        */
        String degString = "";
        if ((360 >= a && a >= 337.5) || (0F <= a && a <= 22.5))
        {
            degString = "N";
        }
        else if (a > 22.5 && a < 67.5)
        {
            degString = "NE";
        }
        else if (a >= 67.5 && a <= 112.5)
        {
            degString = "E";
        }
        else if (a > 112.5 && a < 157.5)
        {
            degString = "SE";
        }
        else if (a >= 157.5 && a <= 202.5)
        {
            degString = "S";
        }
        else if (a > 202.5 && a < 247.5)
        {
            degString = "SW";
        }
        else if (a >= 247.5 && a <= 292.5)
        {
            degString = "W";
        }
        else if (a > 292.5 && a < 337.5)
        {
            degString = "NW";
        }

        // Example: 130.2 falls between 112.5 and 157.5, which gives "130° SE".
        return format.format(a) + "° " + degString;
    }
}
