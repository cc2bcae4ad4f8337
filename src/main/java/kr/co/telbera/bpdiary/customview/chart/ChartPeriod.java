package kr.co.telbera.bpdiary.customview.chart;

/**
 * The period a report chart covers.
 */
public enum ChartPeriod {
    ALL, TODAY, WEEK, MONTH, YEAR
}
