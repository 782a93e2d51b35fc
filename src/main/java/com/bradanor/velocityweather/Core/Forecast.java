/*
 * Fills one forecast period's fields from a JSON object; subclasses and DailyForecast reuse read
 * for their own JSON.
 */
package com.bradanor.velocityweather.Core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * The weather of one forecast period.
 */
public class Forecast {
    public Date validBegin;
    public String weatherCodeValue;
    public String weatherCodeText;
    public boolean daylight;
    public Temperature temperature;

    void read(JSONObject json) throws JSONException {
        validBegin = APIClient.parseTime(json.optString("validBegin", null));
        weatherCodeValue = json.optString("weatherCode", null);
        weatherCodeText = json.optString("weatherText", null);
        // A missing daylight flag counts as daytime; missing text fields and a missing or
        // unparseable validBegin stay null.
        daylight = json.optBoolean("daylight", true);
        temperature = Temperature.fromJson(json, "temperature");
    }
}
