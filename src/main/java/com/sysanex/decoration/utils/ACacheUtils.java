/*
 * Stores Serializable objects as files, one per key. get makes sure an "ACache" folder exists
 * under the app cache directory and returns an instance bound to it. put writes the object with
 * Java serialization, getAsObject reads it back, and remove deletes the file. Read and write
 * errors are printed and swallowed.
 */
package com.sysanex.decoration.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept as files in the app's cache folder, one file per key. Every context
 * of the app uses the same folder.
 */
public class ACacheUtils {
    private final File cacheDir;

    private ACacheUtils(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACacheUtils get(Context context) {
        // The application context gives the same cache directory whichever context is passed in.
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACacheUtils(dir);
    }

    private File fileOf(String key) {
        // The file name is the key's hash code as decimal text; key "a" maps to file "97".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * Failures are only printed, so a caller cannot tell whether the value was stored.
     */
    public void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so a second put for a key replaces the
            // first.
            out = new ObjectOutputStream(new FileOutputStream(fileOf(key)));
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the file handle is released even when writeObject throws.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The object stored under key, or null when there is none.
     */
    public Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // A read or class error returns null, the same as a missing key.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public boolean remove(String key) {
        // True only when a file existed and was deleted; an unknown key gives false.
        return fileOf(key).delete();
    }
}
