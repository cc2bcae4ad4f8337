/*
 * A single callback, which BloodPressureReceiver implements by logging only the device type and
 * the code.
 */
package kr.co.telbera.bpdiary.common.controller;

import kr.co.telbera.bpdiary.common.constants.ReturnCode;

/**
 * Told of connection changes by the BloodPressure service. It may be called on the GATT binder
 * thread as well as on the main thread.
 */
public interface BlueToothBPBLEDeviceInterface {
    void onSuccess(String deviceType, ReturnCode code);
}
