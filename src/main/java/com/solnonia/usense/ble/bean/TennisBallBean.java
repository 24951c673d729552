/*
 * Carries one decoded tennis shot on top of BaseBallBean: identification, timing, speed, spin, and
 * sampled swing-start and impact values. Every setter stores its argument and returns this, so a
 * parser can fill a bean in one chained expression. toString renders all fields for logs.
 */
package com.solnonia.usense.ble.bean;

public class TennisBallBean extends BaseBallBean {
    /**
     * ballId, boot, round, swingNo, pVersion and betweenTwoHitTime start at 0 rather than null, so
     * unboxing them never throws on a fresh bean.
     */
    private  Integer ballId =0;
    private  Integer boot =0;                 //9-8位 引导次数
    private Integer round =0;                   //7-6位 轮
    private Integer swingNo =0;                 //5-4位 摆动ID
    private Integer pVersion=0;                  //3位
    /**
     * Defaults to -1, the code of TennisBallType.未知, so an unset shot type passed to
     * TennisBallType.valueOf resolves to 未知 rather than to a real stroke.
     */
    private Integer shotType =-1;               //2位

    /**
     * This field and every later one without an initializer stays null until set, so unboxing its
     * getter into an int throws NullPointerException and toString prints null.
     */
    private Integer forehand;            //右手1 左手0
    private Integer result;              //打到的部位,详见说明ENUM

    private Integer betweenTwoHitTime =0;           //距离上一次打球的时间
    private Integer freeSwing;           //距离上一次打球时间超过1s

    private Integer speed;

    // 非取样数据
    private Integer smallTurnLow;       // 低位 1转
    private Integer smallTurnHigh;      // 高位 1转
    /**
     * Stored independently of smallTurnLow and smallTurnHigh; the bean computes nothing from them,
     * so each holds only what its own setter was given.
     */
    private Integer smallTurn;          // 1转/8

    //取样数据
    //第一个点（起挥瞬时）
    private Integer runLevel;           // 1:静止 2:移动
    private Integer shotInterval;       //两球间打球间隔

    //第二个点（击打瞬时）
    private Integer shotPower;          //击球力量
    private Integer hitPositionX;       //打击位置
    private Integer hitPositionY;       //打击位置
    private Integer rpm;                //旋转速度R/M


    public Integer getBallId() {
        return ballId;
    }

    /**
     * Returns this so setters chain, as in new
     * TennisBallBean().setBallId(7).setRound(2).setShotType(6); every setter below follows the
     * same pattern.
     */
    public TennisBallBean setBallId(Integer ballId) {
        this.ballId = ballId;
        return this;
    }

    public Integer getBoot() {
        return boot;
    }

    public TennisBallBean setBoot(Integer boot) {
        this.boot = boot;
        return this;
    }

    public Integer getRound() {
        return round;
    }

    public TennisBallBean setRound(Integer round) {
        this.round = round;
        return this;
    }

    public Integer getSwingNo() {
        return swingNo;
    }

    public TennisBallBean setSwingNo(Integer swingNo) {
        this.swingNo = swingNo;
        return this;
    }

    public Integer getpVersion() {
        return pVersion;
    }

    public TennisBallBean setpVersion(Integer pVersion) {
        this.pVersion = pVersion;
        return this;
    }

    /**
     * Returns the raw code; TennisBallType.valueOf maps it to a constant, for example 6 to 平击, and
     * -1 or any unlisted value to 未知.
     */
    public Integer getShotType() {
        return shotType;
    }

    public TennisBallBean setShotType(Integer shotType) {
        this.shotType = shotType;
        return this;
    }

    public Integer getForehand() {
        return forehand;
    }

    public TennisBallBean setForehand(Integer forehand) {
        this.forehand = forehand;
        return this;
    }

    public Integer getResult() {
        return result;
    }

    public TennisBallBean setResult(Integer result) {
        this.result = result;
        return this;
    }

    public Integer getBetweenTwoHitTime() {
        return betweenTwoHitTime;
    }

