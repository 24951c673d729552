package solnonia.cn.xg_push_sdk;

public final class R {
    public static final class attr {
    }

    public static final class string {
        /**
         * 名字
         */
        public static int app_name = 0x7f020000;
    }
}
