/*
 * Holds one match result for passing between Android components as a Parcel: an integer code, a
 * statistics block with a list of per-shot speed entries, and two comment blocks that each carry
 * text and a list of video entries. Every class writes its fields in a fixed order in
 * writeToParcel and reads them back in that same order in its Parcel constructor, which its static
 * CREATOR calls. Adding, removing or reordering a field therefore means changing both sides
 * together. The outer object writes each of its three parts with writeParcelable, so the part's
 * class name goes into the parcel and the reader finds the CREATOR through a class loader. Setters
 * and getters store and return values as given, with no checks, and the list getters return the
 * stored list itself.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container. It can be filled through the setters or rebuilt from a Parcel through
 * CREATOR, and any of its three nested parts may be null.
 */
public class AdviceOfMatchSta implements Parcelable {

    /**
     * No code here limits or reads this value beyond storing it; an instance built with the no-arg
     * constructor keeps it at 0.
     */
    private int code;
    /**
     * May stay null. writeParcelable writes a null marker for it and readParcelable turns that
     * marker back into null, so a missing part survives a round trip as null.
     */
    private MatchStaEntity matchSta;
    private HitTypeCommentEntity hitTypeComment;
    private SpeedCommentEntity speedComment;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMatchSta(MatchStaEntity matchSta) {
        this.matchSta = matchSta;
    }

    public void setHitTypeComment(HitTypeCommentEntity hitTypeComment) {
        this.hitTypeComment = hitTypeComment;
    }

    /**
     * Builds the text from the nested objects' own toString results; a null part prints as "null"
     * instead of throwing.
     */
    @Override
    public String toString() {
        return "AdviceOfMatchSta{" +
                "code=" + code +
                ", matchSta=" + matchSta +
                ", hitTypeComment=" + hitTypeComment +
                ", speedComment=" + speedComment +
                '}';
    }

    public void setSpeedComment(SpeedCommentEntity speedComment) {
        this.speedComment = speedComment;
    }

    public int getCode() {
        return code;
    }

    public MatchStaEntity getMatchSta() {
        return matchSta;
    }

    public HitTypeCommentEntity getHitTypeComment() {
        return hitTypeComment;
    }

    public SpeedCommentEntity getSpeedComment() {
        return speedComment;
    }

    /**
     * Numeric summary of a match plus a list of per-shot speed records. It is parcelled field by
     * field, one int per numeric field, and the list goes through the typed-list calls.
     */
    public static class MatchStaEntity implements Parcelable {

        /**
         * The only String among the scalar fields. writeString and readString carry null through
         * unchanged.
         */
        private String playTime;
        private int playInterval;
        private int avgSpeed;
        private int maxSpeed;
        private int swing;
        private int moveFigure;
        private int netShot;
        private int smash;
        private int clear;
        private int drive;
        private int lift;
        private int overHead;
        private int underArm;
        /**
         * These three are stored as given. Nothing in this class computes them from smash,
         * underArm or overHead, or keeps them within 0..100.
         */
        private int smashPersent;
        private int underArmPersent;
        private int overHeadPersent;

        /**
         * Parcelled with writeTypedList and createTypedArrayList instead of writeList, so no
         * per-element class name is written and every element is rebuilt through
         * SpeedListEntity.CREATOR.
         */
        private List<SpeedListEntity> speedList;

