/*
 * Opens the blood pressure device connection screen with a back title and makes the ll_empty
 * layout visible. It has no other behavior.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;

public class ConnectBloodPressureActivity extends CommonActivity {

    private LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connect_blood_pressure);
        setTitleWithBack(getString(R.string.setting_connect_blood_pressure));

        emptyLayout = findViewById(R.id.ll_empty);
        // Shown from code; the screen has nothing else to display.
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
