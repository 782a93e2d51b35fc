package com.rennotra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/**
 * Starts the app the way Android does: the application from its manifest, then MainActivity with
 * the intent given by -Dlink=URL or -Dextras=key=value,key=value. Prints what the React root view
 * received and saves a screenshot as target/start.png. Run by name only (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Without -Dlink, the intent stays ACTION_MAIN.
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        // Each pair is split at its first '=', so values may contain '=' but not ','. Pairs
        // without '=' are skipped, including the empty string from an unset property.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The looper is drained so the root view has its component and app properties before they
        // are printed.
        shadowOf(Looper.getMainLooper()).idle();
        ReactRootView root = activity.getReactDelegate().getReactRootView();
        System.out.println("main component: " + root.getJSModuleName());
        Bundle props = root.getAppProperties();
        for (String key : props.keySet()) {
            System.out.println("launch option " + key + " = " + props.get(key));
        }
        Screenshot.save(activity, "target/start.png");
    }
}
