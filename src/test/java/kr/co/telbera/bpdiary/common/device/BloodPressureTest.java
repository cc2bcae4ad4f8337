/*
 * Tests the BloodPressure service's GATT handling for two kinds of monitor. connect pairs a
 * Robolectric device, binds the service into MainActivity, waits for the app to open a GATT, then
 * supplies the test's service and reports a connection. send puts bytes on a characteristic and
 * calls the app's GATT callback directly, as the monitor's notification or indication would.
 * Idling the main looper for set periods lets the app's scheduled writes and batched storage run,
 * after which rows are read back through BloodPressureService.
 */
package kr.co.telbera.bpdiary.common.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.binding.MainBinding;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.DateFormatUtil;
import kr.co.telbera.bpdiary.services.BloodPressureService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The paired monitor is a Robolectric Bluetooth device: MainActivity binds the BloodPressure service,
 * which connects it; the test plays the monitor's side of the GATT exchange.
 */
public class BloodPressureTest extends TestApp {
    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * These are Bluetooth SIG assigned numbers: 0x2902 is the Client Characteristic Configuration
     * descriptor, 0x1810 the Blood Pressure service, 0x2A35 Blood Pressure Measurement and 0x2A08
     * Date Time.
     */
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID BP_SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    private static final UUID BP_MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
    private static final UUID BP_DATE = UUID.fromString("00002a08-0000-1000-8000-00805f9b34fb");
    private static final UUID BP170_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID BP170_RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID BP170_TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    private MainActivity main;
    private BluetoothGatt gatt;

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int properties) {
        // Every characteristic gets a CCC descriptor, so the app has a place to write its
        // notification or indication enable.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties, 0);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCC, 0));
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** Pairs the monitor, opens the main screen and lets the monitor accept the connection. */
    private void connect(String name, BluetoothGattService service) {
        BluetoothDevice monitor = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(monitor).setName(name);
        // The paired name and address are stored before main starts, and each test below pairs a
        // different name with a different GATT service.
        AppPreferences.setPairedBPDeviceName(context, name);
        AppPreferences.setPairedBPMacAddress(context, ADDRESS);
        BloodPressure bloodPressure = Robolectric.setupService(BloodPressure.class);
        // Robolectric hands this binder to any bindService call for the component, so MainActivity
        // binds to the service instance created here.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, BloodPressure.class), bloodPressure.onBind(null));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app opens the GATT some time after binding, so the test polls until one exists.
        waitFor(() -> !shadowOf(monitor).getBluetoothGatts().isEmpty());
        gatt = shadowOf(monitor).getBluetoothGatts().get(0);
        // The service has to be discoverable before the connection is reported, so the discovery
        // that follows can find it.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(ADDRESS);
    }

    private void send(BluetoothGattCharacteristic characteristic, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Taking ints lets tests write 0x80 to 0xFF without casts. The cast keeps the low 8
            // bits, so 0xE8 becomes -24.
            value[i] = (byte) bytes[i];
        }
        characteristic.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
    }

    private List<Map<String, String>> stored() {
        return new BloodPressureService(context).selectBpDataList();
    }

    @Test
    public void measurementIsStoredAndShownOnBpTab() throws Exception {
        BluetoothGattService service = new BluetoothGattService(BP_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = characteristic(service, BP_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_INDICATE);
        characteristic(service, BP_DATE, BluetoothGattCharacteristic.PROPERTY_WRITE);
        connect("A&D_UA-651BLE", service);
        // the monitor's clock is set, then its readings are indicated
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the latest write is the indication enable on the CCC, so it came after
        // the clock write.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());

        // flags: time stamp and pulse; 128/82 mmHg, mean 97, 2024-03-05 08:07:09, pulse 71
        send(measurement, 0x06, 128, 0, 82, 0, 97, 0, 0xE8, 0x07, 3, 5, 8, 7, 9, 71, 0);
        // Six seconds is enough for the delayed storage shown in the batching test below.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Map<String, String> row = stored().get(0);
        assertEquals("128/82/97/71", row.get("SYS") + "/" + row.get("DIA") + "/" + row.get("MEAN") + "/" + row.get("PULSE"));
        assertEquals("20240305080709", row.get("MEASURE_DT"));
        // The manufacturer is filled in by the app, and SEND_YN "N" marks the row as not yet
        // uploaded.
        assertEquals("A&D_UA-651BLE/A&D Medical/N", row.get("DEVICE_MODEL") + "/" + row.get("DEVICE_MANUFACTURER") + "/" + row.get("SEND_YN"));

        waitFor(() -> true);
        // The binding field is private, so it is read by reflection.
        Field field = MainActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        MainBinding binding = (MainBinding) field.get(main);
        assertEquals("128", binding.mainBp.tvSys.getText().toString());
        assertEquals("82", binding.mainBp.tvDia.getText().toString());
        assertEquals("71", binding.mainBp.tvPulse.getText().toString());
    }

    @Test
    public void reconnectedMonitorGetsItsIndicationsTurnedOnAgain() {
        BluetoothGattService service = new BluetoothGattService(BP_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic(service, BP_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_INDICATE);
        characteristic(service, BP_DATE, BluetoothGattCharacteristic.PROPERTY_WRITE);
        connect("A&D_UA-651BLE", service);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(gatt).notifyDisconnection(ADDRESS);
        shadowOf(gatt).notifyConnection(ADDRESS);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After the reconnect the app has written the indication enable again on the same GATT.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());
    }

    /** Records are "sys===dia===mean===pulse===unit===serial===name===manufacturer===yyyyMMddHHmmss===". */
    @Test
    public void recordsWithoutTimeStampAreBatchedAndStoredAtArrival() {
        BluetoothGattService service = new BluetoothGattService(BP_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = characteristic(service, BP_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_INDICATE);
        characteristic(service, BP_DATE, BluetoothGattCharacteristic.PROPERTY_WRITE);
        connect("A&D_UA-651BLE", service);
        // no time stamp: the pulse follows the mean; then a reading without pulse
        send(measurement, 0x04, 118, 0, 76, 0, 90, 0, 64, 0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        send(measurement, 0x00, 121, 0, 79, 0, 93, 0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three seconds after the second reading nothing is stored yet, although six seconds have
        // passed since the first. The wait therefore runs from the latest reading.
        assertEquals(0, stored().size());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        List<Map<String, String>> rows = stored();
        assertEquals(2, rows.size());
        String today = DateFormatUtil.nowFormatted("yyyyMMdd");
        for (Map<String, String> row : rows) {
            // Without a time stamp, MEASURE_DT is the arrival time in yyyyMMddHHmmss. Only the
            // date part is compared because the seconds are not fixed.
            assertEquals(today, row.get("MEASURE_DT").substring(0, 8));
            assertEquals(14, row.get("MEASURE_DT").length());
            assertEquals("", row.get("DEVICE_ID"));
        }
        // The order of rows within the batch is not fixed, so each row is picked by its SYS value.
        // A reading without pulse is stored with PULSE "0".
        assertEquals("64", rows.get(rows.get(0).get("SYS").equals("118") ? 0 : 1).get("PULSE"));
        assertEquals("0", rows.get(rows.get(0).get("SYS").equals("121") ? 0 : 1).get("PULSE"));
    }

    @Test
    public void bp170bFramesSetClockWithChecksumAndDeliverReadings() {
        BluetoothGattService service = new BluetoothGattService(BP170_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = characteristic(service, BP170_TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(service, BP170_RX, BluetoothGattCharacteristic.PROPERTY_WRITE);
        connect("BP170B", service);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Byte 4 is what separates the phone's frames in this test: 0xc0 here, 0xc1 for the clock
        // write and 0xca for the data request.
        assertArrayEquals(new byte[]{0x02, 0x42, 0x0c, 0x0a, (byte) 0xc0, 0x00, 0x22, 0x03}, shadowOf(gatt).getLatestWrittenBytes());

        // time-setting state: the phone writes its clock
        send(tx, 0x02, 0x42, 0x0c, 0x0a, 0xB0, 0x00, 0x0A, 0x00, 0x03);
        byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
        assertEquals((byte) 0xc1, frame[4]);
        int sum = 0;
        for (int i = 1; i <= 10; i++) {
            sum += frame[i];
        }
        // The checksum is the sum of bytes 1 to 10, keep the low 6 bits, then add 0x0A; a sum of
        // 0x1C5 gives 0x05 + 0x0A = 0x0F. Summing signed bytes does not change the low 6 bits.
        assertEquals((byte) ((sum & 0x3F) + 0x0A), frame[11]);

        // last-data state asks for the readings; one from 2023-11-20 07:30, 145/92, pulse 66
        send(tx, 0x02, 0x42, 0x0c, 0x0a, 0xB0, 0x00, 0x0D, 0x00, 0x03);
        // This state makes the phone request the readings.
        assertEquals((byte) 0xca, shadowOf(gatt).getLatestWrittenBytes()[4]);
        int[] reading = {0x02, 0x42, 0x14, 0x0a, 0xBA, 0x00, 33, 21, 30, 17, 40, 0x0A, 155, 102, 76, 11, 0x00, 0x03};
        send(tx, reading);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Map<String, String> row = stored().get(0);
        assertEquals("145/92/66", row.get("SYS") + "/" + row.get("DIA") + "/" + row.get("PULSE"));
        assertEquals("20231120073000/BP170B/InBody", row.get("MEASURE_DT") + "/" + row.get("DEVICE_MODEL") + "/" + row.get("DEVICE_MANUFACTURER"));
        // the reading's time is far from the phone's: the clock is set again
        assertEquals((byte) 0xc1, shadowOf(gatt).getLatestWrittenBytes()[4]);

        // a reading delivered in the measured state leaves the clock alone
        send(tx, 0x02, 0x42, 0x0c, 0x0a, 0xB0, 0x00, 0x0F, 0x00, 0x03);
        send(tx, reading);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The identical reading is stored a second time, as a second row.
        assertEquals(2, stored().size());
        // The last write is still the data request, so no clock frame followed this reading.
        assertEquals((byte) 0xca, shadowOf(gatt).getLatestWrittenBytes()[4]);
    }
}
