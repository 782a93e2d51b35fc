package com.bradanor.velocityweather.Core;

/**
 * The forecast for one hour (NDFD hourly).
 */
public class HourlyForecast extends Forecast {
}
