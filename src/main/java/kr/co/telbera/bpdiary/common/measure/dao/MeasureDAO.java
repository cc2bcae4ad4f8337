/*
 * Every public method runs one SQL statement through private helpers: rows turns a cursor into a
 * list of maps, insert and update build ContentValues, and period builds the date-range query
 * shared by graphs, lists and averages. SQLiteOpenHelper opens the database on the first
 * getReadableDatabase or getWritableDatabase call and creates the tables through onCreate. Table
 * and key column names from callers are spliced into the SQL text, while values are bound as ?
 * arguments.
 */
package kr.co.telbera.bpdiary.common.measure.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local SQLite store of the measurements (BPD_BP, BPD_GLUCOSE, BPD_WEIGHT) and the reminder
 * alarms (BPD_MEDICINE_MEASURE_ALARM). Rows are read back as maps of column name to text.
 *
 * MEASURE_DT and INS_DT are yyyyMMddHHmmss text, SEND_YN is "N" until the row is sent. Alarm rows
 * hold TYPE ("MEDICINE"/"MEASURE"), STATUS ("ON"/"OFF") and NOTIFY_TIME ("HHmm").
 *
 * Period queries take a period as start and end bounds on MEASURE_DT (an end shorter than 14
 * digits covers everything it is a prefix of), from the map's "START_DT" and "END_DT" where no
 * bounds are passed. isYearOrMonthOrDay sets PERIOD, the group of each row: 0 = year, 1 = month,
 * otherwise day (the first 4, 6 or 8 digits of MEASURE_DT). groupBy, when not empty, keeps only
 * rows with that TYPE (blood pressure) or MEAL (glucose).
 */
public class MeasureDAO extends SQLiteOpenHelper {

    private static final String DB_NAME = "measure.db";
    private static final int DB_VERSION = 1;

    /**
     * The three measurement tables share these columns; SEND_YN becomes 'N' when an insert leaves
     * it out.
     */
    private static final String RECORD_COLUMNS = "TYPE TEXT, DEVICE_ID TEXT, DEVICE_MODEL TEXT, DEVICE_MANUFACTURER TEXT, "
            + "MESSAGE TEXT, MEASURE_DT TEXT, INS_DT TEXT, SEND_YN TEXT DEFAULT 'N'";
    /**
     * AVG gives fractional values, read back as text (SYS 120 and 125 average to "122.5"); an
     * empty period yields CNT 0 with null averages.
     */
    private static final String BP_AVG = "COUNT(*) AS CNT, AVG(SYS) AS SYS, AVG(DIA) AS DIA, AVG(MEAN) AS MEAN, AVG(PULSE) AS PULSE";
    private static final String GLUCOSE_AVG = "COUNT(*) AS CNT, AVG(GLUCOSE) AS GLUCOSE";
    /**
     * NULLIF turns an empty BMI text into NULL, so AVG skips it instead of counting it as 0.
     */
    private static final String WEIGHT_AVG = "COUNT(*) AS CNT, AVG(WEIGHT) AS WEIGHT, AVG(NULLIF(BMI, '')) AS BMI";
    private static final String ALARM_TABLE = "BPD_MEDICINE_MEASURE_ALARM";

    public MeasureDAO(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }

