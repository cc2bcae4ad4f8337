/*
 * Converts between date strings, epoch milliseconds and formatted text with SimpleDateFormat. It
 * also writes a calendar time into a Bluetooth GATT characteristic as a seven-byte value. Each
 * call creates its own formatter, so calls share no formatter state.
 */
package kr.co.telbera.bpdiary.helper;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DateFormatUtil {

    /**
     * Patterns here use the device's default locale and time zone. If strDate cannot be parsed,
     * the current time is used instead, so the caller gets the present moment formatted rather
     * than an error.
     */
    public static String convertDate(String strDate, String srcPattern, String dstPattern) {
        SimpleDateFormat srcFormat = new SimpleDateFormat(srcPattern);
        SimpleDateFormat dstFormat = new SimpleDateFormat(dstPattern);

        Date date;
        try {
            date = srcFormat.parse(strDate);

        } catch (ParseException e) {
            date = new Date();
        }
        return dstFormat.format(date);
    }


    public static String nowFormatted(String f) {
        Date date = new Date();
        return new SimpleDateFormat(f, Locale.KOREA).format(date);
    }

    /**
     * milliSeconds is epoch time, formatted in the default time zone and locale.
     */
    public static String formatMillis(String f, long milliSeconds) {
        return new SimpleDateFormat(f).format(milliSeconds);
    }

    /**
     * Reads the string as local time in the default time zone. A string the parser rejects is
     * rethrown as an IllegalArgumentException that carries the parse error.
     */
    public static long parseTimestamp(String dateString){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("not a yyyyMMddHHmmss time: " + dateString, e);
        }

        return date.getTime();
    }

    public static BluetoothGattCharacteristic writeDateCharacteristic(BluetoothGattCharacteristic characteristic, Calendar dateTime) {
        int year = dateTime.get(Calendar.YEAR);
        byte[] values = new byte[7];
        // year
        values[0] = (byte) (year & 0xFF);
        // The year is stored low byte first: 2000 (0x07D0) becomes 0xD0 then 0x07. Calendar.MONTH
        // counts from 0, hence the +1 below.
        values[1] = (byte) (year >> 8);
        // month
        values[2] = (byte) (dateTime.get(Calendar.MONTH) + 1);
        // day
        values[3] = (byte) dateTime.get(Calendar.DAY_OF_MONTH);
        // hours
        values[4] = (byte) dateTime.get(Calendar.HOUR_OF_DAY);
        // minutes
        values[5] = (byte) dateTime.get(Calendar.MINUTE);
        // seconds
        values[6] = (byte) dateTime.get(Calendar.SECOND);
        characteristic.setValue(values);
        return characteristic;
    }

}
