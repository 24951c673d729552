/*
 * Keeps a process-wide static registry of parser listeners and fans decoded sensor data out to
 * them. Ball data, cache data, command info and reply listeners sit in synchronized lists that can
 * hold any number of entries. Heartbeat and 3D data each have a single slot, and a new setter call
 * replaces it. Parsers call the callbackOn methods: the lists are dispatched over an array
 * snapshot, and an empty single slot is skipped. clear() drops every registration at once.
 */
package com.solnonia.usense.ble.data.listening;

import com.solnonia.usense.ble.bean.BaseBallBean;
import com.solnonia.usense.ble.bean.POWERINFO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 不同终端订阅不同的监听器
 */
public class DataParserMultiListening {

    /**
     * ballId receives the four id bytes that TennisBallParser.parseBallId returns for live
     * records.
     */
    public interface OnBallDataListening<T extends BaseBallBean> {
        void getBallData(String macKey, T ballBean, byte[] ballId);
    }

    public interface OnCmdInfoListening {
        void getCmdInfo(String macKey, Integer version, Integer cacheLength, POWERINFO powerinfo);
    }

    public interface OnBallDataCacheListening<T extends BaseBallBean> {
        void getBallData(String macKey, List<T> listBalls);
    }

    public interface OnReplyListening {
        void replayData(String macKey, byte[] replyContent);
    }

    public interface OnHeartbeatListening {
        void heartBeat(String macKey, byte[] heartbeatContent);
    }

    public interface On3DDataListening {
        void data(String macKey, byte[] data3D);
    }

    /**
     * Each list call is synchronized on its own, and every dispatch goes to a copy of its list, so a
     * listener leaving during dispatch skips no other; one added during dispatch is first called on
     * the next one.
     */
    private static final List<OnBallDataListening> ballDataListeners = Collections.synchronizedList(new ArrayList<OnBallDataListening>());
    private static final List<OnCmdInfoListening> cmdInfoListeners = Collections.synchronizedList(new ArrayList<OnCmdInfoListening>());
    private static final List<OnBallDataCacheListening> ballDataCacheListeners = Collections.synchronizedList(new ArrayList<OnBallDataCacheListening>());
    private static final List<OnReplyListening> replyListeners = Collections.synchronizedList(new ArrayList<OnReplyListening>());
    private static OnHeartbeatListening heartbeatListener;
    private static On3DDataListening on3DDataListener;

    /**
     * Resets all six registrations, including the heartbeat and 3D slots, so listeners must
     * register again afterwards.
     */
    public static void clear() {
        ballDataListeners.clear();
        cmdInfoListeners.clear();
        ballDataCacheListeners.clear();
        replyListeners.clear();
        heartbeatListener = null;
        on3DDataListener = null;
    }

    public static void callbackOnBallDataListening(String macKey, BaseBallBean ballBean, byte[] data) {
        for (OnBallDataListening listening : ballDataListeners.toArray(new OnBallDataListening[0])) {
            listening.getBallData(macKey, ballBean, data);
        }
    }

    public static void callbackOn3DDataListening(String macKey, byte[] data3D) {
        // Null means no 3D listener was set, or clear() removed it; the data is then dropped.
        if (on3DDataListener != null) {
            on3DDataListener.data(macKey, data3D);
        }
    }

    public static void callbackOnCmdInfoListening(String macKey, Integer version, Integer cacheLength, POWERINFO powerinfo) {
        for (OnCmdInfoListening listening : cmdInfoListeners.toArray(new OnCmdInfoListening[0])) {
            listening.getCmdInfo(macKey, version, cacheLength, powerinfo);
        }
    }

    public static void callbackOnHeartbeatListening(String macKey, byte[] heartbeatContent) {
        // With no heartbeat listener set, the heartbeat content is dropped.
        if (heartbeatListener != null) {
            heartbeatListener.heartBeat(macKey, heartbeatContent);
        }
    }

    /**
     * The same list object goes to every cache listener in turn, so a change one listener makes to
     * it is seen by the listeners called after it.
     */
    public static void callbackOnBallDataCacheListening(String macKey, List<? extends BaseBallBean> ballBeanList) {
        for (OnBallDataCacheListening listening : ballDataCacheListeners.toArray(new OnBallDataCacheListening[0])) {
            listening.getBallData(macKey, ballBeanList);
        }
    }

    public static void callbackOnReplyListening(String macKey, byte[] replyContent) {
        for (OnReplyListening listening : replyListeners.toArray(new OnReplyListening[0])) {
            listening.replayData(macKey, replyContent);
        }
    }

    public static void setOnBallDataListening(OnBallDataListening onBallDataListening) {
        // Only one ball-data listener per concrete class is kept, so a second instance of a class
        // already registered is ignored even though it is a different object. The other setters
        // add without such a check, so a listener registered twice there is called twice per
        // dispatch.
        for (int i = 0; i < ballDataListeners.size(); i++) {
            if (ballDataListeners.get(i).getClass().equals(onBallDataListening.getClass())) {
                return;
            }
        }
        ballDataListeners.add(onBallDataListening);
    }

    public static void removeOnBallDataListening(OnBallDataListening onBallDataListening) {
        // Removes the first entry equal to the argument. An instance that setOnBallDataListening
        // turned away was never stored, so removing it leaves the kept instance of that class in
        // place.
        ballDataListeners.remove(onBallDataListening);
    }

    public static void setOnBallDataCacheListening(OnBallDataCacheListening onBallDataCacheListening) {
        ballDataCacheListeners.add(onBallDataCacheListening);
    }

    public static void setOn3DDataListening(On3DDataListening on3DDataListening) {
        // Replaces any earlier 3D listener; passing null turns 3D callbacks off.
        on3DDataListener = on3DDataListening;
    }

    public static void removeOnBallDataCacheListening(OnBallDataCacheListening onBallDataCacheListening) {
        ballDataCacheListeners.remove(onBallDataCacheListening);
    }

    public static void setOnCmdInfoListening(OnCmdInfoListening onCmdInfoListening) {
        cmdInfoListeners.add(onCmdInfoListening);
    }

    public static void removeOnCmdInfoListening(OnCmdInfoListening onCmdInfoListening) {
        cmdInfoListeners.remove(onCmdInfoListening);
    }

    public static void setOnReplyListening(OnReplyListening onReplyListening) {
        replyListeners.add(onReplyListening);
    }

    public static void setOnHeartbeatListening(OnHeartbeatListening onHeartbeatListening) {
        // Replaces any earlier heartbeat listener; passing null turns heartbeat callbacks off.
        heartbeatListener = onHeartbeatListening;
    }

    public static void removeOnReplyListening(OnReplyListening onReplyListening) {
        replyListeners.remove(onReplyListening);
    }


}
