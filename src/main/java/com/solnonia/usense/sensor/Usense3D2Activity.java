/*
 * Converts raw 3D packets from the sensor into float records and hands them to the inherited
 * load3dData. onCreate registers dataListening, and onResume and onPause send the open and close
 * 3D commands while a sensor is connected, so data arrives only while the screen is shown. Each
 * 14-byte group in a packet becomes a 40-byte record: seven little-endian floats followed by 12
 * zero bytes.
 */
package com.solnonia.usense.sensor;

import android.os.Bundle;
import android.view.WindowManager;

import cn.velbetia.android.util.JGLog;

import com.example.simon.Usense3DActivity;
import com.solnonia.usense.ble.bean.CommandParams;
import com.solnonia.usense.ble.data.listening.DataParserMultiListening;

import java.util.ArrayList;
import java.util.List;

public class Usense3D2Activity extends Usense3DActivity {
    private DataParserMultiListening.On3DDataListening dataListening = new DataParserMultiListening.On3DDataListening() {
        @Override
        public void data(String adress, byte[] value) {
            JGLog.d("Usense3D2Activity", "3D数据=" + value.length);
            JGLog.d("Usense3D2Activity", "3D数据=" + toHexDump(value));
            List<Byte> bytes = new ArrayList<>();
            //将收到的3D数据转换为浮点字节格式
            byte[] temp = new byte[14];
            // Bytes are gathered 14 at a time into temp; a trailing group shorter than 14 is never
            // converted and is dropped.
            for (int i = 0; i < value.length; i++) {
                temp[i % 14] = value[i];
                if (i % 14 == 13) {
                    //四元素
                    for (int j = 2; j < 8; j = j + 2) {
                        // Each byte pair is read as a signed 16-bit value and divided by 32768,
                        // giving a result in [-1, 1); for example, 0x4000 becomes 0.5. Bytes 2 to
                        // 7 are written first.
                        float result = (short) ByteConverter.bytesToInt(temp[j + 1], temp[j]) / 32768f;
                        byte[] resultBytes = floatToBytes(result);
                        for (int k = 0; k < resultBytes.length; k++) {
                            bytes.add(resultBytes[k]);
                        }
                    }
                    // Bytes 0 and 1 become the fourth value, written after the values from bytes 2
                    // to 7.
                    float result = (short) ByteConverter.bytesToInt(temp[1], temp[0]) / 32768f;
                    byte[] resultBytes = floatToBytes(result);
                    for (int k = 0; k < resultBytes.length; k++) {
                        bytes.add(resultBytes[k]);
                    }
                    //加速度数据
                    for (int j = 8; j < 14; j = j + 2) {
                        // These three pairs are divided by 2048 instead, so a raw 2048 becomes
                        // 1.0.
                        float result1 = (short) ByteConverter.bytesToInt(temp[j + 1], temp[j]) / 2048f;
                        byte[] resultBytes1 = floatToBytes(result1);
                        for (int k = 0; k < resultBytes1.length; k++) {
                            bytes.add(resultBytes1[k]);
                        }
                    }
                    //补12个零字节
                    for (int k = 0; k < 12; k++) {
                        bytes.add((byte) 0);
                    }
                }
            }
            byte[] result = new byte[bytes.size()];
            for (int i = 0; i < bytes.size(); i++) {
                result[i] = bytes.get(i);
            }
            JGLog.d("Usense3D2Activity", "处理后的3D数据=" + toHexDump(result));
            // The record count is bytes.size() / 40; for example, a 28-byte packet yields two
            // records.
            load3dData((short) 54, result, bytes.size() / 40);
        }
    };

    @Override
    protected void onCreate(Bundle icicle) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(icicle);
        DataParserMultiListening.setOn3DDataListening(dataListening);
    }

    /**
     * Each byte is written as unsigned hex followed by its signed value in brackets; for example,
     * -1 becomes ff[-1] followed by a space.
     */
    private static String toHexDump(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(Integer.toHexString(b & 0xff)).append("[").append(b).append("] ");
        }
        return builder.toString();
    }

    /**
     * Returns the float's IEEE 754 bits in little-endian order. Example: 1.0f has bits 0x3F800000,
     * which are built as 3F 80 00 00 and then reversed to 00 00 80 3F.
     */
    public byte[] floatToBytes(float value) {
        int intBits = Float.floatToIntBits(value);
        byte[] bytes = new byte[4];
        int temp = 32;
        for (int i = 0; i < bytes.length; i++) {
            // Shifts by 24, 16, 8 and 0 to take the bytes most significant first.
            bytes[i] = (byte) (intBits >> (temp - 8 - 8 * i));
        }
        byte[] result = new byte[bytes.length];
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        int lengthOfByteArr = result.length;
        for (int i = 0; i < lengthOfByteArr / 2; i++) {
            byte temp1 = result[i];
            result[i] = result[lengthOfByteArr - i - 1];
            result[lengthOfByteArr - i - 1] = temp1;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果当前传感器已经连接,发送打开3D数据的指令
        if (SensorUtils.getInitialization().isJoinSensor()) {
            SensorUtils.getInitialization().sendData(SensorUtils.getInitialization().getSensorAddress(), CommandParams.open3D());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //如果当前传感器已经连接,发送关闭3D数据的指令
        if (SensorUtils.getInitialization().isJoinSensor()) {
            SensorUtils.getInitialization().sendData(SensorUtils.getInitialization().getSensorAddress(), CommandParams.close3D());
        }
    }
}
