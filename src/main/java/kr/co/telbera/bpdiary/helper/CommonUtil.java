/*
 * Static helpers whose only shared state is one tap timestamp. They cover a one-second tap guard,
 * null and e-mail checks, date patterns chosen by language, date-time reformatting through
 * SimpleDateFormat, CSV quoting, and glucose, weight and height conversions. Numeric text goes
 * through scale, which formats one decimal in Locale.US, so the decimal mark is always a dot
 * whatever the device locale. Several public methods only forward to another one here and give the
 * same result.
 */
package kr.co.telbera.bpdiary.helper;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Patterns;

import org.json.JSONObject;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens: repeat-tap guard, value checks, date and time text, and
 * unit conversions for glucose, weight and height.
 */
public class CommonUtil {

    private static final long CLICK_INTERVAL = 1000;
    /**
     * The timestamp starts one interval in the past so the very first tap passes even right after
     * boot, when elapsedRealtime is still small. It is static, so a tap on one screen also blocks
     * a tap on another within the same second.
     */
    private static long lastClickTime = -CLICK_INTERVAL;

    /**
     * The same factor is used in both directions, so a round trip can drift by rounding: 120 mg/dL
     * gives 6.7 mmol/L, and 6.7 gives 121 mg/dL.
     */
    private static final double MGDL_PER_MMOL = 18.0;
    private static final double LBS_PER_KG = 2.20462;
    private static final double CM_PER_INCH = 2.54;

    /** The smallest field shown in the time part of convertDateTime. */
    public enum DateField {
        SECOND
    }

    /** The date orders the app shows. */
    public enum DateType {
        TYPE_01("yyyy/MM/dd"),
        TYPE_02("MM/dd/yyyy"),
        TYPE_03("dd/MM/yyyy");

        /**
         * Every pattern uses '/' as its separator, and convert swaps that for the caller's
         * separator.
         */
        private final String pattern;

        DateType(String pattern) {
            this.pattern = pattern;
        }
    }

    /** True when this tap comes within a second of the last one that went through. */
    public static boolean isDoubleClick() {
        // elapsedRealtime counts from boot and does not follow wall-clock changes, so changing the
        // time setting does not affect the guard.
        long now = SystemClock.elapsedRealtime();
        // A blocked tap leaves lastClickTime alone. With taps at 0, 0.6 and 1.2 s, the taps at 0
        // and 1.2 s pass; a gap of exactly 1000 ms also passes.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isBlocked() {
        return isDoubleClick();
    }

    public static boolean isClickBlocked() {
        return isDoubleClick();
    }

