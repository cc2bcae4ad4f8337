/*
 * Turns blood pressure, glucose and BMI readings into short status codes, and holds the code lists
 * together with the string resources shown for each. Blood pressure and glucose are compared
 * against limits read from AppPreferences, so their results depend on the user's stored settings.
 * BMI uses fixed cut-offs. Readings arrive as strings and are parsed to double.
 */
package kr.co.telbera.bpdiary.helper;

import android.content.Context;

import kr.co.telbera.bpdiary.R;

public final class HealthClassifier {
    /** Each classifier's codes, lowest first, as the tabs and the report show them, and the status text of each. */
    public static final String[] BP_TYPES = {"LO", "NO", "AP", "HO", "HT", "VH"};
    public static final String[] WEIGHT_TYPES = {"LO", "NO", "OW", "OB", "VO"};
    public static final String[] GLUCOSE_TYPES = {"LO", "NO", "HY"};
    public static final int[] BP_STATUS = {R.string.bp_main_txt_status_low, R.string.bp_main_txt_status_normal,
            R.string.bp_main_txt_status_approach, R.string.bp_main_txt_status_high_one,
            R.string.bp_main_txt_status_high_two, R.string.bp_main_txt_status_very_high};
    public static final int[] WEIGHT_STATUS = {R.string.weighing_scale_main_txt_status_low,
            R.string.weighing_scale_main_txt_status_normal, R.string.weighing_scale_main_txt_status_approach,
            R.string.weighing_scale_main_txt_status_obesity, R.string.weighing_scale_main_txt_status_very_obesity};
    public static final int[] GLUCOSE_STATUS = {R.string.glucose_main_txt_status_low,
            R.string.glucose_main_txt_status_normal, R.string.glucose_main_txt_status_over};

    /**
     * Both strings must parse as numbers, or parseDouble throws. A reading whose two values both
     * lie inside the stored range is "NO" first. Otherwise the bands are tried from the highest
     * down, and either value alone can place the reading, so the higher of the two bands wins.
     */
    public static String classifyBloodPressure(Context context, final String systolic, final String diastolic) {
        Double dSystolic = Double.parseDouble(systolic);
        Double dDiastolic = Double.parseDouble(diastolic);

        int minSystole = AppPreferences.getBpMinSystole(context);
        int maxSystole = AppPreferences.getBpMaxSystole(context);
        int minDiastole = AppPreferences.getBpMinDiastole(context);
        int maxDiastole = AppPreferences.getBpMaxDiastole(context);

        if (dSystolic >= minSystole && dSystolic <= maxSystole && dDiastolic >= minDiastole && dDiastolic <= maxDiastole) { // 정상
            return "NO";
        } else if ((dSystolic >= 180 || dDiastolic >= 110)) { // 매우 높음 수축기 180이상 또는 이완기 110이상
            return "VH";
        } else if ((dSystolic >= 160 && dSystolic <= 179 || dDiastolic >= 100 && dDiastolic <= 109)) { // 높음 수축기 160~179 또는 이완기 100~109
            return "HT";
        } else if (dSystolic >= 140 && dSystolic <= 159 || dDiastolic >= 90 && dDiastolic <= 99) { // 위험 수축기 140~159 또는 이완기 90~99
            return "HO";
        } else if (dSystolic >= 120 && dSystolic <= 139 || dDiastolic >= 80 && dDiastolic <= 89) { // 주의 수축기 120~139 또는 이완기 80~89
            return "AP";
        } else if (dSystolic >= 90 && dSystolic <= 119 || dDiastolic >= 60 && dDiastolic <= 79) { // 보통 수축기 90~119 또는 이완기 60~79
            return "NO";
        } else if (!(dSystolic >= 180 || dDiastolic >= 110) && !(dSystolic >= 160 && dSystolic <= 179 || dDiastolic >= 100 && dDiastolic <= 109) && !(dSystolic >= 140 && dSystolic <= 159 || dDiastolic >= 90 && dDiastolic <= 99) && !(dSystolic >= 120 && dSystolic <= 139 || dDiastolic >= 80 && dDiastolic <= 89) && !(dSystolic >= 90 && dSystolic <= 119 || dDiastolic >= 60 && dDiastolic <= 79)) { // 저혈압
            return "LO";
        } else {
            return "";
        }

    }

    /**
     * type "B" selects the before-meal limits; any other value, null included, uses the after-meal
     * limits. An empty value counts as 0, so it returns "LO" whenever the lower limit is above 0.
     */
    public static String classifyGlucose(Context context, String value, String type) {
        double dValue = 0;
        if (!value.isEmpty()) {
            dValue = Double.parseDouble(value);
        }

        int minBefore = AppPreferences.getGlucoseMinBeforeMeal(context);
        int maxBefore = AppPreferences.getGlucoseMaxBeforeMeal(context);
        int minAfter = AppPreferences.getGlucoseMinAfterMeal(context);
        int maxAfter = AppPreferences.getGlucoseMaxAfterMeal(context);

        boolean isBeforeMeal = "B".equals(type);

        if (isBeforeMeal && dValue < minBefore) {
            return "LO";
        } else if (!isBeforeMeal && dValue < minAfter) {
            return "LO";
        } else {
            // Example with before-meal limits of 70 and 100: 65 already returned LO above, 90
            // gives NO and 120 gives HY.
            if (isBeforeMeal && dValue >= minBefore && dValue <= maxBefore) {
                return "NO";
            } else if (isBeforeMeal && dValue > maxBefore) {
                return "HY";
            } else if (!isBeforeMeal && dValue >= minAfter && dValue <= maxAfter) {
                return "NO";
            } else if (!isBeforeMeal && dValue > maxAfter) {
                return "HY";
            } else {
                return "";
            }
        }
    }

    /**
     * Fixed cut-offs, each lower bound inclusive: below 18.5 is LO, up to 23 is NO, up to 25 is
     * OW, up to 30 is OB, and 30 or more is VO. An empty string counts as 0 and returns LO.
     * Example: 24.9 is OW, while 25.0 is OB.
     */
    public static String classifyBmi(String value) {
        double dValue = 0.0;
        if (!value.isEmpty()) {
            dValue = Double.parseDouble(value);
        }
        if (dValue < 18.5) {
            return "LO";
        } else if (dValue >= 18.5 && dValue < 23.0) {
            return "NO";
        } else if (dValue >= 23.0 && dValue < 25.0) {
            return "OW";
        } else if (dValue >= 25.0 && dValue < 30.0) {
            return "OB";
        } else if (dValue >= 30.0) {
            return "VO";
        }
        return "NO";
    }
}
