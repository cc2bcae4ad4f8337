/*
 * Shows the signed-in user's profile as a list of title and value rows read from AppPreferences,
 * and opens a separate editing screen when a row is tapped. onResume rebuilds an insertion-ordered
 * map from titles in R.array.profile to formatted values, plus a parallel value list, and hands
 * both to ProfileAdapter. Because the rebuild runs on every resume, edits made in the sub-screens
 * show up on return. Row clicks and getView both find a row's title by its position among the
 * map's keys. Logout deletes local data, resets preferences and restarts the task at
 * IntroActivity.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.activity.intro.IntroActivity;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.DensityUtil;
import kr.co.telbera.bpdiary.services.MemberService;

public class SettingProfileActivity extends CommonActivity {

    private ListView profileList;
    /**
     * Loaded in onCreate; onResume reads indexes 0 to 7, so the array needs at least eight
     * entries, and distinct ones, since a repeated title would collapse into one map key.
     */
    private String[] profileTitles;

    private ProfileAdapter profileAdapter;

    private TextView logoutView;

    /**
     * Replaced on each onResume; the adapter and the click listener both take row order from its
     * key order.
     */
    private Map<String, String> profileMap;

    /**
     * Kept in the same order as profileMap's keys, so index i in both describes the same row.
     */
    private List<String> profileValues;

    private LinearLayout emptyLayout;


    /**
     * Dashes are placed by length alone: "12345678901" becomes "123-4567-8901" and "1234567890"
     * becomes "123-456-7890". Any other length is returned unchanged, and a null argument throws
     * on length().
     */
    private String formatPhoneNumber(String phoneNO) {
        String formatedPhoneNumber = phoneNO;


        if (formatedPhoneNumber.length() == 11) {

            formatedPhoneNumber = phoneNO.substring(0, 3) + "-"
                    + phoneNO.substring(3, 7) + "-"
                    + phoneNO.substring(7, 11);
        } else if (formatedPhoneNumber.length() == 10) {
            formatedPhoneNumber = phoneNO.substring(0, 3) + "-"
                    + phoneNO.substring(3, 6) + "-"
                    + phoneNO.substring(6, 10);
        }

        return formatedPhoneNumber;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_profile);
        // Set up front, so the caller refreshes the profile values on return whichever way this closes.
        setResult(Activity.RESULT_OK);

        setTitleWithBack(this.getString(R.string.setting_activity_profile));
        AnalyticsHelper.logScreenSelect(this,"3_M 프로필");


        emptyLayout = (LinearLayout) this.findViewById(R.id.ll_empty);
        emptyLayout.setVisibility(View.VISIBLE);

        initAds();


        profileList = (ListView) findViewById(R.id.lv_profile);
        profileTitles = getResources().getStringArray(R.array.profile);

        logoutView = (TextView) findViewById(R.id.tv_logout);
        // Local records and preferences are cleared before IntroActivity starts. CLEAR_TASK with
        // NEW_TASK removes every activity in the task, so back cannot return here.
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //DB 지우고 로그인 페이지로 보내기

                new MemberService(SettingProfileActivity.this).deleteAllLocalData();

                AppPreferences.resetPreferences(SettingProfileActivity.this);
                Intent intent = new Intent(SettingProfileActivity.this, IntroActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        profileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // position indexes the keys in insertion order. This is rebuilt from the map
                // on each click because onResume replaces profileMap.
                List<String> keys = new ArrayList<>(profileMap.keySet());

                Log.d("lys", "data ---> " + keys.get(position) + "   /  " + position);

                // The key at the clicked position is the row's title even when optional rows were
                // skipped, because the map stores titles, not fixed indexes.
                String title = keys.get(position);

                // Each branch compares the title to a string resource, so routing only works if
                // R.array.profile uses the same text. A title that matches no branch does nothing.
                if (title.equals(getString(R.string.setting_profile_name))) {
                    Intent intent = new Intent(SettingProfileActivity.this, ProfileNameActivity.class);
                    startActivity(intent);
                } else if (title.equals(getString(R.string.common_txt_birth))) {
                    Intent intent = new Intent(SettingProfileActivity.this, ProfileBirthActivity.class);
                    startActivity(intent);
                } else if (title.equals(getString(R.string.common_txt_gender))) {

                    Intent intent = new Intent(SettingProfileActivity.this, ProfileGenderActivity.class);
                    startActivity(intent);

                } else if (title.equals(getString(R.string.common_txt_tall))) {

                    Intent intent = new Intent(SettingProfileActivity.this, ProfileTallActivity.class);
                    startActivity(intent);
                } else if (title.equals(getString(R.string.setting_activity_password))) {

                    Intent intent = new Intent(SettingProfileActivity.this, ChangePasswordActivity.class);
                    startActivity(intent);
                } else if (title.equals(getString(R.string.my_phone_number))) {

                    Intent intent = new Intent(SettingProfileActivity.this, NumberChangeActivity.class);
                    startActivity(intent);
                } else if (title.equals(getString(R.string.setting_manage_blood_glucose))) {

                    Intent intent = new Intent(SettingProfileActivity.this, ProfileGlucoseActivity.class);
                    startActivity(intent);
                } else if (title.equals(getString(R.string.common_txt_account))) {

                    Intent intent = new Intent(SettingProfileActivity.this, ProfileAccountActivity.class);
                    startActivity(intent);
                }

            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // First and last names are joined with one space.
        String name = AppPreferences.getDecryptedFirstname(this) + " " + AppPreferences.getDecryptedLastname(this);

        String birth_org = AppPreferences.getBirth(this);
        // Stays empty if parsing fails, so the row then shows a blank date.
        String birth = "";
        // A stored "1980/05/17" becomes "19800517" for parsing. If parsing fails, birth stays
        // empty. getBirth must not return null, because this call sits outside the try.
        birth_org = birth_org.replace("/", "");
        // SimpleDateFormat is lenient by default, so out-of-range digits roll over instead of
        // failing: "19801301" parses as 1981/01/01.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat newFormatter = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date frDate = formatter.parse(birth_org);
            birth = newFormatter.format(frDate);

            // the time zone conversion only runs when the birth date could be parsed
            try {
                Log.d("trans", birth);
                String birthDigits = birth.replaceAll("/", "");
                // Appending "000000" makes midnight of the birth date, e.g. "19800517000000". The
                // first element of convertDateTime's result replaces birth. If that call throws,
                // birth keeps its yyyy/MM/dd form.
                String[] dt = CommonUtil.convertDateTime(CommonUtil.parseTimeZone(AppPreferences.getTimeZoneId(this)), CommonUtil.DateField.SECOND, true, "/", ":", "yyyyMMddHHmmss", birthDigits + "000000");
                birth = dt[0];


            } catch (Exception e) {

            }
        } catch (Exception e) {
        }


        String gender = AppPreferences.getGender(this);


        String height = AppPreferences.getHeight(this);

        // The stored height is treated as centimetres. For "ft.in" it goes through convertCmToFeet
        // and formatFeet before the feet suffix is added; otherwise only the cm suffix is
        // appended.
        if (AppPreferences.getHeightUnit(this).equals("ft.in")) {
            height = CommonUtil.formatFeet(CommonUtil.convertCmToFeet(height)) + getString(R.string.tall_feet);
        } else {
            height = height + getString(R.string.tall_cm);
        }

        String email = AppPreferences.getDecryptedEmail(this);


        String mainUse;

        if (AppPreferences.isUsingBloodGlucose(this)) {
            mainUse = getString(R.string.common_profile_main_use);
        } else {
            mainUse = getString(R.string.common_profile_main_not_use);
        }

        String convert = getString(R.string.profile_convert);

        // Only "F" gets the woman label; any other gender value, including an empty one, gets the
        // man label.
        ProfileInfo pInfo = new ProfileInfo(name, birth, (gender.equals("F")) ? getString(R.string.common_enter_profile_woman) : getString(R.string.common_enter_profile_man), height, convert, mainUse, email);

        // A fresh map and list are made each time, so values edited in a sub-screen appear after
        // returning.
        profileMap = new LinkedHashMap<String, String>();
        profileValues = new ArrayList<String>();

        profileMap.put(profileTitles[0], pInfo.getName());
        profileValues.add(pInfo.getName());
        profileMap.put(profileTitles[1], pInfo.getBirth());
        profileValues.add(pInfo.getBirth());
        profileMap.put(profileTitles[2], pInfo.getGender());
        profileValues.add(pInfo.getGender());
        profileMap.put(profileTitles[3], pInfo.getHeight());
        profileValues.add(pInfo.getHeight());


        // The convert row is left out for login types "F" and "G", the two types that getView also
        // gives their own icons.
        if (!AppPreferences.getLoginType(this).equals("F") && !AppPreferences.getLoginType(this).equals("G")) {
            profileMap.put(profileTitles[4], pInfo.getConvert());
            profileValues.add(pInfo.getConvert());
        }


        //프로필 메인 사용, 전화번호 표시를 오픈한 폰만 보여준다
        if (DensityUtil.isPhoneNumberVisible(this.getResources())) {
            // The decrypted number is read and formatted once for the map and again for the list;
            // both calls must give the same text so the two stay aligned.
            profileMap.put(profileTitles[5], formatPhoneNumber(AppPreferences.getDecryptedPhoneNo(this)));
            profileValues.add(formatPhoneNumber(AppPreferences.getDecryptedPhoneNo(this)));
        }

        // The later rows still use fixed indexes 6 and 7, whatever rows above were skipped, so the
        // titles stay correct while their list positions shift.
        profileMap.put(profileTitles[6], pInfo.getMainUse());
        profileValues.add(pInfo.getMainUse());

        profileMap.put(profileTitles[7], pInfo.getEmail());
        profileValues.add(pInfo.getEmail());

        // The same map instance is passed in that getView reads through profileMap, so the
        // adapter's data and the outer field agree until the next onResume.
        profileAdapter = new ProfileAdapter(this, profileMap, (ArrayList) profileValues);
        profileList.setAdapter(profileAdapter);
    }

    /**
     * Adapts profileMap and profileValues to list rows: the map gives the count and titles, and
     * the list gives each value by position.
     */
    public class ProfileAdapter extends BaseAdapter {

        Map<String, String> items = new HashMap<>();
        ArrayList<String> values;

        public ProfileAdapter(Context context, Map<String, String> items, ArrayList<String> values) {
            this.items = items;
            this.values = values;
        }

        @Override
        public int getCount() {
            // The count comes from the map, while getView reads values by index, so both must have
            // the same size, which holds while titles are distinct.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_profile_list, parent, false);
            }

            TextView title = (TextView) v.findViewById(R.id.tv_list_title);
            TextView value = (TextView) v.findViewById(R.id.tv_user_info);
            ImageView loginImg = (ImageView) v.findViewById(R.id.iv_login_type);
            // Reset on every call because a recycled view may still show the icon from the account
            // row.
            loginImg.setVisibility(View.GONE);
            // Converting the key set to an array gives the title for this position in insertion
            // order.
            title.setText((String) profileMap.keySet().toArray()[position]);
            // The password row shows the fixed profile_convert text, the same string onResume
            // stored for the convert row.
            if (profileMap.keySet().toArray()[position].equals(getString(R.string.setting_activity_password))) {
                value.setText(getString(R.string.profile_convert));
            } else if (profileMap.keySet().toArray()[position].equals(getString(R.string.common_txt_account))) {
                loginImg.setVisibility(View.VISIBLE);

                // The icon follows the current login type, with every type other than "F" and "G"
                // getting the e-mail icon.
                if (AppPreferences.getLoginType(SettingProfileActivity.this).equals("F")) {
                    loginImg.setBackgroundResource(R.drawable.ic_ex_menu_sns_facebook);
                } else if (AppPreferences.getLoginType(SettingProfileActivity.this).equals("G")) {
                    loginImg.setBackgroundResource(R.drawable.ic_ex_menu_sns_google);
                } else {
                    loginImg.setBackgroundResource(R.drawable.ic_ex_menu_sns_email);
                }

                value.setText(values.get(position));
            } else {
                value.setText(values.get(position));
            }
            return v;
        }

    }

    /**
     * Carries the already-formatted profile strings from onResume into the map; none of them are
     * changed after construction.
     */
    public class ProfileInfo {
        private String name, birth, gender, height, convert, mainUse, email;

        public ProfileInfo(String name, String birth, String gender, String height, String convert, String mainUse, String email) {

            this.name = name;
            this.birth = birth;
            this.gender = gender;
            this.height = height;
            this.convert = convert;
            this.mainUse = mainUse;
            this.email = email;
        }

        public String getEmail() {
            return email;
        }

        public String getBirth() {
            return birth;
        }

        public String getGender() {
            return gender;
        }

        public String getHeight() {
            return height;
        }

        public String getMainUse() {
            return mainUse;
        }

        public String getName() {
            return name;
        }

        public String getConvert() {
            return convert;
        }

    }
}
