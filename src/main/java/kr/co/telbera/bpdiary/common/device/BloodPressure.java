/*
 * Runs a bound Android service that connects to Bluetooth LE blood pressure monitors, keeps one
 * MDevice per address in deviceMap, and turns their notifications into "==="-separated record
 * strings that are broadcast in batches. A connect call opens GATT, and the callback then
 * discovers services. Through delayed messages on the sendData handler, it either writes the
 * current date or enables notifications on the measurement characteristic. Standard measurement
 * frames are parsed from their flag bits. Devices named BP170B instead exchange framed commands:
 * status frames pick the next command, and record frames are collected and checked against the
 * phone clock. initialize must succeed before connecting, and close drops the whole device map.
 */
package kr.co.telbera.bpdiary.common.device;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kr.co.telbera.bpdiary.common.constants.BlueToothGattServiceConstants;
import kr.co.telbera.bpdiary.common.constants.ReturnCode;
import kr.co.telbera.bpdiary.common.controller.BlueToothBPBLEDeviceInterface;
import kr.co.telbera.bpdiary.common.model.MDevice;
import kr.co.telbera.bpdiary.helper.DateFormatUtil;

/**
 * Clients bind through LocalBinder, call initialize, set the device interface and then call one of
 * the connect methods; every GATT step after that is driven by the callback and the handler.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BloodPressure extends Service {
	private final static String TAG = BloodPressure.class.getSimpleName();

	/**
	 * Commands that sendCommand can write to the BP170B RX characteristic; each maps to one fixed
	 * byte frame there.
	 */
	enum BP170B {
		CONNECT_CHECK, MEASUREMENT, DATE_SETTING
	}

	/**
	 * Set from BP170B status frames and reset to DEFAULT on disconnect; MEASURED_STATUS and
	 * STATUS_IN_PROGRESS suppress the clock correction in handler message 8.
	 */
	enum BP170BStatus {
		DEFAULT, TIME_SETTING_STATUS, M1_DATA_VERIFICATION_STATUS, M2_DATA_VERIFICATION_STATUS, LAST_DATA_VERIFICATION_STATUS, STATUS_IN_PROGRESS, MEASURED_STATUS
	}

	/**
	 * Both are filled by initialize; a null adapter makes connect and the GATT helpers return
	 * early.
	 */
	private BluetoothManager mBluetoothManager;
	private BluetoothAdapter mBluetoothAdapter;
	// 주소별 디바이스 정보
	private Map<String, MDevice> deviceMap;
	/**
	 * Collects record strings until a handler flush (message 0 or 8) broadcasts and clears them; a
	 * new list is made on each connection.
	 */
	private ArrayList<String> dataList = null;

	/**
	 * Called directly from onServicesDiscovered and from handler messages 9 to 11, so it must be
	 * set before a connection comes up.
	 */
	private BlueToothBPBLEDeviceInterface deviceInterface;

	/**
	 * Written into the sixth field of every record string.
	 */
	private String mSerialNumber = "";
	private String mModelName = "A&D UA-651BLE";
	private String mManufacturer = "A&D Medical";
	/**
	 * Read by handler message 1, so it must be assigned before that message is sent.
	 */
	private String sendStatusMsg = "";
	private boolean isTimeOut = false;
	private int position = 0;
	/**
	 * Holds the result of the last CCCD write; while false, each characteristic write callback
	 * retries enabling notifications.
	 */
	private boolean isMeasurementEnable = false;
	private BP170BStatus bp170BStatus = BP170BStatus.DEFAULT;
	/**
	 * Set by a direct connect (autoConnect false) or setManually; only then does message 11 retry
	 * or report the connection failure.
	 */
	private boolean isManually = false;

	/**
	 * GATT callbacks run on a binder thread, so work that touches callers or the record list is
	 * handed to the sendData handler.
	 */
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

			if (newState == BluetoothProfile.STATE_CONNECTED) {
				// 연결되었을때
				sendData.sendEmptyMessage(9);
				String intentAction = BlueToothGattServiceConstants.ACTION_GATT_CONNECTED;
				broadcastUpdate(intentAction);
				// GATT 서버에서 서비스를 검색
				boolean ret = gatt.discoverServices();
				Log.i(TAG, "Attempting to start service discovery:" + ret);
				// 디바이스 연결 여부 수정
				if (ret) {
					// The connected flag is set only when discovery started; connect() skips
					// BP170B entries whose flag is true.
					deviceMap.get(gatt.getDevice().getAddress()).setConnect(true);
				}
				// 이전 데이터를 받았던 리스트 초기화
				dataList = new ArrayList<String>();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// 연결끊어졌을때
				sendData.sendEmptyMessage(10);
				String intentAction = BlueToothGattServiceConstants.ACTION_GATT_DISCONNECTED;
				broadcastUpdate(intentAction);

				// Closes every device and queues message 2, which reconnects this address 10 s
				// later; any earlier pending reconnect is removed first so only one is queued.
				if (isTimeOut) {
					close();	// 모든 디바이스 연결 끊기
					sendData.removeMessages(2);	// 현재 메시지 삭제
					// 핸들러로 메시지를 보내는 장치
					Message timeMsg = new Message();
					// 핸들러 구분을 위한 ID 를 지정
					timeMsg.what = 2;
					// 전달할 데이터 지정
					Bundle bundle = new Bundle();
					bundle.putString("address", gatt.getDevice().getAddress());
					timeMsg.setData(bundle);
					sendData.sendMessageDelayed(timeMsg, 10000); // 10초 이후 다시 연결
				}
				
				// 블루투스 상태 값 초기화
				if (gatt.getDevice().getName().startsWith("BP170B")) 
					bp170BStatus = BP170BStatus.DEFAULT;

				MDevice device = deviceMap.get(gatt.getDevice().getAddress());
				device.setConnect(false);
				// A direct connection that drops is rebuilt as an auto-connect one. Status 133 is
				// excluded because the block below handles that case itself. Both gatt objects are
				// closed and the stored gatt is nulled because connect(MDevice) opens a new
				// connection only when the stored gatt is null. Auto-connect is flagged first so
				// the next drop does not repeat this.
				if (!device.isAutoConnect() && status != 133) {
					gatt.close();
					
					if (device.getGatt() != null) {
						device.getGatt().close();
						device.setGatt(null);
					}
					
					device.setAutoConnect(true);
					connect(device);
				}
				Log.i(TAG, "isAutoConnect : " + device.isAutoConnect());
			}

			Log.i(TAG, "Bluetooth Connection Status : " + status);
			// Message 11 drives the manual retry counter. A direct rebuild happens here only when
			// no manual retry is running (count 0) or when the retries are used up (count 3).
			if (status == 133) {
				sendData.sendEmptyMessage(11);
				if (countManually == 3 || countManually == 0) {
					MDevice device = deviceMap.get(gatt.getDevice().getAddress());
					gatt.close();
					device.getGatt().close();
					device.setGatt(null);
					connect(device);
				}
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// Success is reported before status is checked, so a failed discovery also reaches
			// deviceInterface as a connect success.
			deviceInterface.onSuccess("BloodPressure", ReturnCode.BLUETOOTH_CONNECT_SUCCESS);
			Log.d(TAG, "Services Discovered >> " + status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Message 1 broadcasts this "BloodPressure===connect===" string as a status
				// update.
				sendStatusMsg = String.format("%s===%s===", "BloodPressure", "connect");
				sendData.sendEmptyMessage(1);

				if (gatt.getServices() == null) {
					return;
				}
				
				// The gatt is stored so that handler messages, which carry only the address, can
				// find it again.
				deviceMap.get(gatt.getDevice().getAddress()).setGatt(gatt);
				
				// A&D units first get the current date written to them (message 3).
				// onCharacteristicWrite then turns on notifications, on each connection anew.
				// Other devices get notifications turned on directly after 0.5 s.
				if (gatt.getDevice().getName().startsWith("A&D_UA-651BLE")) {
					// Cleared so that the write callback after the date write goes on to enable
					// notifications.
					isMeasurementEnable = false;
					// 핸들러로 메시지를 보내는 장치
					Message timeMsg = new Message();
					// 핸들러 구분을 위한 ID 를 지정
					timeMsg.what = 3;
					// 전달할 데이터 지정
					Bundle bundle = new Bundle();
					bundle.putString("address", gatt.getDevice().getAddress());
					timeMsg.setData(bundle);
					sendData.sendMessageDelayed(timeMsg, 1000); // 1초 이후 처리
				} else {
					// 핸들러로 메시지를 보내는 장치
					Message timeMsg = new Message();
					// 핸들러 구분을 위한 ID 를 지정
					timeMsg.what = 4;
					// 전달할 데이터 지정
					Bundle bundle = new Bundle();
					bundle.putString("address", gatt.getDevice().getAddress());
					timeMsg.setData(bundle);
					sendData.sendMessageDelayed(timeMsg, 500); // 0.5초 이후 처리
				}

			} else {
				Log.w(TAG, "onServicesDiscovered received: " + status);
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			log("Characteristic Read >> ", characteristic.getValue());
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Reads are parsed the same way as notifications.
				broadcastUpdate(BlueToothGattServiceConstants.ACTION_GATT_BLOOD_PRESSURE_DATA_AVAILABLE, gatt, characteristic);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			log("Characteristic Changed >> ", characteristic.getValue());
			broadcastUpdate(BlueToothGattServiceConstants.ACTION_GATT_BLOOD_PRESSURE_DATA_AVAILABLE, gatt, characteristic);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			log("Characteristic Write >> ", characteristic.getValue());
			// Enabling notifications only after a write keeps GATT operations one at a time.
			// BP170B command writes happen after the flag is already true, so they do not enable
			// notifications again.
			if (!isMeasurementEnable) {
				BloodPressureMeasurement(gatt, true);
			}
		}
	};

	private void broadcastUpdate(final String intentAction) {

	}

	/**
	 * Parses one notified frame by the characteristic UUID: standard measurement frames become a
	 * record flushed by message 0, and BP170B TX frames are either status frames that pick the
	 * next command or records flushed by message 8.
	 */
	private void broadcastUpdate(final String action, BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {

		if (BlueToothGattServiceConstants.GATT_BLOOD_PRESSURE_MEASUREMENT.equals(characteristic.getUuid().toString())) {
			sendData.removeMessages(0);
			// Flag bits: bit 0 selects kPa, bit 1 a timestamp, bit 2 a pulse rate and bit 3 a user
			// ID. The user ID is read into a flag but never parsed.
			int flag = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 0);
			String measureDt = "";
			String unit = "mmHg";

			if ((flag & 0x01) > 0) {
				unit = "kPa";
			}

			boolean hasDate = (flag & 0x02) > 0;
			boolean hasPulse = (flag & 0x04) > 0;
			boolean hasUserId = (flag & 0x08) > 0;

			// Systolic, diastolic and mean pressure are SFLOATs at bytes 1, 3 and 5, which is why
			// optional fields start at offset 7.
			float sys = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 1);
			float dia = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 3);
			float mean = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 5);

			int offset = 7;
			if (hasDate) {
				// The timestamp is a 16-bit year followed by one byte each for month, day, hour,
				// minute and second. Each byte is padded to two digits, so month 3 and day 9
				// append "0309", and the result reads yyyyMMddHHmmss.
				measureDt += characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 7).toString();
				int mm = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9);
				if (mm < 10) {
					measureDt += "0" + mm;
				} else {
					measureDt += mm;
				}
				int dd = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10);
				if (dd < 10) {
					measureDt += "0" + dd;
				} else {
					measureDt += dd;
				}
				int hh = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11);
				if (hh < 10) {
					measureDt += "0" + hh;
				} else {
					measureDt += hh;
				}
				int min = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12);
				if (min < 10) {
					measureDt += "0" + min;
				} else {
					measureDt += min;
				}
				int ss = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13);
				if (ss < 10) {
					measureDt += "0" + ss;
				} else {
					measureDt += ss;
				}

				// The seven timestamp bytes move the pulse field from offset 7 to 14.
				offset += 7;
			}
			float pulse = 0f;
			if(hasPulse){
				pulse = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset);
			}

			Log.i(TAG, "sys = " + (int) sys + "\ndia = " + (int) dia + "\nmean = " + (int) mean + "\npulse = " + (int) pulse + "\nunit = " + unit + "\nmeasureDt = " + measureDt);

			MDevice device = deviceMap.get(gatt.getDevice().getAddress());
			// Record layout is sys, dia, mean, pulse, unit, serial, device name, manufacturer and
			// date, each followed by "===". Values are truncated to int, and pulse is 0 when the
			// flag omits it.
			String msg = String.format("%d===%d===%d===%d===%s===%s===%s===%s===%s===", (int) sys, (int) dia, (int) mean, (int) pulse, unit, mSerialNumber, device.getName(), device.getManufacturer(), measureDt);
			// Each record first cancels the pending message 0 (removeMessages above) and then
			// re-arms it 6 s out, so the list is broadcast as one batch only after 6 s pass with
			// no new record. The record is added on the handler's thread, which sends and clears
			// the list.
			sendData.post(() -> dataList.add(msg));

			// 데이터 전송 6초 딜레이
			sendData.sendEmptyMessageDelayed(0, 6000);
		} else if (BlueToothGattServiceConstants.GATT_BLOOD_PRESSURE_BP170_TX.equals(characteristic.getUuid().toString())) {
			byte[] data = characteristic.getValue();
			// -80 is 0xB0 read as a signed byte. Byte 6 then selects the state: 0x0A to 0x0C
			// answer with DATE_SETTING, 0x0D and 0x0F with MEASUREMENT, and 0x0E only records the
			// state.
			if (data[4] == -80) {
				if (data[6] == (byte) 0x0A) {
					bp170BStatus = BP170BStatus.TIME_SETTING_STATUS;
					Log.i(TAG, "시간 설정 상태");
					sendCommand(gatt, BloodPressure.BP170B.DATE_SETTING);
				}
				else if (data[6] == (byte) 0x0b) {
					bp170BStatus = BP170BStatus.M1_DATA_VERIFICATION_STATUS;
					Log.i(TAG, "M1 데이터 확인 상태");
					sendCommand(gatt, BloodPressure.BP170B.DATE_SETTING);
				}
				else if (data[6] == (byte) 0x0c) {
					bp170BStatus = BP170BStatus.M2_DATA_VERIFICATION_STATUS;
					Log.i(TAG, "M2 데이터 확인 상태");
					sendCommand(gatt, BloodPressure.BP170B.DATE_SETTING);
				}
				else if (data[6] == (byte) 0x0d) {
					bp170BStatus = BP170BStatus.LAST_DATA_VERIFICATION_STATUS;
					Log.i(TAG, "마지막 데이터 확인 상태");
					sendCommand(gatt, BloodPressure.BP170B.MEASUREMENT);
				}
				else if (data[6] == (byte) 0x0e) {
					bp170BStatus = BP170BStatus.STATUS_IN_PROGRESS;
					Log.i(TAG, "측정 진행중인 상태");
				}
				else if (data[6] == (byte) 0x0f) {
					bp170BStatus = BP170BStatus.MEASURED_STATUS;
					Log.i(TAG, "측정 완료된 상태");
					sendCommand(gatt, BloodPressure.BP170B.MEASUREMENT);
				}
				Log.i(TAG, "상태 : " + String.format("%02x", data[6]));
			} else if (data[4] == -70) {
				// Every field byte carries its value plus 0x0A, so each one is decoded by
				// subtracting 0x0A and masking to 0..255. Byte 6 holds the year minus 2000, so
				// 0x22 gives 34 - 10 = 24 and the year 2024.
				int year = 2000 + (int) (data[6] - 0x0A);
				int month = (int) (data[7] - 0x0A) & 0xff;
				int day = (int) (data[8] - 0x0A) & 0xff;
				int hour = (int) (data[9] - 0x0A) & 0xff;
				int minute = (int) (data[10] - 0x0A) & 0xff;
				// Systolic spans two encoded bytes, high then low: 0x0A and 0x82 decode to 0 and
				// 120, giving 120.
				int sys = (((data[11] - 0x0A) & 0xff) << 8) | ((data[12] - 0x0A) & 0xff);
				sys &= 0xFFFF;
				int dia = (int) (data[13] - 0x0A) & 0xff;
				int pulse = (int) (data[14] - 0x0A) & 0xff;
				int event = (int) (data[15] - 0x0A) & 0xff;

				// 시간 / 수축기 / 이완기 / 맥박 / 상태인자
				String message = String.format("%d-%02d-%02d %02d:%02d sys:%d dia:%d pulse:%d event: ", year, month, day, hour, minute, sys, dia, pulse);
				// Event values other than the five listed leave the text after "event:" empty;
				// this text is only logged.
				if (event == 0x00) {
					message += "커프 잘 안 감긴 상태";
				} else if (event == 0x01) {
					message += "커프 잘 감김";
				} else if (event == 0x02) {
					message += "측정 중 움직임";
				} else if (event == 0x04) {
					message += "불규칙 맥파";
				} else if (event == 0x08) {
					message += "조조 고혈압";
				}

				Log.i(TAG, message);

				// Mean is sent as 0 with unit mmHg and a fixed manufacturer string. The date field
				// is built as yyyyMMddHHmm00 so that message 8 can compare it to the clock as a
				// number.
				String msg = String.format("%d===%d===%d===%d===%s===%s===%s===%s===%s===", sys, dia, 0, pulse, "mmHg", mSerialNumber, gatt.getDevice().getName(), "InBody", String.format("%d%02d%02d%02d%02d00", year, month, day, hour, minute));
				// Message 8 is cancelled and re-queued for every record, so the batch and the
				// clock check run once, 1 s after the last record. As above, the record is added on
				// the handler's thread.
				sendData.post(() -> dataList.add(msg));

				// 데이터 수신 시간 딜레이 설정
				sendData.removeMessages(8);
				// 핸들러로 메시지를 보내는 장치
				Message timeMsg = new Message();
				// 핸들러 구분을 위한 ID 를 지정
				timeMsg.what = 8;
				// 전달할 데이터 지정
				Bundle bundle = new Bundle();
				bundle.putString("address", gatt.getDevice().getAddress());
				timeMsg.setData(bundle);
				sendData.sendMessageDelayed(timeMsg, 1000); // 1초 이후 처리
			}
		}
	}

	// 데이터를 보낼때 사용하는 handler
	private Handler sendData = new Handler() {
		// 핸들러가 전달받은 메시지를 처리하는 메소드
		public void handleMessage(Message msg) {
			// Message codes: 0 and 8 flush records, 1 sends a status, 2 reconnects, 3 writes the
			// date, 4 enables notifications, 5 to 7 send BP170B commands, 9 to 11 report to
			// deviceInterface and 12 re-queues 5. Any exception is printed and swallowed.
			Log.i("sgim", "sendData : " + msg.what);
			try {
				switch (msg.what) {
					case 0:
						// 데이터가 있는지 확인
						if (dataList != null && dataList.size() > 0) {
							// Activity에 데이터 알리기
							Intent intent = new Intent(BlueToothGattServiceConstants.ACTION_GATT_BLOOD_PRESSURE_DATA_AVAILABLE);
							// A copy, since the list is cleared right after sending.
							intent.putExtra(BlueToothGattServiceConstants.EXTRA_GATT_LIST_DATA, new ArrayList<String>(dataList));
							// The copied list keeps the broadcast extra intact after the clear.
							sendBroadcast(intent);
							dataList.clear();
						} else {
							Log.i("sgim", "sendStatusMsg = 데이터가 없음");
						}
						break;
					case 1:
						Log.i("sgim", "sendStatusMsg = " + sendStatusMsg);
						// Activity에 데이터 알리기
						Intent intent = new Intent(BlueToothGattServiceConstants.ACTION_GATT_STATUS_MSG);
						intent.putExtra(BlueToothGattServiceConstants.EXTRA_GATT_DATA, sendStatusMsg);
						intent.putExtra("device", "bp");
						sendBroadcast(intent);
						break;
					case 2:
						// Messages 2 to 8 look up the device by the "address" bundle entry,
						// because the gatt may be replaced between queueing and handling.
						String address = msg.getData().getString("address");
						Log.i("sgim", "sendStatusMsg = 재연결");
						MDevice device = deviceMap.get(address);
						connect(device);
						break;
					case 3:
						address = msg.getData().getString("address");
						writeDataCharacteristic(deviceMap.get(address).getGatt());
						break;
					case 4:
						address = msg.getData().getString("address");
						BloodPressureMeasurement(deviceMap.get(address).getGatt(), true);
						break;
					case 5:
						address = msg.getData().getString("address");
						sendCommand(deviceMap.get(address).getGatt(), BP170B.CONNECT_CHECK);
						break;
					case 6:
						address = msg.getData().getString("address");
						sendCommand(deviceMap.get(address).getGatt(), BP170B.MEASUREMENT);
						break;
					case 7:
						address = msg.getData().getString("address");
						sendCommand(deviceMap.get(address).getGatt(), BP170B.DATE_SETTING);
						break;
					case 8:
						String lastData;
						if (dataList != null && dataList.size() > 0) {
							// Activity에 데이터 알리기
							intent = new Intent(BlueToothGattServiceConstants.ACTION_GATT_BLOOD_PRESSURE_DATA_AVAILABLE);
							// A copy, since the list is cleared right after sending.
							intent.putExtra(BlueToothGattServiceConstants.EXTRA_GATT_LIST_DATA, new ArrayList<String>(dataList));
							sendBroadcast(intent);
							// 받은 데이터 중 마지막 데이터를 가져와서 시간을 비교한다.
							lastData = dataList.get(dataList.size() - 1);
							dataList.clear();
						} else {
							Log.i("sgim", "sendStatusMsg = 데이터가 없음");
							return;
						}

						// Nine fields each end in "===", so a limit of 10 yields ten parts with an
						// empty last one, and index 8 is the date.
						String[] data = lastData.split("===", 10);
						long nowDate = Long.parseLong(DateFormatUtil.nowFormatted("yyyyMMddHHmm") + "00");
						long collectDt = Long.parseLong(data[8]);
						Log.i("sgim", "nowDate : " + nowDate + ", collectDt : " + collectDt + " [" + (nowDate > (collectDt + 1000) || nowDate < (collectDt + 1000)) + "]");
						// Both values end in "00" seconds, so adding 1000 adds ten minutes. A
						// record at ...140500 gives an upper bound of ...141500; a clock at
						// ...141200 skips the time setting, while one at ...142000 sends
						// DATE_SETTING. An ongoing or finished measurement also skips it.
						if (nowDate >= collectDt && nowDate <= (collectDt + 1000) || bp170BStatus == BP170BStatus.MEASURED_STATUS || bp170BStatus == BP170BStatus.STATUS_IN_PROGRESS) {
							Log.w(TAG, "시간 설정 안함");
							return;
						} else {
							// 시간 설정하는 로직 실행
							address = msg.getData().getString("address");
							sendCommand(deviceMap.get(address).getGatt(), BP170B.DATE_SETTING);
						}
						break;
					case 9:
						deviceInterface.onSuccess("BloodPressure", ReturnCode.BLUETOOTH_CONNECT_SUCCESS);
						break;
					case 10:
						deviceInterface.onSuccess("BloodPressure", ReturnCode.BLUETOOTH_DISCONNECT_SUCCESS);
						break;
					case 11:
						// A manual attempt that fails with count 1 moves to 2 and then 3, each
						// time calling connect(). At 3 the counter and flag are reset and
						// BLUETOOTH_133 is reported once.
						if (isManually && countManually == 3) {
							countManually = 0;
							isManually = false;
							deviceInterface.onSuccess("BloodPressure", ReturnCode.BLUETOOTH_133);
						} else if (isManually && countManually < 3) {
							countManually++;
							connect();
						}
						break;
					case 12:
						sendEmptyMessage(5);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Chooses the vendor service for BP170B names and the standard blood pressure service for
	 * others. It returns null when the service is missing, and may also return null when the
	 * service lacks the UUID.
	 */
	private BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, String uuid) {
		MDevice device = deviceMap.get(gatt.getDevice().getAddress());
		BluetoothGattService service = null;
		if (gatt != null) {
			if (device.getName().startsWith("BP170B")) {
				service = gatt.getService(UUID.fromString(BlueToothGattServiceConstants.GATT_BLOOD_PRESSURE_BP170_SERVICE));
			} else {
				service = gatt.getService(UUID.fromString(BlueToothGattServiceConstants.GATT_BLOOD_PRESSURE_SERVICE));
			}
		}

		if (service == null) {
			Log.e(TAG, "gatt blood pressure service not found!");
			return null;
		}

		BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuid));
		return characteristic;
	}

	public void disconnect(String address) {
		try {
			// The finally block removes the entry even when the gatt is missing or disconnecting
			// throws.
			if (mBluetoothAdapter == null || deviceMap.get(address) == null) {
				Log.w(TAG, "BluetoothAdapter not initialized");
				return;
			}
			deviceMap.get(address).getGatt().disconnect();
			deviceMap.get(address).getGatt().close();
		} catch (Exception e) {
		} finally {
			deviceMap.remove(address);
		}
	}

	public void readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		if (mBluetoothAdapter == null || gatt == null) {
			Log.w(TAG, "BluetoothAdapter not initialized");
			return;
		}
		gatt.readCharacteristic(characteristic);
	}

	public void writeDataCharacteristic(BluetoothGatt gatt) {
		if (mBluetoothAdapter == null || gatt == null) {
			Log.e(TAG, "enableKeyInputNotification BluetoothAdapter not initialized");
			return;
		}

		// Writes the current phone time into the date characteristic. Its write callback then
		// leads to enabling notifications.
		BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, BlueToothGattServiceConstants.GATT_BLOOD_PRESSURE_DATE);
		if (characteristic == null) {
			Log.e(TAG, "gatt blood pressure date charateristic not found!");
			return;
		}

		Calendar cal = Calendar.getInstance();
		DateFormatUtil.writeDateCharacteristic(characteristic, cal);
		gatt.writeCharacteristic(characteristic);
	}

	/**
	 * @description 바이너리 데이터 출력 로그
	 */
	private void log(String prefix, byte[] array) {
		// Prints each byte as two hex digits plus a space, so {0x02, 0xC0} logs as "02 C0 ".
		StringBuilder sb = new StringBuilder(array.length);
		for (byte data : array) {
			sb.append(String.format("%02X ", data));
		}
		Log.d(TAG, prefix + sb.toString());
	}

	// 명령 전달
	private void sendCommand(BluetoothGatt gatt, BP170B command) {
		Log.i(TAG, "BP170B Command :" + command.toString());

		if (mBluetoothAdapter == null || gatt == null) {
			Log.e(TAG, "enableKeyInputNotification BluetoothAdapter not initialized");
			return;
		}

		BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, BlueToothGattServiceConstants.GATT_BLOOD_PRESSURE_BP170_RX);
		if (characteristic == null) {
			Log.e(TAG, "gatt blood pressure measurement not found!");
			return;
		}

		byte[] value = null;


		// The frames are fixed except for DATE_SETTING, whose bytes 6 to 11 are filled from the
		// clock.
		if (BP170B.CONNECT_CHECK == command) {
			value = new byte[]{0x02, 0x42, 0x0c, 0x0a, (byte) 0xc0, 0x00, 0x22, 0x03};
		} else if (BP170B.MEASUREMENT == command) {
			value = new byte[]{0x02, 0x42, 0x0c, 0x0a, (byte) 0xca, 0x00, 0x2c, 0x03};
		} else if (BP170B.DATE_SETTING == command) {
			value = new byte[]{0x02, 0x42, 0x11, 0x0a, (byte) 0xc1, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x03};
			Calendar now = Calendar.getInstance();
			// Each field is its value plus 0x0A, the inverse of the decoding in broadcastUpdate.
			// Calendar.MONTH counts from 0, so March (2) is written as 3 + 10 = 13.
			value[6] = (byte)(now.get(Calendar.YEAR) - 2000 + 0x0A);
			value[7] = (byte)(now.get(Calendar.MONTH) + 1 + 0x0A);
			value[8] = (byte)(now.get(Calendar.DAY_OF_MONTH) + 0x0A);
			value[9] = (byte)(now.get(Calendar.HOUR_OF_DAY) + 0x0A);
			value[10] = (byte)(now.get(Calendar.MINUTE) + 0x0A);
			// The checksum adds bytes 1 to 10 into a wrapping byte, keeps the low six bits and
			// adds 0x0A. A sum of 0x85 keeps 0x05 and writes 0x0F.
			byte sum = 0x00;
			for (int i = 1; i < 10 + 1; i++) {
				sum += value[i];
			}
			value[11] = (byte)((sum & 0x3f) + 0x0A);
		}
		if (value == null) {
			return;
		}
		characteristic.setValue(value);
		gatt.writeCharacteristic(characteristic);
	}

	// 측정 시작
	public void BloodPressureMeasurement(BluetoothGatt gatt, boolean enabled) {
		if (mBluetoothAdapter == null || gatt == null) {
			Log.e(TAG, "enableKeyInputNotification BluetoothAdapter not initialized");
			return;
		}

		BluetoothGattCharacteristic characteristic = null;
		MDevice device = deviceMap.get(gatt.getDevice().getAddress());
		// BP170B devices report on their TX characteristic, while others use the standard
		// measurement characteristic.
		if (device.getName().startsWith("BP170B")) {
			characteristic = getCharacteristic(gatt, BlueToothGattServiceConstants.GATT_BLOOD_PRESSURE_BP170_TX);
		} else {
			characteristic = getCharacteristic(gatt, BlueToothGattServiceConstants.GATT_BLOOD_PRESSURE_MEASUREMENT);
		}


		if (characteristic == null) {
			Log.e(TAG, "gatt blood pressure measurement not found!");
			return;
		}

		// Local notification delivery and the remote CCCD write are both needed; without the
		// descriptor write the device sends nothing.
		gatt.setCharacteristicNotification(characteristic, enabled);

		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(BlueToothGattServiceConstants.GATT_CLIENT_CHARACTERISTIC_CONFIG));

		int properties = characteristic.getProperties();
		String strProperty = "";
		// Notify is preferred when a characteristic supports both notify and indicate.
		if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			strProperty = "Notification";
		} else if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
			strProperty = "Indication";
		}
		// The result also gates onCharacteristicWrite, which retries this method while it stays
		// false.
		isMeasurementEnable = gatt.writeDescriptor(descriptor);
		Log.i(TAG, "Measurement[" + strProperty + "] : " + isMeasurementEnable);
		// For BP170B devices, message 5 sends CONNECT_CHECK one second later, which starts the
		// status-frame exchange handled in broadcastUpdate.
		if (isMeasurementEnable && device.getName().startsWith("BP170B")) {
			// 핸들러로 메시지를 보내는 장치
			Message timeMsg = new Message();
			// 핸들러 구분을 위한 ID 를 지정
			timeMsg.what = 5;
			// 전달할 데이터 지정
			Bundle bundle = new Bundle();
			bundle.putString("address", gatt.getDevice().getAddress());
			timeMsg.setData(bundle);
			sendData.sendMessageDelayed(timeMsg, 1000); // 1초 이후 처리
		}
	}

	public class LocalBinder extends Binder {
		public BloodPressure getService() {
			return BloodPressure.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Closing on unbind drops every device entry, so a client that binds again must call
		// connect again.
		close();
		return super.onUnbind(intent);
	}

	private final IBinder mBinder = new LocalBinder();

	public boolean initialize() {

		if (mBluetoothManager == null) {

			mBluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
			// Service 가 비어있다면 false 를 리턴
			if (mBluetoothManager == null) {
				Log.e(TAG, "Unable to initialize BluetoothManager.");
				return false;
			}
		}
		// The adapter is fetched again on every call, even when the manager already exists.
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}
		return true;
	}

	/**
	 * Opens an auto-connect GATT link only when the address has no entry or its gatt is null;
	 * otherwise it returns true and changes nothing. The map is created lazily because close sets
	 * it to null.
	 */
	public boolean connect(MDevice device) {
		if (deviceMap == null) {
			deviceMap = new HashMap<String, MDevice>();
		}

		// BluetoothAdapter 와 Nearby 장치와의 MAC 주소가 없다면 false 를 리턴한다.
		if (mBluetoothAdapter == null || device == null) {

			Log.e(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		BluetoothDevice btDevice = mBluetoothAdapter.getRemoteDevice(device.getAddress());
		if (btDevice == null) {
			Log.e(TAG, "Device not found.  Unable to connect.");
			return false;
		}

		BluetoothGatt mBluetoothGatt = null;
		if (!deviceMap.containsKey(device.getAddress()) || deviceMap.get(device.getAddress()).getGatt() == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				mBluetoothGatt = btDevice.connectGatt(this, true, mGattCallback, BluetoothDevice.TRANSPORT_LE);
			} else {
				mBluetoothGatt = btDevice.connectGatt(this, true, mGattCallback);
			}
			device.setGatt(mBluetoothGatt);
			deviceMap.put(device.getAddress(), device);
		}
		return true;
	}

	public boolean connect(MDevice device, boolean autoConnect) {
		if (deviceMap == null) {
			deviceMap = new HashMap<String, MDevice>();
		}

		// BluetoothAdapter 와 Nearby 장치와의 MAC 주소가 없다면 false 를 리턴한다.
		if (mBluetoothAdapter == null || device == null) {

			Log.e(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return false;
		}

		BluetoothDevice btDevice = mBluetoothAdapter.getRemoteDevice(device.getAddress());
		if (btDevice == null) {
			Log.e(TAG, "Device not found.  Unable to connect.");
			return false;
		}

		BluetoothGatt mBluetoothGatt = null;
		if (!deviceMap.containsKey(device.getAddress()) || deviceMap.get(device.getAddress()).getGatt() == null) {
			// A direct connection marks the attempt as manual, which enables the retry counting in
			// handler message 11.
			if (!autoConnect)
				isManually = true;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				mBluetoothGatt = btDevice.connectGatt(this, autoConnect, mGattCallback, BluetoothDevice.TRANSPORT_LE);
			} else {
				mBluetoothGatt = btDevice.connectGatt(this, autoConnect, mGattCallback);
			}
			device.setGatt(mBluetoothGatt);
			device.setAutoConnect(autoConnect);
			deviceMap.put(device.getAddress(), device);
		}
		return true;
	}

	/**
	 * Reopens a direct link for each BP170B entry that is not connected, after closing its old
	 * gatt. Other entries are skipped. It returns false on the first BP170B entry that is already
	 * connected, when an adapter lookup fails, or on an exception.
	 */
	public boolean connect() {
		try {
			if (deviceMap == null)
				return false;

			for (String address : deviceMap.keySet()) {
				MDevice device = deviceMap.get(address);
				if (device.getName().startsWith("BP170B")) {
					if (!device.isConnect()) {
						if (device.getGatt() != null) {
							device.getGatt().close();
						}

						BluetoothDevice btDevice = mBluetoothAdapter.getRemoteDevice(device.getAddress());
						if (btDevice == null) {
							Log.e(TAG, "Device not found.  Unable to connect.");
							return false;
						}

						// Starting at 1 lets message 11 tell a running retry apart from the idle
						// value 0.
						if (countManually == 0)
							countManually = 1;

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							device.setGatt(btDevice.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE));
						} else {
							device.setGatt(btDevice.connectGatt(this, false, mGattCallback));
						}
						device.setAutoConnect(false);
						deviceMap.put(device.getAddress(), device);
					} else
						return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public void removeDevice(String address) {

		if (deviceMap == null)
			return;

		// 기존의 등록된 연결 디바이스 새로운 연결 디바이스와 같으면 지우기
		for (String addr : deviceMap.keySet()) {
			// The loop stops right after removing the entry, because continuing to iterate the key
			// set after a removal would throw ConcurrentModificationException.
			if (addr.equals(address)) {
				MDevice device = deviceMap.get(addr);
				if (device != null && device.getGatt() != null) {
					device.getGatt().disconnect();
					device.getGatt().close();
				}
				deviceMap.remove(addr);
				// 순회 중 삭제 후에는 더 이상 순회하지 않음
				break;
			}
		}
	}

	public void close() {

		if (deviceMap == null)
			return;

		for (String address : deviceMap.keySet()) {
			if (deviceMap.get(address).getGatt() != null) {
				deviceMap.get(address).getGatt().close();
			}
		}
		// Nulling the map makes the next connect(MDevice) start with an empty one.
		deviceMap = null;
	}

	public void setDeviceInterface(BlueToothBPBLEDeviceInterface deviceInterface) {
		this.deviceInterface = deviceInterface;
	}

	public void setManually(boolean manually) {
		isManually = manually;
	}

	public boolean isManually() {
		return isManually;
	}

	/**
	 * Counts manual connection attempts, from 0 (idle) up to 3. connect() and message 11 advance
	 * it, and message 11 resets it to 0.
	 */
	private int countManually = 0;
}
