/*
 * Decodes badminton shot records from sensor frames into BadmintonBallBean objects. parseBall
 * reads one live shot at fixed offsets and reports it. parseCache repeats the same layout every 16
 * bytes to build a list of cached shots. Both rely on the private helpers for the ball ID split
 * and the two-byte duration.
 */
package com.solnonia.usense.ble.data;

import android.util.Log;

import com.solnonia.usense.ble.bean.BadmintonBallBean;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;
import com.solnonia.usense.ble.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class BadmintonBallParser {

    /**
     * 单次解析打球数据
     *
     * @param data 一帧打球数据
     */
    protected static void parseBall(String bluetoothDeviceKey, byte[] data) {
        BadmintonBallBean ballBean = new BadmintonBallBean();
        byte[] bBallId = parseBallId(ballBean, data);
        parseDuration(ballBean, data);

        // Offsets run up to data[17], so a live shot frame must hold at least 18 bytes.
        ballBean.setpVersion(ByteUtil.toUnsignedInt(data[8]));
        // The low nibble of data[9] is the shot type; bit 0 of the same byte is read again below
        // as forehand.
        ballBean.setShotType(ByteUtil.toUnsignedInt(data[9]) & 0x0f);

        // data[10] packs two fields: the low 2 bits are the category and the upper 6 bits the
        // between-hit time, e.g. 0x2D (45) gives category 1 and time 11.
        ballBean.setShotCategory(ByteUtil.toUnsignedInt(data[10]) & 0x03);                            //2位
        ballBean.setBetweenTwoHitTime(ByteUtil.toUnsignedInt(data[10]) >> 0x02);
        ballBean.setSpeed(ByteUtil.toUnsignedInt(data[11]));

        ballBean.setSpeed2(ByteUtil.toUnsignedInt(data[17]));

        ballBean.setMoveFigure(ByteUtil.toUnsignedInt(data[14]));

        ballBean.setShotInterval(ByteUtil.toUnsignedInt(data[15]) * 8);
        ballBean.setShotPower(ByteUtil.toUnsignedInt(data[16]));
        ballBean.setForehand(ByteUtil.toUnsignedInt(data[9]) & 0x01);

        // Shot types above 6 are flagged as errors and never reach the listener, so a live frame
        // whose type nibble is 7 to 15 is dropped.
        if (ballBean.getShotType() > 6)
            ballBean.setIsErr(true);
        else
            DataParserMultiListening.callbackOnBallDataListening(bluetoothDeviceKey, ballBean, bBallId);
    }

    /**
     * 批量解析打球缓存数据，每条记录占16字节
     *
     * @param data 一帧打球缓存数据
     */
    protected static void parseCache(String bluetoothDeviceKey, byte[] data) {
        // The hex strings of the bytes at length-3 and length-4 are concatenated in that order and
        // parsed base 16, so length-3 supplies the high part of the index.
        int index = Integer.parseInt(ByteUtil.toHexString(new byte[]{data[data.length - 3], data[data.length - 4]}), 16);
        List<BadmintonBallBean> ballBeanList = new ArrayList<>();
        if (DataMultiParser.isDebug) Log.d(BadmintonBallParser.class.getSimpleName(), "ballBean=" + ByteUtil.toDebugHexString(data));
        // The record count is (length - 7) / 16 with integer division; a 39-byte frame yields 2
        // records at n = 0 and 16, and any frame under 23 bytes yields none.
        for (int m = 0; m < ((data.length - 7) / (17 - 1)); m++) {
            int n = m * (17 - 1);
            if (DataMultiParser.isDebug) Log.d(BadmintonBallParser.class.getSimpleName(), "打球的缓存数据");
            BadmintonBallBean ballBean = new BadmintonBallBean();
            parseBallId(ballBean, data, n);
            parseDuration(ballBean, data, n);

            ballBean.setpVersion(ByteUtil.toUnsignedInt(data[n + 8]));
            ballBean.setShotType(ByteUtil.toUnsignedInt(data[n + 9]) & 0x0f);

            ballBean.setShotCategory(ByteUtil.toUnsignedInt(data[n + 10]) & 0x03);                        //2位
            ballBean.setBetweenTwoHitTime(ByteUtil.toUnsignedInt(data[n + 10]) >> 0x02);
            ballBean.setSpeed(ByteUtil.toUnsignedInt(data[n + 11]));

            ballBean.setSpeed2(ByteUtil.toUnsignedInt(data[n + 17]));

            ballBean.setMoveFigure(ByteUtil.toUnsignedInt(data[n + 14]));

            ballBean.setShotInterval(ByteUtil.toUnsignedInt(data[n + 15]) * 8);
            ballBean.setShotPower(ByteUtil.toUnsignedInt(data[n + 16]));
            ballBean.setForehand(ByteUtil.toUnsignedInt(data[n + 9]) & 0x01);
            // Each cached bean is flagged as cache data and stamped with the frame's index; unlike
            // in parseBall, error-typed records stay in the list.
            ballBean.setCache(true);
            ballBean.setIndex(index);
            if (ballBean.getShotType() > 6)
                ballBean.setIsErr(true);
            ballBeanList.add(ballBean);
        }
        // The list is delivered once per frame, even when it is empty.
        DataParserMultiListening.callbackOnBallDataCacheListening(bluetoothDeviceKey, ballBeanList);
    }

    private static void parseDuration(BadmintonBallBean ballBean, byte[] data, int n) {
        byte[] bBallTime = new byte[2];
        for (int i = n; i < (bBallTime.length + n); i++) {
            bBallTime[i - n] = data[i + 12];
        }
        ballBean.setDuration(ByteUtil.bytesToInt(bBallTime));
    }

    /**
     * Copies only data[n+4..n+6]; the loop stops one short, so bBallId[3] stays 0. The number is
     * split in decimal, e.g. 1203045 gives boot 12, round 3, swingNo 45.
     */
    private static byte[] parseBallId(BadmintonBallBean ballBean, byte[] data, int n) {
        byte[] bBallId = new byte[4];
        for (int i = n; i < (bBallId.length + n - 1); i++) {
            bBallId[i - n] = data[i + 4];
        }
        Integer iBallId = ByteUtil.bytesToInt(bBallId);
        ballBean.setBallId(iBallId);
        ballBean.setBoot(iBallId / 100000);
        ballBean.setRound((iBallId % 100000) / 1000);
        ballBean.setSwingNo(((iBallId % 100000) % 1000));
        return bBallId;
    }

    private static void parseDuration(BadmintonBallBean ballBean, byte[] data) {
        byte[] bBallTime = new byte[2];
        for (int i = 0; i < bBallTime.length; i++) {
            bBallTime[i] = data[i + 12];
        }
        ballBean.setDuration(ByteUtil.bytesToInt(bBallTime));
    }

    private static byte[] parseBallId(BadmintonBallBean ballBean, byte[] data) {
        byte[] bBallId = new byte[4];
        for (int i = 0; i < (bBallId.length - 1); i++) {
            bBallId[i] = data[i + 4];
        }
        Integer iBallId = ByteUtil.bytesToInt(bBallId);
        ballBean.setBallId(iBallId);
        ballBean.setBoot(iBallId / 100000);
        ballBean.setRound((iBallId % 100000) / 1000);
        ballBean.setSwingNo(((iBallId % 100000) % 1000));
        return bBallId;
    }
}
