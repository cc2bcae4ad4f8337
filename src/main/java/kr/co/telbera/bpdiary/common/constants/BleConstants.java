package kr.co.telbera.bpdiary.common.constants;

/**
 * 내용 : Ble 상수 정의
 */
public final class BleConstants {
    // 장치 유형 (체중계)
    public static final String MEASUR_DEVICE_TYPE_WEIGHT_SCALE = "WeightScale";

    // 장치 유형 (혈압계)
    public static final String MEASUR_DEVICE_TYPE_BLOOD_PRESSURE = "BloodPressure";

    // 장치 이름 (샤오미 체중계)
    public static final String MI_SCALE = "Mi Scale";

    // 연결 유형 (bluetooth low energy)
    public static final String TYPE_BLE = "Bluetooth Low Energy";

    // 장치 이름 (UA-651BLE 혈압계)
    public static final String UA_651BLE = "A&D UA-651BLE";

    /**
     * Holds constants only; the private constructor, with the final class, stops instantiation and
     * subclassing.
     */
    private BleConstants() {
    }
}
