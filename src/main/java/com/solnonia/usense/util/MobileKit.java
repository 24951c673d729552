/*
 * Wraps Encryption for app-to-server text. encryptMobileText calls sendJson, prints any exception
 * and then returns null, while decryptMobileText calls receiveJson and lets exceptions propagate.
 * main runs a sample string through both.
 */
package com.solnonia.usense.util;

/** 对app 访问后台的套用接口 **/
public class MobileKit {

    /**
     * 加密
     **/
    public static String encryptMobileText(String randomMobileText) {
        String EncryText = null;
        try {
            Encryption encryption = new Encryption();
            EncryText = encryption.sendJson(randomMobileText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EncryText;
    }

    /**
     * 解密
     **/
    public static String decryptMobileText(String mobileText) {
        Encryption encryption = new Encryption();
        return encryption.receiveJson(mobileText);

    }


    public static void main(String[] agrs) {
        String t = "{ni ha 还\\casdasd}";
        String keys = encryptMobileText(t);
        System.out.println(keys);
        // Feeds the encrypted output straight back to check the round trip; a null from a failed
        // encrypt is passed on as is.
        String decrypMobileT = decryptMobileText(keys);
        System.out.println(decrypMobileT);
    }
}
