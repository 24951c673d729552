/*
 * Holds a response made of an int code and four lists of small entries: banners, columns,
 * recommendations and notices. Each entry carries a URL along with a photo, a name or a remark.
 * The classes only store values through setters and expose them through getters, with no parceling
 * or checks. Their toString methods nest, so printing the outer object prints every entry.
 */
package com.solnonia.usense.data.bean;

import java.util.List;

public class FoundDataEntity {


    /**
     * Stored as given and defaults to 0; no method here interprets it.
     */
    private int code;
    /**
     * All four lists stay null until set, and the setters store the caller's reference without
     * copying it.
     */
    private List<BannerListEntity> bannerList;
    private List<ColumnListEntity> columnList;
    private List<RecommendEntity> recommend;
    private List<NoticeListEntity> noticeList;

    public void setCode(int code) {
        this.code = code;
    }

    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public void setColumnList(List<ColumnListEntity> columnList) {
        this.columnList = columnList;
    }

    public int getCode() {
        return code;
    }

    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public List<ColumnListEntity> getColumnList() {
        return columnList;
    }

    public void setRecommend(List<RecommendEntity> recommend) {
        this.recommend = recommend;
    }

    public List<RecommendEntity> getRecommend() {
        return recommend;
    }

    public void setNoticeList(List<NoticeListEntity> noticeList) {
        this.noticeList = noticeList;
    }

    public List<NoticeListEntity> getNoticeList() {
        return noticeList;
    }

    /**
     * Each list prints through List.toString, which calls each entry's own toString. A null list
     * prints as "null", so the whole nested content shows in one line.
     */
    @Override
    public String toString() {
        return "FoundDataEntity{" +
                "code=" + code +
                ", bannerList=" + bannerList +
                ", columnList=" + columnList +
                ", recommend=" + recommend +
                ", noticeList=" + noticeList +
                '}';
    }

    /**
     * Banner entry holding a photo string and a URL string.
     */
    public static class BannerListEntity {

        private String photo;
        private String url;

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "BannerListEntity{" +
                    "photo='" + photo + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Column entry with a name, an int Hot value, a photo and a URL.
     */
    public static class ColumnListEntity {

        private String name;
        /**
         * The field name starts with a capital letter, unlike its siblings. The accessors are
         * getHot and setHot, and toString prints it under the label "Hot".
         */
        private int Hot;
        private String photo;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public void setHot(int Hot) {
            this.Hot = Hot;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public int getHot() {
            return Hot;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "ColumnListEntity{" +
                    "name='" + name + '\'' +
                    ", Hot=" + Hot +
                    ", photo='" + photo + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Recommendation entry with the same three strings as a column entry but without the Hot
     * value.
     */
    public static class RecommendEntity {

        private String name;
        private String photo;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "RecommendEntity{" +
                    "name='" + name + '\'' +
                    ", photo='" + photo + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Notice entry carrying a remark in place of a photo, plus a name and a URL.
     */
    public static class NoticeListEntity {

        private String remark;
        private String name;
        private String url;

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes, so a null value prints as 'null' and an empty
            // one as ''.
            return "NoticeListEntity{" +
                    "remark='" + remark + '\'' +
                    ", name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
