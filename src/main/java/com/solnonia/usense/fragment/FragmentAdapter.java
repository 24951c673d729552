/*
 * Declares an abstract PagerAdapter subclass with no members of its own, so subclasses supply all
 * pager behaviour.
 */
package com.solnonia.usense.fragment;

import android.support.v4.view.PagerAdapter;

public abstract class FragmentAdapter extends PagerAdapter {

}
