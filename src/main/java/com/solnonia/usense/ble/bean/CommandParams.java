/*
 * Builds the byte frames sent to the device. Most methods fill an array that starts with 0xAA and
 * ends with 0xBB, often with four random bytes from index 4. They then call addLengthAndChecksum
 * to write byte 2 and the checksum just before the end marker, and finally translation to escape
 * marker bytes. That order matters: length and checksum are computed on the unescaped array.
 * getHeartbeat is the one frame returned as a literal, without either step.
 */
package com.solnonia.usense.ble.bean;

import com.solnonia.usense.ble.data.DataMultiParser;
import com.solnonia.usense.ble.util.ByteUtil;
import com.solnonia.usense.ble.util.RandomUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 指令集合
 */
public class CommandParams {
    /**
     * Four fixed bytes, sent as they are: the length byte stays 0 and no checksum is added.
     */
    public static byte[] getHeartbeat() {
        return new byte[]{(byte) 0xAA, 0x00, 0x00, (byte) 0xBB};
    }

    public static byte[] getCMDInfo() {
        byte[] cmd = {(byte) 0xAA, 0x20, 0x05, (byte) 0xFA, RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    public static byte[] getCMDInfo(int sex) {
        try {
            long nowTime = (new Date().getTime() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2016-01-01 00:00:00").getTime());
            ByteUtil.longToBytes(nowTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        byte[] cmd={(byte) 0xAA, 0x20, 0x05, (byte) 0xFA, (byte) 0xFE,(byte) 0x29,(byte) 0x53,(byte) 0x22, 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    /**
     * 加载缓存
     *
     * @param cacheSerial
     * @return
     */
    public static byte[] getCMDLoadMultitermCache(int serial, int cacheSerial) {
        // Thirteen bytes. The serial's two bytes overwrite indices 8 and 9, cacheSerial is cut to
        // its low 8 bits at index 10, and the checksum goes to index 11.
        byte[] cmd = {(byte) 0xAA, 0x20, 0x00, (byte) 0xF3, RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), (byte) 0xE2, 0x00, (byte) cacheSerial, 0x00, (byte) 0xBB};
        // The serial becomes four hex digits padded with zeros, so 300 gives "12c" and then
        // "012c". indexBytes[1] goes to index 8 and indexBytes[0] to index 9.
        String sHexIndex = Integer.toHexString(serial);
        for (int i = sHexIndex.length(); i < 4; i++) {
            sHexIndex = "0" + sHexIndex;
        }
        byte[] indexBytes = ByteUtil.hexToBytes(sHexIndex);
        cmd[(cmd.length - 4)] = indexBytes[0];
        cmd[(cmd.length - 5)] = indexBytes[1];
        addLengthAndChecksum(cmd);
        cmd = translation(cmd);

        System.out.print(ByteUtil.toDebugHexString(cmd));
        return cmd;
    }

    /**
     * 加载缓存 序列号
     *
     * @param serial
     * @return
     */
    public static byte[] getCMDLoadCache(int serial) {
        // Same scheme with twelve bytes and no cache number: indexBytes[1] overwrites index 8,
        // indexBytes[0] overwrites index 9, and the checksum goes to index 10.
        byte[] cmd = {(byte) 0xAA, 0x20, 0x00, (byte) 0xF1, RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), (byte) 0xE2, 0x00, 0x00, (byte) 0xBB};
        String sHexIndex = Integer.toHexString(serial);
        for (int i = sHexIndex.length(); i < 4; i++) {
            sHexIndex = "0" + sHexIndex;
        }
        byte[] indexBytes = ByteUtil.hexToBytes(sHexIndex);
        cmd[(cmd.length - 3)] = indexBytes[0];
        cmd[(cmd.length - 4)] = indexBytes[1];
        addLengthAndChecksum(cmd);
        cmd = translation(cmd);

        System.out.print(ByteUtil.toDebugHexString(cmd));
        return cmd;
    }


    /**
     * 发送固件，首包
     *
     * @param bLength 捆绑包的长度
     * @return
     */
    public static byte[] getUpdateSeqFirst(int bLength) {
        // The bundle length is padded to eight hex digits, so 70000 gives "00011170". Its four
        // bytes are written last-first at indices 6 to 9, with indexBytes[3] at index 6.
        String sHexIndex = Integer.toHexString(bLength);
        for (int i = sHexIndex.length(); i < 8; i++) {
            sHexIndex = "0" + sHexIndex;
        }
        byte[] indexBytes = ByteUtil.hexToBytes(sHexIndex);
        byte[] cmd = {(byte) 0xAA, 0x30, 0x00, 0x00, 0x00, 0x0B, indexBytes[3], indexBytes[2], indexBytes[1], indexBytes[0], 0x01, 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    public static byte[] getUpdateSeqData(int mIndex, byte[] updateDatas) {
        String mHexIndex = Integer.toHexString(mIndex);
        for (int i = mHexIndex.length(); i < 4; i++) {
            mHexIndex = "0" + mHexIndex;
        }
        byte[] index = ByteUtil.hexToBytes(mHexIndex);

        // Five header bytes, the data, then checksum and end marker, so the array is seven bytes
        // longer than updateDatas. The packet index goes in as indexBytes[1] at index 3 and
        // indexBytes[0] at index 4.
        byte[] cmd = new byte[updateDatas.length + 7];
        cmd[0] = (byte) 0xAA;
        cmd[1] = 0x30;
        cmd[2] = 0x00;
        cmd[3] = index[1];
        cmd[4] = index[0];
        System.arraycopy(updateDatas, 0, cmd, 5, updateDatas.length);//拷贝升级文件字节
        cmd[cmd.length - 2] = 0x00;
        cmd[cmd.length - 1] = (byte) 0xBB;
        // The length byte becomes the data length plus 2, cast to byte, so only its low 8 bits
        // survive: 200 data bytes give 202, stored as 0xCA.
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }


    public static byte[] getUpdateCheckSum(byte[] bytes) {
        // Copies bytes[0] and bytes[1] into indices 8 and 9; an array shorter than two bytes
        // throws ArrayIndexOutOfBoundsException.
        byte[] cmd = {(byte) 0xAA, 0x20, 0x00, 0x0D, RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), bytes[0], bytes[1], 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    public static byte[] getCMDLoadCacheFinish() {
        // Only one random byte here, so the frame is seven bytes long and its length byte is 2.
        byte[] cmd = {(byte) 0xAA, 0x20, 0x00, (byte) 0xF2, RandomUtil.randomByte(), 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    public static byte[] getReset() {
        byte[] cmd = {(byte) 0xAA, 0x20, 0x05, 0x0A, RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    public static byte[] open3D() {
        byte[] cmd = {(byte) 0xAA, 0x20, 0x05, (byte) 0xF5, RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), 0x01, 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    public static byte[] close3D() {
        byte[] cmd = {(byte) 0xAA, 0x20, 0x05, (byte) 0xF5, RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), 0x00, 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    public static byte[] getSensor() {
        byte[] cmd = {(byte) 0xAA, 0x20, 0x05, 0x0F, RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }


    public static byte[] getShutDown() {
        byte[] cmd = {(byte) 0xAA, 0x20, 0x05, (byte) 0xE1, RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), RandomUtil.randomByte(), 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }


    /**
     * 回复设备接收到数据
     *
     * @param bytes
     * @return
     */
    public static byte[] getReplyBall(byte[] bytes) {
        // Echoes the first four bytes of the given array at indices 4 to 7, so the array needs at
        // least four bytes.
        byte[] cmd = {(byte) 0xAA, (byte) 0xA0, 0x00, 0x01, bytes[0], bytes[1], bytes[2], bytes[3], 0x00, (byte) 0xBB};
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    /**
     * 修改设备名称
     *
     * @return
     */
    public static byte[] getUpdateDeviceName(String update) {
        // getBytes uses the platform default charset, so the byte count can exceed the character
        // count. The frame is that count plus 10, so "Ab" gives 12 bytes with a length byte of 7.
        byte[] updateBytes = update.getBytes();
        byte[] cmd= new byte[updateBytes.length+10];
        cmd[0]=(byte) 0xAA;
        cmd[1]=0x20;
        cmd[2]=0x00;
        cmd[3]=(byte)0xF4;
        cmd[4]=RandomUtil.randomByte();
        cmd[5]=RandomUtil.randomByte();
        cmd[6]=RandomUtil.randomByte();
        cmd[7]=RandomUtil.randomByte();
        for(int i=0;i<updateBytes.length;i++){
            cmd[8+i]=updateBytes[i] ;
        }
        cmd[cmd.length-2]=0x00;
        cmd[cmd.length-1]=(byte)0xBB;
        addLengthAndChecksum(cmd);
        return translation(cmd);
    }

    /**
     * 转码
     *
     * @param in
     * @return
     */
    public static byte[] translation(byte[] in) {
        List<Byte> out = new ArrayList<>();
        //判断转义字符
        for (int i = 1; i < in.length - 1; i++) {
            byte bit = in[i];
            if (bit == (byte) 0xcc || bit == (byte) 0xbb || bit == (byte) 0xaa) {
                out.add((byte) (0xcc));
            }
            out.add(bit);  //加入bit
        }
        // The escaped body is wrapped again in 0xAA and 0xBB, so AA 01 BB 07 BB becomes AA 01 CC
        // BB 07 BB. Random bytes and checksums can hit these values, so frame size varies between
        // calls.
        byte[] out_array = new byte[out.size() + 2];
        out_array[0] = (byte) 0xaa;
        out_array[out_array.length - 1] = (byte) 0xbb;
        for (int i = 0; i < out.size(); i++) {
            out_array[i + 1] = out.get(i);
        }
        return out_array;
    }

    /**
     * 添加数据长度、校验和
     *
     * @param byteData
     */
    private static void addLengthAndChecksum(byte[] byteData) {
        // The length counts every byte except the first three and the last two, so a ten-byte
        // frame stores 5. This overwrites whatever the caller placed at index 2.
        byteData[2] = (byte) (byteData.length - 5);
        // DataMultiParser.checksum receives the array after the length is written, and its result
        // lands just before the end marker.
        byteData[byteData.length - 2] = DataMultiParser.checksum(byteData);
    }
}