    /** False for null, JSON null and empty text. */
    public static boolean isNotEmpty(Object value) {
        // JSONObject.NULL is checked because org.json uses it for JSON null, and its toString
        // "null" would otherwise count as text.
        return value != null && !JSONObject.NULL.equals(value) && value.toString().length() > 0;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** The date pattern for a language: year first for Korean, Japanese and Chinese, month first for English, else day first. */
    public static String getDateFormat(String language) {
        // A null or empty language falls back to the device language. Matching is by prefix, so
        // regional tags such as "en-US" or "zh_TW" are covered.
        String lang = language == null || language.isEmpty() ? Locale.getDefault().getLanguage() : language;
        if (lang.startsWith("ko") || lang.startsWith("ja") || lang.startsWith("zh")) {
            return DateType.TYPE_01.pattern;
        }
        return lang.startsWith("en") ? DateType.TYPE_02.pattern : DateType.TYPE_03.pattern;
    }

    /**
     * A null or unknown pattern gives TYPE_01 rather than failing.
     */
    public static DateType getDateType(String dateFormat) {
        for (DateType type : DateType.values()) {
            if (type.pattern.equals(dateFormat)) {
                return type;
            }
        }
        return DateType.TYPE_01;
    }

    public static DateType toDateFormatType(String dateFormat) {
        return getDateType(dateFormat);
    }

    public static TimeZone parseTimeZone(String timeZoneId) {
        // TimeZone.getTimeZone gives GMT for an id it does not know, rather than an error.
        return TimeZone.getTimeZone(timeZoneId);
    }

    /**
     * Reads value with srcPattern and returns {date, time}: the date in dateFormat with dateSep
     * between its parts, the time as HH:mm:ss (hh:mm:ss a when not is24Hour) with timeSep. Throws
     * IllegalArgumentException when value does not parse.
     */
    public static String[] convertDateTime(String dateFormat, DateField field, boolean is24Hour, String dateSep, String timeSep, String srcPattern, String value) {
        // Parsing and formatting both use the device zone, so the clock time stays as written.
        return convert(dateFormat, TimeZone.getDefault(), is24Hour, dateSep, timeSep, srcPattern, value);
    }

    /** As above, with the device-local value shown in the given zone, year first. */
    public static String[] convertDateTime(TimeZone zone, DateField field, boolean is24Hour, String dateSep, String timeSep, String srcPattern, String value) {
        // value is parsed in the device zone and shown in zone, e.g. 090000 read on a UTC+9 device
        // and shown for UTC gives 00:00:00.
        return convert(DateType.TYPE_01.pattern, zone, is24Hour, dateSep, timeSep, srcPattern, value);
    }

    public static String[] formatDateTime(DateType type, DateField field, boolean is24Hour, String dateSep, String timeSep, String srcPattern, String value) {
        return convertDateTime(type.pattern, field, is24Hour, dateSep, timeSep, srcPattern, value);
    }

    private static String[] convert(String dateFormat, TimeZone zone, boolean is24Hour, String dateSep, String timeSep, String srcPattern, String value) {
        Date date;
        try {
            // Locale.US keeps the parse independent of the device's digits and month names.
            date = new SimpleDateFormat(srcPattern, Locale.US).parse(value);
        } catch (Exception e) {
            // Any parse failure, including a null value, becomes IllegalArgumentException with
            // value as its message.
            throw new IllegalArgumentException(value, e);
        }
        // Each '/' becomes the separator in single quotes so it is taken as literal text, e.g.
        // MM/dd/yyyy with "." becomes MM'.'dd'.'yyyy.
        SimpleDateFormat dateOut = new SimpleDateFormat(dateFormat.replace("/", "'" + dateSep + "'"), Locale.US);
        // In 12-hour form, hh shows 12 for noon and midnight, and a adds the US AM/PM marker, e.g.
        // 14:05:09 with ":" gives "02:05:09 PM".
        String timePattern = (is24Hour ? "HH" : "hh") + "'" + timeSep + "'mm'" + timeSep + "'ss" + (is24Hour ? "" : " a");
        SimpleDateFormat timeOut = new SimpleDateFormat(timePattern, Locale.US);
        // The zone is set only on the output formats, so the instant parsed in the device zone is
        // expressed again in zone.
        dateOut.setTimeZone(zone);
        timeOut.setTimeZone(zone);
        return new String[]{dateOut.format(date), timeOut.format(date)};
    }

    /** yyyyMMddHHmmss as "yyyy/MM/dd HH:mm". */
    public static String formatDate(String recordDt) {
        return DateFormatUtil.convertDate(recordDt, "yyyyMMddHHmmss", "yyyy/MM/dd HH:mm");
    }

    /** A CSV field: in quotes, its own quotes doubled, when it holds a comma, a quote or a line break. */
    public static String csvField(String value) {
        // (?s) lets . match line breaks, so a break anywhere causes quoting, e.g. a,b"c becomes
        // "a,b""c". null and values without these characters come back unchanged.
        return value == null || !value.matches("(?s).*[,\"\r\n].*") ? value : "\"" + value.replace("\"", "\"\"") + "\"";
    }

    /** "HHmm" as a two-letter AM/PM marker, a space and hh:mm, e.g. "1430" gives "PM 02:30". */
    public static String formatTime(String time) {
        // The device-locale markers are kept only when both are exactly two characters long; any
        // other length falls back to the US AM and PM.
        String[] markers = new DateFormatSymbols().getAmPmStrings();
        if (markers[0].length() != 2 || markers[1].length() != 2) {
            markers = new DateFormatSymbols(Locale.US).getAmPmStrings();
        }
        // time needs at least four leading digits, or this throws. Hours 0 and 12 both show as 12,
        // e.g. "0005" gives "AM 12:05" with US markers.
        int hour = Integer.parseInt(time.substring(0, 2));
        int minute = Integer.parseInt(time.substring(2, 4));
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.US, "%s %02d:%02d", markers[hour < 12 ? 0 : 1], hour12, minute);
    }

    /** Today as yyyy/MM/dd. */
    public static String getToday() {
        return DateFormatUtil.nowFormatted("yyyy/MM/dd");
    }

    /** The time now as HHmm. */
    public static String getNowTime() {
        return DateFormatUtil.nowFormatted("HHmm");
    }