        @Override
        public String toString() {
            return "MatchStaEntity{" +
                    "playTime='" + playTime + '\'' +
                    ", playInterval=" + playInterval +
                    ", avgSpeed=" + avgSpeed +
                    ", maxSpeed=" + maxSpeed +
                    ", swing=" + swing +
                    ", moveFigure=" + moveFigure +
                    ", netShot=" + netShot +
                    ", smash=" + smash +
                    ", clear=" + clear +
                    ", drive=" + drive +
                    ", lift=" + lift +
                    ", overHead=" + overHead +
                    ", underArm=" + underArm +
                    ", smashPersent=" + smashPersent +
                    ", underArmPersent=" + underArmPersent +
                    ", overHeadPersent=" + overHeadPersent +
                    ", speedList=" + speedList +
                    '}';
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public void setPlayInterval(int playInterval) {
            this.playInterval = playInterval;
        }

        public void setAvgSpeed(int avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        public void setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public void setSwing(int swing) {
            this.swing = swing;
        }

        public void setMoveFigure(int moveFigure) {
            this.moveFigure = moveFigure;
        }

        public void setNetShot(int netShot) {
            this.netShot = netShot;
        }

        public void setSmash(int smash) {
            this.smash = smash;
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

        public void setOverHead(int overHead) {
            this.overHead = overHead;
        }

        public void setUnderArm(int underArm) {
            this.underArm = underArm;
        }

        public void setSmashPersent(int smashPersent) {
            this.smashPersent = smashPersent;
        }

        public void setUnderArmPersent(int underArmPersent) {
            this.underArmPersent = underArmPersent;
        }

        public void setOverHeadPersent(int overHeadPersent) {
            this.overHeadPersent = overHeadPersent;
        }

        public void setSpeedList(List<SpeedListEntity> speedList) {
            this.speedList = speedList;
        }

        public String getPlayTime() {
            return playTime;
        }

        public int getPlayInterval() {
            return playInterval;
        }

        public int getAvgSpeed() {
            return avgSpeed;
        }

        public int getMaxSpeed() {
            return maxSpeed;
        }

        public int getSwing() {
            return swing;
        }

        public int getMoveFigure() {
            return moveFigure;
        }

        public int getNetShot() {
            return netShot;
        }

        public int getSmash() {
            return smash;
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

        public int getOverHead() {
            return overHead;
        }

        public int getUnderArm() {
            return underArm;
        }

        public int getSmashPersent() {
            return smashPersent;
        }

        public int getUnderArmPersent() {
            return underArmPersent;
        }

        public int getOverHeadPersent() {
            return overHeadPersent;
        }

        public List<SpeedListEntity> getSpeedList() {
            return speedList;
        }

        /**
         * Returns 0 because none of the fields hold file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here sets the layout of the parcel. The Parcel constructor below
            // must read the same types in the same sequence: one String, fifteen ints, then the
            // typed list.
            dest.writeString(this.playTime);
            dest.writeInt(this.playInterval);
            dest.writeInt(this.avgSpeed);
            dest.writeInt(this.maxSpeed);
            dest.writeInt(this.swing);
            dest.writeInt(this.moveFigure);
            dest.writeInt(this.netShot);
            dest.writeInt(this.smash);
            dest.writeInt(this.clear);
            dest.writeInt(this.drive);
            dest.writeInt(this.lift);
            dest.writeInt(this.overHead);
            dest.writeInt(this.underArm);
            dest.writeInt(this.smashPersent);
            dest.writeInt(this.underArmPersent);
            dest.writeInt(this.overHeadPersent);
            // A null list is written as a length of -1, and createTypedArrayList maps that back to
            // null. A null list therefore stays null, unlike the video lists in the comment
            // classes.
            dest.writeTypedList(this.speedList);
        }

        /**
         * Leaves every int at 0 and every reference null until the setters are called.
         */
        public MatchStaEntity() {
        }

        /**
         * Only CREATOR calls this. Each read matches the write at the same position; a read out of
         * step would shift every later value into the wrong field without raising an error.
         */
        protected MatchStaEntity(Parcel in) {
            this.playTime = in.readString();
            this.playInterval = in.readInt();
            this.avgSpeed = in.readInt();
            this.maxSpeed = in.readInt();
            this.swing = in.readInt();
            this.moveFigure = in.readInt();
            this.netShot = in.readInt();
            this.smash = in.readInt();
            this.clear = in.readInt();
            this.drive = in.readInt();
            this.lift = in.readInt();
            this.overHead = in.readInt();
            this.underArm = in.readInt();
            this.smashPersent = in.readInt();
            this.underArmPersent = in.readInt();
            this.overHeadPersent = in.readInt();
            // Needs SpeedListEntity.CREATOR because typed lists carry no class names, and returns
            // a new ArrayList unless the written list was null.
            this.speedList = in.createTypedArrayList(SpeedListEntity.CREATOR);
        }

        /**
         * The platform looks up this public static field by the name CREATOR when it rebuilds a
         * MatchStaEntity, for example through readParcelable in the outer class.
         */
        public static final Creator<MatchStaEntity> CREATOR = new Creator<MatchStaEntity>() {
            @Override
            public MatchStaEntity createFromParcel(Parcel source) {
                return new MatchStaEntity(source);
            }

            @Override
            public MatchStaEntity[] newArray(int size) {
                return new MatchStaEntity[size];
            }
        };

        /**
         * One speed record with three ints. These records are parcelled inside MatchStaEntity's
         * typed list.
         */
        public static class SpeedListEntity implements Parcelable {
            private int shotType;
            private int speed;
            private int shotCategory;

            public int getShotType() {
                return shotType;
            }

            public void setShotType(int shotType) {
                this.shotType = shotType;
            }

            /**
             * Prints speed first and shotType last, which follows the parcel order, not the order
             * the fields are declared in.
             */
            @Override
            public String toString() {
                return "SpeedListEntity{" +
                        "speed=" + speed +
                        ", shotCategory=" + shotCategory +
                        ", shotType=" + shotType +
                        '}';
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }

            public void setShotCategory(int shotCategory) {
                this.shotCategory = shotCategory;
            }

            public int getSpeed() {
                return speed;
            }

            public int getShotCategory() {
                return shotCategory;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order speed, shotCategory, shotType differs from the declaration
                // order. The Parcel constructor follows this write order, and that order is what
                // has to stay matched.
                dest.writeInt(this.speed);
                dest.writeInt(this.shotCategory);
                dest.writeInt(this.shotType);
            }

            public SpeedListEntity() {
            }

            /**
             * Reads the three ints back in the written order. Because all three are ints, a
             * mismatch here would not fail; it would silently swap the values.
             */
            protected SpeedListEntity(Parcel in) {
                this.speed = in.readInt();
                this.shotCategory = in.readInt();
                this.shotType = in.readInt();
            }

            /**
             * Used by createTypedArrayList in MatchStaEntity to build each element of speedList.
             */
            public static final Creator<SpeedListEntity> CREATOR = new Creator<SpeedListEntity>() {
                @Override
                public SpeedListEntity createFromParcel(Parcel source) {
                    return new SpeedListEntity(source);
                }

                @Override
                public SpeedListEntity[] newArray(int size) {
                    return new SpeedListEntity[size];
                }
            };
        }
    }

    /**
     * Comment block with an id, a start/end pair, a type, two strings and a list of video entries.
     * Its layout and parcel code are the same as SpeedCommentEntity's, but it has its own nested
     * VideoListEntity type.
     */
    public static class HitTypeCommentEntity implements Parcelable {

        private int id;
        /**
         * start and end are separate ints. Nothing here checks that start is no greater than end.
         */
        private int start;
        private String videoGroup;
        private int type;
        private String advice;
        private int end;
        private String comments;
        /**
         * Declared with this class's own nested VideoListEntity. Elements of
         * SpeedCommentEntity.VideoListEntity are a different type and cannot be added to this
         * list.
         */
        private List<VideoListEntity> videoList;

        public void setId(int id) {
            this.id = id;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setVideoGroup(String videoGroup) {
            this.videoGroup = videoGroup;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setVideoList(List<VideoListEntity> videoList) {
            this.videoList = videoList;
        }

        public int getId() {
            return id;
        }

        public int getStart() {
            return start;
        }

        public String getVideoGroup() {
            return videoGroup;
        }

        @Override
        public String toString() {
            return "HitTypeCommentEntity{" +
                    "id=" + id +
                    ", start=" + start +
                    ", videoGroup='" + videoGroup + '\'' +
                    ", type=" + type +
                    ", advice='" + advice + '\'' +
                    ", end=" + end +
                    ", comments='" + comments + '\'' +
                    ", videoList=" + videoList +
                    '}';
        }

        public int getType() {
            return type;
        }

        public String getAdvice() {
            return advice;
        }

        public int getEnd() {
            return end;
        }

        public String getComments() {
            return comments;
        }

        public List<VideoListEntity> getVideoList() {
            return videoList;
        }

        /**
         * Video entry belonging to HitTypeCommentEntity. It has the same fields and parcel layout
         * as SpeedCommentEntity.VideoListEntity but is a distinct class, and the parcel records
         * which one it is by class name.
         */
        public static class VideoListEntity implements Parcelable {

            private int id;
            private String title;
            private String groupName;
            private String link;
            private String image;

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getLink() {
                return link;
            }

            @Override
            public String toString() {
                return "VideoListEntity{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", groupName='" + groupName + '\'' +
                        ", link='" + link + '\'' +
                        ", image='" + image + '\'' +
                        '}';
            }

            public String getImage() {
                return image;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // One int followed by four Strings. The Parcel constructor must read them in
                // exactly this order.
                dest.writeInt(this.id);
                dest.writeString(this.title);
                dest.writeString(this.groupName);
                dest.writeString(this.link);
                dest.writeString(this.image);
            }

            public VideoListEntity() {
            }

            /**
             * Rebuilds an entry from a parcel for CREATOR, which readList finds through the class
             * name written by writeList.
             */
            protected VideoListEntity(Parcel in) {
                this.id = in.readInt();
                this.title = in.readString();
                this.groupName = in.readString();
                this.link = in.readString();
                this.image = in.readString();
            }

            /**
             * readList in the enclosing class reaches this creator after resolving the class name
             * stored for each element.
             */
            public static final Creator<VideoListEntity> CREATOR = new Creator<VideoListEntity>() {
                @Override
                public VideoListEntity createFromParcel(Parcel source) {
                    return new VideoListEntity(source);
                }

                @Override
                public VideoListEntity[] newArray(int size) {
                    return new VideoListEntity[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fixed order: id, start, videoGroup, type, advice, end, comments, then the list. The
            // Parcel constructor mirrors this sequence.
            dest.writeInt(this.id);
            dest.writeInt(this.start);
            dest.writeString(this.videoGroup);
            dest.writeInt(this.type);
            dest.writeString(this.advice);
            dest.writeInt(this.end);
            dest.writeString(this.comments);
            // writeList writes each element through writeValue, which stores a type tag and, for a
            // Parcelable, its class name before its fields. A null list is written as a length of
            // -1.
            dest.writeList(this.videoList);
        }

        public HitTypeCommentEntity() {
        }

        protected HitTypeCommentEntity(Parcel in) {
            this.id = in.readInt();
            this.start = in.readInt();
            this.videoGroup = in.readString();
            this.type = in.readInt();
            this.advice = in.readString();
            this.end = in.readInt();
            this.comments = in.readString();
            // A fresh list is created first because readList adds into the list it is given. After
            // a round trip a null list comes back as an empty list, not null.
            this.videoList = new ArrayList<VideoListEntity>();
            // This class loader is used to resolve the class name stored with each element, so it
            // has to be able to load the nested VideoListEntity.
            in.readList(this.videoList, VideoListEntity.class.getClassLoader());
        }

        /**
         * Called by readParcelable in AdviceOfMatchSta when the stored class name is this class.
         */
        public static final Creator<HitTypeCommentEntity> CREATOR = new Creator<HitTypeCommentEntity>() {
            @Override
            public HitTypeCommentEntity createFromParcel(Parcel source) {
                return new HitTypeCommentEntity(source);
            }

            @Override
            public HitTypeCommentEntity[] newArray(int size) {
                return new HitTypeCommentEntity[size];
            }
        };
    }

    /**
     * Second comment block, with the same fields, parcel order and list handling as
     * HitTypeCommentEntity. Changes to one are not applied to the other, so the two layouts must
     * be kept in step by hand if they are meant to match.
     */
    public static class SpeedCommentEntity implements Parcelable {

        private int id;
        private int start;
        private String videoGroup;
        private int type;
        private String advice;
        private int end;
        private String comments;
        /**
         * Uses SpeedCommentEntity.VideoListEntity, which is not interchangeable with the
         * like-named class inside HitTypeCommentEntity.
         */
        private List<VideoListEntity> videoList;

        public void setId(int id) {
            this.id = id;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setVideoGroup(String videoGroup) {
            this.videoGroup = videoGroup;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setVideoList(List<VideoListEntity> videoList) {
            this.videoList = videoList;
        }

        public int getId() {
            return id;
        }

        public int getStart() {
            return start;
        }

        public String getVideoGroup() {
            return videoGroup;
        }

        public int getType() {
            return type;
        }

        public String getAdvice() {
            return advice;
        }

        public int getEnd() {
            return end;
        }

        public String getComments() {
            return comments;
        }

        public List<VideoListEntity> getVideoList() {
            return videoList;
        }

        /**
         * Includes videoList through the list's own toString, which in turn calls each entry's
         * default Object toString because this nested VideoListEntity does not override it.
         */
        @Override
        public String toString() {
            return "SpeedCommentEntity{" +
                    "id=" + id +
                    ", start=" + start +
                    ", videoGroup='" + videoGroup + '\'' +
                    ", type=" + type +
                    ", advice='" + advice + '\'' +
                    ", end=" + end +
                    ", comments='" + comments + '\'' +
                    ", videoList=" + videoList +
                    '}';
        }

        /**
         * Video entry for SpeedCommentEntity. Unlike its counterpart in HitTypeCommentEntity, it
         * has no toString override.
         */
        public static class VideoListEntity implements Parcelable {

            private int id;
            private String title;
            private String groupName;
            private String link;
            private String image;

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getLink() {
                return link;
            }

            public String getImage() {
                return image;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same int-then-four-Strings layout as the other VideoListEntity, and the Parcel
                // constructor below relies on it.
                dest.writeInt(this.id);
                dest.writeString(this.title);
                dest.writeString(this.groupName);
                dest.writeString(this.link);
                dest.writeString(this.image);
            }

            public VideoListEntity() {
            }

            /**
             * Reads id, title, groupName, link and image in the written order.
             */
            protected VideoListEntity(Parcel in) {
                this.id = in.readInt();
                this.title = in.readString();
                this.groupName = in.readString();
                this.link = in.readString();
                this.image = in.readString();
            }

            /**
             * Reached from readList in the enclosing class once the stored class name resolves to
             * this nested type.
             */
            public static final Creator<VideoListEntity> CREATOR = new Creator<VideoListEntity>() {
                @Override
                public VideoListEntity createFromParcel(Parcel source) {
                    return new VideoListEntity(source);
                }

                @Override
                public VideoListEntity[] newArray(int size) {
                    return new VideoListEntity[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same sequence the Parcel constructor reads: id, start, videoGroup,
            // type, advice, end, comments, videoList.
            dest.writeInt(this.id);
            dest.writeInt(this.start);
            dest.writeString(this.videoGroup);
            dest.writeInt(this.type);
            dest.writeString(this.advice);
            dest.writeInt(this.end);
            dest.writeString(this.comments);
            // Element class names go into the parcel here, so renaming or moving the nested class
            // changes what a reader must be able to load.
            dest.writeList(this.videoList);
        }

        public SpeedCommentEntity() {
        }

        protected SpeedCommentEntity(Parcel in) {
            this.id = in.readInt();
            this.start = in.readInt();
            this.videoGroup = in.readString();
            this.type = in.readInt();
            this.advice = in.readString();
            this.end = in.readInt();
            this.comments = in.readString();
            // readList appends into this new list. A list that was null when written therefore
            // returns as empty.
            this.videoList = new ArrayList<VideoListEntity>();
            // The loader passed here resolves the class name stored with each element. Both nested
            // video classes share the outer class's loader.
            in.readList(this.videoList, VideoListEntity.class.getClassLoader());
        }

        /**
         * Found by readParcelable in the outer class through this public static CREATOR field.
         */
        public static final Creator<SpeedCommentEntity> CREATOR = new Creator<SpeedCommentEntity>() {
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
     * Returns 0. None of the nested parts report file descriptors either.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code goes first as a plain int, then the three parts, each prefixed by its class
        // name or a null marker. The Parcel constructor reads the same sequence back.
        dest.writeInt(this.code);
        // Passes 0 as the flags instead of the incoming flags value, so nested writeToParcel calls
        // always see 0.
        dest.writeParcelable(this.matchSta, 0);
        dest.writeParcelable(this.hitTypeComment, 0);
        dest.writeParcelable(this.speedComment, 0);
    }

    public AdviceOfMatchSta() {
    }

    /**
     * Reads the code, then each part with readParcelable. Each read returns null when a null
     * marker was written, and otherwise uses the named class's CREATOR.
     */
    protected AdviceOfMatchSta(Parcel in) {
        this.code = in.readInt();
        // The class loader is needed to turn the stored class name back into a class before its
        // CREATOR can be looked up.
        this.matchSta = in.readParcelable(MatchStaEntity.class.getClassLoader());
        this.hitTypeComment = in.readParcelable(HitTypeCommentEntity.class.getClassLoader());
        this.speedComment = in.readParcelable(SpeedCommentEntity.class.getClassLoader());
    }

    /**
     * Entry point the platform uses to rebuild an AdviceOfMatchSta, for example from an Intent
     * extra or a Bundle. The field must be public, static and named CREATOR.
     */
    public static final Creator<AdviceOfMatchSta> CREATOR = new Creator<AdviceOfMatchSta>() {
        @Override
        public AdviceOfMatchSta createFromParcel(Parcel source) {
            return new AdviceOfMatchSta(source);
        }

        @Override
        public AdviceOfMatchSta[] newArray(int size) {
            return new AdviceOfMatchSta[size];
        }
    };
}
