package cn.velbetia.android.update.umeng.util;

import java.util.Locale;

/**
 * 更新对话框用的小工具
 */
public class Utils {

	/**
	 * 字节数转成可读的大小，例如 1536 得到 "1.50K"，3145728 得到 "3.00M"
	 */
	public String convertSize(int size) {
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.2fK", size / 1024f);
		}
		return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
	}
}
