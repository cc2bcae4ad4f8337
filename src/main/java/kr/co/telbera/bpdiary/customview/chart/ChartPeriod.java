/*
 * Turns a chart period into START_DT and END_DT day strings in yyyyMMdd, the bounds a record query
 * filters MEASURE_DT on. ALL returns an empty map, so no bound applies.
 */
package kr.co.telbera.bpdiary.customview.chart;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The period a report chart covers.
 */
public enum ChartPeriod {
    ALL, TODAY, WEEK, MONTH, YEAR;

    /** The MEASURE_DT bounds of this period: from its first day to today, none for ALL. */
    public Map<String, String> bounds() {
        Map<String, String> bounds = new HashMap<>();
        // start begins as now, so TODAY falls through to default and gets today as both bounds.
        Calendar start = Calendar.getInstance();
        switch (this) {
            case ALL:
                return bounds;
            case WEEK:
                // Going back 6 days gives seven days counting today, e.g. on the 10th the range
                // starts on the 4th.
                start.add(Calendar.DATE, -6);
                break;
            case MONTH:
                start.add(Calendar.MONTH, -1);
                // It goes back one month and then forward one day, so on March 10 the range starts
                // February 11, not February 10.
                start.add(Calendar.DATE, 1);
                break;
            case YEAR:
                start.add(Calendar.YEAR, -1);
                start.add(Calendar.DATE, 1);
                break;
            default:
                break;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        bounds.put("START_DT", day.format(start.getTime()));
        bounds.put("END_DT", day.format(Calendar.getInstance().getTime()));
        return bounds;
    }
}