    public static String getCurrentTime() {
        return getNowTime();
    }

    /** Checks a local yyyyMMddHHmmss time and returns it in the server's yyyyMMddHHmmss form. */
    public static String convertDateFormatToServer(String dateTime) {
        return DateFormatUtil.convertDate(dateTime, "yyyyMMddHHmmss", "yyyyMMddHHmmss");
    }

    /** mg/dL to mmol/L with one decimal, e.g. "120" gives "6.7". */
    public static String convertMgdlToMmol(String mgdl) {
        return scale(mgdl, 1 / MGDL_PER_MMOL);
    }

    /** mmol/L to whole mg/dL, e.g. "6.7" gives "121". */
    public static String convertMmolToMgdl(String mmol) {
        // Null or empty gives "", as scale does; other non-numeric text throws
        // NumberFormatException.
        if (mmol == null || mmol.isEmpty()) {
            return "";
        }
        return String.valueOf(Math.round(Double.parseDouble(mmol) * MGDL_PER_MMOL));
    }

    public static String convertToDisplayValue(String mgdl) {
        return convertMgdlToMmol(mgdl);
    }

    /** A glucose value stored in mmol/L, in mg/dL for the mg/dL thresholds. */
    public static String convertGlucoseUnit(String mmol) {
        return convertMmolToMgdl(mmol);
    }

    public static String kgToLbs(String kg) {
        // e.g. "70" gives "154.3".
        return scale(kg, LBS_PER_KG);
    }

    public static String lbsToKg(String lbs) {
        // Dividing by the same factor, "154.3" gives "70.0", so a round trip keeps one decimal.
        return scale(lbs, 1 / LBS_PER_KG);
    }

    public static String formatWeight(String weight) {
        // A factor of 1 only normalises the text to one decimal, e.g. "70" gives "70.0" and
        // "70.26" gives "70.3".
        return scale(weight, 1);
    }

    /** Centimetres as {feet, inches}, inches rounded. */
    public static int[] cmToFeetInch(String cm) {
        // The total is rounded to whole inches before it is split, so inches are always 0 to 11
        // for non-negative input, e.g. "180" is 70.87, then 71 inches, then {5, 11}.
        long inches = Math.round(Double.parseDouble(cm) / CM_PER_INCH);
        return new int[]{(int) (inches / 12), (int) (inches % 12)};
    }

    public static int[] convertCmToFeet(String cm) {
        return cmToFeetInch(cm);
    }

    /** "ft.in" (for example "5.11", 5 feet 11 inches; an empty part counts as 0) in centimetres. */
    public static double feetInchToCm(String feetInch) {
        // The -1 limit keeps a trailing empty part, so "5." gives 5 feet and 0 inches. The part
        // after the dot is a whole number of inches, so "5.1" means 1 inch and "5.10" means 10.
        String[] parts = feetInch.split("\\.", -1);
        double feet = parts[0].isEmpty() ? 0 : Double.parseDouble(parts[0]);
        double inches = parts.length < 2 || parts[1].isEmpty() ? 0 : Double.parseDouble(parts[1]);
        // e.g. "5.11" gives (60 + 11) × 2.54 = 180.34.
        return (feet * 12 + inches) * CM_PER_INCH;
    }

    public static String formatCm(double cm) {
        // Math.round on a double returns a long, so the text has no decimal point, e.g. 180.34
        // gives "180".
        return String.valueOf(Math.round(cm));
    }

    public static String formatFeetInch(int[] feetInch) {
        // This is the inverse of feetInchToCm: {5, 11} gives "5.11", which reads back as 11
        // inches, and {5, 1} gives "5.1", which reads back as 1.
        return feetInch[0] + "." + feetInch[1];
    }

    public static String formatFeet(int[] feetInch) {
        return formatFeetInch(feetInch);
    }

    /** Records the chosen language as an analytics event. */
    public static void logLanguage(String language, Activity activity) {
        AnalyticsHelper.logSelectContent(activity, "select_content", "language", language);
    }

    private static String scale(String value, double factor) {
        // Null or empty gives "" instead of a number; other non-numeric text throws
        // NumberFormatException from parseDouble.
        if (value == null || value.isEmpty()) {
            return "";
        }
        // %.1f rounds half up, e.g. 120 × (1/18) = 6.667 gives "6.7".
        return String.format(Locale.US, "%.1f", Double.parseDouble(value) * factor);
    }
}
