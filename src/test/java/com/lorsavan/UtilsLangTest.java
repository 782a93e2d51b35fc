/*
 * Checks how UtilsLang picks and applies a locale from the JVM default, using Robolectric's
 * application context. A British default keeps en-GB, while a French default falls back to en-US.
 * After changeLang with an Australian default, both the resources configuration and the default
 * locale are en-AU, and the layout is not right to left.
 */
package com.lorsavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The app's forced locale.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsLangTest {
    @Test
    public void englishFollowsTheCountryAndIsApplied() {
        Context context = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.UK);
        assertEquals(new Locale("en", "GB"), UtilsLang.getLanguage());
        Locale.setDefault(Locale.FRANCE);
        assertEquals(new Locale("en", "US"), UtilsLang.getLanguage());
        Locale.setDefault(new Locale("en", "AU"));
        UtilsLang.changeLang(context);
        assertEquals(new Locale("en", "AU"), context.getResources().getConfiguration().getLocales().get(0));
        assertEquals(new Locale("en", "AU"), Locale.getDefault());
        assertFalse(UtilsLang.isRTL());
    }
}
