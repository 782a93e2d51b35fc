// Stand-in for react-native-text-size, a React Native package that the app adds; it needs the React Native host,
// which cannot run here, so it brings no modules of its own.
package com.github.amarcruz.rntextsize;

import com.facebook.react.ReactPackage;

public class RNTextSizePackage implements ReactPackage {
}
