/*
 * Formats timestamps and Date objects into fixed patterns and builds relative Chinese labels such
 * as "N分钟前". Every method creates a new SimpleDateFormat, so no formatter instance is shared, and
 * all of them use the device's default locale and time zone. getChatTime chooses between
 * getHourAndMin, fixed day labels and getTime based on whole elapsed days. The timeStamp methods
 * take seconds as strings.
 */
package com.briravio.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date format pattern
 */

public class DateUtils {

    /**
     * 常规的格式
     */
    private static final String COMMON_FORMAT = "yyyy年MM月dd日 HH:mm";

    public static String dateToStr(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(COMMON_FORMAT);
        return sdf.format(date);
    }


    /**
     * 获取几个小时前
     */
    public static String getHourAndMin(long time) {
        //60秒
        if (time < 1000 * 60) {
            // The input is elapsed milliseconds, not a timestamp. For example, 45000 gives "45秒前".
            return time / 1000 + "秒前";
        }
        //60分
        if (time > 1000 * 60 && time < 1000 * 60 * 60) {
            // Only values strictly between one minute and one hour reach here. For example, 125000
            // ms gives "2分钟前".
            return time / 60 / 1000 + "分钟前";
        }

        // Integer division truncates, so 7,500,000 ms gives "2小时前".
        return time / 60 / 60 / 1000 + "小时前";
    }

    public static String getTime(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(new Date(timeMillis));
    }

    /**
     * 获取聊天的时间
     *
     * @param timeMillis
     * @return
     */
    public static String getChatTime(long timeMillis) {
        Date today = new Date(System.currentTimeMillis());
        Date otherDay = new Date(timeMillis);
        // This counts whole 24-hour periods elapsed, not calendar days. A message from 30 hours
        // ago gives 1, and one from 10 hours ago gives 0.
        int temp = (int) ((today.getTime() - otherDay.getTime()) / (1000 * 60 * 60 * 24));
        switch (temp) {
            case 0:
                // Within the first 24 hours, the raw elapsed milliseconds go to getHourAndMin.
                return getHourAndMin(System.currentTimeMillis() - timeMillis );
            case 1:
                return "1天前";
            case 2:
                return "2天前";
            default:
                // Three or more periods show the full "yyyy/MM/dd HH:mm" stamp.
                return getTime(timeMillis);
        }
    }

    /**
     * 计算相差的 天 小时 分钟
     */
    public static String getDatePoor(Date startDate, Date endDate) {

        // The result is startDate minus endDate, so passing the later date second gives negative
        // parts.
        long difference = startDate.getTime() - endDate.getTime();

        long dayDifference = difference / (24 * 60 * 60 * 1000);

        long hourDifference1 = difference % (24 * 60 * 60 * 1000);
        //出去天数的小时
        long hour = hourDifference1 / (60 * 60 * 1000);

        long hourDifference2 = (difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000);
        //出去天数和小时数的分钟
        long min = hourDifference2 / (60 * 1000);

        // For example, a difference of 90,061,000 ms gives "1天1小时1分钟"; leftover seconds are
        // dropped.
        return dayDifference + "天" + hour + "小时" + min + "分钟";
    }

    /*月日*/
    public static String MonthDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(date);
    }

    /*年月日*/
    public static String YearMonthDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param seconds
     * @return
     */
    public static String timeStampDate_year(String seconds) {
        Long time = 0L;
        // seconds is parsed as whole seconds and scaled to milliseconds. Non-numeric or null input
        // throws NumberFormatException to the caller.
        time = Long.parseLong(seconds) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

    /**
     * 转换时间格式 yyyy-MM-dd HH:mm:ss --> yyyy/MM/dd
     */
    public static String dateStringToString(String dateStr) {
        //y表示年, M表示月, d表示日期, H表示24小时, m表示分钟, s表示秒钟
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If dateStr does not parse, "" is returned.
        String resultStr = "";
        try {
            Date date = format.parse(dateStr);
            resultStr = new SimpleDateFormat("yyyy/MM/dd").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return resultStr;
    }

    public static long dateToTime(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Unparseable input yields 0, which formats as the epoch rather than failing.
        long time = 0;
        try {
            time = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 转换为yyyy-MM-dd格式
     */
    public static String getYearMonthDate(Date time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }


    /**
     * 时间戳转换成年月日时分格式字符串
     */
    public static String timeStampDate_year_minute(String seconds) {
        Long time = 0L;
        // The input is whole seconds scaled to milliseconds, and a non-numeric string throws
        // NumberFormatException.
        time = Long.parseLong(seconds) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    public static String timeStampDate_minute(String seconds) {
        Long time = 0L;
        time = Long.parseLong(seconds) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    /*时分秒*/
    public static String getHSS(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 将2020-06-03 20:08:26.0转换成2020-06-03
     */
    public static String formatToYMD(String data) {
        // "" is returned when parsing fails.
        String formatData = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date;
            // parse(String) stops once the pattern is matched and ignores trailing text, which is
            // why a fractional ".0" suffix is accepted.
            date = format.parse(data);
            formatData = getYearMonthDate(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatData;
    }


}
