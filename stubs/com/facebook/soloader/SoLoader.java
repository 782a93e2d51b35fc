// Stand-in for SoLoader, which loads React Native's native libraries; no native library runs
// here, so there is nothing to load.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }
}
