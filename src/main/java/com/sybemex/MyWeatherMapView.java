/*
 * Subclasses the library's WeatherMapView without adding behaviour; its three constructors forward
 * their arguments unchanged, the two-argument form being the one used when inflating from XML.
 */
package com.sybemex;

import android.content.Context;
import android.util.AttributeSet;

import com.bradanor.velocityweather.Map.WeatherMapView;

public class MyWeatherMapView extends WeatherMapView {

    public MyWeatherMapView(Context context) {
        super(context);
    }

    public MyWeatherMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWeatherMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
