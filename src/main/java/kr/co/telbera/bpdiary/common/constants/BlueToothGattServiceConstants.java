/*
 * Holds the string keys that tie the BLE service's broadcasts to their receivers, and the UUID
 * strings the service matches GATT services and characteristics against. Actions and extras carry
 * the package prefix, so other apps' broadcasts using the same suffix do not collide with them.
 */
package kr.co.telbera.bpdiary.common.constants;

/**
 * Broadcast actions, extras and GATT UUIDs of the blood pressure BLE service. UUIDs are lowercase
 * because the service compares them with UUID.toString().
 */
public class BlueToothGattServiceConstants {
    /**
     * The connection and status actions are defined here, but BloodPressureReceiver registers only
     * for the data-available action.
     */
    public static final String ACTION_GATT_CONNECTED = "kr.co.telbera.bpdiary.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "kr.co.telbera.bpdiary.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_BLOOD_PRESSURE_DATA_AVAILABLE = "kr.co.telbera.bpdiary.ACTION_GATT_BLOOD_PRESSURE_DATA_AVAILABLE";
    public static final String ACTION_GATT_STATUS_MSG = "kr.co.telbera.bpdiary.ACTION_GATT_STATUS_MSG";

    /**
     * EXTRA_GATT_LIST_DATA carries an ArrayList of record strings that
     * BloodPressureReceiver.onReceive reads; when the extra is missing, it returns without saving
     * anything.
     */
    public static final String EXTRA_GATT_LIST_DATA = "kr.co.telbera.bpdiary.EXTRA_GATT_LIST_DATA";
    public static final String EXTRA_GATT_DATA = "kr.co.telbera.bpdiary.EXTRA_GATT_DATA";

    // Bluetooth SIG assigned numbers: Blood Pressure service, Blood Pressure Measurement,
    // Date Time and Client Characteristic Configuration.
    public static final String GATT_BLOOD_PRESSURE_SERVICE = "00001810-0000-1000-8000-00805f9b34fb";
    public static final String GATT_BLOOD_PRESSURE_MEASUREMENT = "00002a35-0000-1000-8000-00805f9b34fb";
    public static final String GATT_BLOOD_PRESSURE_DATE = "00002a08-0000-1000-8000-00805f9b34fb";
    /**
     * This is the descriptor a client writes to switch on notifications or indications of a
     * characteristic.
     */
    public static final String GATT_CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    // The BP170B's own service is not known here. These are the serial-port style UUIDs of the
    // Nordic UART service: TX notifies from the device, RX is written by the phone.
    public static final String GATT_BLOOD_PRESSURE_BP170_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String GATT_BLOOD_PRESSURE_BP170_RX = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String GATT_BLOOD_PRESSURE_BP170_TX = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
}
