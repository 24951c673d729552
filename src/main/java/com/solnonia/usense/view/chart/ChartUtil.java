/*
 * Turns a list of play-trend records into chart entries and axis values for one metric picked by
 * an int code: 0 max speed, 1 average speed, 2 swings, 3 play interval. getEntryList uses
 * getMaxIndex to flag the record with the highest value. Callers that size the y-axis read that
 * value back with getMaxNum and round it with getMaxY. toMin turns an interval in seconds into
 * minutes with one decimal place.
 */
package com.solnonia.usense.view.chart;

import com.github.mikephil.charting.data.Entry;
import com.solnonia.usense.data.bean.PlayTrendView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图表相关的 数据组装工具类
 */
public class ChartUtil {
    /**
     * 获取图表需要显示的数据源
     *
     * @param mInfoList 状态信息实体集合
     * @param Type      类型
     * @return
     */
    public static ArrayList<Entry> getEntryList(List<PlayTrendView> mInfoList,
                                                int Type) {
        // A null list gives null rather than an empty list; the chart classes only call this with
        // a non-empty list.
        if (null == mInfoList) return null;
        ArrayList<Entry> entryList = new ArrayList<>();
        // Found once before the loop; the entry at this index gets setIsBig(true), so one point
        // per line is flagged.
        int maxEntry = getMaxIndex(mInfoList, Type);
        switch (Type) {
            case 0://击球速度
                for (int i = 0; i < mInfoList.size(); i++) {
                    // The x value of each entry is its list position, matching the label order
                    // from getXDatas.
                    Entry entry = new Entry(( mInfoList.get(i).getMaxSpeed()), i);
                    if (maxEntry == i) {
                        entry.setIsBig(true);
                    }
                    entry.setNewTime(mInfoList.get(i).getPlayDate());
                    entry.setHouzui("km/h");
                    entryList.add(entry);
                }
                break;
            case 1:
                for (int i = 0; i < mInfoList.size(); i++) {

                    Entry entry = new Entry(mInfoList.get(i).getAvgSpeed(), i);

                    if (i == maxEntry) {
                        entry.setIsBig(true);
                    }
                    entry.setNewTime(mInfoList.get(i).getPlayDate());
                    // Only average-speed entries get setIsDown(true).
                    entry.setIsDown(true);
                    entry.setHouzui("km/h");
                    entryList.add(entry);
                }
                break;
            case 2://挥拍次数
                for (int i = 0; i < mInfoList.size(); i++) {
                    Entry entry = new Entry(mInfoList.get(i).getSwing(), i);
                    entry.setNewTime(mInfoList.get(i).getPlayDate());
                    if (i == maxEntry) {
                        entry.setIsBig(true);
                    }
                    entryList.add(entry);
                }
                break;
            case 3://运动时间

                for (int i = 0; i < mInfoList.size(); i++) {
                    // Seconds become minutes with one decimal, e.g. 95 becomes 1.6, and only these
                    // entries get setIsFloat(true).
                    Entry entry = new Entry(toMin(mInfoList.get(i).getPlayInterval()), i);
                    entry.setNewTime(mInfoList.get(i).getPlayDate());
                    entry.setHouzui("min");
                    if (i == maxEntry) {
                        entry.setIsBig(true);
                    }
                    entry.setIsFloat(true);
                    entryList.add(entry);
                }
                break;
        }
        return entryList;
    }

    /***
     * 获取最大值索引
     *
     * @param mInfoList
     * @param TypeID
     * @return
     */

