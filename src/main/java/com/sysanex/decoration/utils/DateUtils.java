package com.sysanex.decoration.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server dates come as "yyyy-MM-dd HH:mm:ss" (a "T" between date and time and "/" between the
 * date parts are accepted too, seconds and time may be missing).
 */
public class DateUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static Date parseServerDate(String serverDate) throws ParseException {
        String text = serverDate.trim().replace('T', ' ').replace('/', '-');
        int dot = text.indexOf('.');
        if (dot > 0) {
            text = text.substring(0, dot);
        }
        String pattern;
        if (text.indexOf(' ') < 0) {
            pattern = "yyyy-M-d";
        } else if (text.split(":").length == 2) {
            pattern = "yyyy-M-d H:m";
        } else {
            pattern = "yyyy-M-d H:m:s";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        return format.parse(text);
    }

    private static String reformat(String serverDate, String pattern) {
        if (StringUtils.isNullOrEmpty(serverDate)) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(parseServerDate(serverDate));
        } catch (ParseException e) {
            return serverDate;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm"; text that is no date comes back unchanged, null as "".
     */
    public static String getDateNoSS(String serverDate) {
        return reformat(serverDate, "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd"; text that is no date comes back unchanged, null as "".
     */
    public static String getStringDate(String serverDate) {
        return reformat(serverDate, "yyyy-MM-dd");
    }

    /**
     * {year, month (1-based), day} of "2017-3-5" or of a server date; null when it is no date.
     */
    public static String[] GetDateParams(String date) {
        try {
            String text = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(parseServerDate(date));
            return text.split("-");
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The local time of a message as "yyyy-MM-dd HH:mm:ss", fixed width so it sorts as text.
     */
    public static String getGeLinNiTime(long timeMillis) {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * Whole minutes from earlier to later (both as getGeLinNiTime gives them), or null when
     * either is not such a time.
     */
    public static String TimeDiff(String earlier, String later) {
        if (earlier == null || later == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(FULL, Locale.CHINA);
            long diff = format.parse(later).getTime() - format.parse(earlier).getTime();
            return String.valueOf(diff / (60 * 1000));
        } catch (ParseException e) {
            return null;
        }
    }
}
