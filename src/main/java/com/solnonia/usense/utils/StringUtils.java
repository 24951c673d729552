/*
 * Static, stateless helpers: regex checks for landline and mobile numbers, the maximum swing speed
 * in a list, two-digit padding, and distance and ten-thousands formatting with half-up BigDecimal
 * rounding.
 */
package com.solnonia.usense.utils;

import android.util.Log;

import com.solnonia.usense.data.bean.SwingListEntity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
   /*
   * 座机
	 *
	 * */

    public static boolean isPhoneNumber(String phone){
        // Leading 0, then a 2- or 3-digit area code or 8299, a hyphen, 7 or 8 digits, and an
        // optional hyphenated extension of up to 4 digits: 010-12345678 and 0755-1234567-12 match,
        // 12345678 does not.
        String expression = "^0(\\d{2}-\\d{7,8}|\\d{3}-\\d{7,8}|8299-\\d{7,8})(|-\\d{0,4})$";
        // A null number makes matcher throw NullPointerException.
        CharSequence inputStr = phone;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 手机
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobile(String mobiles) {
        // Eleven digits, first 1, second 3 to 9: 13812345678 matches, 12812345678 does not.
        Pattern p = Pattern.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    //获得随机数
    public static int getRandom(int a){
        Random random = new Random();
       // Returns 0 to a-1; a must be positive, or nextInt throws IllegalArgumentException.
       return  random.nextInt(a);
    }

    /*
    * 获得最大挥杆速度
    * */
    public static int getMaxSpeed(List<SwingListEntity> mListData){
        // Starting at 0 means an empty list, or one whose speeds are all 0 or below, returns 0.
        int maxSpeed=0;
        for(int i=0;i<mListData.size();i++){
            if(mListData.get(i).getSpeed()>maxSpeed){
                Log.e("wsr","mListData.get(i).getSpeed() "+mListData.get(i).getSpeed());
                maxSpeed=mListData.get(i).getSpeed();
            }
        }
        return maxSpeed;
    }
    /**
     * Same scan and result as getMaxSpeed.
     */
    public static int getMaxSpeed2(List<SwingListEntity> mListData){
        int maxSpeed=0;
        for(int i=0;i<mListData.size();i++){
            if(mListData.get(i).getSpeed()>maxSpeed){
                Log.e("wsr","mListData.get(i).getSpeed() "+mListData.get(i).getSpeed());
                maxSpeed=mListData.get(i).getSpeed();
            }
        }
        return maxSpeed;
    }
    /**
     * 为 秒 分钟 做运算
     * @param arg
     * @return
     */
    public static String add(int arg){
        // Pads one-digit values for clock display: 7 gives "07", 12 gives "12".
        return arg<10?"0"+arg:""+arg;
    }
    /**
     * 计算出距离
     * @param x
     * @return
     */
    public static String getFar(long x){
        String dis=""+x;
        if(x>=1000) {
             // Scale 3 divides by 1000, then rounds to one decimal half-up: 1250 gives 1.3km,
             // while 999 stays 999m.
             BigDecimal   bd=BigDecimal.valueOf(x, 3);
             bd   =   bd.setScale(1,   BigDecimal.ROUND_HALF_UP);
             dis=bd+"km";
        }else
            dis=x+"m";
        return dis;
    }
    /**
     * 格式化 W
     * @param x
     * @return
     */
    public static String formatW(long x){
        String dis=""+x;
        if(x>=1000){
            // Divides by 10000 to two places half-up: 12345 gives 1.23W and 5000 gives 0.50W;
            // values below 1000 come back as the plain number.
            BigDecimal   bd=BigDecimal.valueOf(x).divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_UP);
            bd   =   bd.setScale(2,   BigDecimal.ROUND_HALF_UP);
            dis=bd+"W";
        }
        return dis;
    }
    /**
     * 判断当前的url 是否是 购物界面 特殊 url
     * @param currentURL 当前url
     * @return 根据相应的url 切换 界面
     */
    public static Boolean isTopUrl(String currentURL) {

        // Exact string match against two fixed product page addresses, desktop and mobile; any
        // other form returns false, and null throws.
        if (currentURL.equals("http://item.jd.com/1599152033.html")) {

            return true;
        } else if (currentURL.equals("http://item.m.jd.com/product/1599152033.html")) {

            return true;
        }

        return false;
    }
}
