/*
 * Exposes native helpers to JavaScript under the module name ActivityStarter, and every
 * @ReactMethod settles the Promise it is given by resolving with a value or map or by rejecting
 * with an exception. saveBundleName and getBundleName use the same SharedPreferences file and keys
 * that MainApplication reads when it chooses the JS bundle. restartReactContext and
 * isActionModeVisible forward to an ActivityStarterModuleListener, which is present only after
 * setListener has been called. dispatchTap queues its work on the UI manager, so its promise is
 * settled later on the UI thread, not before the method returns.
 */
package com.rennotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.UIManagerModule;
import com.library.utilities.AppUtils;
import com.library.utilities.AssetsUtils;
import com.library.utilities.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

@ReactModule(name = ActivityStarterModule.NAME)
public class ActivityStarterModule extends ReactContextBaseJavaModule {

    public static final String NAME = "ActivityStarter";
    /**
     * Null until setListener runs; while it is null, restartReactContext rejects and
     * isActionModeVisible reports false instead of failing.
     */
    private ActivityStarterModuleListener listener;

    public ActivityStarterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    public void setListener(ActivityStarterModuleListener listener) {
        this.listener = listener;
    }

    @ReactMethod
    public void startNewsmemory(ReadableMap props, Promise promise) {
        // Rejects on every call whatever props are given, so callers always take their error path.
        promise.reject(new NullPointerException("NewsMemory not found"));
    }

    @ReactMethod
    public void closeNativeNewsMemory(Promise promise) {
        // Likewise rejects on every call.
        promise.reject(new NullPointerException("NewsMemory not found"));
    }

    @ReactMethod
    public void initializeGlobals(Promise promise) {
        // Converts the base app props Bundle from AppUtils into a JS map; MainActivityDelegate
        // builds its launch props from the same call.
        promise.resolve(Arguments.fromBundle(AppUtils.initBaseAppProps(getReactApplicationContext())));
    }

    @ReactMethod
    public void isKindle(Promise promise) {
        // A negative check is reported as a rejection with the module name as error code, so JS
        // has to treat a caught rejection as the false answer.
        if (AppUtils.isKindle()) {
            promise.resolve("Is kindle");
        } else {
            promise.reject(getName(), "Is not kindle");
        }
    }

