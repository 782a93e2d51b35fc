/*
 * Tests whether a path names an existing file, with null or empty counting as no. Deletes
 * depth-first because File.delete removes only empty folders; the result is only whether the top
 * path was removed.
 */
package com.library.utilities;

import java.io.File;

public class FileUtils {
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean deleteFolder(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
