package com.bradanor.velocityweather.Core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The forecast for one day (NDFD basic): its daytime period and the day's low and high.
 */
public class DailyForecast {
    public Forecast daytimeForecast;
    public Temperature temperatureMin;
    public Temperature temperatureMax;

    static DailyForecast fromJson(JSONObject json) throws JSONException {
        DailyForecast daily = new DailyForecast();
        // Without "daytime", daytimeForecast stays null.
        if (json.has("daytime")) {
            daily.daytimeForecast = new Forecast();
            daily.daytimeForecast.read(json.getJSONObject("daytime"));
        }
        // Each bound is null when it is missing or JSON null.
        daily.temperatureMin = Temperature.fromJson(json, "temperatureMin");
        daily.temperatureMax = Temperature.fromJson(json, "temperatureMax");
        return daily;
    }
}
