package com.bradanor.velocityweather.Core;

/**
 * Temperature units; values from the API are in Celsius.
 */
public enum Units {
    Celsius("°C"),
    Fahrenheit("°F");

    private final String symbol;

    Units(String symbol) {
        this.symbol = symbol;
    }

    double fromCelsius(double celsius) {
        // Example: 100 °C is 212 °F. Celsius passes through unchanged.
        return this == Fahrenheit ? celsius * 9 / 5 + 32 : celsius;
    }

    String getSymbol() {
        return symbol;
    }
}
