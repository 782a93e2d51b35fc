/*
 * Starts MainActivity under Robolectric with chosen intents and checks what reaches the React
 * side: the root view's launch properties and the JavaScript calls recorded on the React context.
 * start and reactContext are shared helpers that the other test classes call, so they rely on
 * start's setup followed by a looper idle. Links on the app's own host pass through as url. The
 * machine/pSetup or path extras are expected to become com.newsmemory URLs, and any other intent
 * leaves url out.
 */
package com.rennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Locale;

/**
 * The app starts from its manifest, and the launch intent, new intents and key
 * presses reach JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * setup runs create, start and resume; idling the main looper then lets work posted during
     * startup run before callers inspect the activity.
     */
    public static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Returns the context current at the call; after a restart it is a different object, so
     * callers look it up again instead of keeping one.
     */
    public static ReactContext reactContext(MainActivity activity) {
        return activity.getReactDelegate().getReactInstanceManager().getCurrentReactContext();
    }

    /**
     * Also asserts the root view runs the Reader component before returning its app properties.
     */
    private static Bundle launchOptions(Intent intent) {
        ReactRootView root = start(intent).get().getReactDelegate().getReactRootView();
        assertEquals("Reader", root.getJSModuleName());
        return root.getAppProperties();
    }

    @Test
    public void deepLinkReachesTheRootViewAsUrl() {
        String link = "https://reader-app.example/edition?id=7";
        // The link is expected unchanged as url, next to the package name and app version.
        // Starting is also expected to set the default locale to en-US and to allow RTL in React's
        // I18nUtil preferences.
        Bundle props = launchOptions(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertEquals(link, props.getString("url"));
        assertEquals("com.rennotra", props.getString("packageName"));
        assertEquals("3.6.13", props.getString("appVersion"));
        assertEquals(new Locale("en", "US"), Locale.getDefault());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(
                "com.facebook.react.modules.i18nmanager.I18nUtil", 0).getBoolean("RCTI18nUtil_allowRTL", false));
    }

    @Test
    public void machineExtrasBecomeANewsmemoryUrl() {
        // machine and pSetup are expected as query parameters, each followed by &, under a load
        // host. A path extra instead becomes the host, as the archive case shows.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("machine", "daily").putExtra("pSetup", "ed1");
        String url = launchOptions(intent).getString("url");
        assertTrue(url, url.startsWith("com.newsmemory://load/?"));
        assertTrue(url, url.contains("machine=daily&") && url.contains("pSetup=ed1&"));
        assertTrue(launchOptions(new Intent().putExtra("path", "archive")).getString("url")
                .startsWith("com.newsmemory://archive/?path=archive&"));
    }

    @Test
    public void intentWithoutUsableDataGivesNoUrl() {
        // An empty path, machine without pSetup, and a view link on another host each leave url
        // out, while appVersion is still set.
        assertFalse(launchOptions(new Intent().putExtra("path", "")).containsKey("url"));
        assertFalse(launchOptions(new Intent().putExtra("machine", "daily")).containsKey("url"));
        assertFalse(launchOptions(new Intent(Intent.ACTION_VIEW, Uri.parse("https://elsewhere.example/x"))).containsKey("url"));
        assertNotNull(launchOptions(new Intent()).getString("appVersion"));
    }

    @Test
    public void newIntentsAndKeyPressesAreEmittedToJavaScript() {
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity activity = controller.get();
        controller.newIntent(new Intent().putExtra("path", "today"));
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This second new intent has an empty path and is expected to emit nothing, so the two
        // intents around the key pair yield three calls.
        controller.newIntent(new Intent().putExtra("path", ""));
        shadowOf(Looper.getMainLooper()).idle();

        // Each recorded call carries the event name at index 2 and its payload map at index 3.
        List<Object[]> calls = reactContext(activity).getJSCalls();
        assertEquals(3, calls.size());
        assertEquals("onNewIntent", calls.get(0)[2]);
        assertTrue(((JavaOnlyMap) calls.get(0)[3]).getString("url").startsWith("com.newsmemory://today/?"));
        assertEquals("onKeyDown", calls.get(1)[2]);
        assertEquals(KeyEvent.KEYCODE_A, ((JavaOnlyMap) calls.get(1)[3]).getInt("keyCode"));
        assertEquals("onKeyUp", calls.get(2)[2]);
    }

    @Test
    public void receiverStopsWithTheActivity() {
        ActivityController<MainActivity> controller = start(new Intent());
        ReactContext context = reactContext(controller.get());
        // After destroy, a key-up broadcast must reach no JavaScript, showing the receiver stops
        // forwarding once the activity ends.
        controller.pause().stop().destroy();
        controller.get().sendBroadcast(new Intent(NewsMemoryReceiver.BROADCAST_ON_KEY_PRESS_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(context.getJSCalls().isEmpty());
    }
}
