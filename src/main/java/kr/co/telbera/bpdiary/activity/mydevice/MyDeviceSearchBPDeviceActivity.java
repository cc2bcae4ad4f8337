/*
 * Runs a five-second Bluetooth LE scan that keeps devices whose names start with the "device"
 * extra, then offers them in a pairing list and saves the one picked. onCreate starts the first
 * scan, and the search button starts any later one. startScan checks the runtime permissions and
 * whether Bluetooth is on; each system answer calls startScan again, so the scan starts only once
 * both are in place. The scan callback fills foundDevices, and the stopScan runnable, posted on
 * the main looper, stops the scan and reads the set. The search button's enabled state also tells
 * onDestroy whether a scan is running.
 */
package kr.co.telbera.bpdiary.activity.mydevice;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;
import java.util.Set;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.callback.DeviceCallback;
import kr.co.telbera.bpdiary.callback.SimpleCallback;
import kr.co.telbera.bpdiary.common.model.MDevice;
import kr.co.telbera.bpdiary.dialog.PairingListDialog;
import kr.co.telbera.bpdiary.dialog.PermissionDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;

/**
 * Scans for the blood pressure monitor named by the "device" extra, lists the monitors found in
 * PairingListDialog and stores the one picked as the paired monitor, which BloodPressureReceiver
 * connects. Picking one returns RESULT_OK to MyDeviceGuideActivity (request 6).
 */
public class MyDeviceSearchBPDeviceActivity extends CommonActivity {

	/**
	 * Scan length in milliseconds; stopScan runs this long after startLeScan.
	 */
	private static final long SCAN_PERIOD = 5000;
	/**
	 * Request code of the system prompt to turn Bluetooth on; onActivityResult acts only on this
	 * code.
	 */
	private static final int REQUEST_ENABLE_BT = 1;
	/**
	 * Request code passed to requestPermissions; onRequestPermissionsResult does not check it.
	 */
	private static final int REQUEST_PERMISSION = 2;
	/**
	 * From Android 12 (S), LE scanning needs the Bluetooth scan and connect permissions; earlier
	 * versions need fine location instead. The choice is made once, when the class loads.
	 */
	private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
			? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
			: new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Devices matched in the current scan. As a set it adds a device that advertises many times
	 * only once, and as a linked set it keeps the order in which devices were first seen. It is
	 * cleared at the start of each scan.
	 */
	private final Set<BluetoothDevice> foundDevices = new LinkedHashSet<BluetoothDevice>();
	/**
	 * Main-looper handler, so stopScan changes the views on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TextView messageText;
	private Button searchButton;
	private String deviceName;

	private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Prefix match: with the extra "X", a device named "X-123" is kept. The null check
			// comes first, so devices that report no name are skipped.
			if (device.getName() != null && device.getName().startsWith(deviceName)) {
				foundDevices.add(device);
			}
		}
	};

	// Ends the scan and lists what was found; the list is shown once, after the whole scan.
	private final Runnable stopScan = new Runnable() {
		@Override
		public void run() {
			// Stops with the same callback object that started the scan.
			bluetoothAdapter.stopLeScan(scanCallback);
			// Enabling the button again also tells onDestroy that no scan is running.
			searchButton.setEnabled(true);
			if (foundDevices.isEmpty()) {
				messageText.setText(R.string.mydevice_search_not_found);
				return;
			}
			// Clears the searching message before the list appears.
			messageText.setText("");
			new PairingListDialog(MyDeviceSearchBPDeviceActivity.this, foundDevices, "BP", new DeviceCallback() {
				@Override
				public void onDeviceFound(MDevice device) {
					// The stored pairing is the picked device's name and address.
					AppPreferences.setPairedBPDeviceName(MyDeviceSearchBPDeviceActivity.this, device.getName());
					AppPreferences.setPairedBPMacAddress(MyDeviceSearchBPDeviceActivity.this, device.getAddress());
					// RESULT_OK tells the caller that a monitor is now paired.
					setResult(RESULT_OK);
					finish();
				}
			}).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_device_search_bp_device);

		// The monitor name is both the screen title and the name prefix the scan matches.
		deviceName = getIntent().getStringExtra("device");
		setTitleWithBack(deviceName);

		messageText = findViewById(R.id.tv_search_msg);
		searchButton = findViewById(R.id.btn_search);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeated taps are ignored, so one tap starts one scan and posts one stopScan.
				if (!CommonUtil.isDoubleClick()) {
					startScan();
				}
			}
		});

		// Fetched before startScan, which uses it once the permissions are granted.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		startScan();
	}

	// Asks for the missing permissions and for Bluetooth first; each answer comes back here.
	private void startScan() {
		for (String permission : PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				// The dialog's onStart callback closes the screen; its onFinish callback goes on
				// to the system permission request for the whole list.
				new PermissionDialog(this, getString(R.string.mydevice_permission_title), getString(R.string.mydevice_permission_msg), new SimpleCallback() {
					@Override
					public void onStart() {
						finish();
					}

					@Override
					public void onFinish() {
						ActivityCompat.requestPermissions(MyDeviceSearchBPDeviceActivity.this, PERMISSIONS, REQUEST_PERMISSION);
					}
				}).show();
				// The first missing permission stops the loop; the scan resumes from
				// onRequestPermissionsResult.
				return;
			}
		}
		// With the permissions granted, a disabled adapter is sent to the system enable prompt,
		// whose answer arrives in onActivityResult.
		if (!bluetoothAdapter.isEnabled()) {
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
			return;
		}

		// Cleared before the scan starts, so a rescan lists only the devices found in this run.
		foundDevices.clear();
		// The button stays disabled for the whole scan, and onDestroy tests this.
		searchButton.setEnabled(false);
		messageText.setText(R.string.mydevice_search_searching);
		bluetoothAdapter.startLeScan(scanCallback);
		handler.postDelayed(stopScan, SCAN_PERIOD);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Starts false on an empty result, which the system delivers when the request is
		// interrupted, so an interrupted request closes the screen.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			// One denied permission makes the whole answer a denial.
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			startScan();
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If Bluetooth was turned on, the scan resumes; if it was refused, the screen closes.
		// Other request codes are ignored.
		if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
			startScan();
		} else if (requestCode == REQUEST_ENABLE_BT) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The button is disabled only while a scan runs.
		if (!searchButton.isEnabled()) {
			// Removing the pending stopScan keeps it from running after the screen is gone.
			handler.removeCallbacks(stopScan);
			bluetoothAdapter.stopLeScan(scanCallback);
		}
		super.onDestroy();
	}
}
