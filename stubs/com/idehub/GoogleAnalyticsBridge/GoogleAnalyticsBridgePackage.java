// Stand-in for react-native-google-analytics-bridge, a React Native package that the app adds; it needs the React Native host,
// which cannot run here, so it brings no modules of its own.
package com.idehub.GoogleAnalyticsBridge;

import com.facebook.react.ReactPackage;

public class GoogleAnalyticsBridgePackage implements ReactPackage {
}
