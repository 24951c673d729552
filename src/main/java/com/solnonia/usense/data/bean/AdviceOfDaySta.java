/*
 * A Parcelable bean for one day's report: a status code, strings for the previous and next day, a
 * DayStaEntity of the day's figures, a CommentEntity of scores and advice, and a list of
 * MatchListEntity rows. Each class writes its fields to a Parcel in a fixed order in writeToParcel
 * and reads them back in that same order in its protected Parcel constructor, which its CREATOR
 * calls. The outer writeToParcel nests the two entities with writeParcelable and the rows with
 * writeTypedList, so it depends on each nested class's own CREATOR. Otherwise the classes store
 * values through plain setters and getters and print them in toString.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable lets an instance be flattened into an Android Parcel and rebuilt from it. The field
 * order shared by writeToParcel and the Parcel constructor is the whole format, since a Parcel
 * stores no field names.
 */
public class AdviceOfDaySta implements Parcelable {
    private int code;
    /**
     * nextDay and preDay are stored and parceled as given; this class applies no date format to
     * them.
     */
    private String nextDay;
    private String preDay;
    private DayStaEntity daySta;
    private CommentEntity comment;
    private List<MatchListEntity> matchList;


    /**
     * Nested entities and the list print through their own toString, and null fields print as null
     * rather than throwing.
     */
    @Override
    public String toString() {
        return "AdviceOfDaySta{" +
                "code=" + code +
                ", nextDay='" + nextDay + '\'' +
                ", preDay='" + preDay + '\'' +
                ", daySta=" + daySta +
                ", comment=" + comment +
                ", matchList=" + matchList +
                '}';
    }

    public String getNextDay() {
        return nextDay;
    }

    public void setNextDay(String nextDay) {
        this.nextDay = nextDay;
    }

    public String getPreDay() {
        return preDay;
    }

