/*
 * Wires the settings tab into the main screen without being an Activity. bind sets the model,
 * fills the profile row and gives each row and grid cell an opener; onActivityResult later decides
 * from the request code whether the main screen must be recreated. The grid uses two parallel
 * arrays, screens and labels, indexed by the same position, and its request code is REQUEST_GRID
 * plus that position. The constants LANGUAGE and HEALTHUP_STATION therefore depend on the order of
 * both arrays. fillProfile reads only AppPreferences, so it can run again whenever the profile may
 * have changed.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.activity.body.BodyListActivity;
import kr.co.telbera.bpdiary.activity.glucose.GlucoseStandardActivity;
import kr.co.telbera.bpdiary.activity.mydevice.MyDeviceGuideActivity;
import kr.co.telbera.bpdiary.binding.MainSettingBinding;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.model.MainSettingModel;

/**
 * The settings tab of the main screen (layout_main_setting). Row 1 is the profile (login-type icon,
 * name, account e-mail), rows 2 and 3 the service and privacy terms, row 4 the legal notices and
 * consents; the grid opens the other settings screens. MainActivity calls bind once its binding is
 * set and hands its onActivityResult on.
 */
public class MainSettingTab {
    /** Request codes: REQUEST_PROFILE for the profile row, REQUEST_GRID + position for the grid. */
    public static final int REQUEST_PROFILE = 100;
    /**
     * Grid codes run from 101 to 110, all above REQUEST_PROFILE, so no grid position collides with
     * the profile row.
     */
    public static final int REQUEST_GRID = 101;

    /** Grid positions whose return changes the main screen. */
    private static final int LANGUAGE = 1;
    /** Grid positions of the two blood pressure monitor guides. */
    public static final int BP_GUIDE_FIRST = 3;
    public static final int BP_GUIDE_SECOND = 4;
    /**
     * Position 7 of both arrays; reordering them changes which return recreates the screen.
     */
    private static final int HEALTHUP_STATION = 7;

    /** The blood pressure monitors MyDeviceGuideActivity guides, by its "device" extra. */
    private static final String[] BP_DEVICES = {"A&D_UA-651BLE", "BP170B"};

    public static void bind(final Activity activity, MainSettingBinding binding) {
        binding.setModel(new MainSettingModel());
        fillProfile(activity, binding);

        binding.settingLayout1.setOnClickListener(CommonActivity.opener(activity, new Intent(activity, SettingProfileActivity.class), REQUEST_PROFILE));
        // These rows pass -1; onActivityResult handles none of them.
        binding.settingLayout2.setOnClickListener(CommonActivity.opener(activity, new Intent(activity, SettingTermsContentActivity.class).putExtra("webViewSeq", "1"), -1));
        binding.settingLayout3.setOnClickListener(CommonActivity.opener(activity, new Intent(activity, SettingTermsContentActivity.class).putExtra("webViewSeq", "2"), -1));
        binding.settingLayout4.setOnClickListener(CommonActivity.opener(activity, new Intent(activity, LegalContentActivity.class), -1));

        // Order must match labels below: grid position i starts screens[i].
        final Intent[] screens = {
                new Intent(activity, AlarmActivity.class),
                new Intent(activity, LanguageActivity.class),
                new Intent(activity, NoticeActivity.class),
                new Intent(activity, MyDeviceGuideActivity.class).putExtra("device", BP_DEVICES[0]),
                new Intent(activity, MyDeviceGuideActivity.class).putExtra("device", BP_DEVICES[1]),
                new Intent(activity, ConnectBloodPressureActivity.class),
                new Intent(activity, ConnectWeightActivity.class),
                new Intent(activity, PhoneNumberActivity.class),
                new Intent(activity, GlucoseStandardActivity.class),
                new Intent(activity, BodyListActivity.class)};
        String[] labels = {activity.getString(R.string.setting_activity_alarm),
                activity.getString(R.string.setting_activity_language), activity.getString(R.string.setting_notice),
                BP_DEVICES[0], BP_DEVICES[1], activity.getString(R.string.setting_connect_blood_pressure),
                activity.getString(R.string.setting_connect_scale), activity.getString(R.string.setting_healthup_station),
                activity.getString(R.string.setting_glucose_standard), activity.getString(R.string.body_list)};
        binding.gridView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels));
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap within the double-click window is dropped, so one screen opens per
                // tap.
                if (!CommonUtil.isDoubleClick()) {
                    // Example: tapping position 1 starts LanguageActivity with request code 102,
                    // which onActivityResult maps back to LANGUAGE.
                    activity.startActivityForResult(screens[position], REQUEST_GRID + position);
                }
            }
        });
    }

    /**
     * A new language, a new glucose choice or records imported from HealthUp Station rebuild the
     * main screen; the profile row shows the edited profile. usingGlucose is the glucose choice
     * the main screen was built with.
     */
    public static void onActivityResult(Activity activity, MainSettingBinding binding, boolean usingGlucose,
                                        int requestCode, int resultCode) {
        // The profile row is refilled on any result code, not only RESULT_OK.
        if (requestCode == REQUEST_PROFILE) {
            fillProfile(activity, binding);
            // Only a stored glucose choice different from the one the screen was built with
            // triggers recreate.
            if (usingGlucose != AppPreferences.isUsingBloodGlucose(activity)) {
                activity.recreate();
            }
        } else if (resultCode == Activity.RESULT_OK
                && (requestCode == REQUEST_GRID + LANGUAGE || requestCode == REQUEST_GRID + HEALTHUP_STATION)) {
            activity.recreate();
        }
    }

    private static void fillProfile(Activity activity, MainSettingBinding binding) {
        String loginType = AppPreferences.getLoginType(activity);
        // Any login type other than "F" or "G", including none, shows the e-mail icon.
        binding.iconImage.setImageResource("F".equals(loginType) ? R.drawable.ic_ex_menu_sns_facebook
                : "G".equals(loginType) ? R.drawable.ic_ex_menu_sns_google : R.drawable.ic_ex_menu_sns_email);
        // Shown as the first name, a space, then the last name.
        binding.titleText.setText(AppPreferences.getDecryptedFirstname(activity) + " " + AppPreferences.getDecryptedLastname(activity));
        binding.valueText.setText(AppPreferences.getDecryptedEmail(activity));
    }
}
