package com.example.simon.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file of the app's assets to a folder on the device.
 */
public class CopyFileFromAssets {

    /**
     * assets/assetName to dir/fileName; the folder is made if missing. A missing asset is only
     * logged.
     */
    public static void copy(Context context, String assetName, String dir, String fileName) {
        new File(dir).mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e("CopyFileFromAssets", assetName + ": " + e);
        }
    }
}