    public void setPreDay(String preDay) {
        this.preDay = preDay;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDaySta(DayStaEntity daySta) {
        this.daySta = daySta;
    }

    public void setComment(CommentEntity comment) {
        this.comment = comment;
    }

    public void setMatchList(List<MatchListEntity> matchList) {
        this.matchList = matchList;
    }

    public int getCode() {
        return code;
    }

    public DayStaEntity getDaySta() {
        return daySta;
    }

    public CommentEntity getComment() {
        return comment;
    }

    public List<MatchListEntity> getMatchList() {
        return matchList;
    }

    /**
     * Thirteen fields: twelve ints and the String hitType. writeString keeps a null hitType null
     * across a round trip, while the ints come back as written, 0 if never set.
     */
    public static class DayStaEntity implements Parcelable {
        private int avgSpeed;
        private int maxSpeed;
        private int moveFigure;
        private int swing;
        private int playInterval;
        private int level;
        private int pounds;
        private String hitType;
        private int clear;
        private int drive;
        private int lift;
        private int netShot;
        private int smash;

        @Override
        public String toString() {
            return "DayStaEntity{" +
                    "avgSpeed=" + avgSpeed +
                    ", maxSpeed=" + maxSpeed +
                    ", moveFigure=" + moveFigure +
                    ", swing=" + swing +
                    ", playInterval=" + playInterval +
                    ", level=" + level +
                    ", pounds=" + pounds +
                    ", hitType='" + hitType + '\'' +
                    ", clear=" + clear +
                    ", drive=" + drive +
                    ", lift=" + lift +
                    ", netShot=" + netShot +
                    ", smash=" + smash +
                    '}';
        }

        public void setAvgSpeed(int avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        public void setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public void setMoveFigure(int moveFigure) {
            this.moveFigure = moveFigure;
        }

        public void setSwing(int swing) {
            this.swing = swing;
        }

        public void setPlayInterval(int playInterval) {
            this.playInterval = playInterval;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPounds(int pounds) {
            this.pounds = pounds;
        }

        public void setHitType(String hitType) {
            this.hitType = hitType;
        }

        public void setClear(int clear) {
            this.clear = clear;
        }

        public void setDrive(int drive) {
            this.drive = drive;
        }

        public void setLift(int lift) {
            this.lift = lift;
        }

        public void setNetShot(int netShot) {
            this.netShot = netShot;
        }

        public void setSmash(int smash) {
            this.smash = smash;
        }

        public int getAvgSpeed() {
            return avgSpeed;
        }

        public int getMaxSpeed() {
            return maxSpeed;
        }

        public int getMoveFigure() {
            return moveFigure;
        }

        public int getSwing() {
            return swing;
        }

        public int getPlayInterval() {
            return playInterval;
        }

        public int getLevel() {
            return level;
        }

        public int getPounds() {
            return pounds;
        }

        public String getHitType() {
            return hitType;
        }

        public int getClear() {
            return clear;
        }

        public int getDrive() {
            return drive;
        }

        public int getLift() {
            return lift;
        }

        public int getNetShot() {
            return netShot;
        }

        public int getSmash() {
            return smash;
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only bit this mask
         * reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel stores values by position, so this sequence must match the reads in
         * DayStaEntity(Parcel) step for step. Moving hitType on one side only would shift every
         * later read and scramble the ints after it. A new field has to be added at the same place
         * in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.avgSpeed);
            dest.writeInt(this.maxSpeed);
            dest.writeInt(this.moveFigure);
            dest.writeInt(this.swing);
            dest.writeInt(this.playInterval);
            dest.writeInt(this.level);
            dest.writeInt(this.pounds);
            dest.writeString(this.hitType);
            dest.writeInt(this.clear);
            dest.writeInt(this.drive);
            dest.writeInt(this.lift);
            dest.writeInt(this.netShot);
            dest.writeInt(this.smash);
        }

        public DayStaEntity() {
        }

        /**
         * Reads mirror writeToParcel exactly: seven ints, hitType, then five ints.
         */
        protected DayStaEntity(Parcel in) {
            this.avgSpeed = in.readInt();
            this.maxSpeed = in.readInt();
            this.moveFigure = in.readInt();
            this.swing = in.readInt();
            this.playInterval = in.readInt();
            this.level = in.readInt();
            this.pounds = in.readInt();
            this.hitType = in.readString();
            this.clear = in.readInt();
            this.drive = in.readInt();
            this.lift = in.readInt();
            this.netShot = in.readInt();
            this.smash = in.readInt();
        }

        /**
         * Android finds a Parcelable's rebuilder through the public static field named CREATOR, so
         * this field must keep that exact name. createFromParcel hands off to the protected
         * constructor, and newArray only allocates an array of the requested length.
         */
        public static final Creator<DayStaEntity> CREATOR = new Creator<DayStaEntity>() {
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
     * Fourteen fields: eleven ints plus three Strings, comments and the two advice texts, which
     * sit in the middle of the parcel order. maxScoreType and minScoreType are plain ints that
     * this class does not interpret.
     */
    public static class CommentEntity implements Parcelable {
        private int attack;
        private int defend;
        private int stamina;
        private int strength;
        private int smash;
        private int win;
        private String comments;
        private String maxScoreAdvice;
        private String minScoreAdvice;
        private int maxScore;
        private int maxScoreType;
        private int minScore;
        private int minScoreType;
        private int skillAvgScore;

        public void setAttack(int attack) {
            this.attack = attack;
        }

        public void setDefend(int defend) {
            this.defend = defend;
        }

        public void setStamina(int stamina) {
            this.stamina = stamina;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }

        public void setSmash(int smash) {
            this.smash = smash;
        }

        public void setWin(int win) {
            this.win = win;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setMaxScoreAdvice(String maxScoreAdvice) {
            this.maxScoreAdvice = maxScoreAdvice;
        }

        public void setMinScoreAdvice(String minScoreAdvice) {
            this.minScoreAdvice = minScoreAdvice;
        }

        public void setMaxScore(int maxScore) {
            this.maxScore = maxScore;
        }

        public void setMaxScoreType(int maxScoreType) {
            this.maxScoreType = maxScoreType;
        }

        public void setMinScore(int minScore) {
            this.minScore = minScore;
        }

        public void setMinScoreType(int minScoreType) {
            this.minScoreType = minScoreType;
        }

        public void setSkillAvgScore(int skillAvgScore) {
            this.skillAvgScore = skillAvgScore;
        }

        public int getAttack() {
            return attack;
        }

        public int getDefend() {
            return defend;
        }

        public int getStamina() {
            return stamina;
        }

        public int getStrength() {
            return strength;
        }

        public int getSmash() {
            return smash;
        }

        public int getWin() {
            return win;
        }

        public String getComments() {
            return comments;
        }

        public String getMaxScoreAdvice() {
            return maxScoreAdvice;
        }

        public String getMinScoreAdvice() {
            return minScoreAdvice;
        }

        public int getMaxScore() {
            return maxScore;
        }

        public int getMaxScoreType() {
            return maxScoreType;
        }

        public int getMinScore() {
            return minScore;
        }

        public int getMinScoreType() {
            return minScoreType;
        }

        public int getSkillAvgScore() {
            return skillAvgScore;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "CommentEntity{" +
                    "attack=" + attack +
                    ", defend=" + defend +
                    ", stamina=" + stamina +
                    ", strength=" + strength +
                    ", smash=" + smash +
                    ", win=" + win +
                    ", comments='" + comments + '\'' +
                    ", maxScoreAdvice='" + maxScoreAdvice + '\'' +
                    ", minScoreAdvice='" + minScoreAdvice + '\'' +
                    ", maxScore=" + maxScore +
                    ", maxScoreType=" + maxScoreType +
                    ", minScore=" + minScore +
                    ", minScoreType=" + minScoreType +
                    ", skillAvgScore=" + skillAvgScore +
                    '}';
        }

        /**
         * Order is six ints, the three Strings, then five ints. CommentEntity(Parcel) reads the
         * same sequence, so the two must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.attack);
            dest.writeInt(this.defend);
            dest.writeInt(this.stamina);
            dest.writeInt(this.strength);
            dest.writeInt(this.smash);
            dest.writeInt(this.win);
            dest.writeString(this.comments);
            dest.writeString(this.maxScoreAdvice);
            dest.writeString(this.minScoreAdvice);
            dest.writeInt(this.maxScore);
            dest.writeInt(this.maxScoreType);
            dest.writeInt(this.minScore);
            dest.writeInt(this.minScoreType);
            dest.writeInt(this.skillAvgScore);
        }

        public CommentEntity() {
        }

        protected CommentEntity(Parcel in) {
            this.attack = in.readInt();
            this.defend = in.readInt();
            this.stamina = in.readInt();
            this.strength = in.readInt();
            this.smash = in.readInt();
            this.win = in.readInt();
            this.comments = in.readString();
            this.maxScoreAdvice = in.readString();
            this.minScoreAdvice = in.readString();
            this.maxScore = in.readInt();
            this.maxScoreType = in.readInt();
            this.minScore = in.readInt();
            this.minScoreType = in.readInt();
            this.skillAvgScore = in.readInt();
        }

        /**
         * The outer class reads this type with readParcelable, which resolves the class name
         * stored in the Parcel and then uses this CREATOR field.
         */
        public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
            @Override
            public CommentEntity createFromParcel(Parcel source) {
                return new CommentEntity(source);
            }

            @Override
            public CommentEntity[] newArray(int size) {
                return new CommentEntity[size];
            }
        };
    }

    /**
     * One row of the match list: four ints and the String playTime, which is written second. The
     * outer class writes rows with writeTypedList and rebuilds them with this CREATOR, so no class
     * name is stored per row.
     */
    public static class MatchListEntity implements Parcelable {
        private int avgSpeed;
        private String playTime;
        private int maxSpeed;
        private int playInterval;
        private int swing;

        public void setAvgSpeed(int avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public void setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public void setPlayInterval(int playInterval) {
            this.playInterval = playInterval;
        }

        public void setSwing(int swing) {
            this.swing = swing;
        }

        public int getAvgSpeed() {
            return avgSpeed;
        }

        public String getPlayTime() {
            return playTime;
        }

        @Override
        public String toString() {
            return "MatchListEntity{" +
                    "avgSpeed=" + avgSpeed +
                    ", playTime='" + playTime + '\'' +
                    ", maxSpeed=" + maxSpeed +
                    ", playInterval=" + playInterval +
                    ", swing=" + swing +
                    '}';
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with MatchListEntity(Parcel) below, which reads avgSpeed, playTime,
         * maxSpeed, playInterval and swing in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.avgSpeed);
            dest.writeString(this.playTime);
            dest.writeInt(this.maxSpeed);
            dest.writeInt(this.playInterval);
            dest.writeInt(this.swing);
        }

        public MatchListEntity() {
        }

        protected MatchListEntity(Parcel in) {
            this.avgSpeed = in.readInt();
            this.playTime = in.readString();
            this.maxSpeed = in.readInt();
            this.playInterval = in.readInt();
            this.swing = in.readInt();
        }

        public static final Creator<MatchListEntity> CREATOR = new Creator<MatchListEntity>() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code and the two day strings first, then each entity through writeParcelable. That
     * call stores the class name before the fields, or a null marker when the entity is null, so a
     * null reads back as null. writeTypedList stores the row count, or -1 for a null list,
     * followed by each row. The nested writes pass flags 0 rather than the incoming flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.nextDay);
        dest.writeString(this.preDay);
        dest.writeParcelable(this.daySta, 0);
        dest.writeParcelable(this.comment, 0);
        dest.writeTypedList(this.matchList);
    }

    /**
     * Leaves ints at 0 and references null until the setters run. The Parcel constructor below is
     * the other way an instance is built.
     */
    public AdviceOfDaySta() {
    }

    /**
     * Reads in the same order as writeToParcel. readParcelable needs a ClassLoader to turn the
     * stored class name back into DayStaEntity or CommentEntity, so each call passes that entity
     * class's own loader. createTypedArrayList uses MatchListEntity.CREATOR directly and returns
     * null when -1 was written, so matchList can be null after a round trip.
     */
    protected AdviceOfDaySta(Parcel in) {
        this.code = in.readInt();
        this.nextDay = in.readString();
        this.preDay = in.readString();
        this.daySta = in.readParcelable(DayStaEntity.class.getClassLoader());
        this.comment = in.readParcelable(CommentEntity.class.getClassLoader());
        this.matchList = in.createTypedArrayList(MatchListEntity.CREATOR);
    }

    /**
     * Rebuilds the whole tree. The constructor it calls in turn relies on the nested entities'
     * CREATOR fields.
     */
    public static final Creator<AdviceOfDaySta> CREATOR = new Creator<AdviceOfDaySta>() {
        @Override
        public AdviceOfDaySta createFromParcel(Parcel source) {
            return new AdviceOfDaySta(source);
        }

        @Override
        public AdviceOfDaySta[] newArray(int size) {
            return new AdviceOfDaySta[size];
        }
    };
}
