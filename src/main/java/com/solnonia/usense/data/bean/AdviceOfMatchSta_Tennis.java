/*
 * Holds the result of a tennis match-statistics advice lookup as a tree of plain mutable objects:
 * a top-level record with an int code, a match-statistics object, two comment objects and a group
 * of video lists. Each field is set and read only through unchecked setters and getters. Any
 * reference stays null until it is set, and a list is stored and returned as the same instance the
 * caller passed in. The nested types repeat one shape several times: three video classes take
 * AvgRoundVideosBean's fields by extending it, and each comment class has its own VideoListEntity
 * with the same fields. Each toString nests by calling the toString of its child objects and
 * lists.
 */
package com.solnonia.usense.data.bean;

import java.util.List;

public class AdviceOfMatchSta_Tennis {

    /**
     * Stored as given; nothing here checks or interprets the value, and it stays 0 when never set.
     */
    private int code;
    /**
     * Its type is declared outside this file; here it is only stored, returned and printed through
     * its own toString.
     */
    private MatchStaEntity matchSta;
    private HitTypeCommentEntity hitTypeComment;
    private SpeedCommentEntity speedComment;

    /**
     * Prints code, matchSta and the two comment objects but not videos, so a logged instance never
     * shows the video lists even when they are set.
     */
    @Override
    public String toString() {
        return "AdviceOfMatchSta_Tennis{" +
                "code=" + code +
                ", matchSta=" + matchSta +
                ", hitTypeComment=" + hitTypeComment +
                ", speedComment=" + speedComment +
                '}';
    }

