/*
 * Converts between timestamps and strings like "2020-05-01T08:30:00+0800" in the
 * "yyyy-MM-dd'T'HH:mm:ssZ" form, and tests whether such strings fall on the same day or year,
 * today or yesterday. Each method builds its own SimpleDateFormat, so no formatter is shared
 * between threads. Parsing methods first rewrite a trailing "Z" to "+0000", because the Z pattern
 * letter reads only numeric offsets. Formatting and the string-based day tests use the device's
 * default time zone, so the same instant can print a different date or hour on another device.
 */
package com.mellelia.windthunder.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

public class DateFormatHelper {
    public static String now() {
        // The output ends with the default zone's numeric offset, such as "+0800", rather than
        // "Z", and the parsing methods below accept it as is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date now = new Date();
        return sdf.format(now);
    }


    /**
     * The month is zero-based as in Calendar, so 0 is January; seconds and milliseconds keep the
     * current clock's values because this set call leaves them untouched.
     */
    public static String formatDateTime(int year, int month, int day, int hour, int min) {
        Calendar cal = Calendar.getInstance();
        cal.set(year,month,day,hour,min);
        Date dd = new Date(cal.getTimeInMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String string = sdf.format(dd);
        // These printed lines are diagnostics only; the returned string is already fixed.
        System.out.println("UTC:" + new Date(cal.getTimeInMillis()));
        System.out.println("UTC:" + string);
        Calendar cc = Calendar.getInstance();
        cc.setTimeZone(TimeZone.getTimeZone("GMT"));
        System.out.println(cal.getTime());
        System.out.println(cal.getTimeInMillis());
        return string;

    }

    public static String formatMillis(long millis) {
        try{
            Date dd = new Date(millis);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            return sdf.format(dd);
        }catch(Exception e){
            e.printStackTrace();
            // Failure gives an empty string rather than null.
            return "";
        }
    }

    /**
     * Returns the two-digit month with the 月 suffix, e.g. "2020-05-01T08:30:00Z" gives "05月" where
     * that instant is still May. Null gives "", and unparseable input comes back unchanged; the
     * other to* methods and formatWithPattern follow these same steps.
     */
    public static String toChineseMonth(String iso8601time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String result = iso8601time;
        if (iso8601time == null) return "";
        try {
            // Without this rewrite a string ending in "Z" throws ParseException;
            // "2020-05-01T08:30:00Z" becomes "2020-05-01T08:30:00+0000". The $ anchor limits the
            // change to a final Z.
            Date date = inputFormat.parse(iso8601time.replaceAll("Z$", "+0000"));
            SimpleDateFormat sdf = new SimpleDateFormat("MM月");
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String toChineseMonthDay(String iso8601time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String result = iso8601time;
        if (iso8601time == null) return "";
        try {
            Date date = inputFormat.parse(iso8601time.replaceAll("Z$", "+0000"));
            // Example output: "05月01日".
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将指定的日期转换为中文年份显示格式%s年
     * @param iso8601time
     * @return
     */
    public static String toChineseYear(String iso8601time) {
        // Example: "2020-05-01T08:30:00+0800" gives "2020年" on a device whose zone has the same
        // year at that instant.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String result = iso8601time;
        if (iso8601time == null) return "";
        try {
            Date date = inputFormat.parse(iso8601time.replaceAll("Z$", "+0000"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年");
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toDateOnly(String iso8601time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String result = iso8601time;
        if (iso8601time == null) return "";
        try {
            Date date = inputFormat.parse(iso8601time.replaceAll("Z$", "+0000"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String toHourMinute(String iso8601time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String result = iso8601time;
        if (iso8601time == null) return "";
        try {
            Date date = inputFormat.parse(iso8601time.replaceAll("Z$", "+0000"));
            // The hour is in the default zone, so "2020-05-01T08:30:00Z" gives "16:30" on a device
            // at +0800.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The pattern can be any SimpleDateFormat pattern; an invalid one throws
     * IllegalArgumentException, which the ParseException catch does not handle.
     */
    public static String formatWithPattern(String iso8601time, String pattern) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String result = iso8601time;
        if (iso8601time == null) return "";
        try {
            Date date = inputFormat.parse(iso8601time.replaceAll("Z$", "+0000"));
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Year, month and day are read in each Calendar's own time zone, so two calendars in different
     * zones can disagree for the same instant.
     */
    public static boolean isSameCalendarDay(Calendar cal1,Calendar cal2)
    {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }

    public static long toMillis(String iso8601time) {
        // Null or unparseable input yields 0, which callers cannot tell apart from the epoch
        // instant itself.
        long result = 0;
        if (iso8601time != null) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            try {
                Date date = inputFormat.parse(iso8601time.replaceAll("Z$", "+0000"));
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Date.getYear gives the year minus 1900 in the default zone, which is enough for an equality
     * test. A null argument throws NullPointerException from replaceAll, and a parse failure
     * returns false.
     */
    public static boolean isSameYear(String iso8601time1,String iso8601time2){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        try {
            Date date1 = inputFormat.parse(iso8601time1.replaceAll("Z$", "+0000"));
            Date date2 = inputFormat.parse(iso8601time2.replaceAll("Z$", "+0000"));
            return date1.getYear() == date2.getYear();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isSameDay(String iso8601time1, String iso8601time2) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        boolean result = false;
        try {
            Date date1 = inputFormat.parse(iso8601time1.replaceAll("Z$", "+0000"));
            Date date2 = inputFormat.parse(iso8601time2.replaceAll("Z$", "+0000"));
            // DateUtils.isSameDay compares era, year and day of year in the default zone.
            return DateUtils.isSameDay(date1, date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Yesterday is taken from the device clock, and both dates are compared as "yyyy-MM-dd"
     * strings in the default zone; a null argument throws NullPointerException.
     */
    public static boolean isYesterday(String iso8601time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        boolean result = false;
        try {
            Date date1 = inputFormat.parse(iso8601time.replaceAll("Z$", "+0000"));
            Calendar calendar = Calendar.getInstance();
            // Calendar is lenient by default, so day 0 rolls back: on 1 March this yields the last
            // day of February, and on 1 January the last day of the previous year.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
            Date yesterday = calendar.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String yesterdayString = sdf.format(yesterday);
            String dayString1 = sdf.format(date1);

            result =  yesterdayString.equals(dayString1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same string comparison as isYesterday, but against the current date.
     */
    public static boolean isToday(String iso8601time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        boolean result = false;
        try {
            Date date1 = inputFormat.parse(iso8601time.replaceAll("Z$", "+0000"));
            Calendar calendar = Calendar.getInstance();
            Date today = calendar.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String todayString = sdf.format(today);
            String dayString1 = sdf.format(date1);

            result = todayString.equals(dayString1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

}
