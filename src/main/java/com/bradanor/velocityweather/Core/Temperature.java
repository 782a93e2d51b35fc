package com.bradanor.velocityweather.Core;

import java.util.Locale;

/**
 * A temperature, shown in the unit of the measurement system that APIClient is set to.
 */
public class Temperature {
    public final double celsius;

    public Temperature(double celsius) {
        this.celsius = celsius;
    }

    /**
     * Rounded, with its unit: the metric unit under APIClient.METRIC, the imperial one otherwise.
     */
    public String getDescription(Units metric, Units imperial) {
        Units unit = APIClient.getInstance().getMeasurementSystem() == APIClient.METRIC ? metric : imperial;
        // Example: 21.5 °C under imperial is 70.7 and shows as "71°F". Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%d%s", Math.round(unit.fromCelsius(celsius)), unit.getSymbol());
    }

    static Temperature fromJson(org.json.JSONObject json, String name) {
        // A missing or JSON null value gives no temperature rather than zero.
        return json.isNull(name) ? null : new Temperature(json.optDouble(name));
    }
}
