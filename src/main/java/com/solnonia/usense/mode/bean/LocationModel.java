/*
 * Plain mutable holder for one location result split into five text fields, each null until its
 * setter runs and read back only through the matching getter.
 */
package com.solnonia.usense.mode.bean;

/**
 * 定位结果: content is the country, mLocation the street.
 */
public class LocationModel
{
    private String content;
    /**
     * province, city and area sit between the country held in content and the street held in
     * mLocation.
     */
    private String province;
    private String city;
    private String area;
    private String mLocation;

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getArea()
    {
        return area;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    /**
     * The accessor names keep the m prefix exactly as the field has it: getmLocation and
     * setmLocation.
     */
    public String getmLocation()
    {
        return mLocation;
    }

    public void setmLocation(String mLocation)
    {
        this.mLocation = mLocation;
    }
}
