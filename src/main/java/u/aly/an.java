/*
 * Decides whether analytics data should be sent, using the time elapsed since the timestamp from
 * f.o(). The instance is a per-process singleton. Its maximum interval g_2 and delay window h_2
 * come from the keys passed to a(g.a). Each true result from a() records a delay in i and the
 * elapsed interval in j, which b() and c() return.
 */
package u.aly;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

public class an implements x {
    private final long a = 1296000000;    // 最大发送间隔:15天
    private final long b_5 = 129600000;     // 最小发送间隔:1.5天
    private final int c_3 = 1800000;  // 最大的随机延迟发送时间窗口:半小时=1800000ms
    private final int d = 10000; // 缺省的随机延迟发送时间窗口:10秒
    private long g_2 = a;   // 初始值是最大发送间隔
    private int h_2 = d; // 初始值是默认时间窗口
    private long i = 0;
    private long j = 0;
    private Context k = null;
    private com.umeng.analytics.h e;
    private ab f = null;
    private static an l = null;

    private an(Context context, ab config) {
        this.k = context;
        this.e = com.umeng.analytics.h.a(context);
        this.f = config;
    }

    /**
     * Only the first call builds the instance and applies g.a(context).b() to set g_2 and h_2;
     * later calls return that same instance and ignore their arguments.
     */
    public synchronized static an a(Context context, ab config) {
        if (l == null) {
            l = new an(context, config);
            g onlineParamsManager = g.a(context);
            l.a(onlineParamsManager.b());
        }
        return l;
    }

    /**
     * 返回是否需要更新，true 表示需要发送，false 表示不需要更新
     */
    public boolean a() {
        if (e.g() || f.f()) {
            return false;
        }
        long now = System.currentTimeMillis();
        long interval = now - f.o();
        // With the default g_2 of 15 days: 20 days elapsed computes a delay from h_2, 2 days
        // elapsed sends with delay 0, and 1 day returns false and leaves i and j unchanged.
        if (interval > g_2) {
            String value = c.a(k);
            i = com.umeng.analytics.b.a(h_2, value);
            j = interval;
            return true;
        }
        if (interval > b_5) {
            i = 0;
            j = interval;
            return true;
        }
        return false;
    }

    public long b() {
        return this.i;
    }

    public long c() {
        return this.j;
    }


    @Override
    public void a(g.a keys) {
        this.g_2 = keys.a(a);
        int tempValue = keys.b(0);
        // When keys gives 0, the code uses AnalyticsConfig.sLatentWindow if it lies in 1..c_3 and
        // d otherwise. For example, 2000000 exceeds 1800000 and yields 10000. A nonzero value from
        // keys is used without any range check.
        if (tempValue == 0) {
            if (AnalyticsConfig.sLatentWindow > 0 && AnalyticsConfig.sLatentWindow <= c_3) {
                this.h_2 = AnalyticsConfig.sLatentWindow;
            } else {
                this.h_2 = d;
            }
        } else {
            this.h_2 = tempValue;
        }
    }

}
