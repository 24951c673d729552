/*
 * Two-level data holder: a section title and a list of nested child entries. Each child has an int
 * image id, a club name and an activity count kept as a string. Both classes only store values and
 * print them in toString. The list adapter in this package binds the data.bean class of the same
 * name, not this one.
 */
package com.solnonia.usense.club.mode;

import java.util.List;

/**
 * des:俱乐部列表数据实体
 */
public class ClubListEntity {

    private List<ClubListChildEntity> clubListChildEntityList; //ListView子项集合
    private String title; //索引头标

    public ClubListEntity() {
    }

    /**
     * Keeps the list reference it is given, so later changes to that list show through the getter.
     */
    public ClubListEntity(List<ClubListChildEntity> clubListChildEntityList, String title) {
        this.clubListChildEntityList = clubListChildEntityList;
        this.title = title;
    }


    public List<ClubListChildEntity> getClubListChildEntityList() {
        return clubListChildEntityList;
    }

    public void setClubListChildEntityList(List<ClubListChildEntity> clubListChildEntityList) {
        this.clubListChildEntityList = clubListChildEntityList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ClubListEntity{" +
                "clubListChildEntityList=" + clubListChildEntityList +
                ", title='" + title + '\'' +
                '}';
    }


    /**
     * Static, so children can be built without an outer ClubListEntity; there is no no-argument
     * constructor.
     */
    public static class ClubListChildEntity {
        private int Imgid; //俱乐部头像
        private String clubname; //俱乐部名称
        private String canum; //俱乐部活动数量

        public ClubListChildEntity(int imgid, String clubname, String canum) {
            Imgid = imgid;
            this.clubname = clubname;
            this.canum = canum;
        }

        public int getImgid() {
            return Imgid;
        }

        public void setImgid(int imgid) {
            Imgid = imgid;
        }

        public String getClubname() {
            return clubname;
        }

        public void setClubname(String clubname) {
            this.clubname = clubname;
        }

        public String getCanum() {
            return canum;
        }

        public void setCanum(String canum) {
            this.canum = canum;
        }

        @Override
        public String toString() {
            return "ClubListChildEntity{" +
                    "Imgid=" + Imgid +
                    ", clubname='" + clubname + '\'' +
                    ", canum='" + canum + '\'' +
                    '}';
        }
    }
}
