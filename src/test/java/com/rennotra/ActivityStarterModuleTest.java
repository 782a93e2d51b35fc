/*
 * Exercises the ActivityStarter native module on a MainActivity started through
 * AppStartTest.start. The module is fetched from that activity's current React context, the same
 * route JavaScript calls take. Each call settles into a RecordingPromise, and the test checks its
 * value, message, error or settle count. Bundle tests seed the MainApplication shared preferences
 * before starting the activity, because the stored path and app version decide the source URL at
 * start. Tests whose work is posted to the main thread idle the Robolectric main looper before
 * asserting. One test builds the module with no activity to check the rejecting paths.
 */
package com.rennotra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;

/**
 * The ActivityStarter module as JavaScript reaches it, through the host's packages.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStarterModuleTest {
    /**
     * Gives each test a fresh directory for bundle files and copy targets, removed after the test,
     * so stored paths point at files that exist only during that test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application; tests write its shared preferences and settings before starting
     * the activity that is expected to read them.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Resolves through the activity's current React context, so after a restart a new call returns
     * the module of the new context.
     */
    private static ActivityStarterModule module(MainActivity activity) {
        return AppStartTest.reactContext(activity).getNativeModule(ActivityStarterModule.class);
    }

    private static String sourceUrl(MainActivity activity) {
        return activity.getReactDelegate().getReactInstanceManager().getSourceUrl();
    }

    @Test
    public void savedBundleIsReadBack() throws Exception {
        File bundle = folder.newFile("index.android.bundle");
        RecordingPromise saved = new RecordingPromise();
        // Saves through one started app and reads through a second one, so the name and version
        // must persist beyond a single React context.
        module(AppStartTest.start(new Intent()).get()).saveBundleName(bundle.getPath(), "3.6.13", saved);
        assertTrue(saved.resolved());

        RecordingPromise read = new RecordingPromise();
        module(AppStartTest.start(new Intent()).get()).getBundleName(read);
        assertEquals(bundle.getPath(), ((JavaOnlyMap) read.value).getString("bundleName"));
        assertEquals("3.6.13", ((JavaOnlyMap) read.value).getString("bundleAppVersion"));
    }

    @Test
    public void startPicksTheStoredBundleOnlyForVersion3613() throws Exception {
        File bundle = folder.newFile("index.android.bundle");
        app.getSharedPreferences(MainApplication.SP_NAME, 0).edit()
                .putString(MainApplication.SP_BUNDLE_NAME, bundle.getPath())
                .putString(MainApplication.SP_BUNDLE_APP_VERSION, "3.6.13").commit();
        assertEquals(bundle.getPath(), sourceUrl(AppStartTest.start(new Intent()).get()));
    }

    @Test
    public void bundleOfAnotherVersionIsForgotten() throws Exception {
        File bundle = folder.newFile("index.android.bundle");
        // Version 3.6.12 differs from the app's 3.6.13, so the entry is expected to be ignored and
        // getBundleName to reject as if nothing was saved.
        app.getSharedPreferences(MainApplication.SP_NAME, 0).edit()
                .putString(MainApplication.SP_BUNDLE_NAME, bundle.getPath())
                .putString(MainApplication.SP_BUNDLE_APP_VERSION, "3.6.12").commit();
        MainActivity activity = AppStartTest.start(new Intent()).get();
        assertEquals("assets://index.android.bundle", sourceUrl(activity));
        RecordingPromise read = new RecordingPromise();
        module(activity).getBundleName(read);
        assertEquals("no bundle available", read.message);
    }

    @Test
    public void missingBundleFileFallsBackToTheAssetBundle() {
        // A path under the temporary root that is never created, so the version matches but the
        // file is absent.
        String missing = new File(folder.getRoot(), "gone.bundle").getPath();
        app.getSharedPreferences(MainApplication.SP_NAME, 0).edit()
                .putString(MainApplication.SP_BUNDLE_NAME, missing)
                .putString(MainApplication.SP_BUNDLE_APP_VERSION, "3.6.13").commit();
        MainActivity activity = AppStartTest.start(new Intent()).get();
        assertEquals("assets://index.android.bundle", sourceUrl(activity));
        RecordingPromise read = new RecordingPromise();
        module(activity).getBundleName(read);
        assertEquals("no bundle available", read.message);
        // One settle proves the call rejected without also resolving.
        assertEquals(1, read.settled);
    }

    @Test
    public void globalsKindleAndOrientation() {
        ActivityStarterModule module = module(AppStartTest.start(new Intent()).get());
        RecordingPromise globals = new RecordingPromise();
        module.initializeGlobals(globals);
        // initializeGlobals resolves with a map that carries the package name.
        assertEquals("com.rennotra", ((JavaOnlyMap) globals.value).getString("packageName"));

        RecordingPromise kindle = new RecordingPromise();
        module.isKindle(kindle);
        // With no manufacturer set, isKindle rejects; once ShadowBuild reports the manufacturer
        // set below, the same call resolves with a string instead.
        assertEquals("Is not kindle", kindle.message);
        ShadowBuild.setManufacturer("Amazon");
        RecordingPromise amazon = new RecordingPromise();
        module.isKindle(amazon);
        assertEquals("Is kindle", amazon.value);

        RecordingPromise locked = new RecordingPromise();
        module.isOrientationLocked(locked);
        // Before ACCELEROMETER_ROTATION is written, orientation is expected to read as locked to
        // PORTRAIT; writing 1 is expected to report it unlocked.
        assertTrue(((JavaOnlyMap) locked.value).getBoolean("locked"));
        assertEquals("PORTRAIT", ((JavaOnlyMap) locked.value).getString("orientation"));
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        RecordingPromise rotating = new RecordingPromise();
        module.isOrientationLocked(rotating);
        assertFalse(((JavaOnlyMap) rotating.value).getBoolean("locked"));
    }

    @Test
    public void drawableAsBase64() {
        ActivityStarterModule module = module(AppStartTest.start(new Intent()).get());
        RecordingPromise icon = new RecordingPromise();
        module.getBase64FromRes("ic_launcher", icon);
        // Decodes the Base64 result and compares its first four bytes with the PNG signature, so
        // the drawable must come back PNG-encoded.
        byte[] png = Base64.decode((String) icon.value, Base64.DEFAULT);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));

        RecordingPromise unknown = new RecordingPromise();
        module.getBase64FromRes("no_such_drawable", unknown);
        // An unknown resource name must settle exactly once, and with an error.
        assertEquals(1, unknown.settled);
        assertTrue(unknown.error != null);
    }

    @Test
    public void assetsCopyCopiesAFolderOnceAndCleansUpAFailure() throws Exception {
        ActivityStarterModule module = module(AppStartTest.start(new Intent()).get());
        String to = folder.getRoot().getPath();
        RecordingPromise copied = new RecordingPromise();
        // Copies the certs asset folder under the target directory keeping its name, so ca.pem
        // lands at certs/ca.pem.
        module.assetsCopy("certs", to, copied);
        assertEquals("done", copied.value);
        File ca = new File(to, "certs/ca.pem");
        assertTrue(Files.readString(ca.toPath()).startsWith("-----BEGIN CERTIFICATE-----"));

        RecordingPromise failed = new RecordingPromise();
        // A missing asset must reject and leave no partial file at the target path.
        module.assetsCopy("bundle/missing.bundle", to, failed);
        assertTrue(failed.error != null);
        assertFalse(new File(to, "bundle/missing.bundle").exists());
    }

    @Test
    public void tapIsDispatchedToTheViewOfTheTag() {
        MainActivity activity = AppStartTest.start(new Intent()).get();
        Button button = new Button(activity);
        // dispatchTap is given this id; the test expects the view with it inside the React root
        // view to receive a click.
        button.setId(4242);
        // A one-element array lets the lambda increment a counter it captures.
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        activity.getReactDelegate().getReactRootView().addView(button);
        RecordingPromise tap = new RecordingPromise();
        module(activity).dispatchTap(4242, 1, 1, tap);
        // The tap is expected to run on the main thread, so the looper is idled before the promise
        // and the click count are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dispatched", tap.value);
        assertEquals(1, clicks[0]);

        RecordingPromise missing = new RecordingPromise();
        // No view has id 99, so the call must reject.
        module(activity).dispatchTap(99, 1, 1, missing);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(missing.error != null);
    }

    @Test
    public void newsmemoryCallsReject() {
        ActivityStarterModule module = module(AppStartTest.start(new Intent()).get());
        RecordingPromise start = new RecordingPromise();
        // Both NewsMemory entry points are expected to reject with the same message.
        module.startNewsmemory(Arguments.createMap(), start);
        RecordingPromise close = new RecordingPromise();
        module.closeNativeNewsMemory(close);
        assertEquals("NewsMemory not found", start.message);
        assertEquals("NewsMemory not found", close.message);
    }

    @Test
    public void restartMakesANewReactContextAndActionModeIsReported() {
        MainActivity activity = AppStartTest.start(new Intent()).get();
        ReactInstanceManager manager = activity.getReactDelegate().getReactInstanceManager();
        ReactContext before = manager.getCurrentReactContext();
        RecordingPromise restart = new RecordingPromise();
        // Restart finishes on the main looper; after idling, the manager must hold a different
        // React context object.
        module(activity).restartReactContext(restart);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(restart.resolved());
        assertNotSame(before, manager.getCurrentReactContext());

        // Looked up again, since module(activity) now resolves through the new current context.
        ActivityStarterModule reloaded = module(activity);
        RecordingPromise hidden = new RecordingPromise();
        reloaded.isActionModeVisible(hidden);
        assertFalse(((JavaOnlyMap) hidden.value).getBoolean("result"));
        View root = activity.getReactDelegate().getReactRootView();
        // A floating action mode on the root view; while active, isActionModeVisible is expected
        // to report true, and false again after finish.
        ActionMode mode = root.startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode m) { }
        }, ActionMode.TYPE_FLOATING);
        RecordingPromise shown = new RecordingPromise();
        reloaded.isActionModeVisible(shown);
        assertTrue(((JavaOnlyMap) shown.value).getBoolean("result"));
        mode.finish();
        RecordingPromise finished = new RecordingPromise();
        reloaded.isActionModeVisible(finished);
        assertFalse(((JavaOnlyMap) finished.value).getBoolean("result"));
    }

    @Test
    public void withoutAListenerRestartRejectsAndActionModeIsFalse() {
        // Built on a bare ReactApplicationContext with no activity, so restart is expected to
        // reject with a NullPointerException and the action mode check to answer false.
        ActivityStarterModule module = new ActivityStarterModule(new ReactApplicationContext(app));
        RecordingPromise restart = new RecordingPromise();
        module.restartReactContext(restart);
        assertTrue(restart.error instanceof NullPointerException);
        RecordingPromise visible = new RecordingPromise();
        module.isActionModeVisible(visible);
        assertFalse(((JavaOnlyMap) visible.value).getBoolean("result"));
    }
}
