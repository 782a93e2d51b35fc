// Stand-in for react-native-android-open-settings, a React Native package that the app adds; it needs the React Native host,
// which cannot run here, so it brings no modules of its own.
package com.levelasquez.androidopensettings;

import com.facebook.react.ReactPackage;

public class AndroidOpenSettingsPackage implements ReactPackage {
}
