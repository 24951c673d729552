/*
 * Reassembles framed BLE data per device address and routes each verified frame to parsers or
 * listeners. parse appends bytes to a per-address buffer. extractFrames cuts out frames delimited
 * by 0xAA and 0xBB, with 0xCC protecting marker bytes. Each frame is queued to one worker thread,
 * which checks it in dispatchFrame and switches on its type to heartbeat, request, reply or
 * multi-frame package handling.
 */
package com.solnonia.usense.ble.data;

import android.util.Log;

import cn.velbetia.android.ble.code.SensorFactory;
import cn.velbetia.android.util.JGLog;

import com.solnonia.usense.ble.bean.CmdInfo;
import com.solnonia.usense.ble.bean.CommandType;
import com.solnonia.usense.ble.bean.FrameType;
import com.solnonia.usense.ble.bean.POWERINFO;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;
import com.solnonia.usense.ble.util.ByteListMap;
import com.solnonia.usense.ble.util.ByteUtil;
import com.solnonia.usense.ble.util.Crc8;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataMultiParser {
    /**
     * Gates most debug logging here and in BadmintonBallParser; it starts true.
     */
    protected static boolean isDebug = true;
    //从设备取得的全部数据
    private static final ByteListMap pendingBytes = new ByteListMap();
    /**
     * Holds the frame under construction for each address, fed from pendingBytes, the per-address
     * unconsumed input. Any unfinished frame is moved back to pendingBytes before extractFrames
     * returns, so this list is empty between calls.
     */
    private static final ByteListMap frameBytes = new ByteListMap();

    /**
     * These three maps hold the package state per address: buffer, announced total and bytes
     * received. Only assemblePackage touches them, and it runs only on dispatchExecutor's single
     * thread.
     */
    private static final Map<String, byte[]> packageCaches = new HashMap<>();
    private static final Map<String, Integer> packageLengths = new HashMap<>();
    private static final Map<String, Integer> packageReceived = new HashMap<>();
    /**
     * A single worker runs dispatchFrame, so frames are handled one at a time, in the order they
     * were cut, off the caller's thread.
     */
    private static final ExecutorService dispatchExecutor = Executors.newSingleThreadExecutor();

    /**
     * 从设备取得的全部数据
     *
     * @param bleByte
     */
    public synchronized static void parse(String bluetoothDeviceKey, byte[] bleByte) {
        // Null or empty input is ignored; any exception from extraction is printed and swallowed
        // rather than reaching the caller.
        if (bleByte == null || bleByte.length == 0) return;
        try {
            extractFrames(bluetoothDeviceKey, bleByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized static void extractFrames(final String address, byte[] data) {

        try {
            for (byte aData : data) {
                pendingBytes.getOrCreateList(address).add(aData);
            }
            boolean isStart = false, isEnd = false;
            // 每轮都会移除第 i 个字节，所以 i 始终为 0
            for (int i = 0; i < pendingBytes.getOrCreateList(address).size(); ) {
                // A 0xAA at the head starts a frame. If a half-built frame's last byte is not
                // 0xCC, that frame is dropped and the 0xAA restarts it; after 0xCC, the 0xAA is
                // kept as data.
                if (pendingBytes.getOrCreateList(address).get(i) == (byte) 0xAA && i == 0) {
                    if (frameBytes.getOrCreateList(address).size() > 0 && frameBytes.getOrCreateList(address).get(frameBytes.getOrCreateList(address).size() - 1) != (byte) 0xCC)
                        frameBytes.getOrCreateList(address).clear();
                    isStart = true;
                }
                if (isStart && pendingBytes.getOrCreateList(address).get(i) == (byte) 0xBB) {
                    // A 0xBB ends the frame unless it follows 0xCC. Otherwise the trailing run of
                    // 0xCC is counted: an even run, as in CC CC BB, ends the frame, while an odd
                    // run, as in CC BB, makes the 0xBB data.
                    if (!(!isStart || (frameBytes.getOrCreateList(address).get(frameBytes.getOrCreateList(address).size() - 1) == (byte) 0xCC))) {
                        isEnd = true;
                    } else {
                        int flag = 0;
                        for (int j = frameBytes.getOrCreateList(address).size() - 1; (j >= 0 && frameBytes.getOrCreateList(address).get(j) == (byte) 0xCC); j--)
                            flag++;
                        if (flag > 0 && (flag % 2) == 0) isEnd = true;
                    }
                }
                // Bytes before any start marker are discarded; once a frame has started, each byte
                // moves from pending into the frame.
                if (!isStart) pendingBytes.getOrCreateList(address).remove(i);
                else {
                    frameBytes.getOrCreateList(address).add(pendingBytes.getOrCreateList(address).get(i));
                    pendingBytes.getOrCreateList(address).remove(i);
                }

                // A complete frame, including its 0xBB, is copied out, the buffer and flags are
                // reset, and the copy is queued; scanning then continues with the next byte.
                if (isEnd) {
                    final byte[] frame = new byte[frameBytes.getOrCreateList(address).size()];
                    for (int j = 0; j < frame.length; j++) frame[j] = frameBytes.getOrCreateList(address).get(j);
                    frameBytes.getOrCreateList(address).clear();
                    isStart = isEnd = false;
                    dispatchExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            dispatchFrame(address, frame);
                        }
                    });
                }
            }
            // An incomplete frame is pushed back so that the next call rescans it from its 0xAA.
            if (frameBytes.getOrCreateList(address).size() > 0) {
                for (Byte frameByte : frameBytes.getOrCreateList(address)) pendingBytes.getOrCreateList(address).add(frameByte);
                frameBytes.getOrCreateList(address).clear();
            }
        } catch (Exception e) {
            // A failure discards both buffers for this address, losing every byte received but not
            // yet dispatched.
            frameBytes.getOrCreateList(address).clear();
            pendingBytes.getOrCreateList(address).clear();
            if (isDebug) Log.d(DataMultiParser.class.getSimpleName(), "解析数据出错" + e.toString());
        }
    }

    private static void dispatchFrame(String address, byte[] frameReceive) {
        // Frames under 5 bytes, or without 0xAA first and 0xBB last, are dropped before
        // unescaping.
        if (frameReceive.length < 5) {
            if (isDebug) Log.d(DataMultiParser.class.getSimpleName(), "数据量不足");
            return;
        }

        if (isDebug) Log.d(DataMultiParser.class.getSimpleName(), "接收到的数据->" + ByteUtil.toDebugHexString(frameReceive));
        if (frameReceive[0] != (byte) 0xaa || frameReceive[frameReceive.length - 1] != (byte) 0xbb) return;

        frameReceive = ByteUtil.unescapeFrame(frameReceive);
        if (isDebug) Log.d(DataMultiParser.class.getSimpleName(), "接收到的数据->" + ByteUtil.toDebugHexString(frameReceive));
        if (isDebug)
            Log.d(DataMultiParser.class.getSimpleName(), "校验码" + checksum(frameReceive) + " ?=? " + frameReceive[frameReceive.length - 2]);

        // After unescaping, byte length-2 must equal the CRC-8 from checksum, or the frame is
        // dropped.
        if (frameReceive[frameReceive.length - 2] != checksum(frameReceive)) {
            if (isDebug) Log.d(DataMultiParser.class.getSimpleName(), "-校验不通过");
            return;
        }
        // Byte 1 selects the handler; ERROR, LOG, REVICE and unknown types fall to default and are
        // ignored.
        FrameType frameType = FrameType.fromByte(frameReceive[1]);
        switch (frameType) {
            case HEARTBEAT:
                DataParserMultiListening.callbackOnHeartbeatListening(address, frameReceive);
                break;
            case REQUEST:
                dispatchRequest(address, frameReceive);
                break;
            case REPLY:
                dispatchReply(address, frameReceive);
                break;
            // SEQ_REPLY and UPDATE_ERROR skip command parsing and pass the whole frame to the
            // reply listener.
            case SEQ_REPLY:
                DataParserMultiListening.callbackOnReplyListening(address, frameReceive);
                break;
            case UPDATE_ERROR:
                DataParserMultiListening.callbackOnReplyListening(address, frameReceive);
                break;
            case PACKAGE:
                if (isDebug) Log.d(DataMultiParser.class.getSimpleName(), "分包=" + ByteUtil.toDebugHexString(frameReceive));
                assemblePackage(address, frameReceive);
                break;
            default:
                break;
        }
    }

    /**
     * Runs Crc8.crc8 over the bytes between the 0xAA and the checksum byte: for a 7-byte frame,
     * param is data[1..4], and the result is compared with data[5].
     */
    public static byte checksum(byte[] data) {
        byte checksum = 0;
        byte[] param = new byte[data.length - 3];
        for (int i = 1; i <= param.length; i++) {
            param[i - 1] = data[i];
        }
        checksum = Crc8.crc8(param);
        return checksum;
    }

    private static void assemblePackage(String address, byte[] frame) {
        // Byte 3 is 0 only on the first frame, which announces the total.
        if (frame[3] == 0) {
            // 首帧：第6-9位为总长度
            if (frame.length < 10) return;
            byte[] totalLength = new byte[4];
            for (int i = 6; i <= 9; i++) totalLength[i - 6] = frame[i];
            // The total is parsed as a long so that values above Integer.MAX_VALUE are rejected
            // instead of wrapping negative. A new first frame resets the buffer, total and count,
            // discarding any package in progress.
            long total = Long.parseLong(ByteUtil.toReversedHex(totalLength), 16);
            if (total > Integer.MAX_VALUE) return;
            packageReceived.put(address, 0);
            packageLengths.put(address, (int) total);
            packageCaches.put(address, new byte[0]);
        } else {
            // 后续帧：从第5位起为数据
            byte[] cache = packageCaches.get(address);
            Integer total = packageLengths.get(address);
            Integer received = packageReceived.get(address);
            // Data frames that arrive before any first frame for this address are ignored.
            if (cache == null || total == null || received == null) return;
            // frame[2] minus 2 is the end index of a payload that starts at byte 5. For example,
            // frame[2] = 20 gives size 18 and 13 payload bytes, frame[5..17]; with 26 bytes
            // already received, the new end is 39.
            int size = (frame[2] & 0xff) - 2;
            if (size > frame.length) return;
            int offset = received;
            int end = offset + Math.max(size - 5, 0);
            // The offset comes only from the running count and never from the frame, so frames are
            // appended in arrival order. A frame that would run past the announced total is
            // rejected whole.
            if (offset < 0 || end > total) return;
            if (end > cache.length) {
                cache = Arrays.copyOf(cache, end);
                packageCaches.put(address, cache);
            }
            packageReceived.put(address, end);
            for (int i = 5; i < size; i++) cache[i - 5 + offset] = frame[i];
            if (isDebug) Log.d(DataMultiParser.class.getSimpleName(), "no=" + end + " packageCache.length=" + total);
            // Once exactly total bytes are in, the package goes to callbackOn3DDataListening; the
            // state stays in the maps until the next first frame.
            if (end == total) {
                byte[] pkg = cache.length == total ? cache : Arrays.copyOf(cache, total);
                packageCaches.put(address, pkg);
                DataParserMultiListening.callbackOn3DDataListening(address, pkg);
            }
        }
    }

    private static void dispatchRequest(String address, byte[] frame) {
        // Byte 3 names the command. For BALL, the product type that SensorFactory reports for this
        // address picks the parser: badminton and unknown devices use BadmintonBallParser, tennis
        // uses TennisBallParser, and table tennis is only logged.
        CommandType commandType = CommandType.fromByte(frame[3]);
        switch (commandType) {
            case BALL:
                switch (SensorFactory.getSensorBrandInfo(address).getProductType()) {
                    case BADMINTON:
                        if (isDebug) JGLog.d(DataMultiParser.class.getSimpleName(), "羽毛球数据");
                        BadmintonBallParser.parseBall(address, frame);
                        break;
                    case TABLE_TENNIS:
                        if (isDebug) JGLog.d(DataMultiParser.class.getSimpleName(), "兵兵球数据");
                        break;
                    case TENNIS:
                        if (isDebug) JGLog.d(DataMultiParser.class.getSimpleName(), "网球数据");
                        TennisBallParser.parseBall(address, frame);
                        break;
                    case UNKNOWN:
                        if (isDebug) JGLog.d(DataMultiParser.class.getSimpleName(), "未知类型的打球数据");
                        BadmintonBallParser.parseBall(address, frame);
                        break;
                    default:
                        break;
                }
                break;
            case CMDINFO:
                updateCmdInfo(address, frame);
                break;
            default:
                break;
        }
    }

    private static void dispatchReply(String address, byte[] frame) {
        // Routes like dispatchRequest but to the cache parsers; unlike requests, any command other
        // than BALL or CMDINFO is forwarded raw to the reply listener.
        CommandType commandType = CommandType.fromByte(frame[3]);

        switch (commandType) {
            case BALL:
                if (isDebug) Log.d(DataMultiParser.class.getSimpleName(), "ballBean=还没开始解析");
                switch (SensorFactory.getSensorBrandInfo(address).getProductType()) {
                    case BADMINTON:
                        if (isDebug) JGLog.d(DataMultiParser.class.getSimpleName(), "羽毛球缓存数据");
                        BadmintonBallParser.parseCache(address, frame);
                        break;
                    case TABLE_TENNIS:
                        if (isDebug) JGLog.d(DataMultiParser.class.getSimpleName(), "兵兵球缓存数据");
                        break;
                    case TENNIS:
                        if (isDebug) JGLog.d(DataMultiParser.class.getSimpleName(), "网球缓存数据");
                        TennisBallParser.parseBallCache(address, frame);
                        break;
                    case UNKNOWN:
                        if (isDebug) JGLog.d(DataMultiParser.class.getSimpleName(), "未知类型的打球缓存数据");
                        BadmintonBallParser.parseCache(address, frame);
                        break;
                    default:
                        break;
                }
                break;
            case CMDINFO:
                JGLog.d(DataMultiParser.class.getSimpleName(), "传感器数据=[" + Arrays.toString(frame) + "]");
                updateCmdInfo(address, frame);
                break;

            default:
                DataParserMultiListening.callbackOnReplyListening(address, frame);
                break;
        }
    }

    // 从帧尾读取电量、缓存长度和版本
    private static void updateCmdInfo(String address, byte[] data) {
        // Reads from the frame end. Power is at length-3, cache length comes from the hex of
        // length-4 then length-5, and version from length-6 then length-7. These go into static
        // CmdInfo fields shared by all addresses, so the latest device to report overwrites the
        // others.
        CmdInfo.power = data[data.length - 3] & 0xFF;
        CmdInfo.cacheLength = Integer.parseInt(ByteUtil.toHexString(new byte[]{data[data.length - 4], data[data.length - 5]}), 16);
        CmdInfo.version = Integer.parseInt(ByteUtil.toHexString(new byte[]{data[data.length - 6], data[data.length - 7]}), 16);
        DataParserMultiListening.callbackOnCmdInfoListening(address, CmdInfo.power, CmdInfo.cacheLength, POWERINFO.valueOf(CmdInfo.power));
    }

}
