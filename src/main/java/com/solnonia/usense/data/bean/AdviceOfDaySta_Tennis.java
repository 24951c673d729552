/*
 * A tennis version of the day report: the same top-level code, previous and next day strings, day
 * figures, comment and match rows as AdviceOfDaySta, but with its own nested types and no
 * Parcelable support. The nested CommentEntity and DayStaEntity expose only getters, while
 * MatchListEntity, the six summary fields and videos also have setters. The class further declares
 * a block of private int fields with playTime, a speedList typed with AdviceOfMatchSta's nested
 * SpeedListEntity, and a videos value typed with AdviceOfMatchSta_Tennis.VideosBean, which ties it
 * to those match-level beans.
 */
package com.solnonia.usense.data.bean;

import java.util.List;

/**
 * Unlike AdviceOfDaySta, this class is not Parcelable, so it cannot be written into a Parcel as
 * is. Its nested types share names with AdviceOfDaySta's but are separate classes, so code must
 * name them through the outer class to get the right one.
 */
public class AdviceOfDaySta_Tennis {
    private int code;
    private String nextDay;
    private String preDay;
    private DayStaEntity daySta;
    private CommentEntity comment;
    private List<MatchListEntity> matchList;


    /**
     * Prints only the six summary fields. The nested CommentEntity and DayStaEntity here do not
     * override toString, so they appear as Object's default class name and hash code, while
     * MatchListEntity rows print in full.
     */
    @Override
    public String toString() {
        return "AdviceOfDaySta_Tennis{" +
                "code=" + code +
                ", nextDay='" + nextDay + '\'' +
                ", preDay='" + preDay + '\'' +
                ", daySta=" + daySta +
                ", comment=" + comment +
                ", matchList=" + matchList +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public DayStaEntity getDaySta() {
        return daySta;
    }

    public void setDaySta(DayStaEntity daySta) {
        this.daySta = daySta;
    }

    public CommentEntity getComment() {
        return comment;
    }

    public void setComment(CommentEntity comment) {
        this.comment = comment;
    }

    public void setMatchList(List<MatchListEntity> matchList) {
        this.matchList = matchList;
    }

    public List<MatchListEntity> getMatchList() {
        return matchList;
    }

    private int cutting;
    private int cuttingPersent;
    private int fhit;
    private int fhitPersent;
    private int moveFigure;
    private int topspin;
    private int topspinPersent;
    private int volley;
    private int volleyPersent;
    private int playInterval;
    private int swing;
    private int serve;
    private int servePersent;
    private int hpressuer;
    private int maxHSpeed;
    private int avgHSpeed;
    private int maxRoundNo;
    private int avgRoundNo;
    private int maxSSpeed;
    private String playTime;
    private List<AdviceOfMatchSta.MatchStaEntity.SpeedListEntity> speedList;



    /**
     * The scores and advice of the day's comment.
     */
    public static class CommentEntity {
        /**
         * No setters or constructors are declared, so in plain Java these fields keep 0 or null
         * unless something sets them by reflection.
         */
        private int serveScore;
        private int volleyScore;
        private int fhitScore;
        private int topspinScore;
        private int cuttingScore;
        private int stableScore;
        private String levelAdvice;
        private String maxScoreAdvice;
        private String minScoreAdvice;

        public int getServeScore() {
            return serveScore;
        }

        public int getVolleyScore() {
            return volleyScore;
        }

        public int getFhitScore() {
            return fhitScore;
        }

        public int getTopspinScore() {
            return topspinScore;
        }

        public int getCuttingScore() {
            return cuttingScore;
        }

        public int getStableScore() {
            return stableScore;
        }

        public String getLevelAdvice() {
            return levelAdvice;
        }

        public String getMaxScoreAdvice() {
            return maxScoreAdvice;
        }

        public String getMinScoreAdvice() {
            return minScoreAdvice;
        }
    }

    /**
     * The day's figures that the report screen shows.
     */
    public static class DayStaEntity {
        /**
         * Same getter-only shape as CommentEntity. maxRoundNo and avgRoundNo are float while every
         * other numeric field is int, so an average such as 3.5 keeps its fraction. hitAdvice and
         * roundAdvice are the only Strings.
         */
        private int maxSSpeed;
        private int maxHSpeed;
        private int avgHSpeed;
        private int playInterval;
        private int moveFigure;
        private float maxRoundNo;
        private float avgRoundNo;
        private int level;
        private int pounds;
        private int serve;
        private int fhit;
        private int topspin;
        private int cutting;
        private int volley;
        private int hpressuer;
        private int swing;
        private String hitAdvice;
        private String roundAdvice;

        public int getMaxSSpeed() {
            return maxSSpeed;
        }

        public int getMaxHSpeed() {
            return maxHSpeed;
        }

        public int getAvgHSpeed() {
            return avgHSpeed;
        }

        public int getPlayInterval() {
            return playInterval;
        }

        public int getMoveFigure() {
            return moveFigure;
        }

        public float getMaxRoundNo() {
            return maxRoundNo;
        }

        public float getAvgRoundNo() {
            return avgRoundNo;
        }

        public int getLevel() {
            return level;
        }

        public int getPounds() {
            return pounds;
        }

        public int getServe() {
            return serve;
        }

        public int getFhit() {
            return fhit;
        }

        public int getTopspin() {
            return topspin;
        }

        public int getCutting() {
            return cutting;
        }

        public int getVolley() {
            return volley;
        }

        public int getHpressuer() {
            return hpressuer;
        }

        public int getSwing() {
            return swing;
        }

        public String getHitAdvice() {
            return hitAdvice;
        }

        public String getRoundAdvice() {
            return roundAdvice;
        }
    }

    /**
     * Carries the same five fields as AdviceOfDaySta.MatchListEntity plus status, matchNo,
     * maxHSpeed and avgHSpeed, each with a setter and a getter. It is a separate class, not a
     * subclass, so the two row types cannot stand in for each other.
     */
    public static class MatchListEntity {
        private int avgSpeed;
        private String playTime;
        private int maxSpeed;
        private int playInterval;
        private int swing;
        private String status;
        private int matchNo;
        private int maxHSpeed;
        private int avgHSpeed;

        /**
         * Lists all nine fields and quotes the two Strings, status and playTime.
         */
        @Override
        public String toString() {
            return "MatchListEntity{" +
                    "avgSpeed=" + avgSpeed +
                    ", playTime='" + playTime + '\'' +
                    ", maxSpeed=" + maxSpeed +
                    ", playInterval=" + playInterval +
                    ", swing=" + swing +
                    ", status='" + status + '\'' +
                    ", matchNo=" + matchNo +
                    ", maxHSpeed=" + maxHSpeed +
                    ", avgHSpeed=" + avgHSpeed +
                    '}';
        }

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

        public int getMaxSpeed() {
            return maxSpeed;
        }

        public int getPlayInterval() {
            return playInterval;
        }

        public int getSwing() {
            return swing;
        }

        /**
         * status is kept as free text; this class does not check its value.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setMatchNo(int matchNo) {
            this.matchNo = matchNo;
        }

        public void setMaxHSpeed(int maxHSpeed) {
            this.maxHSpeed = maxHSpeed;
        }

        public void setAvgHSpeed(int avgHSpeed) {
            this.avgHSpeed = avgHSpeed;
        }

        public String getStatus() {
            return status;
        }

        public int getMatchNo() {
            return matchNo;
        }

        public int getMaxHSpeed() {
            return maxHSpeed;
        }

        public int getAvgHSpeed() {
            return avgHSpeed;
        }
    }

    /**
     * The setter stores the given reference as is, so later changes to that VideosBean show
     * through getVideos.
     */
    private AdviceOfMatchSta_Tennis.VideosBean videos;

    public void setVideos(AdviceOfMatchSta_Tennis.VideosBean videos) {
        this.videos = videos;
    }

    public AdviceOfMatchSta_Tennis.VideosBean getVideos() {
        return videos;
    }

}
