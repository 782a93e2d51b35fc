// Stand-in for react-native-tts, a React Native package that the app adds; it needs the React Native host,
// which cannot run here, so it brings no modules of its own.
package net.no_mad.tts;

import com.facebook.react.ReactPackage;

public class TextToSpeechPackage implements ReactPackage {
}