    /**
     * IF NOT EXISTS lets onUpgrade and migrationMeasureData run this again without touching
     * existing rows; columns missing from an existing table are not added this way.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS BPD_BP (BP_SEQ INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "SYS NUMERIC, DIA NUMERIC, MEAN NUMERIC, PULSE NUMERIC, " + RECORD_COLUMNS + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS BPD_GLUCOSE (GLUCOSE_SEQ INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "GLUCOSE NUMERIC, MEAL TEXT, " + RECORD_COLUMNS + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS BPD_WEIGHT (WEIGHT_SEQ INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "WEIGHT NUMERIC, HEIGHT NUMERIC, BMI NUMERIC, " + RECORD_COLUMNS + ")");
        // SEQ has no AUTOINCREMENT, so a row inserted without SEQ gets max+1, and the largest key
        // can be reused after that row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ALARM_TABLE + " (SEQ INTEGER PRIMARY KEY, "
                + "TYPE TEXT, STATUS TEXT, NOTIFY_TIME TEXT)");
    }

    private List<Map<String, String>> rows(String sql, String... args) {
        List<Map<String, String>> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString gives numbers as their text and NULL as null. In list queries the
                    // PERIOD column sits alongside the table's own columns without clashing with
                    // them.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Returns the new row's key, or -1 when the insert fails. */
    private int insert(String table, Map<String, String> map) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
        // A map key that is not a column of the table makes SQLiteDatabase.insert fail, and the
        // failure shows up only as the -1 return.
        return (int) getWritableDatabase().insert(table, null, values);
    }

    private int update(String table, String key, String seq, String... columnValues) {
        ContentValues values = new ContentValues();
        // columnValues alternate name and value, as in ("MEAL", "B", "MEASURE_DT", date); an odd
        // count throws on the last name. The return is the number of rows changed.
        for (int i = 0; i < columnValues.length; i += 2) {
            values.put(columnValues[i], columnValues[i + 1]);
        }
        return getWritableDatabase().update(table, values, key + " = ?", new String[]{seq});
    }

    private List<Map<String, String>> period(String table, String columns, int isYearOrMonthOrDay, String start, String end,
                                             String filterColumn, String filter, String tail) {
        List<String> args = new ArrayList<>();
        // Any isYearOrMonthOrDay other than 0 or 1, such as the 2 passed by the glucose and weight
        // queries, selects day grouping.
        args.add(isYearOrMonthOrDay == 0 ? "4" : isYearOrMonthOrDay == 1 ? "6" : "8");
        // A null end becomes "9", so only the first character of MEASURE_DT is compared and every
        // digit passes, which leaves the upper bound open. An 8-digit end covers every time on
        // that day.
        String to = end == null ? "9" : end;
        // A null start becomes "", which every MEASURE_DT is >= to, so the lower bound is open;
        // with both bounds null, every row matches.
        args.add(start == null ? "" : start);
        args.add(to);
        args.add(to);
        // The end is bound twice because the same text sets the prefix length and is also the
        // value compared.
        String sql = "SELECT substr(MEASURE_DT, 1, ?) AS PERIOD, " + columns + " FROM " + table
                + " WHERE MEASURE_DT >= ? AND substr(MEASURE_DT, 1, length(?)) <= ?";
        // A null or empty filter drops the condition, so all TYPE or MEAL values are counted;
        // filterColumn is read only when a filter is set, which lets the weight queries pass null.
        if (filter != null && !filter.isEmpty()) {
            sql += " AND " + filterColumn + " = ?";
            args.add(filter);
        }
        // tail comes after the WHERE clause, so grouping and ordering are fixed SQL and never
        // bound arguments.
        return rows(sql + tail, args.toArray(new String[0]));
    }

    // 공통
    public int deleteMeasureData(String table, String key, String seq) {
        // Returns the number of rows removed, 0 when no key matches.
        return getWritableDatabase().delete(table, key + " = ?", new String[]{seq});
    }

    public int selectTotalCount(String table, String key) {
        // key is ignored, and every row in the table is counted.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
    }

    /** Sets the memo of the row whose key is seq; bpSeq is not kept in the local table. */
    public int updateMessage(String table, String key, String message, String seq, String bpSeq) {
        return update(table, key, seq, "MESSAGE", message);
    }

    public int updateMessage(String table, String key, String seq, String message) {
        return update(table, key, seq, "MESSAGE", message);
    }

    public int updateSendToServerYN(String table, String key, String seq) {
        // The row then drops out of the NotSend queries, which select SEND_YN = 'N'.
        return update(table, key, seq, "SEND_YN", "Y");
    }

    public int updateMeal(String table, String key, String seq, String mealType, String date) {
        // date must be yyyyMMddHHmmss text, so the row still sorts and filters with the others.
        return update(table, key, seq, "MEAL", mealType, "MEASURE_DT", date);
    }

    public void deleteDBAllData() {
        // Rows are cleared but the tables stay, and AUTOINCREMENT keys go on counting from the old
        // maximum because sqlite_sequence is not reset.
        for (String table : new String[]{"BPD_BP", "BPD_GLUCOSE", "BPD_WEIGHT", ALARM_TABLE}) {
            getWritableDatabase().delete(table, null, null);
        }
    }

    /** Creates any table that an older database lacks. */
    public void migrationMeasureData() {
        createTables(getWritableDatabase());
    }

    // 혈압
    public int insertBPData(Map<String, String> map) {
        return insert("BPD_BP", map);
    }

    public List<Map<String, String>> selectBPDataList() {
        // Text order equals time order because every MEASURE_DT has the same fixed width.
        return rows("SELECT * FROM BPD_BP ORDER BY MEASURE_DT DESC");
    }

    public List<Map<String, String>> selectBPDataListPeriodGraphAll(Map<String, String> map, int isYearOrMonthOrDay) {
        // Graphs the map's bounds with no TYPE filter; selectBPDataListPeriodGraph does not
        // otherwise use the map.
        return selectBPDataListPeriodGraph(map, isYearOrMonthOrDay, map.get("START_DT"), map.get("END_DT"), null);
    }

    public List<Map<String, String>> selectBPDataListPeriodGraph(Map<String, String> map, int isYearOrMonthOrDay, String start, String end, String groupBy) {
        // Returns one row per PERIOD, oldest first, with a count and averages; periods without
        // readings are absent rather than zero.
        return period("BPD_BP", BP_AVG, isYearOrMonthOrDay, start, end, "TYPE", groupBy, " GROUP BY PERIOD ORDER BY PERIOD");
    }

    public List<Map<String, String>> selectBPDataListPeriodList(Map<String, String> map, int isYearOrMonthOrDay) {
        // Returns every row in range, newest first, each with an extra PERIOD column.
        return period("BPD_BP", "*", isYearOrMonthOrDay, map.get("START_DT"), map.get("END_DT"), "TYPE", null,
                " ORDER BY MEASURE_DT DESC");
    }

    public List<Map<String, String>> selectBPLastInputData() {
        // This is the last row inserted, which differs from the latest measurement when an older
        // reading is entered later.
        return rows("SELECT * FROM BPD_BP ORDER BY BP_SEQ DESC LIMIT 1");
    }

    public List<Map<String, String>> selectBPLastMeasureData() {
        return rows("SELECT * FROM BPD_BP ORDER BY MEASURE_DT DESC LIMIT 1");
    }

    public List<Map<String, String>> selectBPNotSendDataList() {
        // Returns unsent rows, oldest measurement first.
        return rows("SELECT * FROM BPD_BP WHERE SEND_YN = ? ORDER BY MEASURE_DT", "N");
    }

    public Map<String, String> selectBpAvg(Map<String, String> map, int isYearOrMonthOrDay, String start, String end, String groupBy) {
        // Without GROUP BY the aggregate always returns exactly one row, so get(0) cannot fail;
        // for an empty range CNT is "0" and the averages are null.
        return period("BPD_BP", BP_AVG, isYearOrMonthOrDay, start, end, "TYPE", groupBy, "").get(0);
    }

    // 혈당
    public int insertGlucoseData(Map<String, String> map) {
        return insert("BPD_GLUCOSE", map);
    }

    public List<Map<String, String>> selectGlucoseDataList() {
        return rows("SELECT * FROM BPD_GLUCOSE ORDER BY MEASURE_DT DESC");
    }

    public List<Map<String, String>> selectGlucoseDataListPeriodGraphAll(Map<String, String> map, int isYearOrMonthOrDay) {
        return selectGlucoseDataListPeriodGraph(map, isYearOrMonthOrDay, map.get("START_DT"), map.get("END_DT"), null);
    }

    public List<Map<String, String>> selectGlucoseDataListPeriodGraph(Map<String, String> map, int isYearOrMonthOrDay, String start, String end, String groupBy) {
        // Same as the blood pressure graph, but the filter applies to MEAL instead of TYPE.
        return period("BPD_GLUCOSE", GLUCOSE_AVG, isYearOrMonthOrDay, start, end, "MEAL", groupBy, " GROUP BY PERIOD ORDER BY PERIOD");
    }

    public List<Map<String, String>> selectGlucoseDataListPeriodList(Map<String, String> map, int isYearOrMonthOrDay) {
        return period("BPD_GLUCOSE", "*", isYearOrMonthOrDay, map.get("START_DT"), map.get("END_DT"), "MEAL", null,
                " ORDER BY MEASURE_DT DESC");
    }

    public List<Map<String, String>> selectGlucoseLastInputData() {
        return rows("SELECT * FROM BPD_GLUCOSE ORDER BY GLUCOSE_SEQ DESC LIMIT 1");
    }

    public List<Map<String, String>> selectGlucoseLastMeasureData() {
        return rows("SELECT * FROM BPD_GLUCOSE ORDER BY MEASURE_DT DESC LIMIT 1");
    }

    public List<Map<String, String>> selectGlucoseNotSendDataList() {
        return rows("SELECT * FROM BPD_GLUCOSE WHERE SEND_YN = ? ORDER BY MEASURE_DT", "N");
    }

    /** Average glucose from start to end, of the MEAL given as groupBy ("B" before a meal). */
    public Map<String, String> searchGlucoseBeforeAvg(String start, String end, String groupBy) {
        // With no GROUP BY here, the day grouping only fills PERIOD from one of the matched rows;
        // the averages cover the whole range.
        return period("BPD_GLUCOSE", GLUCOSE_AVG, 2, start, end, "MEAL", groupBy, "").get(0);
    }

    // 체중
    public int insertWeightData(Map<String, String> map) {
        return insert("BPD_WEIGHT", map);
    }

    public List<Map<String, String>> selectWeightLastMeasureData() {
        return rows("SELECT * FROM BPD_WEIGHT ORDER BY MEASURE_DT DESC LIMIT 1");
    }

    public List<Map<String, String>> selectWeightDataListPeriodList(Map<String, String> map) {
        // No filter column is given because weight rows have neither TYPE nor MEAL.
        return period("BPD_WEIGHT", "*", 2, map.get("START_DT"), map.get("END_DT"), null, null, " ORDER BY MEASURE_DT DESC");
    }

    public Map<String, String> selectWeightAvg(Map<String, String> map) {
        // Like selectBpAvg, this is always one row, with CNT "0" when nothing is in range.
        return period("BPD_WEIGHT", WEIGHT_AVG, 2, map.get("START_DT"), map.get("END_DT"), null, null, "").get(0);
    }

    // 알람
    /** Deletes the alarm row whose column keyColumn (the alarm table's key is "SEQ") holds seq. */
    public int deleteMedicineMeasureData(String table, String keyColumn, int seq) {
        // seq is turned into text so it can be bound as the argument.
        return deleteMeasureData(table, keyColumn, String.valueOf(seq));
    }

    public int deleteMedicineMeasureWholeData(String table) {
        // Empties the given table but keeps it, and returns the number of rows deleted.
        return getWritableDatabase().delete(table, null, null);
    }

    /** The number of alarms set for checkTime ("HHmm"). */
    public int selectMedicineMeasureData(String checkTime) {
        // Counts rows whatever their TYPE or STATUS.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), ALARM_TABLE, "NOTIFY_TIME = ?", new String[]{checkTime});
    }

    public int insertMedicineMeasureAlarmData(Map<String, String> map) {
        return insert(ALARM_TABLE, map);
    }

    public List<Map<String, String>> selectMeasureDataList() {
        return alarms("MEASURE");
    }

    public List<Map<String, String>> selectMedicineDataList() {
        return alarms("MEDICINE");
    }

    private List<Map<String, String>> alarms(String type) {
        // HHmm text sorts in clock order, for example "0830" before "1215".
        return rows("SELECT * FROM " + ALARM_TABLE + " WHERE TYPE = ? ORDER BY NOTIFY_TIME", type);
    }

    /** Sets STATUS ("ON"/"OFF") of the alarm with SEQ mtSeq and TYPE mta. */
    public int updateMedicineMeasureToggleState(String mtSeq, String mta, String isChecked) {
        ContentValues values = new ContentValues();
        values.put("STATUS", isChecked);
        // A SEQ whose TYPE does not match changes nothing; since SEQ is the key, the result is 1
        // or 0.
        return getWritableDatabase().update(ALARM_TABLE, values, "SEQ = ? AND TYPE = ?", new String[]{mtSeq, mta});
    }
}
