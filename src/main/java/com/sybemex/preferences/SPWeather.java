package com.sybemex.preferences;

import android.content.Context;

/**
 * Class containing functions in order to interact with SPWeather Shared Preferences.
 */
public class SPWeather extends SPUtils {

    // ________________________________________________________________________________
    // Constants
    // ________________________________________________________________________________

    private static final String VELOCITY = "VELOCITY_WEATHER_SAMPLE_PREFERENCES";   // Velocity preferences

    /**
     * Key names are stored as is; renaming a constant's value makes earlier saved values
     * unreachable.
     */
    public static final String MEASUREMENT_SYSTEM = "MEASUREMENT_SYSTEM";

    // Layer keys
    public static final String WEATHER_LAYER_KEY = "WEATHER_PRODUCT";
    public static final String WARNING_LAYER_KEY = "WARNING_PRODUCT";
    /**
     * This constant's name and its stored key string differ; saved data uses the string value.
     */
    public static final String SENSOR_LAYER_KEY = "OTHER_PRODUCT";

    // Map properties
    public static final String LATITUDE = "latitude";
    /**
     * Latitude and longitude use lower-case keys, unlike most other keys here.
     */
    public static final String LONGITUDE = "longitude";
    public static final String MAP_TRANSPARENCY = "TRANSPARENCY";
    public static final String MAP_TYPE_KEY = "MAP_TYPE_KEY";
    public static final String WEATHER_LAYER_NAME = "WEATHER_PRODUCT_NAME";
    public static final String SERVER_NAME = "serverName";

    // ________________________________________________________________________________
    // Velocity Specific Methods
    // ________________________________________________________________________________

    /**
     * Checks if Velocity shared preferences contains a preference with key sets
     * @param context             Context
     * @param preferenceKey       Key of the preference to check
     */
    public static boolean contains(Context context, String preferenceKey) {
        // Every method in this class works on the single VELOCITY preferences file.
        return contains(context, VELOCITY, preferenceKey);
    }

    /**
     * Removes a preference from the shared preferences
     * @param context             Context
     * @param preferenceKey       Key of the preference to remove
     */
    public static void remove(Context context, String preferenceKey) {
        // Removes the key from the VELOCITY file only.
        remove(context, VELOCITY, preferenceKey);
    }

    /**
     * String
     * @param context           Context
     * @param preferenceKey     Key of the preference
     * @return                  String value of the preference
     */
    public static String getString(Context context, String preferenceKey) {
        // A missing key or a null context returns NONE, the empty string.
        return getString(context, preferenceKey, NONE);
    }

    /**
     * String
     * @param context           Context
     * @param preferenceKey     Key of the preference
     * @param defaultValue      Default value
     * @return                  String value of the preference
     */
    public static String getString(Context context, String preferenceKey, String defaultValue) {
        // If the key holds a non-String value, defaultValue is returned.
        return getString(context, VELOCITY, preferenceKey, defaultValue);
    }

    /**
     * String
     * @param context               Context
     * @param preferenceKey         Key of the preference
     * @param preferenceValue       Value to store
     */
    public static void setString(Context context, String preferenceKey, String preferenceValue) {
        // Saved asynchronously via apply; a read right after sees the new value.
        setString(context, VELOCITY, preferenceKey, preferenceValue);
    }

    /**
     * Boolean
     * @param context               Context
     * @param preferenceKey         Key of the preference
     * @return                      Boolean value of the preference
     */
    public static boolean getBoolean(Context context, String preferenceKey) {
        // Returns false when the key is absent or holds a non-boolean value.
        return getBoolean(context, preferenceKey, false);
    }

    /**
     * Boolean
     * @param context               Context
     * @param preferenceKey         Key of the preference
     * @param defaultValue          Default value
     * @return                      Boolean value of the preference
     */
    public static boolean getBoolean(Context context, String preferenceKey, boolean defaultValue) {
        // defaultValue is also returned when the context is null.
        return getBoolean(context, VELOCITY, preferenceKey, defaultValue);
    }

    /**
     * Boolean
     * @param context               Context
     * @param preferenceKey         Key of the preference
     * @param preferenceValue       Value to store
     */
    public static void setBoolean(Context context, String preferenceKey, boolean preferenceValue) {
        // Overwrites any earlier value for the key, whatever its type.
        setBoolean(context, VELOCITY, preferenceKey, preferenceValue);
    }

    /**
     * Integer
     * @param context               Context
     * @param preferenceKey         Key of the preference
     * @return                      Int value of the preference
     */
    public static int getInteger(Context context, String preferenceKey) {
        // Returns 0 when the key is absent, the same as a stored 0.
        return getInteger(context, preferenceKey, 0);
    }

    /**
     * Integer
     * @param context               Context
     * @param preferenceKey         Key of the preference
     * @param defaultValue          Default value
     * @return                      Int value of the preference
     */
    public static int getInteger(Context context, String preferenceKey, int defaultValue) {
        // A long stored under the same key gives defaultValue rather than a truncated number.
        return getInteger(context, VELOCITY, preferenceKey, defaultValue);
    }

    /**
     * Integer
     * @param context               Context
     * @param preferenceKey         Key of the preference
     * @param preferenceValue       Value to store
     */
    public static void setInteger(Context context, String preferenceKey, int preferenceValue) {
        // Stored as an int, so only the getInteger methods read it back.
        setInteger(context, VELOCITY, preferenceKey, preferenceValue);
    }
}
