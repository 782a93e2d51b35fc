// Stand-in for react-native-uuid-generator, a React Native package that the app adds; it needs the React Native host,
// which cannot run here, so it brings no modules of its own.
package io.github.traviskn.rnuuidgenerator;

import com.facebook.react.ReactPackage;

public class RNUUIDGeneratorPackage implements ReactPackage {
}
