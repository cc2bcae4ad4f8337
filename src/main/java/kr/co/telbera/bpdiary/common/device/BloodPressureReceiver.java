/*
 * Pairs a broadcast receiver with a bound service connection. register starts both.
 * onServiceConnected takes the BloodPressure instance, sets this as its device callback, and
 * connects the paired monitor once initialize succeeds. onReceive splits each broadcast record
 * string into a column map for BloodPressureService.insertBpData. The context given to register is
 * kept for reading preferences, so register must come before connectPaired, and unregister should
 * get the same context.
 */
package kr.co.telbera.bpdiary.common.device;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.telbera.bpdiary.common.constants.BlueToothGattServiceConstants;
import kr.co.telbera.bpdiary.common.constants.ReturnCode;
import kr.co.telbera.bpdiary.common.controller.BlueToothBPBLEDeviceInterface;
import kr.co.telbera.bpdiary.common.model.MDevice;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.DateFormatUtil;
import kr.co.telbera.bpdiary.helper.HealthClassifier;
import kr.co.telbera.bpdiary.services.BloodPressureService;

/**
 * While registered, keeps the BloodPressure service bound with the paired monitor connected, and
 * saves each reading the service broadcasts as a blood pressure record (SEND_YN "N").
 */
public class BloodPressureReceiver extends BroadcastReceiver implements ServiceConnection, BlueToothBPBLEDeviceInterface {
	private final static String TAG = BloodPressureReceiver.class.getSimpleName();

	/**
	 * This is set in register and read by connectPaired, so it is null until register has run.
	 */
	private Context context;
	/**
	 * This is non-null only between onServiceConnected and unregister or onServiceDisconnected;
	 * connectPaired checks it first.
	 */
	private BloodPressure bloodPressure;

	/**
	 * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and BIND_AUTO_CREATE starts the
	 * service if it is not already running.
	 */
	public void register(Context context) {
		this.context = context;
		ContextCompat.registerReceiver(context, this, new IntentFilter(BlueToothGattServiceConstants.ACTION_GATT_BLOOD_PRESSURE_DATA_AVAILABLE), ContextCompat.RECEIVER_NOT_EXPORTED);
		context.bindService(new Intent(context, BloodPressure.class), this, Context.BIND_AUTO_CREATE);
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException if register was never called.
	 * bloodPressure is cleared here because onServiceDisconnected is not called on an explicit
	 * unbind.
	 */
	public void unregister(Context context) {
		context.unregisterReceiver(this);
		context.unbindService(this);
		bloodPressure = null;
	}

	/**
	 * Connects the monitor stored by MyDeviceSearchBPDeviceActivity, if the service is bound and a
	 * monitor is paired. The manufacturer follows the model, as in PairingListDialog.
	 */
	public void connectPaired() {
		String address = AppPreferences.getPairedBPMacAddress(context);
		// Returns quietly until the service is bound or when no address is stored;
		// onServiceConnected calls this again once initialize succeeds.
		if (bloodPressure == null || address.isEmpty()) {
			return;
		}
		String name = AppPreferences.getPairedBPDeviceName(context);
		// The manufacturer string depends only on whether the stored name starts with "BP170B";
		// the name is passed in both of the first two positions.
		bloodPressure.connect(new MDevice(name, name.startsWith("BP170B") ? "InBody" : "A&D Medical", address));
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Any other binder type is ignored, which leaves bloodPressure null so connectPaired does
		// nothing.
		if (!(service instanceof BloodPressure.LocalBinder)) {
			return;
		}
		bloodPressure = ((BloodPressure.LocalBinder) service).getService();
		// The callback is set before initialize and connect, so connection results reach
		// onSuccess.
		bloodPressure.setDeviceInterface(this);
		// When initialize returns false, no connection is attempted, and nothing here retries it.
		if (bloodPressure.initialize()) {
			connectPaired();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// This is called only when the service's process is lost, not on unbind; clearing the
		// field stops connectPaired from using a dead instance.
		bloodPressure = null;
	}

	@Override
	public void onSuccess(String deviceType, ReturnCode code) {
		Log.i(TAG, deviceType + " : " + code);
	}

	/**
	 * Each record is "sys===dia===mean===pulse===unit===serial===name===manufacturer===yyyyMMddHHmmss===".
	 * A record without a time stamp is stored at the time it arrives.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void onReceive(Context context, Intent intent) {
		// The cast is unchecked, so an extra that is not an ArrayList of strings throws
		// ClassCastException here.
		ArrayList<String> records = (ArrayList<String>) intent.getSerializableExtra(BlueToothGattServiceConstants.EXTRA_GATT_LIST_DATA);
		if (records == null) {
			return;
		}
		// One service and one timestamp serve the whole batch, so every record from one broadcast
		// gets the same INS_DT.
		BloodPressureService bloodPressureService = new BloodPressureService(context);
		String now = DateFormatUtil.nowFormatted("yyyyMMddHHmmss");
		for (String record : records) {
			// The limit keeps the empty piece after the last "===", so an empty date stays at index 8.
			String[] data = record.split("===", 10);
			Map<String, String> map = new HashMap<String, String>();
			// A record with fewer than nine pieces makes the indexing below throw; piece 4, the
			// unit, is not stored.
			map.put("SYS", data[0]);
			map.put("DIA", data[1]);
			map.put("MEAN", data[2]);
			map.put("PULSE", data[3]);
			map.put("TYPE", HealthClassifier.classifyBloodPressure(context, data[0], data[1]));
			map.put("DEVICE_ID", data[5]);
			map.put("DEVICE_MODEL", data[6]);
			map.put("DEVICE_MANUFACTURER", data[7]);
			map.put("MESSAGE", "");
			// Example: "120===80===93===70===mmHg===S1===BP170B===X===" leaves piece 8 empty, so
			// MEASURE_DT becomes the arrival time.
			map.put("MEASURE_DT", data[8].isEmpty() ? now : data[8]);
			map.put("INS_DT", now);
			map.put("SEND_YN", "N");
			bloodPressureService.insertBpData(map);
		}
	}
}
