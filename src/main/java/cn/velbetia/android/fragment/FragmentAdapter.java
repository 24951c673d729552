/*
 * An empty abstract PagerAdapter subclass that adds no members of its own.
 */
package cn.velbetia.android.fragment;

import android.support.v4.view.PagerAdapter;

public abstract class FragmentAdapter extends PagerAdapter {
}
