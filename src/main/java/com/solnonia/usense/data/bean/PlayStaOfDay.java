/*
 * Holds one day's play statistics, a day summary plus a list of per-match entries, and makes the
 * whole tree Parcelable. PlayStaOfDay writes its own fields, then hands daySta to
 * DayStaEntity.writeToParcel through writeParcelable and matchList to
 * MatchListEntity.writeToParcel through writeTypedList. Reading runs the same chain through each
 * class's CREATOR. Both nested classes carry a swingList that goes through writeList and readList,
 * with elements resolved by the SwingListEntity class loader. A read-order slip in any of the
 * three classes shifts every later field.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable: the constructor from Parcel must read code, date, playDate, daySta and matchList in the order
 * writeToParcel writes them.
 */
public class PlayStaOfDay implements Parcelable {

    private int code;
    private String date;
    private DayStaEntity daySta;
    private List<MatchListEntity> matchList;

    /**
     * Prints playDate before date, unlike the declaration order and the parcel order. Only the
     * parcel order affects how the object is rebuilt.
     */
    @Override
    public String toString() {
        return "PlayStaOfDay{" +
                "code=" + code +
                ", playDate='" + playDate + '\'' +
                ", date='" + date + '\'' +
                ", daySta=" + daySta +
                ", matchList=" + matchList +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDaySta(DayStaEntity daySta) {
        this.daySta = daySta;
    }

    public void setMatchList(List<MatchListEntity> matchList) {
        this.matchList = matchList;
    }

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public DayStaEntity getDaySta() {
        return daySta;
    }

    /**
     * Returns the stored list. It is null until set, and also null after reading a parcel that was
     * written with a null list.
     */
    public List<MatchListEntity> getMatchList() {
        return matchList;
    }

    /**
     * playDate is declared below the other accessors but is parceled third, between date and
     * daySta.
     */
    private String playDate;

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getPlayDate() {
        return playDate;
    }

    public PlayStaOfDay() {
    }

    /**
     * Returns 0 because no file descriptors are written, either here or in the two nested classes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.date);
        dest.writeString(this.playDate);
        // writeParcelable writes the class name of daySta before its fields, or a null marker when
        // daySta is null, which is how the constructor can rebuild it with readParcelable. A flags
        // value of 0 is passed down.
        dest.writeParcelable(this.daySta, 0);
        // writeTypedList writes the list size and then each element without its class name, so the
        // reader has to supply MatchListEntity.CREATOR. A null list is written as size -1 and read
        // back as null.
        dest.writeTypedList(this.matchList);
    }

    protected PlayStaOfDay(Parcel in) {
        this.code = in.readInt();
        this.date = in.readString();
        this.playDate = in.readString();
        // readParcelable uses this class loader to find DayStaEntity.CREATOR from the class name
        // stored in the parcel.
        this.daySta = in.readParcelable(DayStaEntity.class.getClassLoader());
        // Builds a new ArrayList by calling MatchListEntity.CREATOR once for each element written
        // by writeTypedList.
        this.matchList = in.createTypedArrayList(MatchListEntity.CREATOR);
    }

    /**
     * Used when a PlayStaOfDay is read back from a parcel; createFromParcel passes the parcel to
     * the protected constructor.
     */
    public static final Parcelable.Creator<PlayStaOfDay> CREATOR = new Parcelable.Creator<PlayStaOfDay>() {
        @Override
        public PlayStaOfDay createFromParcel(Parcel source) {
            return new PlayStaOfDay(source);
        }

        @Override
        public PlayStaOfDay[] newArray(int size) {
            return new PlayStaOfDay[size];
        }
    };

    /**
     * A static nested class, so it needs no PlayStaOfDay instance and can be created and
     * unparceled on its own. It holds the day's summary figures and a swing list.
     */
    public static class DayStaEntity implements Parcelable {

        private int maxSpeed;
        private int playInterval;
        private int swing;
        private List<SwingListEntity> swingList;

        public void setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public void setPlayInterval(int playInterval) {
            this.playInterval = playInterval;
        }

        public void setSwing(int swing) {
            this.swing = swing;
        }

        public void setSwingList(List<SwingListEntity> swingList) {
            this.swingList = swingList;
        }

        public int getMaxSpeed() {
            return maxSpeed;
        }

        public int getPlayInterval() {
            return playInterval;
        }

        public int getSwing() {
            return swing;
        }

        public List<SwingListEntity> getSwingList() {
            return swingList;
        }

        public void setMaxHSpeed(int maxHSpeed) {
            this.maxHSpeed = maxHSpeed;
        }

        @Override
        public String toString() {
            return "DayStaEntity{" +
                    "maxSpeed=" + maxSpeed +
                    ", playInterval=" + playInterval +
                    ", swing=" + swing +
                    ", swingList=" + swingList +
                    ", maxHSpeed=" + maxHSpeed +
                    '}';
        }

        /**
         * maxHSpeed is declared after toString but parceled fourth, after swing and before
         * swingList.
         */
        private int maxHSpeed;

        public int getMaxHSpeed() {
            return maxHSpeed;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes four ints and then the list. writeList writes each element with its own type
            // tag, unlike the writeTypedList used for matchList in the outer class.
            dest.writeInt(this.maxSpeed);
            dest.writeInt(this.playInterval);
            dest.writeInt(this.swing);
            dest.writeInt(this.maxHSpeed);
            dest.writeList(this.swingList);
        }

        public DayStaEntity() {
        }

        protected DayStaEntity(Parcel in) {
            this.maxSpeed = in.readInt();
            this.playInterval = in.readInt();
            this.swing = in.readInt();
            this.maxHSpeed = in.readInt();
            // A fresh ArrayList is assigned before readList appends into it, so a restored
            // DayStaEntity holds a list object, not null, even when the written list had no
            // elements.
            this.swingList = new ArrayList<SwingListEntity>();
            in.readList(this.swingList, SwingListEntity.class.getClassLoader());
        }

        public static final Parcelable.Creator<DayStaEntity> CREATOR = new Parcelable.Creator<DayStaEntity>() {
            @Override
            public DayStaEntity createFromParcel(Parcel source) {
                return new DayStaEntity(source);
            }

            @Override
            public DayStaEntity[] newArray(int size) {
                return new DayStaEntity[size];
            }
        };
    }

    /**
     * One match row of the day, with status, play time, counts, speeds and its own swing list. It
     * is static and Parcelable, and PlayStaOfDay rebuilds it through CREATOR with
     * createTypedArrayList.
     */
    public static class MatchListEntity implements Parcelable {

        private String playTime;
        private String status;
        private int maxSpeed;
        private int swing;
        private int matchNo;
        private List<SwingListEntity> swingList;

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public void setSwing(int swing) {
            this.swing = swing;
        }

        public void setMatchNo(int matchNo) {
            this.matchNo = matchNo;
        }

        public void setSwingList(List<SwingListEntity> swingList) {
            this.swingList = swingList;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getStatus() {
            return status;
        }

        public int getMaxSpeed() {
            return maxSpeed;
        }

        public int getSwing() {
            return swing;
        }

        public int getMatchNo() {
            return matchNo;
        }

        public List<SwingListEntity> getSwingList() {
            return swingList;
        }

        /**
         * These three fields are declared below the earlier accessors and are parceled right after
         * matchNo, in this order.
         */
        private int playInterval;
        private int maxHSpeed;
        private int avgHSpeed;

        public void setPlayInterval(int playInterval) {
            this.playInterval = playInterval;
        }

        public void setMaxHSpeed(int maxHSpeed) {
            this.maxHSpeed = maxHSpeed;
        }

        public void setAvgHSpeed(int avgHSpeed) {
            this.avgHSpeed = avgHSpeed;
        }

        public int getPlayInterval() {
            return playInterval;
        }

        public int getMaxHSpeed() {
            return maxHSpeed;
        }

        public int getAvgHSpeed() {
            return avgHSpeed;
        }

        /**
         * Lists the fields in the same order they are parceled, with swingList last, printed by
         * the list's own toString.
         */
        @Override
        public String toString() {
            return "MatchListEntity{" +
                    "playTime='" + playTime + '\'' +
                    ", status='" + status + '\'' +
                    ", maxSpeed=" + maxSpeed +
                    ", swing=" + swing +
                    ", matchNo=" + matchNo +
                    ", playInterval=" + playInterval +
                    ", maxHSpeed=" + maxHSpeed +
                    ", avgHSpeed=" + avgHSpeed +
                    ", swingList=" + swingList +
                    '}';
        }

        public MatchListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is playTime, status, maxSpeed, swing, matchNo, playInterval, maxHSpeed,
            // avgHSpeed, swingList. The Parcel constructor reads the same sequence.
            dest.writeString(this.playTime);
            dest.writeString(this.status);
            dest.writeInt(this.maxSpeed);
            dest.writeInt(this.swing);
            dest.writeInt(this.matchNo);
            dest.writeInt(this.playInterval);
            dest.writeInt(this.maxHSpeed);
            dest.writeInt(this.avgHSpeed);
            dest.writeList(this.swingList);
        }

        /**
         * Reads two strings, then six ints, then the list. Reading an int where a string was
         * written would throw off every field after it.
         */
        protected MatchListEntity(Parcel in) {
            this.playTime = in.readString();
            this.status = in.readString();
            this.maxSpeed = in.readInt();
            this.swing = in.readInt();
            this.matchNo = in.readInt();
            this.playInterval = in.readInt();
            this.maxHSpeed = in.readInt();
            this.avgHSpeed = in.readInt();
            // As in DayStaEntity, the list is created before readList fills it, so the field is
            // not null after unparceling.
            this.swingList = new ArrayList<SwingListEntity>();
            in.readList(this.swingList, SwingListEntity.class.getClassLoader());
        }

        /**
         * createTypedArrayList in PlayStaOfDay calls createFromParcel once for each element.
         * newArray is required by the Creator interface.
         */
        public static final Parcelable.Creator<MatchListEntity> CREATOR = new Parcelable.Creator<MatchListEntity>() {
            @Override
            public MatchListEntity createFromParcel(Parcel source) {
                return new MatchListEntity(source);
            }

            @Override
            public MatchListEntity[] newArray(int size) {
                return new MatchListEntity[size];
            }
        };
    }
}
