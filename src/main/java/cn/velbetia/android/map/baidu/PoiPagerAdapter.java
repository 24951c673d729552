/*
 * Pages through a caller-supplied list of prebuilt views, using each view itself as the page's key
 * object. instantiateItem adds the view to the pager and destroyItem removes it. getItemPosition
 * lets a list that has been emptied clear every page on the next refresh.
 */
package cn.velbetia.android.map.baidu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PoiPagerAdapter extends PagerAdapter {
    private List<View> mPoiViewList;

    PoiPagerAdapter(List<View> poiViewList) {
        mPoiViewList = poiViewList;
    }

    @Override
    public int getCount() {
        return mPoiViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view it added as the key.
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the page's own view, because the list may have changed since it was added.
        container.removeView((View) object);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // The same list element is both added to the container and returned as the key.
        container.addView(mPoiViewList.get(position));
        return mPoiViewList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // An empty list makes every existing page report POSITION_NONE, so notifyDataSetChanged
        // removes them all; otherwise the base result keeps pages where they are.
        if (null != mPoiViewList && 0 == mPoiViewList.size()) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
