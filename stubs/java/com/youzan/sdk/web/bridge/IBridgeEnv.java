// Stand-in for the Youzan shop SDK (an outside shop service): the page a bridge call comes from.
package com.youzan.sdk.web.bridge;

public interface IBridgeEnv {
}
