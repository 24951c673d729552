/*
 * Event posted by JGGeoCoder that carries a reverse geocoding result plus the type flag the caller
 * passed, so subscribers can tell requests apart.
 */
package cn.velbetia.android.map.baidu;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

@SuppressWarnings("unused") public class JGReverseGeoCodeResultEvent {
    private ReverseGeoCodeResult mResult;
    private int mType;

    /**
     * Package-private, so only classes in this package create these events.
     */
    JGReverseGeoCodeResultEvent(int type, ReverseGeoCodeResult result) {
        this.mType = type;
        this.mResult = result;
    }

    public ReverseGeoCodeResult getResult() {
        return mResult;
    }

    public int getType() {
        return mType;
    }
}