    public int getCode() {
        return code;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it behaves like them and
     * is null until setVideos is called.
     */
    private VideosBean videos;

    public void setCode(int code) {
        this.code = code;
    }

    public MatchStaEntity getMatchSta() {
        return matchSta;
    }

    public void setMatchSta(MatchStaEntity matchSta) {
        this.matchSta = matchSta;
    }

    public void setHitTypeComment(HitTypeCommentEntity hitTypeComment) {
        this.hitTypeComment = hitTypeComment;
    }

    public void setSpeedComment(SpeedCommentEntity speedComment) {
        this.speedComment = speedComment;
    }

    public HitTypeCommentEntity getHitTypeComment() {
        return hitTypeComment;
    }

    public SpeedCommentEntity getSpeedComment() {
        return speedComment;
    }

    public VideosBean getVideos() {
        return videos;
    }

    public void setVideos(VideosBean videos) {
        this.videos = videos;
    }

    /**
     * Groups four lists of video entries. Each list may be null or empty on its own, and the
     * element types differ only by class, since every one of them extends AvgRoundVideosBean.
     */
    public static class VideosBean {
        private List<TypeVideosBean> typeVideos;
        private List<MinScoreVideosBean> minScoreVideos;
        private List<SpeedVideosBean> speedVideos;
        private List<AvgRoundVideosBean> avgRoundVideos;

        /**
         * Prints avgRoundVideos before speedVideos, the reverse of the field order. No subclass
         * overrides toString, so every element prints through AvgRoundVideosBean.toString with the
         * label AvgRoundVideosBean, whatever its class.
         */
        @Override
        public String toString() {
            return "VideosBean{" +
                    "typeVideos=" + typeVideos +
                    ", minScoreVideos=" + minScoreVideos +
                    ", avgRoundVideos=" + avgRoundVideos +
                    ", speedVideos=" + speedVideos +
                    '}';
        }

        public List<TypeVideosBean> getTypeVideos() {
            return typeVideos;
        }

        public void setTypeVideos(List<TypeVideosBean> typeVideos) {
            this.typeVideos = typeVideos;
        }

        public List<MinScoreVideosBean> getMinScoreVideos() {
            return minScoreVideos;
        }

        public void setMinScoreVideos(List<MinScoreVideosBean> minScoreVideos) {
            this.minScoreVideos = minScoreVideos;
        }

        public List<SpeedVideosBean> getSpeedVideos() {
            return speedVideos;
        }

        public void setSpeedVideos(List<SpeedVideosBean> speedVideos) {
            this.speedVideos = speedVideos;
        }

        public List<AvgRoundVideosBean> getAvgRoundVideos() {
            return avgRoundVideos;
        }

        public void setAvgRoundVideos(List<AvgRoundVideosBean> avgRoundVideos) {
            this.avgRoundVideos = avgRoundVideos;
        }

        /**
         * Adds no members, so an instance has exactly the fields and accessors of
         * AvgRoundVideosBean; the separate class only gives the typeVideos list its own element
         * type.
         */
        public static class TypeVideosBean extends AvgRoundVideosBean{
        }

        /**
         * Like TypeVideosBean, it has no members of its own.
         */
        public static class MinScoreVideosBean extends AvgRoundVideosBean{

        }

        /**
         * Like TypeVideosBean, it has no members of its own.
         */
        public static class SpeedVideosBean extends AvgRoundVideosBean {
        }

        /**
         * Base shape for every video entry in VideosBean: an id plus several title strings, a
         * group name, two link strings and an image string, with no validation. The avgRoundVideos
         * list can hold instances of the three subclasses, but a list typed as one subclass cannot
         * hold a plain instance of this class.
         */
        public static class AvgRoundVideosBean {

            private int id;
            private String title;
            private String groupName;
            private String titleKor;
            private String titleEn;
            private String link;
            private String image;
            private String linkEn;

            @Override
            public String toString() {
                // Each String is wrapped in single quotes, so a null title prints as 'null', the
                // same as the literal text null.
                return "AvgRoundVideosBean{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", groupName='" + groupName + '\'' +
                        ", titleKor='" + titleKor + '\'' +
                        ", titleEn='" + titleEn + '\'' +
                        ", link='" + link + '\'' +
                        ", image='" + image + '\'' +
                        ", linkEn='" + linkEn + '\'' +
                        '}';
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getTitleKor() {
                return titleKor;
            }

            public void setTitleKor(String titleKor) {
                this.titleKor = titleKor;
            }

            public String getTitleEn() {
                return titleEn;
            }

            public void setTitleEn(String titleEn) {
                this.titleEn = titleEn;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLinkEn() {
                return linkEn;
            }

            public void setLinkEn(String linkEn) {
                this.linkEn = linkEn;
            }
        }
    }

    /**
     * Has exactly the fields of HitTypeCommentEntity but is a separate class, so values have to be
     * copied field by field to move between the two. Its videoList holds this class's own
     * VideoListEntity type.
     */
    public static class SpeedCommentEntity {

        private int id;
        /**
         * start and end are stored as separate ints; nothing here requires start to be below end.
         */
        private int start;
        private String videoGroup;
        private int type;
        private String advice;
        private int end;
        private String comments;
        private List<VideoListEntity> videoList;

        /**
         * Prints videoList through List.toString, which calls each element's toString.
         * SpeedCommentEntity.VideoListEntity defines no toString, so its elements show Object's
         * default class name and hash instead of their fields.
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
         * Separate from HitTypeCommentEntity.VideoListEntity. The two have the same fields but are
         * unrelated types, and only the other one overrides toString.
         */
        public static class VideoListEntity {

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
        }
    }

    /**
     * Same field set and accessors as SpeedCommentEntity, with toString placed among the getters.
     * Nothing links the two classes, so a change to one does not carry over to the other.
     */
    public static class HitTypeCommentEntity {

        private int id;
        private int start;
        private String videoGroup;
        private int type;
        private String advice;
        private int end;
        private String comments;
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

        /**
         * Unlike in SpeedCommentEntity, the list elements here print their fields, because this
         * class's VideoListEntity overrides toString.
         */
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
         * Has the same five fields as SpeedCommentEntity.VideoListEntity but is a distinct class,
         * so a List of one type cannot be passed to the other's setVideoList.
         */
        public static class VideoListEntity {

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

            /**
             * Quotes each String field, so a null link prints as 'null'.
             */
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

            public String getGroupName() {
                return groupName;
            }

            public String getLink() {
                return link;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
