/*
 * Mutable holder for one point of interest (name, province, city, address and coordinates) that
 * can be passed between Android components as a Parcelable. Setters return this, so an instance
 * can be filled in one chained expression. writeToParcel and the Parcel constructor must handle
 * fields in the same order: four strings, then longitude, then latitude. Android rebuilds
 * instances through CREATOR.
 */
package cn.velbetia.android.map.baidu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市POI信息
 */
public class JGPoiInfo implements Parcelable {
    private String name;// 名称
    private String province;// 省份
    private String city;// 城市
    private String address;// 地址
    private double longitude;// 经度
    private double latitude;// 纬度

    public String getName() {
        return name;
    }

    /**
     * Each setter returns this, so new JGPoiInfo().setName(n).setCity(c) builds and fills one
     * object in a single expression.
     */
    public JGPoiInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public JGPoiInfo setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public JGPoiInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public JGPoiInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public JGPoiInfo setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public JGPoiInfo setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    @Override
    public String toString() {
        // Each field is labelled with its Chinese name and its field name; a null string field
        // prints as null.
        final StringBuffer sb = new StringBuffer("JGPoiInfo{");
        sb.append(" [名称]name='").append(name).append('\'');
        sb.append(", [省份]province='").append(province).append('\'');
        sb.append(", [城市]city='").append(city).append('\'');
        sb.append(", [地址]address='").append(address).append('\'');
        sb.append(", [经度]longitude=").append(longitude);
        sb.append(", [纬度]latitude=").append(latitude);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and doubles are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format and must match the Parcel constructor exactly.
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
    }

    public JGPoiInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes; swapping two reads, such as longitude and
     * latitude, would silently exchange their values.
     */
    protected JGPoiInfo(Parcel in) {
        this.name = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
    }

    /**
     * Parcelable unmarshalling looks up this public static field by the name CREATOR.
     */
    public static final Parcelable.Creator<JGPoiInfo> CREATOR = new Parcelable.Creator<JGPoiInfo>() {
        @Override
        public JGPoiInfo createFromParcel(Parcel source) {
            return new JGPoiInfo(source);
        }

        @Override
        public JGPoiInfo[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new JGPoiInfo[size];
        }
    };
}
