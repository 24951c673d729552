/*
 * Converts between a list of strings and the comma-joined text used for upload: getSubString joins
 * a list and getList splits text back into one.
 */
package com.solnonia.usense.utils;

import java.util.ArrayList;
import java.util.List;

public class AddReleaseUtils {
    public static final int REQUEST_ADD_TAG = 1;
    /**
     * 选择活动
     */
    public static final int REQUEST_ADD_ACTIVITY = 2;


    /**
     * 将数据包装成能上传的格式
     */
    public static String getSubString(List<String> listString) {
        // A null list yields "0", an empty list yields "", and ["a", "b"] yields "a,b" with no
        // trailing comma.
        StringBuffer f = new StringBuffer();
        if (listString == null) {
            f.append(0);
        } else {
            for (int i = 0; i < listString.size(); i++) {
                f.append(listString.get(i));

                if ((i + 1) < listString.size()) {
                    f.append(",");
                }
            }
        }

        return f.toString();
    }


    /**
     * 将请求回来的字符返回成list
     */
    public static List<String> getList(String string) {
        // An empty string returns null rather than an empty list.
        List<String> listString = null;
        if (string.length() != 0) {
            // Wrapping in brackets and then stripping them leaves the text as it came in, so "a,b"
            // still splits into [a, b].
            string = "[" + string + "]";
            if (string.startsWith("[")) {
                string = string.substring(1);
            }
            if (string.endsWith("]")) {
                string = string.substring(0, string.length() - 1);
            }
            // split drops trailing empty pieces, so "a,b," gives [a, b], while ",a" keeps a
            // leading empty string.
            String[] strings = string.split(",");
            listString = new ArrayList<>();
            for (String temp : strings) {
                listString.add(temp);
            }
        }
        return listString;
    }
}
