package com.bradanor.velocityweather.Core;

/**
 * A weather map operation that could not be done.
 */
public class WeatherMapException extends Exception {
    public WeatherMapException(String message) {
        super(message);
    }

    /**
     * Keeps the cause. addLayer wraps its reflection failures this way.
     */
    public WeatherMapException(String message, Throwable cause) {
        super(message, cause);
    }
}