    public TennisBallBean setBetweenTwoHitTime(Integer betweenTwoHitTime) {
        this.betweenTwoHitTime = betweenTwoHitTime;
        return this;
    }

    public Integer getFreeSwing() {
        return freeSwing;
    }

    public TennisBallBean setFreeSwing(Integer freeSwing) {
        this.freeSwing = freeSwing;
        return this;
    }

    public Integer getSpeed() {
        return speed;
    }

    public TennisBallBean setSpeed(Integer speed) {
        this.speed = speed;
        return this;
    }

    public Integer getSmallTurnLow() {
        return smallTurnLow;
    }

    public TennisBallBean setSmallTurnLow(Integer smallTurnLow) {
        this.smallTurnLow = smallTurnLow;
        return this;
    }

    public Integer getSmallTurnHigh() {
        return smallTurnHigh;
    }

    public TennisBallBean setSmallTurnHigh(Integer smallTurnHigh) {
        this.smallTurnHigh = smallTurnHigh;
        return this;
    }

    public Integer getRunLevel() {
        return runLevel;
    }

    public TennisBallBean setRunLevel(Integer runLevel) {
        this.runLevel = runLevel;
        return this;
    }

    public Integer getShotInterval() {
        return shotInterval;
    }

    public TennisBallBean setShotInterval(Integer shotInterval) {
        this.shotInterval = shotInterval;
        return this;
    }

    public Integer getShotPower() {
        return shotPower;
    }

    public TennisBallBean setShotPower(Integer shotPower) {
        this.shotPower = shotPower;
        return this;
    }

    public Integer getHitPositionX() {
        return hitPositionX;
    }

    public TennisBallBean setHitPositionX(Integer hitPositionX) {
        this.hitPositionX = hitPositionX;
        return this;
    }

    public Integer getHitPositionY() {
        return hitPositionY;
    }

    public TennisBallBean setHitPositionY(Integer hitPositionY) {
        this.hitPositionY = hitPositionY;
        return this;
    }

    public Integer getSmallTurn() {
        return smallTurn;
    }

    public TennisBallBean setSmallTurn(Integer smallTurn) {
        this.smallTurn = smallTurn;
        return this;
    }

    public Integer getRpm() {
        return rpm;
    }

    public TennisBallBean setRpm(Integer rpm) {
        this.rpm = rpm;
        return this;
    }

    /**
     * Appends all twenty fields declared in this class in declaration order; anything inherited
     * from BaseBallBean is left out of the text.
     */
    @Override
    public String toString() {
        // For a fresh bean the output starts TennisBallBean{ballId=0, boot=0, round=0, swingNo=0,
        // pVersion=0, shotType=-1, forehand=null and ends rpm=null}, because unset Integer fields
        // append as null.
        final StringBuffer sb = new StringBuffer("TennisBallBean{");
        sb.append("ballId=").append(ballId);
        sb.append(", boot=").append(boot);
        sb.append(", round=").append(round);
        sb.append(", swingNo=").append(swingNo);
        sb.append(", pVersion=").append(pVersion);
        sb.append(", shotType=").append(shotType);
        sb.append(", forehand=").append(forehand);
        sb.append(", result=").append(result);
        sb.append(", betweenTwoHitTime=").append(betweenTwoHitTime);
        sb.append(", freeSwing=").append(freeSwing);
        sb.append(", speed=").append(speed);
        sb.append(", smallTurnLow=").append(smallTurnLow);
        sb.append(", smallTurnHigh=").append(smallTurnHigh);
        sb.append(", smallTurn=").append(smallTurn);
        sb.append(", runLevel=").append(runLevel);
        sb.append(", shotInterval=").append(shotInterval);
        sb.append(", shotPower=").append(shotPower);
        sb.append(", hitPositionX=").append(hitPositionX);
        sb.append(", hitPositionY=").append(hitPositionY);
        sb.append(", rpm=").append(rpm);
        sb.append('}');
        return sb.toString();
    }
}
