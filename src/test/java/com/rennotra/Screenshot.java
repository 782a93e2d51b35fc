/*
 * Draws an activity's decor view into an ARGB_8888 bitmap, writes it as a PNG at the given path
 * and prints that path.
 */
package com.rennotra;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves what an activity shows as a PNG file (under native graphics).
 */
public class Screenshot {
    public static void save(Activity activity, String path) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // Uses the view's laid-out size; createBitmap throws if width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // The quality value has no effect on lossless PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
