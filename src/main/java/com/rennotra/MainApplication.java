/*
 * Sets up the application process: it installs multidex, forces light mode, configures WebView and
 * the app locale, loads native libraries and, in debug builds, starts a debugging tool by
 * reflection. Its ReactNativeHost registers the native packages and picks the JS bundle from
 * SharedPreferences keys shared with ActivityStarterModule. A stored bundle path is used only
 * while the stored app version matches a version string fixed in this class; otherwise the stored
 * path is cleared and the bundled default loads.
 */
package com.rennotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cl.json.ShareApplication;

import com.chirag.RNMail.RNMail;
import com.lorsavan.UtilsLang;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.facebook.soloader.SoLoader;
import com.github.amarcruz.rntextsize.RNTextSizePackage;
import com.idehub.GoogleAnalyticsBridge.GoogleAnalyticsBridgePackage;
import com.krazylabs.OpenAppSettingsPackage;
import com.levelasquez.androidopensettings.AndroidOpenSettingsPackage;
import com.library.utilities.AppUtils;
import com.library.utilities.FileUtils;
import com.lugg.ReactNativeConfig.ReactNativeConfigPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.rnfs.RNFSPackage;
import com.rtmalone.volumecontrol.RNVolumeControlPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import io.github.traviskn.rnuuidgenerator.RNUUIDGeneratorPackage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Locale;

import net.no_mad.tts.TextToSpeechPackage;

import org.pgsqlite.SQLitePluginPackage;

public class MainApplication extends MultiDexApplication implements ShareApplication, ReactApplication {


    /**
     * File and keys shared with ActivityStarterModule.saveBundleName and getBundleName.
     */
    public static final String SP_NAME = "sp_main";
    public static final String SP_BUNDLE_NAME = "bundle_name";
    public static final String SP_BUNDLE_APP_VERSION = "bundle_app_version";

    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    // Developer support is off, so the host never loads from a development server.
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    @SuppressWarnings("UnnecessaryLocalVariable")
                    List<ReactPackage> packages = new PackageList(this).getPackages();
                    packages.add(new RNVolumeControlPackage());
                    packages.add(new AndroidOpenSettingsPackage());
                    packages.add(new OpenAppSettingsPackage());
                    packages.add(new RNMail());
                    packages.add(new RNUUIDGeneratorPackage());
                    packages.add(new RNTextSizePackage());
                    packages.add(new TextToSpeechPackage());
                    packages.add(new GoogleAnalyticsBridgePackage());
                    packages.add(new RNGestureHandlerPackage());
                    packages.add(new RNFSPackage());
                    packages.add(new ReactNativeConfigPackage());
                    packages.add(new SQLitePluginPackage());
                    packages.add(new VectorIconsPackage());
                    packages.add(new ActivityStarterReactPackage());
                    return packages;
                }

                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }

                @Override
                protected String getJSBundleFile() {
                    SharedPreferences sp = getSharedPreferences(SP_NAME, MODE_PRIVATE);
                    String path = sp.getString(SP_BUNDLE_NAME, "");
                    String appVersion = sp.getString(SP_BUNDLE_APP_VERSION, "");
                    // A stored version other than the fixed string discards the saved bundle: the
                    // path is cleared and null makes the host load its bundled asset. Only the
                    // path key is reset, and the version is left as stored.
                    if (!"3.6.13".equals(appVersion)) {
                        SharedPreferences.Editor spEditor = sp.edit();
                        spEditor.putString(SP_BUNDLE_NAME, "");
                        spEditor.apply();
                        return null;
                    } else if (!FileUtils.exists(path)) {
                        // When the version matches but the file is gone, the choice falls back to
                        // the base class.
                        return super.getJSBundleFile();
                    }
                    return path;
                }
            };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        // Installed before super.onCreate so that secondary dex classes are available to
        // everything that follows.
        MultiDex.install(this);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate();
        // WebView setup runs early because the data directory suffix has to be set before any
        // WebView is used in this process.
        showWebViewDebugInfo();
        updateLanguageSettings();
        // Native libraries are loaded after the locale is applied and before anything below
        // creates the React instance manager.
        SoLoader.init(this, /* native exopackage */ false);
        // Runs only in debug builds, and not when AppUtils.isKindle() is true.
        if (AppUtils.isDebug() && !AppUtils.isKindle()) {
            initializeFlipper(getReactNativeHost().getReactInstanceManager());
        }
    }

    private static void printUncaughtError(Thread t, Throwable e) {
        // Prints the throwable's stack trace; the thread argument is ignored.
        e.printStackTrace();
    }

    private void initializeFlipper(
            ReactInstanceManager reactInstanceManager) {
        try {
            /*
             We use reflection here to pick up the class that initializes Flipper
            */
            Class<?> aClass = Class.forName("com.rennotra.ReactNativeFlipper");
            aClass
                    .getMethod(
                            "initializeFlipper", Context.class, ReactInstanceManager.class)
                    .invoke(null, this, reactInstanceManager);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFileProviderAuthority() {
        // Authority passed to the sharing library for file URIs; it has to match the FileProvider
        // authority the app declares.
        return "com.example.readerapp.prod.provider";
    }


    private void showWebViewDebugInfo() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = AppUtils.getProcessName(this);
                // On Android P and later, processes other than the main one get their own WebView
                // data directory, because two processes cannot share one.
                if (!this.getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Remote debugging of WebView content follows AppUtils.isDebug().
            WebView.setWebContentsDebuggingEnabled(AppUtils.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLanguageSettings() {
        // Applies the locale from UtilsLang to the JVM default and to the application's resources;
        // on N and later the locale list is set too, so list-based lookups see the same single
        // locale.
        Locale appLocale = UtilsLang.getLanguage();
        Locale.setDefault(appLocale);
        Configuration config = new Configuration();
        config.setLocale(appLocale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(appLocale));
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // Lets React Native lay out right to left when the locale is a right-to-left one.
        I18nUtil.getInstance().allowRTL(this, true);
    }
}
