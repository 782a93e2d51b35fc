package com.bradanor.velocityweather.Core;

import org.json.JSONObject;

import java.util.Date;

/**
 * One frame of a graphical product: the time the API names it by, and for a forecast product the
 * time the frame is valid for.
 */
public class ProductInstance {
    public final String time;
    public final Date date;
    public final String forecastTime;

    public ProductInstance(String time, String forecastTime) {
        this.time = time;
        this.forecastTime = forecastTime;
        // A forecast frame is dated by its valid time and an observed one by its own time. The
        // date is null if that time does not parse.
        this.date = APIClient.parseTime(forecastTime != null ? forecastTime : time);
    }

    static ProductInstance fromJson(JSONObject json) {
        // A missing time becomes the empty string.
        return new ProductInstance(json.optString("time"), json.optString("forecastTime", null));
    }
}
