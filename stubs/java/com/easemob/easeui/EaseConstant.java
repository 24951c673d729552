// Stand-in for the EaseUI kit (Easemob UI module): its constants class, which the app's Constant extends; the app reads none of its values.
package com.easemob.easeui;

public class EaseConstant {
}
