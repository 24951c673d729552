/*
 * Holds a user's analysis result as plain values. There are six rating ints that carry their own
 * comments, six ints ending in Score, a comment string, three advice strings, the highest and
 * lowest scores each paired with a type int, and an average. Every field is private, with a getter
 * and setter that pass the value straight through. Nothing here computes maxScore, minScore or
 * skillAvgScore from the other fields, so they agree only if whoever fills the object sets them
 * together. Unlike the club beans, it implements neither Serializable nor Parcelable, so it cannot
 * be put into an Android Intent extra as it stands.
 */
package com.solnonia.usense.data.bean;

/**
 * 用户运动分析
 */

public class CommentEntity {
    /**
     * 进攻
     */
    private int attack;
    /**
     * 防守
     */
    private int defend;
    /**
     * 体力
     */
    private int stamina;
    /**
     * 力量
     */
    private int strength;
    /**
     * 扣杀
     */
    private int smash;
    /**
     * 胜利
     */
    private int win;

    /**
     * These six scores are stored separately from the rating ints above; none of them is derived
     * from another field.
     */
    private int serveScore;
    private int volleyScore;
    private int fhitScore;
    private int topspinScore;
    private int cuttingScore;
    private int stableScore;
    /**
     * 评论
     */
    private String comments;
    /**
     * The advice texts are kept exactly as received and are null until set.
     */
    private String levelAdvice;
    private String maxScoreAdvice;
    private String minScoreAdvice;
    /**
     * maxScore pairs with maxScoreType, and minScore pairs with minScoreType. The type ints are
     * codes this class never maps, so each pair has to be set together to stay meaningful.
     */
    private int maxScore;
    private int maxScoreType;
    private int minScore;
    private int minScoreType;
    /**
     * Stored, not computed: setting any of the Score fields leaves this value unchanged.
     */
    private int skillAvgScore;

    public int getServeScore() {
        return serveScore;
    }

    public void setServeScore(int serveScore) {
        this.serveScore = serveScore;
    }

    public int getVolleyScore() {
        return volleyScore;
    }

    public void setVolleyScore(int volleyScore) {
        this.volleyScore = volleyScore;
    }

    public int getFhitScore() {
        return fhitScore;
    }

    public void setFhitScore(int fhitScore) {
        this.fhitScore = fhitScore;
    }

    public int getTopspinScore() {
        return topspinScore;
    }

    public void setTopspinScore(int topspinScore) {
        this.topspinScore = topspinScore;
    }

    public int getCuttingScore() {
        return cuttingScore;
    }

    public void setCuttingScore(int cuttingScore) {
        this.cuttingScore = cuttingScore;
    }

    public int getStableScore() {
        return stableScore;
    }

    public void setStableScore(int stableScore) {
        this.stableScore = stableScore;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLevelAdvice() {
        return levelAdvice;
    }

    public void setLevelAdvice(String levelAdvice) {
        this.levelAdvice = levelAdvice;
    }

    public String getMaxScoreAdvice() {
        return maxScoreAdvice;
    }

    public void setMaxScoreAdvice(String maxScoreAdvice) {
        this.maxScoreAdvice = maxScoreAdvice;
    }

    public String getMinScoreAdvice() {
        return minScoreAdvice;
    }

    public void setMinScoreAdvice(String minScoreAdvice) {
        this.minScoreAdvice = minScoreAdvice;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getMaxScoreType() {
        return maxScoreType;
    }

    public void setMaxScoreType(int maxScoreType) {
        this.maxScoreType = maxScoreType;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getMinScoreType() {
        return minScoreType;
    }

    public void setMinScoreType(int minScoreType) {
        this.minScoreType = minScoreType;
    }

    public int getSkillAvgScore() {
        return skillAvgScore;
    }

    public void setSkillAvgScore(int skillAvgScore) {
        this.skillAvgScore = skillAvgScore;
    }

    /**
     * The setters for the six rating fields are grouped here, and their getters are split around
     * toString; each field still has exactly one setter and one getter.
     */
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

    public int getAttack() {
        return attack;
    }

    public int getDefend() {
        return defend;
    }

    /**
     * Prints all twenty-one fields. Only the four strings are quoted, so advice that was never set
     * shows as levelAdvice='null', and unset ints show as 0.
     */
    @Override
    public String toString() {
        return "CommentEntity{" +
                "attack=" + attack +
                ", defend=" + defend +
                ", stamina=" + stamina +
                ", strength=" + strength +
                ", smash=" + smash +
                ", win=" + win +
                ", serveScore=" + serveScore +
                ", volleyScore=" + volleyScore +
                ", fhitScore=" + fhitScore +
                ", topspinScore=" + topspinScore +
                ", cuttingScore=" + cuttingScore +
                ", stableScore=" + stableScore +
                ", comments='" + comments + '\'' +
                ", levelAdvice='" + levelAdvice + '\'' +
                ", maxScoreAdvice='" + maxScoreAdvice + '\'' +
                ", minScoreAdvice='" + minScoreAdvice + '\'' +
                ", maxScore=" + maxScore +
                ", maxScoreType=" + maxScoreType +
                ", minScore=" + minScore +
                ", minScoreType=" + minScoreType +
                ", skillAvgScore=" + skillAvgScore +
                '}';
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
}
