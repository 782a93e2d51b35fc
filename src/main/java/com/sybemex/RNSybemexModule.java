/*
 * Exposes a React Native module whose openWeather method launches WeatherActivity from JavaScript.
 * The config map's server, latitude and longitude strings are copied into the intent under
 * WeatherActivity's extra keys, and the promise is settled as soon as the start request has been
 * made.
 */
package com.sybemex;

import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class RNSybemexModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public RNSybemexModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up under this exact name, so changing it breaks callers on
        // that side.
        return "RNSybemex";
    }

    @ReactMethod
    public void openWeather(ReadableMap config, Promise promise) {
      try {
        Intent intent = new Intent(reactContext, WeatherActivity.class);
        intent.putExtra(WeatherActivity.EXTRA_SERVER, config.getString("server"));
        intent.putExtra(WeatherActivity.EXTRA_LATITUDE, config.getString("latitude"));
        intent.putExtra(WeatherActivity.EXTRA_LONGITUDE, config.getString("longitude"));
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reactContext.startActivity(intent);

        // Resolves as soon as startActivity returns, not when the screen has appeared; any
        // exception thrown earlier in the try block, including while reading the map, rejects the
        // promise instead.
        promise.resolve("Opened");
      } catch(Exception e) {
        promise.reject(e);
      }
    }
}
