/*
 * Turns GATT service types and permission and property bit masks into readable text, mostly for
 * logs, and splits a mask into its set bits. names() maps bit i of a mask to entry i of a name
 * table and joins the names of the set bits with "|".
 */
package cn.velbetia.android.ble.code;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 GATT 的类型、权限和属性标志转成文字（调试日志用），以及拆分标志位
 */
public class Utils {

    /**
     * Indexed by bit position, so READ is bit 0 and WRITE is bit 4; set bits past the last entry
     * get no name.
     */
    private static final String[] PERMISSIONS = {"READ", "READ_ENCRYPTED", "READ_ENCRYPTED_MITM", "", "WRITE",
            "WRITE_ENCRYPTED", "WRITE_ENCRYPTED_MITM", "WRITE_SIGNED", "WRITE_SIGNED_MITM"};
    private static final String[] PROPERTIES = {"BROADCAST", "READ", "WRITE_NO_RESPONSE", "WRITE", "NOTIFY",
            "INDICATE", "SIGNED_WRITE", "EXTENDED_PROPS"};

    public static String getServiceType(int type) {
        // BluetoothGattService.SERVICE_TYPE_PRIMARY = 0, SERVICE_TYPE_SECONDARY = 1
        return type == 0 ? "PRIMARY" : type == 1 ? "SECONDARY" : "UNKNOWN";
    }

    public static String getCharPermission(int permission) {
        return names(permission, PERMISSIONS);
    }

    public static String getCharPropertie(int property) {
        return names(property, PROPERTIES);
    }

    public static String getDescPermission(int permission) {
        return names(permission, PERMISSIONS);
    }

    /**
     * 拆出标志中置位的各个位，从低位到高位，例如 0x18 得到 [0x08, 0x10]
     */
    public static List<Integer> getElement(int number) {
        List<Integer> elements = new ArrayList<>();
        // Stopping at bit != 0 ends the loop once the shift passes bit 31. A negative number fails
        // bit <= number at once, so it gives an empty list, as 0 does. For 0x18 (24) the loop
        // skips 1, 2 and 4, adds 8 and 16, then stops at 32.
        for (int bit = 1; bit != 0 && bit <= number; bit <<= 1) {
            if ((number & bit) != 0) {
                elements.add(bit);
            }
        }
        return elements;
    }

    private static String names(int flags, String[] names) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // Example: property 0x12 has bits 1 and 4 set, which gives "READ|NOTIFY".
            if ((flags & (1 << i)) != 0) {
                text.append(text.length() > 0 ? "|" : "").append(names[i]);
            }
        }
        return text.toString();
    }
}
