/*
 * Callback through which a caller hands over an MDevice it has found.
 */
package kr.co.telbera.bpdiary.callback;

import kr.co.telbera.bpdiary.common.model.MDevice;

public interface DeviceCallback {
    void onDeviceFound(MDevice device);
}
