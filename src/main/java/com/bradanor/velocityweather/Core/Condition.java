package com.bradanor.velocityweather.Core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current conditions reported by a weather station (METAR).
 */
public class Condition extends Forecast {
    public String station;

    /**
     * Reads the shared forecast fields first, then the station. The station is null when absent.
     */
    static Condition fromJson(JSONObject json) throws JSONException {
        Condition condition = new Condition();
        condition.read(json);
        condition.station = json.optString("station", null);
        return condition;
    }
}
