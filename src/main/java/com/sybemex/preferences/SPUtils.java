package com.sybemex.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Class containing functions in order to interact with SharedPreferences.
 */
class SPUtils {

    // ________________________________________________________________________________
    // Constants
    // ________________________________________________________________________________

    static final String NONE = "";

    // ________________________________________________________________________________
    // SharedPreferences Methods
    // ________________________________________________________________________________

    /**
     * Checks if SharedPreferences contains a preferences with key sets
     * @param context             Context
     * @param preferencesName     Name of the SharedPreferences
     * @param preferenceKey       Key of the preference to check
     */
    static boolean contains(Context context, String preferencesName, String preferenceKey) {
        // With a null context every method here does nothing or returns the default, so callers
        // need no null check.
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            // True even if the stored value is of a type other than the one later read.
            return preferences.contains(preferenceKey);
        }
        return false;
    }

    /**
     * Removes a preference from SharedPreferences
     * @param context             Context
     * @param preferencesName     Name of the SharedPreferences
     * @param preferenceKey       Key of the preference to remove
     */
    static void remove(Context context, String preferencesName, String preferenceKey) {
        if (context != null) {
            // apply writes to disk in the background; the change shows in memory at once but a
            // crash right after can lose it.
            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().remove(preferenceKey).apply();
        }
    }

    /**
     * String
     * @param context           Context
     * @param preferencesName   Name of the shared preferences
     * @param preferenceKey     Key of the preference
     * @return                  String value of the preference
     */
    static String getString(Context context, String preferencesName, String preferenceKey) {
        // A missing key reads as the empty string NONE, so a stored empty string and an absent key
        // look the same.
        return getString(context, preferencesName, preferenceKey, NONE);
    }

    /**
     * String
     * @param context           Context
     * @param preferencesName   Name of the shared preferences
     * @param preferenceKey     Key of the preference
     * @param defaultValue      Default value
     * @return                  String value of the preference
     */
    static String getString(Context context, String preferencesName, String preferenceKey, String defaultValue) {
        if (context != null) {
            try {
                // Every method opens the file in MODE_PRIVATE, so only this app can read it.
                SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
                return preferences.getString(preferenceKey, defaultValue);
            }
            catch (ClassCastException e) {
                return defaultValue;
            }
        }
        else {
            return defaultValue;
        }
    }

    /**
     * String
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @param preferenceValue       Value to store
     */
    static void setString(Context context, String preferencesName, String preferenceKey, String preferenceValue) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(preferenceKey, preferenceValue);
            // apply rather than commit: the call does not block and no success result is reported.
            editor.apply();
        }
    }

    /**
     * Boolean
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @return                      Boolean value of the preference
     */
    static boolean getBoolean(Context context, String preferencesName, String preferenceKey) {
        // An absent key reads as false, same as a stored false; use contains to tell them apart.
        return getBoolean(context, preferencesName, preferenceKey, false);
    }

    /**
     * Boolean
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @param defaultValue          Default value
     * @return                      Boolean value of the preference
     */
    static boolean getBoolean(Context context, String preferencesName, String preferenceKey, boolean defaultValue) {
        if (context != null) {
            try {
                SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
                return preferences.getBoolean(preferenceKey, defaultValue);
            }
            catch (ClassCastException e) {
                return defaultValue;
            }
        }
        else {
            return defaultValue;
        }
    }

    /**
     * Boolean
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @param preferenceValue       Value to store
     */
    static void setBoolean(Context context, String preferencesName, String preferenceKey, boolean preferenceValue) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(preferenceKey, preferenceValue);
            editor.apply();
        }
    }

    /**
     * Integer
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @return                      Int value of the preference
     */
    static int getInteger(Context context, String preferencesName, String preferenceKey) {
        // Missing keys give 0, so 0 cannot mean "unset" unless contains is checked too.
        return getInteger(context, preferencesName, preferenceKey, 0);
    }

    /**
     * Integer
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @param defaultValue          Default value
     * @return                      Int value of the preference
     */
    static int getInteger(Context context, String preferencesName, String preferenceKey, int defaultValue) {
        if (context != null) {
            try {
                SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
                return preferences.getInt(preferenceKey, defaultValue);
            }
            catch (ClassCastException e) {
                return defaultValue;
            }
        }
        else {
            return defaultValue;
        }
    }

    /**
     * Integer
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @param preferenceValue       Value to store
     */
    static void setInteger(Context context, String preferencesName, String preferenceKey, int preferenceValue) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(preferenceKey, preferenceValue);
            editor.apply();
        }
    }


    /**
     * Long
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @return                      Long value of the preference
     */
    static long getLong(Context context, String preferencesName, String preferenceKey) {
        // Defaults to 0L when the key is absent or the context is null.
        return getLong(context, preferencesName, preferenceKey, 0L);
    }

    /**
     * Long
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @param defaultValue          Default value
     * @return                      Long value of the preference
     */
    static long getLong(Context context, String preferencesName, String preferenceKey, long defaultValue) {
        if (context != null) {
            try {
                SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
                return preferences.getLong(preferenceKey, defaultValue);
            }
            catch (ClassCastException e) {
                return defaultValue;
            }
        }
        else {
            return defaultValue;
        }
    }

    /**
     * Long
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     * @param preferenceKey         Key of the preference
     * @param preferenceValue       Value to store
     */
    static void setLong(Context context, String preferencesName, String preferenceKey, long preferenceValue) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(preferenceKey, preferenceValue);
            editor.apply();
        }
    }

    /**
     * Clears SharedPreferences associated to preferencesName
     *
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     */
    static void clearSharedPreferences(Context context, String preferencesName) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            // Removes every key in this named file only; other preference files stay as they are.
            preferences.edit().clear().apply();
        }
    }

    /**
     * Return a map with all the shared preferences
     *
     * @param context               Context
     * @param preferencesName       Name of the shared preferences
     */
    static Map<String, ?> getAll(Context context, String preferencesName) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            // The returned map should be treated as read-only, and changes to it never reach
            // storage.
            return preferences.getAll();
        }
        else {
            // A fresh empty map, so callers can iterate without a null check.
            return new HashMap<String, Object>();
        }
    }
}
