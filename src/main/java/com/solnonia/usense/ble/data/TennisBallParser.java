/*
 * Decodes swing-sensor packets into TennisBallBean objects and passes them to
 * DataParserMultiListening. parseBall reads one live record from offset 0 and also hands the
 * ball-id bytes to the ball-data listeners. parseBallCache walks a cache buffer in 16-byte steps
 * and sends every decoded record in one list to the cache listeners. Both read the same layout:
 * the ball id from bytes 4 to 6 (through parseBallId or parseBallIdAt), then bytes 8 to 17
 * relative to the record start. No state is kept between calls.
 */
package com.solnonia.usense.ble.data;

import android.util.Log;

import com.solnonia.usense.ble.bean.TennisBallBean;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;
import com.solnonia.usense.ble.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class TennisBallParser {

    protected static void parseBall(String mac, byte[] value) {

        // Bytes up to index 17 are read below, so a shorter packet is dropped without any
        // callback.
        if (value.length < 18) {
            return;
        }

        TennisBallBean ballBean = new TennisBallBean(); //存储击球传感器解析后的数据

        byte[] id = parseBallId(ballBean, value);

        ballBean.setpVersion(ByteUtil.toUnsignedInt(value[8]));                     //协议版本

        //击球类型(低 4 bit), 击球方式(高 2 bit), 击球结果(中间 2 bit)
        ballBean.setShotType(ByteUtil.toUnsignedInt(value[9]).intValue()&0x0f);
        // Example for value[9] = 0x93 (1001 0011): shot type 3 from the low nibble, forehand 2
        // from the top two bits, result 1 from bits 5 and 4.
        ballBean.setForehand((ByteUtil.toUnsignedInt(value[9]).intValue() & 0xc0) >> 6) ;
        ballBean.setResult((ByteUtil.toUnsignedInt(value[9]).intValue() & 0x30) >> 4);

        ballBean.setFreeSwing(ByteUtil.toUnsignedInt(value[10]).intValue()&0x03);               //是否自由挥拍
        // The low two bits go to free swing and the upper six to the time between hits, so 0x0D
        // gives free swing 1 and time 3.
        ballBean.setBetweenTwoHitTime(ByteUtil.toUnsignedInt(value[10]).intValue()>>2);         //两次打球时间
        ballBean.setSpeed(ByteUtil.toUnsignedInt(value[11]));                                   //速度

        ballBean.setSmallTurnLow(ByteUtil.toUnsignedInt(value[12]));                     //小转低位

        ballBean.setSmallTurnHigh(ByteUtil.toUnsignedInt(value[13]).intValue()&0x01);           //小转高位
        // Only the high nibble counts for RPM, so 0x51 gives 5 * 300 = 1500; bits 1 to 3 of this
        // byte are not read anywhere.
        ballBean.setRpm((ByteUtil.toUnsignedInt(value[13]).intValue()>>4)*300);                   //RPM(300倍)
        // Nine-bit value with bit 0 of byte 13 placed above byte 12: byte 13 = 0x51 and byte 12 =
        // 0x2C give 256 + 44 = 300.
        ballBean.setSmallTurn((ByteUtil.toUnsignedInt(value[13]).intValue()&0x01) << 8 | ByteUtil.toUnsignedInt(value[12]));


        ballBean.setRunLevel(ByteUtil.toUnsignedInt(value[14]));                            //跑动
        ballBean.setShotInterval(ByteUtil.toUnsignedInt(value[15]));                             //打球间隔
        ballBean.setShotPower(ByteUtil.toUnsignedInt(value[16]));                                    //击球力量
        int hitPosition = ByteUtil.toUnsignedInt(value[17]);           //击球位置
        //x 为 hitPosition 高 4 位, y 为低 4 位, 均按有符号 4 位数解析
        ballBean.setHitPositionX((hitPosition & 0x80) == 0x80 ? (byte)(hitPosition>>4 | 0xf0) : (hitPosition>>4));    //击球位置x
        // Example 0xE3: the x nibble 0xE has its sign bit set and is widened to (byte)0xFE = -2,
        // while the y nibble 0x3 stays 3, so each axis spans -8 to 7.
        ballBean.setHitPositionY((hitPosition & 0x08) == 0x08 ? (byte)(hitPosition & 0x0f | 0xf0) : (hitPosition&0x0f));   //击球位置y

        DataParserMultiListening.callbackOnBallDataListening(mac, ballBean, id);

    }


    /**
     *  使用BLE缓存数据解析
     *
     * @param mac   设备地址
     * @param value 缓存数据, 每 16 字节一条击球记录, 倒数第 4、3 字节为索引
     */
    protected static void parseBallCache(String mac, byte[] value) {

        if (value.length < 4) {
            return;
        }

        byte[] indexArray = new byte[2];
        // value[length - 3] becomes the high byte of the hex string: 0x01 there and 0x05 at length
        // - 4 give "0105", which parses to 261. This one index is stamped on every record of the
        // buffer.
        indexArray[0] = value[value.length-3];
        indexArray[1] = value[value.length-4];

        int index = Integer.parseInt(ByteUtil.toHexString(indexArray), 16);
        List<TennisBallBean> listBalls = new ArrayList<>();
        if (DataMultiParser.isDebug) {
            Log.d("TennisBallParser", "ballBean=" + ByteUtil.toDebugHexString(value));
        }
        // The record count is (length - 7) / 16, and each record reads offsets start + 4 to start
        // + 17: a 39-byte buffer gives 2 records, the second read from 20 to 33. A buffer shorter
        // than 23 bytes yields no records, and the empty list is still passed to the cache
        // listeners.
        for (int i = 0; i < (value.length - 7) / 16; i++) {
            int start = i * 16;

            TennisBallBean ballBean = new TennisBallBean(); //存储击球传感器解析后的数据

            if (DataMultiParser.isDebug) {
                Log.d("TennisBallParser", "打球的缓存数据");
            }
            parseBallIdAt(ballBean, value, start);

            ballBean.setpVersion(ByteUtil.toUnsignedInt(value[start + 8]));                     //协议版本

            //击球类型(低 4 bit), 击球方式(高 2 bit), 击球结果(中间 2 bit)
            ballBean.setShotType(ByteUtil.toUnsignedInt(value[start + 9]).intValue() & 0x0f);
            ballBean.setForehand((ByteUtil.toUnsignedInt(value[start+9]).intValue() & 0xc0) >> 6);
            ballBean.setResult((ByteUtil.toUnsignedInt(value[start+9]).intValue() & 0x30) >> 4);

            ballBean.setFreeSwing(ByteUtil.toUnsignedInt(value[start + 10]).intValue() & 0x03);               //是否自由挥拍
            ballBean.setBetweenTwoHitTime(ByteUtil.toUnsignedInt(value[start + 10]).intValue() >> 2);         //两次打球时间
            ballBean.setSpeed(ByteUtil.toUnsignedInt(value[start + 11]));                                   //速度

            ballBean.setSmallTurnLow(ByteUtil.toUnsignedInt(value[start + 12]));           //小转低位

            ballBean.setSmallTurnHigh(ByteUtil.toUnsignedInt(value[start + 13]).intValue() & 0x01);           //小转高位
            ballBean.setRpm((ByteUtil.toUnsignedInt(value[start + 13]).intValue() >> 4) * 300);                   //rpm
            ballBean.setSmallTurn((ByteUtil.toUnsignedInt(value[start + 13]).intValue() & 0x01) << 8 | ByteUtil.toUnsignedInt(value[start + 12]));

            ballBean.setRunLevel(ByteUtil.toUnsignedInt(value[start + 14]));                            //跑动趋势

            ballBean.setShotInterval(ByteUtil.toUnsignedInt(value[start + 15]));                             //打球间隔

            ballBean.setShotPower(ByteUtil.toUnsignedInt(value[start + 16]));                                    //打球力度


            int hitPosition = ByteUtil.toUnsignedInt(value[start + 17]);           //击球位置
            //x 为 hitPosition 高 4 位, y 为低 4 位, 均按有符号 4 位数解析
            ballBean.setHitPositionX((hitPosition & 0x80) == 0x80 ? (byte)(hitPosition>>4 | 0xf0) : (hitPosition>>4));    //击球位置x
            ballBean.setHitPositionY((hitPosition & 0x08) == 0x08 ? (byte)(hitPosition & 0x0f | 0xf0) : (hitPosition&0x0f));   //击球位置y

            ballBean.setIndex(index);


            listBalls.add(ballBean);
        }

        DataParserMultiListening.callbackOnBallDataCacheListening(mac, listBalls);
    }


    /**
     * 从传感器数据中获得球数编号
     *
     * @param ballBean 击球数据
     * @param value    蓝牙透传的数据
     * @return 球id的字节(第 4~6 字节, 最高字节为 0)
     */
    private static byte[] parseBallId(TennisBallBean ballBean, byte[] value) {
        byte[] id = new byte[4];
        for (int i = 0; i < id.length - 1; i++) {
            id[i] = value[i + 4];
        }
        // 球id = 引导号 * 100000 + 回合号 * 1000 + 单次挥拍号
        Integer ballId = ByteUtil.bytesToInt(id);
        ballBean.setBallId(ballId);
        ballBean.setBoot(ballId / 100000);
        ballBean.setRound(ballId % 100000 / 1000);
        ballBean.setSwingNo(ballId % 100000 % 1000);
        return id;
    }


    /**
     * 从传感器数据中获得球数编号
     *
     * @param ballBean 击球数据
     * @param value    蓝牙透传的数据
     * @param start    该条记录在数据中的起始偏移
     * @return 球id的字节(最高字节为 0)
     */
    private static byte[] parseBallIdAt(TennisBallBean ballBean, byte[] value, int start) {
        // Works like parseBallId but reads value[start + 4 .. start + 6]; i runs from start, so
        // id[i - start] fills slots 0 to 2.
        byte[] id = new byte[4];
        for (int i = start; i < id.length + start - 1; i++) {
            id[i - start] = value[i + 4];
        }
        // 球id = 引导号 * 100000 + 回合号 * 1000 + 单次挥拍号
        Integer ballId = ByteUtil.bytesToInt(id);
        ballBean.setBallId(ballId);
        ballBean.setBoot(ballId / 100000);
        ballBean.setRound(ballId % 100000 / 1000);
        ballBean.setSwingNo(ballId % 100000 % 1000);
        return id;
    }



}
