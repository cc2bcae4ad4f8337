/*
 * onSuccess carries all three outcomes, failure included, so callers must switch on the code.
 */
package kr.co.telbera.bpdiary.common.constants;

/**
 * Connection results that the BLE service reports through BlueToothBPBLEDeviceInterface.
 */
public enum ReturnCode {
    BLUETOOTH_CONNECT_SUCCESS,
    BLUETOOTH_DISCONNECT_SUCCESS,
    // GATT status 133 still failing after the retries
    BLUETOOTH_133
}
