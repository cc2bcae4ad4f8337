/*
 * Walks the blood pressure pairing flow under Robolectric. It goes from the setting grid to the
 * device guide, on to the Bluetooth LE search and through the pairing dialog. It then returns to
 * the main screen, where the bound service opens a GATT connection to the saved device. Each
 * screen is built from the intent the previous one started, and results are handed back by hand
 * with receiveResult in reverse order. A second test covers the search's permission popup and the
 * request to turn Bluetooth on, and a third covers the two connection guides' titles and back
 * buttons.
 */
package kr.co.telbera.bpdiary.activity.mydevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.TestApp;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.activity.setting.ConnectBloodPressureActivity;
import kr.co.telbera.bpdiary.activity.setting.ConnectWeightActivity;
import kr.co.telbera.bpdiary.activity.setting.MainSettingTab;
import kr.co.telbera.bpdiary.common.device.BloodPressure;
import kr.co.telbera.bpdiary.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

public class MyDeviceGuideActivityTest extends TestApp {
    /**
     * The shadowed default adapter, shared by the helper and the tests for remote devices, scan
     * callbacks and enabled state.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Builds a remote device at the given address whose shadow reports this advertised name, as a
     * scan would find it.
     */
    private BluetoothDevice monitor(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    @Test
    public void guideLeadsToSearchWhichPairsTheFoundMonitor() {
        shadowOf(adapter).setEnabled(true);
        // Both permissions are granted up front here, unlike the second test, where the search has
        // to ask for them first.
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Binding the BloodPressure component hands back the binder of a real service instance, so
        // the main screen's connection gets a working service.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(new ComponentName(context, BloodPressure.class),
                Robolectric.setupService(BloodPressure.class).onBind(null));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the BP_GUIDE_FIRST item starts the guide for a result, and that intent is reused
        // to build the guide.
        shadowOf((GridView) main.findViewById(R.id.gv_setting)).performItemClick(MainSettingTab.BP_GUIDE_FIRST);
        Intent toGuide = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity guide = Robolectric.buildActivity(MyDeviceGuideActivity.class, toGuide).setup().get();
        // The guide shows the layout of the model it was opened for and hides the other model's
        // layout.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_ua_651_ble).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.ll_bp170_ble).getVisibility());

        // Two seconds of clock time pass before the next tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        guide.findViewById(R.id.btn_next).performClick();
        ShadowActivity.IntentForResult toSearch = shadowOf(guide).getNextStartedActivityForResult();
        // The search is started for a result with request code 6, and its result is later relayed
        // back to the guide.
        assertEquals(6, toSearch.requestCode);
        Activity search = Robolectric.buildActivity(MyDeviceSearchBPDeviceActivity.class, toSearch.intent).setup().get();
        // getSingleLeScanCallback requires exactly one LE scan to be running, so setting up the
        // search must have started a single scan.
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        BluetoothDevice found = monitor("00:11:22:33:44:55", "A&D_UA-651BLE-0042");
        // Two devices are reported: one with the guided model's name and one with an unrelated
        // name.
        scan.onLeScan(found, -60, new byte[0]);
        scan.onLeScan(monitor("00:11:22:33:44:66", "MI_SCALE"), -60, new byte[0]);
        // Five seconds of main-looper time let the scan period run out. The empty callback list
        // then shows that the scan was stopped.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        // only the monitor of the guided model is listed; picking it pairs it
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pairing_list);
        // The dialog lists a single device, so the unrelated name was filtered out.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // The saved name is the advertised name without its trailing -0042, while the address is
        // kept whole.
        assertEquals("A&D_UA-651BLE", AppPreferences.getPairedBPDeviceName(context));
        assertEquals("00:11:22:33:44:55", AppPreferences.getPairedBPMacAddress(context));
        assertTrue(search.isFinishing());
        // The search's result code is relayed to the guide, which then finishes as well.
        shadowOf(guide).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), null);
        assertTrue(guide.isFinishing());

        // back on the main screen the service connects the new monitor
        shadowOf(main).receiveResult(toGuide, shadowOf(guide).getResultCode(), null);
        // One GATT client on the found device shows that the main screen's service connected to
        // the newly saved address.
        assertEquals(1, shadowOf(found).getBluetoothGatts().size());
    }

    @Test
    public void searchAsksForPermissionThenBluetoothAndReportsNothingFound() {
        // The device extra names the model to search for. No permission is granted yet in this
        // test.
        Intent toSearch = new Intent(context, MyDeviceSearchBPDeviceActivity.class).putExtra("device", "BP170B");
        // refusing the permission dialog closes the search
        Activity refused = Robolectric.buildActivity(MyDeviceSearchBPDeviceActivity.class, toSearch).setup().get();
        // Cancelling the popup, before any scan, finishes the search screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_up_cancel).performClick();
        assertTrue(refused.isFinishing());

        Activity search = Robolectric.buildActivity(MyDeviceSearchBPDeviceActivity.class, toSearch).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_up_ok).performClick();
        // Tapping OK asks the system for the permissions under request code 2.
        assertEquals(2, shadowOf(search).getLastRequestedPermission().requestCode);
        // granted, but Bluetooth is off: it is asked to be turned on, then the scan runs
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The grant is reported by calling the callback directly, and both results are 0, which is
        // PackageManager.PERMISSION_GRANTED.
        search.onRequestPermissionsResult(2, new String[0], new int[]{0, 0});
        // The adapter is still off at this point, so the next activity started is the system
        // request to enable it.
        Intent enable = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(adapter).setEnabled(true);
        shadowOf(search).receiveResult(enable, Activity.RESULT_OK, null);
        // With nothing reported during the scan period, the message changes to not found and the
        // search button is usable again.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(context.getString(R.string.mydevice_search_not_found),
                ((TextView) search.findViewById(R.id.tv_search_msg)).getText().toString());
        assertTrue(search.findViewById(R.id.btn_search).isEnabled());
    }

    @Test
    public void connectionGuidesShowTheirTitleAndGoBack() {
        Activity[] guides = {Robolectric.buildActivity(ConnectBloodPressureActivity.class).setup().get(),
                Robolectric.buildActivity(ConnectWeightActivity.class).setup().get()};
        int[] titles = {R.string.setting_connect_blood_pressure, R.string.setting_connect_scale};
        // Each guide's title must match its string, and its back item must finish the guide.
        for (int i = 0; i < guides.length; i++) {
            assertEquals(context.getString(titles[i]), ((TextView) guides[i].findViewById(R.id.tv_title)).getText().toString());
            guides[i].findViewById(R.id.ll_navi_back).performClick();
            assertTrue(guides[i].isFinishing());
        }
    }
}
