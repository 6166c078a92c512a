package io.dcloud.shangerxue.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers. Server times are Unix seconds (int); dates are formatted in the default time zone.
 * Weeks start on Monday.
 */
public class DateUtil {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    private static String format(String pattern, int seconds) {
        return format(pattern, seconds * 1000L);
    }

    /** Seconds to whole minutes, e.g. 150 gives 2. */
    public static int getMin(int seconds) {
        return seconds / 60;
    }

    /** Seconds to whole minutes, the same as getMin. */
    public static int changeMinute(int seconds) {
        return getMin(seconds);
    }

    /** Now in Unix seconds. */
    public static long getCurTimeLong() {
        return System.currentTimeMillis() / 1000;
    }

    /** "yyyy-MM-dd HH:mm:ss" of now. */
    public static String getCurDate() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /**
     * Start of the chart range in Unix seconds: 00:00 on the first day of the month 11 months
     * back, so the range covers the 12 months of getMonth (and the days and weeks charts).
     */
    public static long getChuo() {
        Calendar c = startOfToday();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -11);
        return c.getTimeInMillis() / 1000;
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" to Unix seconds; text that does not parse gives 0. */
    public static long getStringToDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The last 30 days, oldest first, ending today (00:00 each). */
    public static List<Date> main() {
        List<Date> dates = new ArrayList<>();
        Calendar c = startOfToday();
        c.add(Calendar.DAY_OF_MONTH, -29);
        for (int i = 0; i < 30; i++) {
            dates.add(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /** The last 12 months as "MM", oldest first, ending with this month. */
    public static List<String> getMonth() {
        List<String> months = new ArrayList<>();
        Calendar c = startOfToday();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -11);
        for (int i = 0; i < 12; i++) {
            months.add(format("MM", c.getTimeInMillis()));
            c.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /**
     * Week bounds: the Sunday that ends week from (0 is this week, -1 last week), then Monday and
     * Sunday of each of the next weeks weeks. Odd indexes are Mondays, even ones Sundays.
     */
    private static List<String> weekBounds(int from, int weeks, String monday, String sunday) {
        Calendar c = startOfToday();
        // Back to this week's Monday, then to the Sunday before week from + 1.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        c.add(Calendar.DAY_OF_MONTH, 7 * (from + 1) - 1);
        List<String> list = new ArrayList<>();
        list.add(format(sunday, c.getTimeInMillis()));
        for (int i = 0; i < weeks; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            list.add(format(monday, c.getTimeInMillis()));
            c.add(Calendar.DAY_OF_MONTH, 6);
            list.add(format(sunday, c.getTimeInMillis()));
        }
        return list;
    }

    /**
     * Week bounds for the weeks chart as "M.dd" labels: mainWeek(-12, 12) gives the Sunday of 12
     * weeks ago, then Monday and Sunday of the 11 weeks before this one and of this week.
     */
    public static List<String> mainWeek(int from, int weeks) {
        return weekBounds(from, weeks, "M.dd", "M.dd");
    }

    /** The same dates as mainWeek, as "yyyy-MM-dd". */
    public static List<String> mainWeeks(int from, int weeks) {
        return weekBounds(from, weeks, "yyyy-MM-dd", "yyyy-MM-dd");
    }

    /**
     * The bounds of the week before last and last week as "yyyy-MM-dd HH:mm:ss": the Sunday
     * before, Monday 00:00:00 and Sunday 23:59:59 of each week, and this week's Monday. Index 1 is
     * the start of the week before last, the second-to-last entry the end of last week.
     */
    public static List<String> geLastLastWeekMonday() {
        List<String> list = weekBounds(-3, 3, "yyyy-MM-dd 00:00:00", "yyyy-MM-dd 23:59:59");
        list.remove(list.size() - 1);
        return list;
    }

    /**
     * Week of the year (weeks start on Monday, week 1 holds the year's first Thursday) of each
     * date, which starts with "yyyy-MM-dd", as two digits, e.g. "09".
     */
    public static List<String> getWeekOfYear(List<String> dates) {
        List<String> weeks = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        for (String date : dates) {
            try {
                c.setTime(f.parse(date.substring(0, 10)));
            } catch (ParseException e) {
                throw new IllegalArgumentException(date, e);
            }
            weeks.add(String.format("%02d", c.get(Calendar.WEEK_OF_YEAR)));
        }
        return weeks;
    }

    /** "yyyy年MM月dd日", the key that lists are grouped by. */
    public static String getYear(int seconds) {
        return format("yyyy年MM月dd日", seconds);
    }

    /** "MM月dd日 HH:mm", the start of a time span. */
    public static String getStringTime(int seconds) {
        return format("MM月dd日 HH:mm", seconds);
    }

    /** "HH:mm", a time of day. */
    public static String getStringEnd(int seconds) {
        return format("HH:mm", seconds);
    }

    /** "yyyy-MM-dd HH:mm", as getTime reads it. */
    public static String getStringTimes(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /** "yyyy-MM-dd", as main(String, String) and timeCompares read it. */
    public static String getStringTimesss(int seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /** "yyyy-MM-dd" of today plus days (negative for the past). */
    public static String getOldDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd", c.getTimeInMillis());
    }

    /** Compares two "yyyy-MM-dd" dates: 1 when first is later, 2 when equal, 3 when earlier. */
    public static int timeCompares(String first, String second) {
        int r = first.compareTo(second);
        return r > 0 ? 1 : r == 0 ? 2 : 3;
    }

    /** Minutes from start to end, both "yyyy-MM-dd HH:mm". */
    public static long getTime(String start, String end) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return (f.parse(end).getTime() - f.parse(start).getTime()) / 60000;
    }

    /** Days from start to end, both "yyyy-MM-dd". */
    public static int main(String start, String end) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        return (int) Math.round((f.parse(end).getTime() - f.parse(start).getTime()) / 86400000.0);
    }

    /**
     * True when seconds lies after now, compared at the precision of pattern (whose fields run
     * from year down, e.g. "yyyy-MM-dd HH:mm").
     */
    public static boolean compareNowTime(int seconds, String pattern) {
        return format(pattern, seconds).compareTo(format(pattern, System.currentTimeMillis())) > 0;
    }

    /** The span from earlier to later (seconds) as "d天h小时m分钟". */
    public static String getTimeDefence(int later, int earlier) {
        int s = later - earlier;
        return s / 86400 + "天" + s % 86400 / 3600 + "小时" + s % 3600 / 60 + "分钟";
    }

    public static boolean isToday(int seconds) {
        return getStringTimesss(seconds).equals(getOldDate(0));
    }

    /** True when a "yyyy年MM月dd日" date (getYear) is today. */
    public static boolean isTodays(String date) {
        return format("yyyy年MM月dd日", System.currentTimeMillis()).equals(date);
    }

    public static boolean isCurrentYea(int year) {
        return Calendar.getInstance().get(Calendar.YEAR) == year;
    }
}
