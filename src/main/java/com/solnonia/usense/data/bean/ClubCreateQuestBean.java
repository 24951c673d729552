/*
 * Request body for creating a club. Every field has only a setter, so callers fill what they know
 * before it is serialized. Coordinates travel as strings. With default Gson settings, string
 * fields that were never set are left out of the JSON, while clientId is always sent, as 0 if
 * unset.
 */
package com.solnonia.usense.data.bean;

/**
 * 创建俱乐部的请求, sent as its Gson JSON.
 */
public class ClubCreateQuestBean {
    private int clientId;
    private String clubName;
    private String country;
    private String province;
    private String city;
    private String arena;
    private String arenaName;
    private String addres;
    private String latitude;
    private String longitude;
    private String descriptaion;
    private String photo;

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArena(String arena) {
        this.arena = arena;
    }

    public void setArenaName(String arenaName) {
        this.arenaName = arenaName;
    }

    public void setAddres(String addres) {
        this.addres = addres;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDescriptaion(String descriptaion) {
        this.descriptaion = descriptaion;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
