/*
 * Holds a status code and two lists, one of Citys entries and one of Lsit entries, all read and
 * written only through getters and setters that do no checking. A Lsit carries one club's fields:
 * counts, place names, a distance, a start date and a photo string. A Citys carries a single city
 * string. Both nested types are inner (non-static) classes, so each instance is tied to an
 * enclosing ClubMoreBean, and all three implement Serializable so the whole tree can be written
 * out together.
 */
package com.solnonia.usense.data.bean;

import java.io.Serializable;
import java.util.List;

public class ClubMoreBean implements Serializable{
    /**
     * Null until setCitys is called; getCitys returns this same list object, so changes made
     * through it show up in this bean.
     */
    private List<Citys> citys;

    /**
     * Defaults to 0 when never set; this class gives no meaning to particular values.
     */
    private int code;

    private List<Lsit> lsit;

    public void setCitys(List<Citys> citys) {
        this.citys = citys;
    }

    public List<Citys> getCitys() {
        return citys;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setLsit(List<Lsit> lsit) {
        this.lsit = lsit;
    }

    public List<Lsit> getLsit() {
        return lsit;
    }

    /**
     * Each list is printed through its own toString, so every Lsit element appears as its full
     * field dump and a list that was never set prints as citys=null.
     */
    @Override
    public String toString() {
        return "ClubMoreBean{" +
                "citys=" + citys +
                ", code=" + code +
                ", lsit=" + lsit +
                '}';
    }

    /**
     * As an inner class, a Lsit can only be built against an outer instance, as in bean.new
     * Lsit(), and serializing one also writes that enclosing bean. None of these classes declares
     * serialVersionUID, so the runtime derives one from the class shape, and adding or renaming a
     * field stops older serialized data from reading back.
     */
    public class Lsit implements Serializable{
        private int menberNum;

        private String addres;

        private String startDate;

        private int distance;

        private int clubId;

        private String arena;

        private String province;

        private String clubName;

        private String ArenaName;

        private String photo;

        private String city;

        private String country;

        public void setMenberNum(int menberNum) {
            this.menberNum = menberNum;
        }

        public int getMenberNum() {
            return menberNum;
        }

        public void setAddres(String addres) {
            this.addres = addres;
        }

        public String getAddres() {
            return addres;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getDistance() {
            return distance;
        }

        public void setClubId(int clubId) {
            this.clubId = clubId;
        }

        public int getClubId() {
            return clubId;
        }

        public void setArena(String arena) {
            this.arena = arena;
        }

        public String getArena() {
            return arena;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public String getClubName() {
            return clubName;
        }

        public void setArenaName(String ArenaName) {
            this.ArenaName = ArenaName;
        }

        public String getArenaName() {
            return ArenaName;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhoto() {
            return photo;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountry() {
            return country;
        }

        /**
         * String fields are wrapped in single quotes and ints are not, so a club with no address
         * set prints addres='null' while an unset clubId prints clubId=0.
         */
        @Override
        public String toString() {
            return "Lsit{" +
                    "menberNum=" + menberNum +
                    ", addres='" + addres + '\'' +
                    ", startDate='" + startDate + '\'' +
                    ", distance=" + distance +
                    ", clubId=" + clubId +
                    ", arena='" + arena + '\'' +
                    ", province='" + province + '\'' +
                    ", clubName='" + clubName + '\'' +
                    ", ArenaName='" + ArenaName + '\'' +
                    ", photo='" + photo + '\'' +
                    ", city='" + city + '\'' +
                    ", country='" + country + '\'' +
                    '}';
        }
    }
    /**
     * The same inner-class rule as Lsit applies: building one needs an outer ClubMoreBean. It
     * declares no toString, so inside ClubMoreBean.toString each entry prints as the default class
     * name and hash, in the form ClubMoreBean$Citys@ followed by hex digits.
     */
    public class Citys implements Serializable{
        private String city;

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }


    }


}
