package com.facebook.react;

import com.quadevia.firebase.cloudmessaging.CloudMessagingPackage;
import com.sybemex.RNSybemexPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's autolinked React Native packages, as the React Native build lists them.
 */
public class PackageList {
    /**
     * The host is taken but not kept.
     */
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        // Every call returns a fresh list, so a caller may add packages to it.
        return new ArrayList<>(Arrays.asList(
                new CloudMessagingPackage(),
                new RNSybemexPackage()
        ));
    }
}
