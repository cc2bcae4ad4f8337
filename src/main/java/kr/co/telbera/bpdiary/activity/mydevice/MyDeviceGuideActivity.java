/*
 * Shows setup guidance for one blood-pressure device, chosen by the "device" extra, and leads on
 * to the device search screen. onCreate reads the name, sets it as the title, and builds the
 * views. It then shows the panel for "A&D_UA-651BLE" or for "BP170B". The next button passes the
 * same name to MyDeviceSearchBPDeviceActivity with request code 6, and an OK result from there is
 * passed back to this screen's caller as it finishes.
 */
package kr.co.telbera.bpdiary.activity.mydevice;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.CommonUtil;

public class MyDeviceGuideActivity extends CommonActivity {

	private LinearLayout emptyLayout;
	private LinearLayout ua651Layout;
	private LinearLayout bp170Layout;
	private Button nextButton;
	/**
	 * This default is replaced in onCreate by the intent extra, which is null when the extra is
	 * absent.
	 */
	private String deviceName = "A&D_UA-651BLE";

	private void initViews() {
		emptyLayout = findViewById(R.id.ll_empty);
		emptyLayout.setVisibility(View.VISIBLE);

		ua651Layout = findViewById(R.id.ll_ua_651_ble);
		bp170Layout = findViewById(R.id.ll_bp170_ble);

		TextView bp170bMessageText = findViewById(R.id.tv_bp170b_msg);
		bp170bMessageText.setText(Html.fromHtml(getResources().getString(R.string.mydevice_guide_bp170b)));

		nextButton = findViewById(R.id.btn_next);
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!CommonUtil.isDoubleClick()) {
					// Below API 18 (JELLY_BEAN_MR2), the level that added Bluetooth LE support,
					// the tap does nothing, so the search screen is never opened there.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
						Intent intent = new Intent(MyDeviceGuideActivity.this, MyDeviceSearchBPDeviceActivity.class);
						intent.putExtra("device", deviceName);
						startActivityForResult(intent, 6);
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the search is passed on; a cancelled search leaves the guide open
		// so the user can try again.
		if (requestCode == 6 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_device_guide);

		deviceName = getIntent().getStringExtra("device");

		setTitleWithBack(deviceName);
		initViews();

		// Any other name, including null, matches neither branch, so both panels keep the
		// visibility set in the layout and no screen event is logged.
		if ("A&D_UA-651BLE".equals(deviceName)) {
			AnalyticsHelper.logScreenSelect(this, "3_" + "M 기기 A&D651");
			ua651Layout.setVisibility(View.VISIBLE);
			bp170Layout.setVisibility(View.GONE);
		} else if ("BP170B".equals(deviceName)) {
			AnalyticsHelper.logScreenSelect(this, "3_" + "M 기기 BP170B");
			ua651Layout.setVisibility(View.GONE);
			bp170Layout.setVisibility(View.VISIBLE);
		}

	}

}
