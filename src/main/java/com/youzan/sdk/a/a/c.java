/*
 * Holds one shared YouzanUser. c.a() returns the single instance built by the nested holder class,
 * a(user) stores the user, b() reads it, and null clears it.
 */
package com.youzan.sdk.a.a;

import com.youzan.sdk.YouzanUser;

final public class c {

    public static c a() {
        return c.a.a();
    }

    public static final class a {

        private static final c a = new c();

        private a(){}

        public static c a() {
            return a;
        }

    }

    public YouzanUser a_12;

    public final YouzanUser b() {
        return a_12;
    }

    public final void a(YouzanUser user) {
        this.a_12 = user;
    }

}
