// Stand-in for React Native's I18nUtil: keeps whether right-to-left layout is allowed in the
// preferences that React Native's own I18nUtil uses.
package com.facebook.react.modules.i18nmanager;

import android.content.Context;

public class I18nUtil {
    private static final I18nUtil INSTANCE = new I18nUtil();
    private static final String SHARED_PREFS_NAME = "com.facebook.react.modules.i18nmanager.I18nUtil";
    private static final String KEY_FOR_PREFS_ALLOWRTL = "RCTI18nUtil_allowRTL";

    public static I18nUtil getInstance() {
        return INSTANCE;
    }

    public void allowRTL(Context context, boolean allowRTL) {
        context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_FOR_PREFS_ALLOWRTL, allowRTL).apply();
    }
}
