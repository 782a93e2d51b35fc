// Stand-in for React Native's ReactNativeHost (react-android cannot run on the JVM): builds the
// ReactInstanceManager from the app's packages and its choice of JS bundle.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            String bundleFile = getJSBundleFile();
            // getUseDeveloperSupport and getJSMainModuleName are ignored here, while React Native
            // uses them to load the bundle from the dev server.
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages(),
                    bundleFile != null ? bundleFile : "assets://" + getBundleAssetName());
        }
        return mReactInstanceManager;
    }

    public boolean hasInstance() {
        return mReactInstanceManager != null;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index.android";
    }

    protected String getJSBundleFile() {
        return null;
    }

    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    protected final Application getApplication() {
        return mApplication;
    }
}