    public static int getMaxIndex(List<PlayTrendView> mInfoList,
                                  int TypeID) {
        // Collects raw values in list order; for code 3 these are seconds, not minutes, and the
        // largest still lands on a record with the largest minute value.
        List<Integer> list = new ArrayList<>();
        switch (TypeID) {
            case 0:
                for (int i = 0; i < mInfoList.size(); i++) {
                    list.add(mInfoList.get(i).getMaxSpeed());
                }
                break;
            case 1:
                for (int i = 0; i < mInfoList.size(); i++) {
                    list.add(mInfoList.get(i).getAvgSpeed());
                }
                break;
            case 2:
                for (int i = 0; i < mInfoList.size(); i++) {
                    list.add(mInfoList.get(i).getSwing());
                }
                break;
            case 3:
                for (int i = 0; i < mInfoList.size(); i++) {
                    list.add(mInfoList.get(i).getPlayInterval());
                }
                break;
            default:
                break;
        }
        // Collections.max throws NoSuchElementException on an empty list, which is what an empty
        // input or a code outside 0 to 3 leads to.
        int max = Collections.max(list);
        // lastIndexOf picks the later record when values tie, e.g. values 5, 9, 9 give index 2.
        return list.lastIndexOf(max);
    }


    /**
     * 获取数据的最大值
     *
     * @param mInfoList
     * @param TypeID
     * @return
     */
    public static int getMaxNum(List<PlayTrendView> mInfoList,
                                int TypeID) {
        // Stays 0 for any code outside 0 to 3.
        int MaxNum = 0;
        switch (TypeID) {
            case 0:
                MaxNum = mInfoList.get(getMaxIndex(mInfoList, TypeID)).getMaxSpeed();
                break;
            case 1:
                MaxNum = mInfoList.get(getMaxIndex(mInfoList, TypeID)).getAvgSpeed();
                break;
            case 2:
                MaxNum = mInfoList.get(getMaxIndex(mInfoList, TypeID)).getSwing();
                break;
            case 3:
                // The minute value is truncated to an int, e.g. 150 seconds gives 2.5 and then 2.
                MaxNum = (int) toMin(mInfoList.get(getMaxIndex(mInfoList, 3)).getPlayInterval());
                break;
            default:
                break;
        }

        return MaxNum;
    }

    /**
     * 获取X坐标轴的值
     *
     * @param mInfoList 数据集合
     * @return
     */
    public static ArrayList<String> getXDatas(List<PlayTrendView> mInfoList) {
        // Unlike the instance helper in ChartInitInterface, this always drops the first 5
        // characters, so each play date must be at least 5 characters long.
        ArrayList<String> datasList = new ArrayList<>();

        for (int i = 0; i < mInfoList.size(); i++) {
            String ss = mInfoList.get(i).getPlayDate();
            datasList.add(ss.substring(5, ss.length()));
        }
        return datasList;
    }

    /**
     * 设置 Y轴的最大值
     *
     * @param max     实际数据最大值
     * @param lineNum y轴 格数
     * @param minKD   最小刻度
     */
    public static int getMaxY(int max, int lineNum, int minKD) {
        int retuanMax;
        // Below one full step of lineNum times minKD, the result is that step; e.g. max 20 with 3
        // and 10 gives 30.
        if (max < lineNum * minKD) {
            retuanMax = lineNum * minKD;
        } else {
            // Otherwise max is rounded up to the next multiple of lineNum times minKD. Max 130
            // with 3 and 10 leaves remainder 10, so 130 / 3 / 10 = 4, plus 1, times 30 gives 150;
            // 120 has no remainder and stays 120.
            int temp = max % (minKD * lineNum);
            int bais = 1;
            if (0 == temp) {
                bais = 0;
            }
            retuanMax = ((max / lineNum / minKD) + bais) * minKD * lineNum;
        }
        return retuanMax;
    }

    public static float toMin(int miao) {
        // Divides seconds by 60, keeping one decimal with half-up rounding, e.g. 95 gives 1.583
        // rounded to 1.6 and 90 gives 1.5.
        BigDecimal bd = BigDecimal.valueOf(miao).divide(BigDecimal.valueOf(60), 1, BigDecimal.ROUND_HALF_UP);
        float fen = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return fen;
    }

}
