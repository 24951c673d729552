package com.solnonia.usense.data.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 用户信息. Gson fills it from the "user" object of user/login and user/getInfo. A copy is kept
 * as JSON in the SharedPreferences file "user", under the account name.
 */
public class User {
    private static final String PREFS = "user";

    private int id;
    private String account;
    private String nickName;
    private String photo;
    // "M" or "F"
    private String gender;
    // yyyy-MM-dd
    private String birthday;
    private String sign;
    // "L" or "R"
    private String hand;
    private int height;
    private int weight;
    private String country;
    private String province;
    private String city;
    private String area;
    private int attentionNum;
    private int funsNum;
    private int ucoin;
    private String jobIcon;
    private String personTag;
    private String huanxinUserName;
    private String huanxinPassword;
    private String xingeId;
    private String telephone;

    // transient, so Gson neither writes nor reads it
    private transient Context context;

    /**
     * The user saved under name, or null when none was saved.
     */
    public static User getUser(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, User.class);
    }

    /**
     * Saves this user under its account name. A user without account is not saved.
     */
    public void save(Context context) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putString(account, new Gson().toJson(this)).commit();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getFunsNum() {
        return funsNum;
    }

    public int getUcoin() {
        return ucoin;
    }

    public void setUcoin(int ucoin) {
        this.ucoin = ucoin;
    }

    public String getJobIcon() {
        return jobIcon;
    }

    public String getPersonTag() {
        return personTag;
    }

    public String getHuanxinUserName() {
        return huanxinUserName;
    }

    public void setHuanxinUserName(String huanxinUserName) {
        this.huanxinUserName = huanxinUserName;
    }

    public String getHuanxinPassword() {
        return huanxinPassword;
    }

    public void setHuanxinPassword(String huanxinPassword) {
        this.huanxinPassword = huanxinPassword;
    }

    public String getXingeId() {
        return xingeId;
    }

    public void setXingeId(String xingeId) {
        this.xingeId = xingeId;
    }

    // 绑定的手机号, key "telephone"
    public String getTel() {
        return telephone;
    }

    public void setTel(String tel) {
        this.telephone = tel;
    }
}
