// Stand-in for react-native-app-settings, a React Native package that the app adds; it needs the React Native host,
// which cannot run here, so it brings no modules of its own.
package com.krazylabs;

import com.facebook.react.ReactPackage;

public class OpenAppSettingsPackage implements ReactPackage {
}
