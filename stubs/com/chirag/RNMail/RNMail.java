// Stand-in for react-native-mail, a React Native package that the app adds; it needs the React Native host,
// which cannot run here, so it brings no modules of its own.
package com.chirag.RNMail;

import com.facebook.react.ReactPackage;

public class RNMail implements ReactPackage {
}
