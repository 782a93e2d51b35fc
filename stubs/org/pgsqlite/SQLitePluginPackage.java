// Stand-in for react-native-sqlite-storage, a React Native package that the app adds; it needs the React Native host,
// which cannot run here, so it brings no modules of its own.
package org.pgsqlite;

import com.facebook.react.ReactPackage;

public class SQLitePluginPackage implements ReactPackage {
}
