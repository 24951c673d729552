package cn.velbetia.android.update.umeng.util;

import java.util.Locale;

/**
 * 更新提示的工具
 */
public class Utils {

    /**
     * A byte count for people: 512 gives "512B", 2048 gives "2.0K", 5452595 gives "5.2M".
     */
    public String convertSize(int size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return String.format(Locale.US, "%.1fM", size / (1024f * 1024f));
    }
}