    @ReactMethod
    public void saveBundleName(String path, String appVersion, Promise promise) {
        try {
            // Both keys are written in one editor; apply() saves asynchronously, so the promise
            // resolves before the write reaches disk. MainApplication loads this path only while
            // the stored version equals its hard-coded version string.
            SharedPreferences.Editor sp = getReactApplicationContext().getSharedPreferences(MainApplication.SP_NAME, Context.MODE_PRIVATE).edit();
            sp.putString(MainApplication.SP_BUNDLE_NAME, path);
            sp.putString(MainApplication.SP_BUNDLE_APP_VERSION, appVersion);
            sp.apply();
            promise.resolve(Arguments.createMap());
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getBundleName(Promise promise) {
        try {
            SharedPreferences sp = getReactApplicationContext().getSharedPreferences(MainApplication.SP_NAME, Context.MODE_PRIVATE);
            // Missing keys read as empty strings; unless the stored path names an existing file,
            // control falls through to the final rejection.
            String path = sp.getString(MainApplication.SP_BUNDLE_NAME, "");
            String appVersion = sp.getString(MainApplication.SP_BUNDLE_APP_VERSION, "");
            if (FileUtils.exists(path)) {
                WritableMap out = Arguments.createMap();
                out.putString("bundleName", path);
                out.putString("bundleAppVersion", appVersion);
                promise.resolve(out);
                return;
            }
        } catch (Exception e) {
            promise.reject(e);
            return;
        }
        promise.reject(new Exception("no bundle available"));
    }

    @ReactMethod
    public void restartReactContext(Promise promise) {
        try {
            // The promise resolves only after onReload returns, and an exception thrown by the
            // listener becomes a rejection.
            if (listener != null) {
                listener.onReload();
                promise.resolve(Arguments.createMap());
            } else {
                promise.reject(new NullPointerException());
            }
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void isActionModeVisible(Promise promise) {
        try {
            WritableMap out = Arguments.createMap();
            if (listener != null) {
                out.putBoolean("result", listener.isActionModeVisible());
            } else {
                out.putBoolean("result", false);
            }
            promise.resolve(out);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getBase64FromRes(String imageRes, Promise promise) {
        try {
            // Looks the name up among this package's drawables; getIdentifier returns 0 when
            // nothing matches, and in that case no bitmap is produced, so the failure lands in the
            // catch and rejects.
            int id = getReactApplicationContext().getResources().getIdentifier(imageRes, "drawable",
                    getReactApplicationContext().getPackageName());

            Bitmap bm = BitmapFactory.decodeResource(getReactApplicationContext().getResources(),
                    id);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();


            // NO_WRAP keeps the encoded text on one line with no inserted line breaks.
            String strEncode = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
            Log.d("BASE64", strEncode);
            promise.resolve(strEncode);
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    @ReactMethod
    public void assetsCopy(String from, String to, Promise promise) {
        try {
            // The copy is skipped when the destination already holds from, so repeated calls copy
            // only once; the check is by path existence, not by content.
            if (!FileUtils.exists(to + File.separator + from)) {
                AssetsUtils.copyFileOrDir(getReactApplicationContext(), from, to);
            }
            promise.resolve("done");
        } catch (Exception e) {
            // Removes whatever was partly copied, so that on the next call the existence check
            // above does not take a failed copy as finished.
            FileUtils.deleteFolder(to + File.separator + from);
            e.printStackTrace();
            promise.reject(e);
        }
    }

    private static final String ACCELEROMETER_ROTATION_KEY = Settings.System.ACCELEROMETER_ROTATION;

    @ReactMethod
    public void isOrientationLocked(Promise promise) {
        try {
            WritableMap out = Arguments.createMap();
            // ACCELEROMETER_ROTATION is 0 when auto-rotate is off; a missing setting also defaults
            // to 0, so both cases report locked as true.
            out.putBoolean("locked", Settings.System.getInt(getReactApplicationContext().getContentResolver(), ACCELEROMETER_ROTATION_KEY, 0) == 0);
            // Every orientation other than landscape, including undefined, is reported as
            // PORTRAIT.
            out.putString("orientation", getReactApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "PORTRAIT");
            promise.resolve(out);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void dispatchTap(int viewTag, float x, float y, Promise promise) {
        try {
            // addUIBlock runs the lambda later on the UI thread, where views can be looked up by
            // React tag; the outer catch covers only the scheduling.
            getReactApplicationContext()
                    .getNativeModule(UIManagerModule.class).addUIBlock(nativeViewHierarchyManager -> {
                try {
                    // An unknown tag makes resolveView throw, and the inner catch turns that into
                    // a rejection.
                    View view = nativeViewHierarchyManager.resolveView(viewTag);

                    // x and y go straight to this view's dispatchTouchEvent, so they are in the
                    // view's own coordinates, not the screen's.
                    long downTime = SystemClock.uptimeMillis();
                    // Builds a synthetic DOWN and then UP at the same point so the view sees a
                    // tap; both carry the DOWN's down time, so they form one gesture, and the UP
                    // comes 100 ms later so the pair reads as a short press.
                    view.dispatchTouchEvent(MotionEvent.obtain(
                            downTime, downTime + 50, MotionEvent.ACTION_DOWN, x, y, 0
                    ));

                    long upTime = SystemClock.uptimeMillis() + 100;
                    view.dispatchTouchEvent(MotionEvent.obtain(
                            downTime, upTime + 50, MotionEvent.ACTION_UP, x, y, 0
                    ));

                    promise.resolve("dispatched");
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.reject(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return NAME;
    }
}
