/*
 * Copies assets out of the APK into a folder on the file system, recursing through asset folders
 * so that the asset tree is rebuilt below the target.
 */
package com.library.utilities;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtils {
    /**
     * Copies the asset file or folder "from" to "to/from", folders with all they hold.
     */
    public static void copyFileOrDir(Context context, String from, String to) throws IOException {
        AssetManager assets = context.getAssets();
        String[] children = assets.list(from);
        // The asset path is kept below to: from "maps/a.png" with to "/data/x" gives
        // "/data/x/maps/a.png".
        File target = new File(to, from);
        // AssetManager.list gives no children for a plain file, so this case opens the asset and
        // streams it out.
        if (children == null || children.length == 0) {
            try (InputStream in = assets.open(from)) {
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } else {
            target.mkdirs();
            for (String child : children) {
                // Every child keeps the same to, so each nested path lands in its matching place.
                copyFileOrDir(context, from + "/" + child, to);
            }
        }
    }
}
