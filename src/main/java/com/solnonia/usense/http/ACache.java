/*
 * Stores each string as a UTF-8 file named by its key in the ACache folder of the cache directory.
 * An instance holds only that folder, so any two instances made by get share the same entries.
 */
package com.solnonia.usense.http;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 响应缓存：每个键一个文件，放在应用的缓存目录下
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) throws IOException {
        // Writing replaces any earlier value of the key in full.
        Files.write(new File(dir, key).toPath(), value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return 缓存的内容，没有时返回null
     */
    public String getAsString(String key) throws IOException {
        File file = new File(dir, key);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }
}
