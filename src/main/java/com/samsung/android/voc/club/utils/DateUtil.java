/*
 * Turns epoch times into display strings and parses short dates, building a new SimpleDateFormat
 * on each call. Several helpers accept either seconds or milliseconds, decide which by digit count
 * and then go through getFormatDateStr. Formatting errors are caught and give an empty string.
 */
package com.samsung.android.voc.club.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtil {


    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday is index 0.
     */
    private static final String[] DAY_OF_WEEKS

            = new String[]{"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 按指定的日期格式把long型日期转化为String型
     */
    public static String getFormatDateStr(long longTime, String format) {
        // Uses the default locale and time zone; an invalid pattern throws from this constructor,
        // outside the try.
        SimpleDateFormat sf = new SimpleDateFormat(format);
        try {
            return sf.format(longTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 按指定的日期格式把long时间戳转化为String型
     */
    public static String TimeStampDate(long longTime, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        try {
            // longTime is taken as seconds and scaled to milliseconds in long arithmetic.
            return sf.format(new Date(longTime * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Date transToDate(String shortDate) {
        // Any parse failure, including null input, returns null instead of throwing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.PRC);
        try {
            return simpleDateFormat.parse(shortDate);
        } catch (Exception e) {

        }
        return null;
    }

    public static Object getHourOfDay() {

        // Minutes are always written as 00, so 14:37 gives "14:00".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:00");
        Date date = new Date();
        return sdf.format(date);
    }

    public static Object getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        // The weekday is taken in GMT+8 rather than the device zone, so near midnight it can
        // differ from the local day.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);//获取星期:1-7(星期日-星期六)
        return DAY_OF_WEEKS[dayOfWeek - 1];
    }

    public static String checkTimeMun(long publishTime) {
        String time = "" + publishTime;
        String creat_time = "";
        // Fewer than 13 digits means seconds: a 10-digit value such as 1700000000 is multiplied by
        // 1000, while a 13-digit millisecond value is used as it is.
        if (time.length() < 13) {
            creat_time = DateUtil.getFormatDateStr(publishTime * 1000, "yyyy-MM-dd HH:mm");
        } else {
            creat_time = DateUtil.getFormatDateStr(publishTime, "yyyy-MM-dd HH:mm");
        }
        if (!TextUtils.isEmpty(creat_time) && creat_time.contains("-")) {
            // Dashes become slashes, so the pattern yyyy-MM-dd HH:mm prints as yyyy/MM/dd HH:mm.
            creat_time = creat_time.replaceAll("-", "/");
        }
        return creat_time;
    }

    /**
     * Same seconds-or-milliseconds test as checkTimeMun, but the dashes are kept.
     */
    public static String checkTimeMun_(long publishTime) {
        String time = "" + publishTime;
        String creat_time = "";
        if (time.length() < 13) {
            creat_time = DateUtil.getFormatDateStr(publishTime * 1000, "yyyy-MM-dd HH:mm");
        } else {
            creat_time = DateUtil.getFormatDateStr(publishTime, "yyyy-MM-dd HH:mm");
        }
        return creat_time;
    }

    public static String changeTimeStringToYMD(long time) {
        String creat_time = "";
        if (("" + time).length() < 13)
            creat_time = DateUtil.getFormatDateStr(time * 1000, "yyyy-MM-dd");
        else
            creat_time = DateUtil.getFormatDateStr(time, "yyyy-MM-dd");
        if (!TextUtils.isEmpty(creat_time) && creat_time.contains("-")) {
            creat_time = creat_time.replaceAll("-", "/");
        }
        return creat_time;
    }

    public static String changeTimeMun(long time) {
        String creat_time = "";
        // Leaves out the year; the output follows MM-dd HH:mm:ss.
        if (("" + time).length() < 13)
            creat_time = DateUtil.getFormatDateStr(time * 1000, "MM-dd HH:mm:ss");
        else
            creat_time = DateUtil.getFormatDateStr(time, "MM-dd HH:mm:ss");
        return creat_time;
    }

}
