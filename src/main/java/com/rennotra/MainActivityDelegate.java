/*
 * Customises the React activity delegate so that launch props come from the starting Intent and
 * later events reach JavaScript by broadcast. onCreate builds the initial props before the base
 * delegate starts, and getLaunchOptions hands them to the root component. onNewIntent, onKeyDown
 * and onKeyUp each pack their data into a Bundle under NewsMemoryReceiver.BUNDLE_EXTRA and
 * broadcast it with one of that receiver's actions, while still returning the base delegate's
 * result.
 */
package com.rennotra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.library.utilities.AppUtils;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class MainActivityDelegate extends ReactActivityDelegate {
    private static final String TAG = "MAIN_ACTIVITY";
    private Activity mActivity;

    /**
     * Filled in onCreate and returned by getLaunchOptions; null until onCreate has run.
     */
    private Bundle mInitialProps = null;

    public MainActivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
    }

    @Override
    protected ReactRootView createRootView() {
        // A gesture-handler root view lets that library's gestures work on the React tree.
        return new RNGestureHandlerEnabledRootView(mActivity);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        Log.d(TAG, "new intent received");
        // Intents with no recognised link and no usable extras are not forwarded, but the base
        // delegate still receives every intent.
        if (!intentIsEmpty(intent)) {
            Bundle newIntentProps = getPropsFromIntent(intent);
            Log.d(TAG, "new intent received props: " + newIntentProps.toString());
            Intent newIntentBroadCast = new Intent();
            newIntentBroadCast.setAction(NewsMemoryReceiver.BROADCAST_ON_NEW_INTENT);
            newIntentBroadCast.putExtra(NewsMemoryReceiver.BUNDLE_EXTRA, newIntentProps);
            mActivity.sendBroadcast(newIntentBroadCast);
        }
        return super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mInitialProps = getPropsFromIntent(mActivity.getIntent());
        Log.d(TAG, "on create props: " + mInitialProps.toString());
        // Passes null instead of savedInstanceState, so the base delegate always starts without
        // saved state.
        super.onCreate(null);
    }

    private boolean intentIsEmpty(Intent intent) {
        boolean isEmpty = true;
        if (intent != null) {
            Uri data = intent.getData();
            // A URI with the expected host counts as content on its own, and its extras are then
            // not checked.
            if (data != null && "reader-app.example".equals(data.getHost())) {
                isEmpty = false;
            } else if (intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                // Extras count only if path is non-empty, or if machine and pSetup are both
                // non-empty; machine alone, for example, is treated as empty.
                if (
                        (extras.containsKey("path") &&
                                !extras.getString("path").isEmpty()) ||
                                (extras.containsKey("machine") &&
                                        !extras.getString("machine", "").isEmpty() &&
                                        extras.containsKey("pSetup") &&
                                        !extras.getString("pSetup", "").isEmpty())) {
                    isEmpty = false;
                }
            }
        }
        Log.d(TAG, "intent is empty: " + isEmpty);
        return isEmpty;
    }

    private Bundle getPropsFromIntent(Intent intent) {
        // Starts from the base app props and overlays the intent data, so an intent key such as
        // url replaces a base value of the same name.
        Bundle props = AppUtils.initBaseAppProps(mActivity);
        if (!intentIsEmpty(intent)) {
            props.putAll(getBundleFromIntent(intent));
        }
        return props;
    }

    private Bundle getBundleFromIntent(Intent intent) {
        Bundle props = new Bundle();
        if (intent == null) {
            return props;
        }
        Uri data = intent.getData();
        if (data != null && "reader-app.example".equals(data.getHost())) {
            props.putString("url", data.toString());
        } else if (intent.getExtras() != null && intent.getExtras().size() > 0) {
            Bundle dataExtras = intent.getExtras();
            // path defaults to load and becomes the URL's host part; it is also appended again as
            // a query pair, because the loop walks every key.
            String path = dataExtras.getString("path", "load");
            StringBuilder url = new StringBuilder("com.newsmemory://" + path + "/?");
            for (String key : dataExtras.keySet()) {
                url.append(key).append("=").append(dataExtras.get(key)).append("&");
            }
            props.putString("url", url.toString());
        }
        return props;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The broadcast goes out before the base handling runs, and the base delegate's return
        // value is kept.
        sendKeysEvent(NewsMemoryReceiver.BROADCAST_ON_KEY_PRESS_DOWN, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        sendKeysEvent(NewsMemoryReceiver.BROADCAST_ON_KEY_PRESS_UP, event);
        return super.onKeyUp(keyCode, event);
    }

    private void sendKeysEvent(String event, KeyEvent keyEvent) {
        Intent keyIntent = new Intent();
        keyIntent.setAction(event);
        keyIntent.putExtra(NewsMemoryReceiver.BUNDLE_EXTRA, getKeysBundle(keyEvent));
        mActivity.sendBroadcast(keyIntent);
    }

    private Bundle getKeysBundle(KeyEvent event) {
        Bundle data = new Bundle();
        try {
            // getDisplayLabel is guarded, so a failure leaves label unset while the other fields
            // are still filled.
            data.putString("label", String.valueOf(event.getDisplayLabel()));
        } catch (Exception e) {

        }
        data.putString("number", String.valueOf(event.getNumber()));
        data.putString("characters", event.getCharacters());
        // Times are stored as doubles, in the uptime-based milliseconds that KeyEvent uses.
        data.putDouble("downTime", event.getDownTime());
        data.putDouble("eventTime", event.getEventTime());
        data.putInt("keyCode", event.getKeyCode());
        data.putInt("unicodeChar", event.getUnicodeChar());
        data.putInt("repeatCount", event.getRepeatCount());
        return data;
    }

    @Override
    protected Bundle getLaunchOptions() {
        return mInitialProps;
    }
}
