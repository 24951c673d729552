/*
 * Carries play-trend advice between Android components by implementing Parcelable at every level:
 * a top-level object with an int code, three comment objects of two strings each, and a list of
 * numeric rows. On writing, writeToParcel writes the code, then each comment object via
 * writeParcelable, then the rows via writeTypedList. On reading, each class's CREATOR calls a
 * protected Parcel constructor that reads the same values in the same order. Each reader depends
 * on its writer's exact sequence, so a field added to a class has to go into both its
 * writeToParcel and its Parcel constructor at the matching position.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdviceOfPlayTrend implements Parcelable {

    private int code;
    private SpeedCommentEntity speedComment;
    private SwingCommentEntity swingComment;
    private PlayIntervalCommentEntity playIntervalComment;
    private List<ListEntity> list;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSpeedComment(SpeedCommentEntity speedComment) {
        this.speedComment = speedComment;
    }

    public void setSwingComment(SwingCommentEntity swingComment) {
        this.swingComment = swingComment;
    }

    public void setPlayIntervalComment(PlayIntervalCommentEntity playIntervalComment) {
        this.playIntervalComment = playIntervalComment;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public int getCode() {
        return code;
    }

    public SpeedCommentEntity getSpeedComment() {
        return speedComment;
    }

    public SwingCommentEntity getSwingComment() {
        return swingComment;
    }

    public PlayIntervalCommentEntity getPlayIntervalComment() {
        return playIntervalComment;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this value
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        // The flags argument is not passed on, and nested objects are written with flags 0.
        // writeParcelable records the class name before the object's data and writes a marker for
        // a null reference, which readParcelable turns back into null, so each comment object may
        // be unset.
        dest.writeParcelable(this.speedComment, 0);
        dest.writeParcelable(this.swingComment, 0);
        dest.writeParcelable(this.playIntervalComment, 0);
        // A null list is written as a negative length, and createTypedArrayList turns that back
        // into null, so an absent list and an empty list stay distinct after the round trip.
        dest.writeTypedList(this.list);
    }

    /**
     * Lets callers build an empty instance and fill it through setters, alongside the protected
     * Parcel constructor.
     */
    public AdviceOfPlayTrend() {
    }

    protected AdviceOfPlayTrend(Parcel in) {
        this.code = in.readInt();
        // Each nested class's loader is passed so that the class name stored by writeParcelable
        // can be resolved when the object is rebuilt.
        this.speedComment = in.readParcelable(SpeedCommentEntity.class.getClassLoader());
        this.swingComment = in.readParcelable(SwingCommentEntity.class.getClassLoader());
        this.playIntervalComment = in.readParcelable(PlayIntervalCommentEntity.class.getClassLoader());
        // Uses ListEntity.CREATOR directly because writeTypedList stores no class name per
        // element, unlike the writeParcelable calls above.
        this.list = in.createTypedArrayList(ListEntity.CREATOR);
    }

    /**
     * The framework finds this public static CREATOR field by name to rebuild instances, so
     * renaming or removing it breaks unparceling.
     */
    public static final Parcelable.Creator<AdviceOfPlayTrend> CREATOR = new Parcelable.Creator<AdviceOfPlayTrend>() {
        @Override
        public AdviceOfPlayTrend createFromParcel(Parcel source) {
            return new AdviceOfPlayTrend(source);
        }

        @Override
        public AdviceOfPlayTrend[] newArray(int size) {
            // Only allocates the array; every slot stays null until it is filled.
            return new AdviceOfPlayTrend[size];
        }
    };

    /**
     * Two nullable strings. writeString and readString carry null through, so an unset comments or
     * advice field is still null after unparceling.
     */
    public static class SpeedCommentEntity implements Parcelable {

        private String comments;
        private String advice;

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public String getComments() {
            return comments;
        }

        public String getAdvice() {
            return advice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * comments is written before advice, and the constructor reads them back in that order.
         * Since both are strings, swapping the order on only one side would exchange the two
         * values without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comments);
            dest.writeString(this.advice);
        }

        public SpeedCommentEntity() {
        }

        protected SpeedCommentEntity(Parcel in) {
            this.comments = in.readString();
            this.advice = in.readString();
        }

        public static final Parcelable.Creator<SpeedCommentEntity> CREATOR = new Parcelable.Creator<SpeedCommentEntity>() {
            @Override
            public SpeedCommentEntity createFromParcel(Parcel source) {
                return new SpeedCommentEntity(source);
            }

            @Override
            public SpeedCommentEntity[] newArray(int size) {
                return new SpeedCommentEntity[size];
            }
        };
    }

    /**
     * Same structure and parcel layout as SpeedCommentEntity, but a separate class.
     * writeParcelable records the concrete class, so an instance of one is never read back as the
     * other.
     */
    public static class SwingCommentEntity implements Parcelable {

        private String comments;
        private String advice;

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public String getComments() {
            return comments;
        }

        public String getAdvice() {
            return advice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comments);
            dest.writeString(this.advice);
        }

        public SwingCommentEntity() {
        }

        protected SwingCommentEntity(Parcel in) {
            this.comments = in.readString();
            this.advice = in.readString();
        }

        public static final Parcelable.Creator<SwingCommentEntity> CREATOR = new Parcelable.Creator<SwingCommentEntity>() {
            @Override
            public SwingCommentEntity createFromParcel(Parcel source) {
                return new SwingCommentEntity(source);
            }

            @Override
            public SwingCommentEntity[] newArray(int size) {
                return new SwingCommentEntity[size];
            }
        };
    }

    /**
     * A third class with the same two-string layout, written and read through its own methods and
     * CREATOR.
     */
    public static class PlayIntervalCommentEntity implements Parcelable {

        private String comments;
        private String advice;

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public String getComments() {
            return comments;
        }

        public String getAdvice() {
            return advice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comments);
            dest.writeString(this.advice);
        }

        public PlayIntervalCommentEntity() {
        }

        protected PlayIntervalCommentEntity(Parcel in) {
            this.comments = in.readString();
            this.advice = in.readString();
        }

        public static final Parcelable.Creator<PlayIntervalCommentEntity> CREATOR = new Parcelable.Creator<PlayIntervalCommentEntity>() {
            @Override
            public PlayIntervalCommentEntity createFromParcel(Parcel source) {
                return new PlayIntervalCommentEntity(source);
            }

            @Override
            public PlayIntervalCommentEntity[] newArray(int size) {
                return new PlayIntervalCommentEntity[size];
            }
        };
    }

    /**
     * One row of int trend values keyed by a playDate string. Every number defaults to 0, and
     * nothing here checks their ranges or parses the date.
     */
    public static class ListEntity implements Parcelable {

        private String playDate;
        private int playInterval;
        private int swing;
        private int maxSpeed;
        private int avgSpeed;
        private int maxHSpeed;
        private int avgHSpeed;

        /**
         * Prints the fields in the parcel order, not the order they are declared in.
         */
        @Override
        public String toString() {
            return "ListEntity{" +
                    "avgSpeed=" + avgSpeed +
                    ", maxSpeed=" + maxSpeed +
                    ", playInterval=" + playInterval +
                    ", swing=" + swing +
                    ", playDate='" + playDate + '\'' +
                    ", maxHSpeed=" + maxHSpeed +
                    ", avgHSpeed=" + avgHSpeed +
                    '}';
        }

        public void setAvgSpeed(int avgSpeed) {
            this.avgSpeed = avgSpeed;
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

        public void setPlayDate(String playDate) {
            this.playDate = playDate;
        }

        public int getAvgSpeed() {
            return avgSpeed;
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

        public String getPlayDate() {
            return playDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is avgSpeed, maxSpeed, playInterval, swing, playDate, maxHSpeed,
            // avgHSpeed, which differs from the field declarations; the Parcel constructor
            // follows this order.
            dest.writeInt(this.avgSpeed);
            dest.writeInt(this.maxSpeed);
            dest.writeInt(this.playInterval);
            dest.writeInt(this.swing);
            dest.writeString(this.playDate);
            dest.writeInt(this.maxHSpeed);
            dest.writeInt(this.avgHSpeed);
        }

        public ListEntity() {
        }

        /**
         * playDate is read as the fifth value, just as it is written. Moving that read would make
         * a string read take an int's slot and shift every value after it.
         */
        protected ListEntity(Parcel in) {
            this.avgSpeed = in.readInt();
            this.maxSpeed = in.readInt();
            this.playInterval = in.readInt();
            this.swing = in.readInt();
            this.playDate = in.readString();
            this.maxHSpeed = in.readInt();
            this.avgHSpeed = in.readInt();
        }

        public static final Parcelable.Creator<ListEntity> CREATOR = new Parcelable.Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel source) {
                return new ListEntity(source);
            }

            @Override
            public ListEntity[] newArray(int size) {
                return new ListEntity[size];
            }
        };

        /**
         * These accessors sit after CREATOR but are ordinary setters and getters; their fields are
         * the last two values written to and read from the parcel.
         */
        public void setMaxHSpeed(int maxHSpeed) {
            this.maxHSpeed = maxHSpeed;
        }

        public void setAvgHSpeed(int avgHSpeed) {
            this.avgHSpeed = avgHSpeed;
        }

        public int getMaxHSpeed() {
            return maxHSpeed;
        }

        public int getAvgHSpeed() {
            return avgHSpeed;
        }
    }
}
