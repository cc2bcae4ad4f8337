/*
 * Builds a disease-prediction survey form at runtime from the disease_prediction string array,
 * where each row "key,tag,label,unit" picks which item layout is inflated and how it is wired.
 * Every input writes into the shared answers map through putAnswer, which also enables the end
 * button once enough entries exist. After the form is built, three background tasks prefill blood
 * pressure, weight and the diabetes choice from the last stored measurements. The end button
 * checks the pressures, saves cholesterol to preferences, converts pounds to kilograms, and
 * SubmitTask hands the answers to PredictService.collectData, returning its JSON as the "data"
 * extra. onCreate must seed the map and read height and gender before buildSurvey runs, because
 * inflateItem and putAnswer read them.
 */
package kr.co.telbera.bpdiary.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.dialog.DatePickDialog;
import kr.co.telbera.bpdiary.dialog.LoadingDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.services.BloodPressureService;
import kr.co.telbera.bpdiary.services.GlucoseService;
import kr.co.telbera.bpdiary.services.PredictService;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

import org.json.JSONObject;

public class SurveyInputActivity extends Activity {
    private LinearLayout backLayout;
    private LinearLayout rootLayout;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView backgroundImage;
    private Button endButton;
    private Button measureButton;
    private EditText heightFtEdit;
    private EditText heightInEdit;
    private EditText heightCmEdit;
    private RadioGroup diabetesRadioGroup;
    private Spinner heightUnitSpinner;
    private Spinner weightUnitSpinner;
    private LinearLayout cmUnitLayout;
    private LinearLayout ftInUnitLayout;
    /**
     * Answers keyed by item tag, all values strings. onCreate seeds three fixed entries, and
     * putAnswer drops a key when its value is empty, so the size counts only filled answers plus
     * those three.
     */
    private Map<Object, Object> answers = new HashMap<>();
    /**
     * Birth date parts with a 1-based month. These defaults stay until initBirthDate or
     * setBirthDate replaces them; the date dialog receives the month minus one.
     */
    public int birthYear = 1982;
    public int birthMonth = 1;
    public int birthDay = 1;
    private String heightFt;
    private String gender;
    private PredictService surveyUploader;
    private LoadingDialog progressDialog;
    private LayoutInflater inflater;
    /**
     * Raw rows from the disease_prediction array. Its length sets the answer count that putAnswer
     * needs before the end button is enabled.
     */
    private String[] diseaseItems;
    private String weightLbs;
    private String weightKg;
    private String heightUnit;
    private String weightUnit;
    private String heightIn;
    private String heightCm;
    /**
     * Edit texts by tag, filled only for the weight field and for fields inside multi-field rows,
     * so the load tasks can find the "sys", "dia" and "weight" fields to prefill.
     */
    private Map<String, EditText> inputsByKey = new HashMap<>();
    private WeightRecordStore weightRepository;
    private GlucoseService glucoseRepository;
    private BloodPressureService bpRepository;

    /**
     * Callback that receives the watched view with the new text, so one listener shape can read
     * the view's tag to know which answer to write.
     */
    private interface TextChangeListener {
        void onChanged(View v, CharSequence s, int start, int end);
    }

    /**
     * Forwards only onTextChanged to the callback, passing the stored target view rather than the
     * editor. The start and before counts go through as start and end; the callbacks here read
     * only the view and the text.
     */
    private class CallbackTextWatcher implements TextWatcher {
        TextChangeListener callback;
        View target;

        public CallbackTextWatcher(View target, TextChangeListener callback) {
            this.target = target;
            this.callback = callback;
        }

        public void beforeTextChanged(CharSequence ch, int start, int before, int count) {
        }

        public void onTextChanged(CharSequence ch, int start, int before, int count) {
            this.callback.onChanged(this.target, ch, start, before);
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Inflates one survey row without a parent and wires it by the type of its first child: a
     * single numeric field, a radio group, a button, or a layout holding several numeric fields.
     * The first child is tagged with the key so that listeners can tell which answer they own. The
     * caller must add the returned row to the layout.
     */
    private LinearLayout inflateItem(int resId, final String key, String title) {
        LinearLayout surveyItem = (LinearLayout) this.inflater.inflate(resId, null);
        surveyItem.getChildAt(0).setTag(key);
        if (surveyItem.getChildAt(0) instanceof EditText) {
            EditText editText = (EditText) surveyItem.getChildAt(0);
            // A title of "-" means the field gets no hint.
            if (!title.equals("-")) {
                editText.setHint(title);
            }
            // The field accepts decimal numbers.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setTag(key);
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    String tag = (String) v.getTag();
                    String value = "";
                    // Only the total cholesterol field is clamped, and only when it loses focus.
                    // The value is truncated for the check: "1200.5" becomes 1200 and is replaced
                    // by "999", "25" is replaced by "40", and "180.5" passes and is kept as typed.
                    if (!hasFocus && "totChole".equals(tag)) {
                        EditText editText = (EditText) v;
                        if (!editText.getText().toString().equals("")) {
                            boolean isCorrection = false;
                            value = editText.getText().toString();
                            int intValue = (int) Float.parseFloat(value);
                            if (intValue > 999) {
                                isCorrection = true;
                                value = "999";
                            } else if (intValue < 40) {
                                isCorrection = true;
                                value = "40";
                            }
                            if (isCorrection) {
                                Toast.makeText(SurveyInputActivity.this, "콜레스트롤은 40~999까지 입력 가능합니다", Toast.LENGTH_SHORT).show();
                                editText.setText(value);
                            }
                            // The replaced text has already passed through the text watcher. This
                            // stores the final value again and returns before the removal below,
                            // which runs only for an empty field.
                            tag = (String) v.getTag();
                            putAnswer(tag, value);
                            return;
                        }
                        SurveyInputActivity.this.answers.remove(tag);
                    }
                }
            });
            // Every keystroke rewrites the answer, and clearing the field removes it, so the count
            // that putAnswer checks follows the field.
            editText.addTextChangedListener(new CallbackTextWatcher(editText, new TextChangeListener() {
                public void onChanged(View v, CharSequence s, int start, int end) {
                    String tag = (String) v.getTag();
                    SurveyInputActivity.this.putAnswer(tag, s.toString());
                }
            }));
            // Cholesterol is prefilled from the values the end button saved on an earlier
            // submission. The text watcher above records them as answers.
            if (key.equals("totChole")) {
                editText.setText(AppPreferences.getPref(this, "totChole"));
            } else if (key.equals("hdlChole")) {
                editText.setText(AppPreferences.getPref(this, "hdlChole"));
            }
        } else if (surveyItem.getChildAt(0) instanceof RadioGroup) {
            // The title holds the button labels separated by ":", applied in order to the
            // RadioButton children only. There must be at least as many labels as buttons, or the
            // array index fails.
            String[] item = title.split(":");
            RadioGroup radioGroup = (RadioGroup) surveyItem.getChildAt(0);
            int j = 0;
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                if (radioGroup.getChildAt(i) instanceof RadioButton) {
                    ((RadioButton) radioGroup.getChildAt(i)).setText(item[j]);
                    j++;
                }
            }
            radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    String value = "";
                    // Groups with two children answer "Y" for the first button and "N" for the
                    // second. The gender group answers "1" and "2" instead. Groups with five
                    // children answer "1" to "3". Any other case yields "", which removes the
                    // answer.
                    if (group.getChildCount() == 2) {
                        if (!((String) group.getTag()).equals("gender")) {
                            if (checkedId == R.id.rb_content_1) {
                                value = "Y";
                            } else if (checkedId == R.id.rb_content_2) {
                                value = "N";
                            }
                        } else if (checkedId == R.id.rb_content_1) {
                            value = "1";
                        } else if (checkedId == R.id.rb_content_2) {
                            value = "2";
                        }
                    } else if (group.getChildCount() - 2 == 3) {
                        if (checkedId == R.id.rb_content_1) {
                            value = "1";
                        } else if (checkedId == R.id.rb_content_2) {
                            value = "2";
                        } else if (checkedId == R.id.rb_content_3) {
                            value = "3";
                        }
                    }
                    SurveyInputActivity.this.putAnswer((String) group.getTag(), value);
                }
            });
            // The default choice goes through the listener above, so it counts as an answer at
            // once. Gender follows the stored preference ("M" first, "F" second) and stays
            // unchecked otherwise. Other two-child groups default to the second button ("N"), and
            // the rest default to the first.
            if (key.equals("gender")) {
                if ("M".equals(this.gender)) {
                    radioGroup.check(R.id.rb_content_1);
                } else if ("F".equals(this.gender)) {
                    radioGroup.check(R.id.rb_content_2);
                }
            } else if (radioGroup.getChildCount() == 2) {
                radioGroup.check(R.id.rb_content_2);
            } else {
                radioGroup.check(R.id.rb_content_1);
            }
            // Kept so that GlucoseLoadTask can set the diabetes answer from the last glucose
            // reading.
            if (key.equals("diabetesYn")) {
                this.diabetesRadioGroup = radioGroup;
            }
        } else if (surveyItem.getChildAt(0) instanceof Button) {
            // The button tagged "end" becomes the submit button. buildSurvey disables it after all
            // rows are built, so some row must carry this tag.
            if (key.equals("end")) {
                this.endButton = (Button) surveyItem.getChildAt(0);
                this.endButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        StringBuffer logBuffer = new StringBuffer();
                        logBuffer.append("[");
                        try {
                            float sys = 0.0f;
                            float dia = 0.0f;
                            // Scans every answer for "sys" and "dia". A missing one stays 0, and a
                            // value that is not a number throws and is caught below, so no
                            // submission happens.
                            Iterator<Entry<Object, Object>> iterator = SurveyInputActivity.this.answers.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Entry<Object, Object> entry = iterator.next();
                                String key = (String) entry.getKey();
                                String value = (String) entry.getValue();
                                logBuffer.append(key + ":" + value + ",");
                                if ("sys".equals(key)) {
                                    sys = Float.parseFloat(value);
                                } else if ("dia".equals(key)) {
                                    dia = Float.parseFloat(value);
                                }
                            }
                            logBuffer.append("]");
                            Log.i("sgim", logBuffer.toString());
                            // The checks run in this order: systolic not below diastolic, then
                            // systolic within 60 to 400, then diastolic within 30 to 250. For
                            // example, 120 over 80 passes all three, while 80 over 120 stops at
                            // the first check.
                            if (!(sys < dia)) {
                                if (sys < 60.0f || sys > 400.0f) {
                                    Toast.makeText(SurveyInputActivity.this, "수축기 혈압은 60.0~400.0까지 입력 가능합니다.", Toast.LENGTH_SHORT).show();
                                } else if (dia < 30.0f || dia > 250.0f) {
                                    Toast.makeText(SurveyInputActivity.this, "이완기 혈압은 30.0~250.0까지 입력 가능합니다.", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Saves the cholesterol answers so that inflateItem can
                                    // prefill them the next time the survey opens.
                                    AppPreferences.setString(SurveyInputActivity.this, "totChole", (String) SurveyInputActivity.this.answers.get("totChole"));
                                    AppPreferences.setString(SurveyInputActivity.this, "hdlChole", (String) SurveyInputActivity.this.answers.get("hdlChole"));
                                    // Weight goes out in kilograms, as height goes out in centimetres.
                                    if ("lbs".equals(SurveyInputActivity.this.weightUnit)) {
                                        // Only the answers entry is converted. The weight field
                                        // keeps showing pounds.
                                        SurveyInputActivity.this.answers.put("weight", CommonUtil.lbsToKg((String) SurveyInputActivity.this.answers.get("weight")));
                                    }
                                    new SubmitTask().execute();
                                }
                            } else {
                                Toast.makeText(SurveyInputActivity.this, "혈압의 수축기(SYS)는 이완기(DIA)보다 작을 수 없습니다.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Other buttons open the date picker only when tagged "age", and
                // CommonUtil.isDoubleClick guards against a repeated tap. The dialog gets a
                // 0-based month, while setBirthDate takes a 1-based one.
                surveyItem.getChildAt(0).setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        if (!CommonUtil.isDoubleClick() && ((String) view.getTag()).equals("age")) {
                            new DatePickDialog(SurveyInputActivity.this, SurveyInputActivity.this.birthYear, SurveyInputActivity.this.birthMonth - 1, SurveyInputActivity.this.birthDay).show();
                        }
                    }
                });
            }
        } else if (surveyItem.getChildAt(0) instanceof LinearLayout) {
            // Both the title and the key are split on ":", so the j-th field gets the j-th hint
            // and the j-th tag. Each field is registered in inputsByKey under its tag so the load
            // tasks can prefill it.
            String[] item = title.split(":");
            String[] tag = key.split(":");
            LinearLayout linearLayout = (LinearLayout) surveyItem.getChildAt(0);
            int j = 0;
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof EditText) {
                    EditText editText = (EditText) linearLayout.getChildAt(i);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.setHint(item[j]);
                    editText.setTag(tag[j]);
                    editText.addTextChangedListener(new CallbackTextWatcher(editText, new TextChangeListener() {
                        public void onChanged(View v, CharSequence s, int start, int end) {
                            SurveyInputActivity.this.putAnswer((String) v.getTag(), s.toString());
                        }
                    }));
                    this.inputsByKey.put(tag[j], editText);
                    j++;
                }
            }
        }
        return surveyItem;
    }

    private int dpToPx(int dp) {
        // dp are scaled by screen density and truncated. For example, 15 dp at density 2.0 gives
        // 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Layout params at full width and content height, with margins given in dp and converted to
     * pixels.
     */
    private LinearLayout.LayoutParams buildMarginParams(int left, int top, int right, int bottom) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
        return params;
    }

    /**
     * Inflates a heading row and puts the title into its first child, which must be a TextView.
     */
    private LinearLayout inflateTitle(int layoutId, String title) {
        LinearLayout item = (LinearLayout) this.inflater.inflate(layoutId, null);
        ((TextView) item.getChildAt(0)).setText(title);
        return item;
    }

    /**
     * Single entry point for answers. An empty value deletes the key so that only filled items
     * count toward enabling the end button. Before the end button exists, which is partway through
     * buildSurvey, only the map changes.
     */
    private void putAnswer(String key, String value) {
        if (value.equals("")) {
            this.answers.remove(key);
        } else {
            this.answers.put(key, value);
        }
        if (this.endButton != null) {
            // the extra 3 entries are uuid, svcId and appId
            if (this.answers.size() >= this.diseaseItems.length + 3) {
                this.endButton.setEnabled(true);
            } else {
                this.endButton.setEnabled(false);
            }
        }
    }

    /**
     * Reads the stored birth date, removes slashes ("1990/05/17" becomes "19900517"), and parses
     * it as yyyyMMdd. The formatted result serves only as a success check. On a parse failure, the
     * defaults stay, no age answer is set, and the button label is left as inflated.
     */
    private void initBirthDate() {
        String birth = AppPreferences.getBirth(this);
        String ret = "";
        Date date = null;
        String birthDigits = birth.replace("/", "");
        String time = "000000";
        try {
            date = new SimpleDateFormat("yyyyMMdd").parse(birthDigits);
            birth = new SimpleDateFormat("yyyy/MM/dd").format(date);
            Log.d("trans", birth);
            ret = CommonUtil.formatDateTime(CommonUtil.toDateFormatType(AppPreferences.getDateFormat(this)), CommonUtil.DateField.SECOND, true, "/", ":", "yyyyMMddHHmmss", birth.replaceAll("/", "") + time)[0];
        } catch (ParseException e) {
            ret = "";
        }
        if (!TextUtils.isEmpty(ret)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            this.birthYear = cal.get(Calendar.YEAR);
            this.birthMonth = cal.get(Calendar.MONTH) + 1;
            this.birthDay = cal.get(Calendar.DAY_OF_MONTH);
            // Sets the age answer and the button label from the parsed date.
            setBirthDate(this.birthYear, this.birthMonth, this.birthDay);
        }
    }

    /**
     * Chooses position 0 for the centimetre unit string and position 1 for anything else. The
     * listener installed in buildSurvey switches the visible fields, so it must exist before this
     * runs.
     */
    private void initHeightUnit() {
        this.heightUnit = AppPreferences.getHeightUnit(this);
        if (getString(R.string.tall_cm).equals(this.heightUnit)) {
            this.heightUnitSpinner.setSelection(0);
        } else {
            this.heightUnitSpinner.setSelection(1);
        }
    }

    /**
     * An unrecognised stored unit leaves the spinner where it was. The stored string stays in
     * weightUnit until the spinner listener overwrites it with "kg" or "lbs".
     */
    private void initWeightUnit() {
        this.weightUnit = AppPreferences.getWeightUnit(this);
        if (getResources().getString(R.string.weight_kg).equals(this.weightUnit)) {
            this.weightUnitSpinner.setSelection(0);
        } else if (getResources().getString(R.string.weight_lbs).equals(this.weightUnit)) {
            this.weightUnitSpinner.setSelection(1);
        }
    }

    /**
     * Builds yyyyMMdd with a zero-padded month and day. For example, 1990, 5, 7 gives "19900507".
     */
    private String formatDate(int year, int month, int day) {
        return String.valueOf(year) + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }

    /**
     * The three load tasks and the submit task share this one dialog. Errors from dismissing it
     * are printed rather than thrown.
     */
    protected void dismissLoading() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Public entry for a chosen birth date, with the month 1-based. It stores the parts, records
     * the age as the "age" answer, and shows the date in the user's preferred format on the birth
     * button.
     */
    public void setBirthDate(int year, int month, int day) {
        this.birthYear = year;
        this.birthMonth = month;
        this.birthDay = day;
        // Only the first element of the formatted pair is shown. The current time is appended so
        // the input matches the yyyyMMddHHmmss pattern.
        String[] birth = CommonUtil.formatDateTime(CommonUtil.toDateFormatType(AppPreferences.getDateFormat(this)), CommonUtil.DateField.SECOND, true, "/", ":", "yyyyMMddHHmmss", formatDate(year, month, day).replaceAll("/", "") + CommonUtil.getCurrentTime().replaceAll("/", "") + "00");
        Calendar cal = Calendar.getInstance();
        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH) + 1;
        int nowDay = cal.get(Calendar.DAY_OF_MONTH);
        int age = nowYear - year;
        // one year less while this year's birthday has not come yet
        if (month * 100 + day > nowMonth * 100 + nowDay) {
            age = nowYear - year - 1;
        }
        putAnswer("age", String.valueOf(age));
        this.measureButton.setText(birth[0]);
    }

    /**
     * Adds rows to the root layout in array order. Each row is split on "," and must have four
     * fields: key, tag, label and unit, where the unit field holds the hint or the choice labels.
     * Keys "1" to "4" and "9999" are fixed items; any other key is read digit by digit. Afterwards
     * it disables the end button, applies the stored birth date and units, and starts the three
     * load tasks.
     */
    public void buildSurvey() {
        this.titleView.setText("질병예측하기");
        this.subTitleView.setText("아래 정보는 최근 건강검진결과를\n참고하여 입력해 주세요.");
        this.diseaseItems = getResources().getStringArray(R.array.disease_prediction);
        for (String row : this.diseaseItems) {
            String[] item = row.split(",");
            String key = item[0];
            String tag = item[1];
            String label = item[2];
            String unit = item[3];
            if ("1".equals(key)) {
                this.rootLayout.addView(inflateTitle(R.layout.item_survey_textview, label), buildMarginParams(0, 20, 0, 0));
                LinearLayout birthItem = inflateItem(R.layout.item_survey_button, tag, unit);
                this.measureButton = (Button) birthItem.findViewById(R.id.btn_survey);
                this.rootLayout.addView(birthItem, buildMarginParams(0, 15, 0, 0));
            } else if ("2".equals(key)) {
                this.rootLayout.addView(inflateTitle(R.layout.item_survey_textview, label), buildMarginParams(0, 40, 0, 0));
                this.rootLayout.addView(inflateItem(R.layout.item_survey_radiogroup_2, tag, unit), buildMarginParams(0, 15, 0, 0));
            } else if ("3".equals(key)) {
                // The height row holds a unit spinner, a centimetre field and a pair of feet and
                // inch fields. All three fields write the same "height" answer, always in
                // centimetres.
                LinearLayout heightItem = inflateItem(R.layout.item_survey_height, tag, unit);
                this.heightUnitSpinner = (Spinner) heightItem.findViewById(R.id.sp_user_height);
                this.heightFtEdit = (EditText) heightItem.findViewById(R.id.et_user_height_ft);
                this.heightInEdit = (EditText) heightItem.findViewById(R.id.et_user_height_in);
                this.heightCmEdit = (EditText) heightItem.findViewById(R.id.et_user_height_cm);
                this.heightCmEdit.addTextChangedListener(new CallbackTextWatcher(this.heightCmEdit, new TextChangeListener() {
                    public void onChanged(View v, CharSequence s, int start, int end) {
                        SurveyInputActivity.this.heightCm = s.toString();
                        SurveyInputActivity.this.putAnswer("height", SurveyInputActivity.this.heightCm);
                    }
                }));
                // This callback ignores the view it receives. Feet and inches are joined as
                // "ft.in", with an empty part read as "0", so feet "5" and empty inches give "5.0"
                // before the conversion.
                this.heightFtEdit.addTextChangedListener(new CallbackTextWatcher(this.heightCmEdit, new TextChangeListener() {
                    public void onChanged(View v, CharSequence s, int start, int end) {
                        SurveyInputActivity.this.heightFt = s.toString();
                        SurveyInputActivity.this.putAnswer("height", CommonUtil.formatCm(CommonUtil.feetInchToCm(SurveyInputActivity.this.heightFt + "." + (SurveyInputActivity.this.heightInEdit.getText().toString().equals("") ? "0" : SurveyInputActivity.this.heightInEdit.getText().toString()))));
                    }
                }));
                this.heightInEdit.addTextChangedListener(new CallbackTextWatcher(this.heightCmEdit, new TextChangeListener() {
                    public void onChanged(View v, CharSequence s, int start, int end) {
                        SurveyInputActivity.this.heightIn = s.toString();
                        SurveyInputActivity.this.putAnswer("height", CommonUtil.formatCm(CommonUtil.feetInchToCm((SurveyInputActivity.this.heightFtEdit.getText().toString().equals("") ? "0" : SurveyInputActivity.this.heightFtEdit.getText().toString()) + "." + (!SurveyInputActivity.this.heightIn.equals("") ? SurveyInputActivity.this.heightIn : "0"))));
                    }
                }));
                // The stored height prefills the centimetre field, and its watcher records the
                // answer.
                if (!TextUtils.isEmpty(this.heightCm)) {
                    this.heightCmEdit.setText(this.heightCm);
                }
                this.cmUnitLayout = (LinearLayout) heightItem.findViewById(R.id.ll_height_unit_cm);
                this.ftInUnitLayout = (LinearLayout) heightItem.findViewById(R.id.ll_height_unit_ft_in);
                // Switching units rewrites the other set of fields from the current one. The
                // watchers on those fields then update the "height" answer.
                this.heightUnitSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            SurveyInputActivity.this.heightUnit = "cm";
                            String ft = SurveyInputActivity.this.heightFt;
                            String in = SurveyInputActivity.this.heightIn;
                            if (!TextUtils.isEmpty(ft) && !TextUtils.isEmpty(in)) {
                                // If the stored centimetres round-trip to the same feet and
                                // inches, they are kept, so that flipping units does not add
                                // rounding error. Otherwise the feet and inches are converted.
                                SurveyInputActivity.this.heightCmEdit.setText(CommonUtil.formatFeetInch(CommonUtil.cmToFeetInch(SurveyInputActivity.this.heightCm)).equals(ft + "." + in) ? SurveyInputActivity.this.heightCm : CommonUtil.formatCm(CommonUtil.feetInchToCm(ft + "." + in)));
                            }
                            // Only the field set for the chosen unit is shown.
                            SurveyInputActivity.this.cmUnitLayout.setVisibility(View.VISIBLE);
                            SurveyInputActivity.this.ftInUnitLayout.setVisibility(View.GONE);
                        } else if (position == 1) {
                            SurveyInputActivity.this.heightUnit = "ft.in";
                            String cm = SurveyInputActivity.this.heightCmEdit.getText().toString();
                            if (!TextUtils.isEmpty(cm)) {
                                // The converted text is split at "." into feet and inches, and it
                                // must contain a dot for the inch field.
                                String[] height = CommonUtil.formatFeetInch(CommonUtil.cmToFeetInch(cm)).split("\\.");
                                SurveyInputActivity.this.heightFtEdit.setText(height[0]);
                                SurveyInputActivity.this.heightInEdit.setText(height[1]);
                            }
                            SurveyInputActivity.this.cmUnitLayout.setVisibility(View.GONE);
                            SurveyInputActivity.this.ftInUnitLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                this.rootLayout.addView(heightItem, buildMarginParams(0, 40, 0, 0));
            } else if ("4".equals(key)) {
                LinearLayout weightItem = inflateItem(R.layout.item_survey_weight, tag, unit);
                EditText editText = (EditText) weightItem.findViewById(R.id.et_user_weight);
                editText.setTag(tag);
                this.inputsByKey.put(tag, editText);
                // The raw text is kept as kilograms or pounds by the current unit, and the answer
                // holds the text in the shown unit. Pounds become kilograms only at submission.
                editText.addTextChangedListener(new CallbackTextWatcher(editText, new TextChangeListener() {
                    public void onChanged(View v, CharSequence s, int start, int end) {
                        if (SurveyInputActivity.this.getResources().getString(R.string.weight_kg).equals(SurveyInputActivity.this.weightUnit)) {
                            SurveyInputActivity.this.weightKg = s.toString();
                        } else if (SurveyInputActivity.this.getResources().getString(R.string.weight_lbs).equals(SurveyInputActivity.this.weightUnit)) {
                            SurveyInputActivity.this.weightLbs = s.toString();
                        }
                        SurveyInputActivity.this.putAnswer((String) v.getTag(), s.toString());
                    }
                }));
                this.weightUnitSpinner = (Spinner) weightItem.findViewById(R.id.sp_user_weight);
                // On a unit change, the shown weight is converted to the new unit and the field is
                // rewritten, which runs the watcher above.
                this.weightUnitSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            SurveyInputActivity.this.weightUnit = "kg";
                        } else if (position == 1) {
                            SurveyInputActivity.this.weightUnit = "lbs";
                        }
                        if (SurveyInputActivity.this.inputsByKey.get("weight") != null) {
                            String weightKgTemp = "";
                            String shownWeight = "";
                            // convert the shown weight to the newly selected unit
                            if (SurveyInputActivity.this.getResources().getString(R.string.weight_kg).equals(SurveyInputActivity.this.weightUnit)) {
                                // When switching to kg, the remembered kilograms are reused if
                                // they convert exactly to the current pounds, which avoids drift.
                                // Otherwise the pounds are converted. If weightKg is null, nothing
                                // is shown.
                                if (!"".equals(SurveyInputActivity.this.weightLbs)) {
                                    if (CommonUtil.kgToLbs(SurveyInputActivity.this.weightKg).equals(SurveyInputActivity.this.weightLbs)) {
                                        weightKgTemp = SurveyInputActivity.this.weightKg;
                                    } else if (SurveyInputActivity.this.weightKg != null) {
                                        weightKgTemp = CommonUtil.lbsToKg(SurveyInputActivity.this.weightLbs);
                                    }
                                    shownWeight = weightKgTemp;
                                }
                            } else if (SurveyInputActivity.this.getResources().getString(R.string.weight_lbs).equals(SurveyInputActivity.this.weightUnit) && !"".equals(SurveyInputActivity.this.weightKg)) {
                                SurveyInputActivity.this.weightLbs = CommonUtil.kgToLbs(SurveyInputActivity.this.weightKg);
                                shownWeight = SurveyInputActivity.this.weightLbs;
                            }
                            if (!shownWeight.equals("")) {
                                // Locale.US keeps "." as the decimal mark, and the value is
                                // rounded to one decimal: "154.32" is shown as "154.3".
                                SurveyInputActivity.this.inputsByKey.get("weight").setText(String.format(Locale.US, "%.1f", Float.parseFloat(shownWeight)));
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                this.rootLayout.addView(weightItem, buildMarginParams(0, 40, 0, 0));
            } else if ("9999".equals(key)) {
                // The submit row is restyled and relabelled. Whether it becomes the end button
                // depends on its tag in inflateItem.
                LinearLayout submitItem = inflateItem(R.layout.item_survey_button, tag, unit);
                Button submitButton = (Button) submitItem.getChildAt(0);
                submitButton.setBackgroundResource(R.drawable.shape_round_login);
                submitButton.setText("진단하기");
                submitButton.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                this.rootLayout.addView(submitItem, buildMarginParams(0, 30, 0, 20));
            } else {
                // Each digit of the key adds a part. A "1" at position 0 adds the heading. At
                // position 1, "1" or "2" adds a single or a double number field. At position 2,
                // "2" or "3" adds a two- or three-choice group. At position 3, any digit except
                // "0" adds a button. For example, "1030" adds a heading and a three-choice group.
                for (int i = 0; i < key.length(); i++) {
                    String item_key = String.valueOf(key.charAt(i));
                    if ("1".equals(item_key) && i == 0) {
                        this.rootLayout.addView(inflateTitle(R.layout.item_survey_textview, label), buildMarginParams(0, 40, 0, 0));
                    }
                    if ("1".equals(item_key) && i == 1) {
                        this.rootLayout.addView(inflateItem(R.layout.item_survey_edittext, tag, unit), buildMarginParams(0, 15, 0, 0));
                    } else if ("2".equals(item_key) && i == 1) {
                        this.rootLayout.addView(inflateItem(R.layout.item_survey_edittext_2, tag, unit), buildMarginParams(0, 15, 0, 0));
                    }
                    if ("2".equals(item_key) && i == 2) {
                        this.rootLayout.addView(inflateItem(R.layout.item_survey_radiogroup_2, tag, unit), buildMarginParams(0, 15, 0, 0));
                    } else if ("3".equals(item_key) && i == 2) {
                        this.rootLayout.addView(inflateItem(R.layout.item_survey_radiogroup_3, tag, unit), buildMarginParams(0, 15, 0, 0));
                    }
                    if (!"0".equals(item_key) && i == 3) {
                        this.rootLayout.addView(inflateItem(R.layout.item_survey_button, tag, unit), buildMarginParams(0, 15, 0, 0));
                    }
                }
            }
        }
        // Disabled first, because the defaults set during inflation do not complete the form. The
        // init calls that follow may set the age answer, and the tasks prefill other fields whose
        // watchers re-check the count.
        this.endButton.setEnabled(false);
        initBirthDate();
        initHeightUnit();
        initWeightUnit();
        new BloodPressureLoadTask().execute();
        new WeightLoadTask().execute();
        new GlucoseLoadTask().execute();
    }

    /**
     * Creates the non-cancellable dialog on first use and shows it on every call.
     */
    protected void showLoading() {
        if (this.progressDialog == null && !isFinishing()) {
            this.progressDialog = new LoadingDialog(this);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        this.progressDialog.show();
    }

    /**
     * Moves focus onto the given view so that no edit text keeps it, then hides the soft keyboard
     * for that view's window.
     */
    public void hideKeyboard(View v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Tells the caller that no prediction result was produced.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        this.surveyUploader = new PredictService(this);
        this.bpRepository = new BloodPressureService(this);
        this.weightRepository = new WeightRecordStore(this);
        this.glucoseRepository = new GlucoseService(this);
        this.backLayout = (LinearLayout) findViewById(R.id.ll_back);
        this.rootLayout = (LinearLayout) findViewById(R.id.ll_survey_root);
        this.titleLayout = (RelativeLayout) findViewById(R.id.rl_title_view);
        this.titleView = (TextView) findViewById(R.id.tv_survey_title);
        this.subTitleView = (TextView) findViewById(R.id.tv_survey_sub_title);
        this.backgroundImage = (ImageView) findViewById(R.id.iv_survey_bg);
        this.backLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SurveyInputActivity.this.onBackPressed();
            }
        });
        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The map is reset and then seeded with the three fixed entries that putAnswer's threshold
        // allows for.
        this.answers.clear();
        this.inputsByKey.clear();
        this.answers.put("uuid", AppPreferences.getEmail(this));
        this.answers.put("svcId", "Bpdiary");
        this.answers.put("appId", "Bpdiary");
        // Height and gender must be loaded before buildSurvey, because the height row and the
        // gender group read them while being built.
        this.heightCm = AppPreferences.getHeight(this);
        this.gender = AppPreferences.getGender(this);
        buildSurvey();
    }

    /**
     * Runs collectData on the answers off the main thread and returns the result to the caller as
     * a string extra with RESULT_OK.
     */
    private class SubmitTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            SurveyInputActivity.this.showLoading();
        }

        @Override
        protected JSONObject doInBackground(Void... empties) {
            JSONObject result = new JSONObject();
            try {
                return SurveyInputActivity.this.surveyUploader.collectData(SurveyInputActivity.this.answers);
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            SurveyInputActivity.this.dismissLoading();
            try {
                Intent intent = new Intent();
                intent.putExtra("data", String.valueOf(result));
                SurveyInputActivity.this.setResult(RESULT_OK, intent);
                SurveyInputActivity.this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefills systolic and diastolic from the first row of the last stored measurement. The
     * fields' watchers turn these values into answers.
     */
    private class BloodPressureLoadTask extends AsyncTask<Void, Void, List<Map<String, String>>> {
        @Override
        protected void onPreExecute() {
            SurveyInputActivity.this.showLoading();
        }

        @Override
        protected List<Map<String, String>> doInBackground(Void... empties) {
            List<Map<String, String>> result = new ArrayList<>();
            try {
                return SurveyInputActivity.this.bpRepository.selectLastMeasureData();
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        }

        @Override
        protected void onPostExecute(List<Map<String, String>> result) {
            SurveyInputActivity.this.dismissLoading();
            try {
                String sys = result.get(0).get("SYS");
                if (SurveyInputActivity.this.inputsByKey.get("sys") != null) {
                    SurveyInputActivity.this.inputsByKey.get("sys").setText(sys);
                }
            } catch (Exception ex) {
                if (SurveyInputActivity.this.inputsByKey.get("sys") != null) {
                    SurveyInputActivity.this.inputsByKey.get("sys").setText("");
                }
            }
            try {
                String dia = result.get(0).get("DIA");
                if (SurveyInputActivity.this.inputsByKey.get("dia") != null) {
                    SurveyInputActivity.this.inputsByKey.get("dia").setText(dia);
                }
            } catch (Exception ex) {
                if (SurveyInputActivity.this.inputsByKey.get("dia") != null) {
                    SurveyInputActivity.this.inputsByKey.get("dia").setText("");
                }
            }
        }
    }

    /**
     * Prefills weight from the last stored record. An empty list or a failure clears the field and
     * both remembered values.
     */
    private class WeightLoadTask extends AsyncTask<Void, Void, List<Map<String, String>>> {
        @Override
        protected void onPreExecute() {
            SurveyInputActivity.this.showLoading();
        }

        @Override
        protected List<Map<String, String>> doInBackground(Void... empties) {
            List<Map<String, String>> result = new ArrayList<>();
            try {
                return SurveyInputActivity.this.weightRepository.selectLastMeasureData();
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        }

        @Override
        protected void onPostExecute(List<Map<String, String>> result) {
            SurveyInputActivity.this.dismissLoading();
            try {
                // The last stored weight is taken as kilograms, and the matching pounds value is
                // kept for unit switching. The field shows the value in the unit selected.
                String weight = CommonUtil.formatWeight(result.get(0).get("WEIGHT"));
                if (SurveyInputActivity.this.inputsByKey.get("weight") != null) {
                    SurveyInputActivity.this.weightKg = weight;
                    SurveyInputActivity.this.weightLbs = CommonUtil.kgToLbs(SurveyInputActivity.this.weightKg);
                    SurveyInputActivity.this.inputsByKey.get("weight").setText("lbs".equals(SurveyInputActivity.this.weightUnit) ? SurveyInputActivity.this.weightLbs : SurveyInputActivity.this.weightKg);
                }
            } catch (Exception ex) {
                if (SurveyInputActivity.this.inputsByKey.get("weight") != null) {
                    SurveyInputActivity.this.weightKg = "";
                    SurveyInputActivity.this.weightLbs = "";
                    SurveyInputActivity.this.inputsByKey.get("weight").setText(SurveyInputActivity.this.weightKg);
                }
            }
        }
    }

    /**
     * Sets the diabetes choice from the last glucose reading. Any failure, including a missing
     * diabetes group, is silently ignored and the default choice stays.
     */
    private class GlucoseLoadTask extends AsyncTask<Void, Void, List<Map<String, String>>> {
        @Override
        protected void onPreExecute() {
            SurveyInputActivity.this.showLoading();
        }

        @Override
        protected List<Map<String, String>> doInBackground(Void... arg) {
            // Unlike the other loaders, a failure here yields null, and onPostExecute checks for
            // it.
            List<Map<String, String>> result = null;
            try {
                return SurveyInputActivity.this.glucoseRepository.selectLastMeasureData();
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        }

        @Override
        protected void onPostExecute(List<Map<String, String>> result) {
            SurveyInputActivity.this.dismissLoading();
            if (result != null) {
                try {
                    // With the mmol/L preference, the stored value passes through
                    // convertGlucoseUnit before the thresholds below are applied.
                    float glu = Float.parseFloat("mmol/L".equals(AppPreferences.getGlucoseUnit(SurveyInputActivity.this)) ? CommonUtil.convertGlucoseUnit(result.get(0).get("GLUCOSE")) : result.get(0).get("GLUCOSE"));
                    // The threshold is 110 when MEAL is "B" and 160 otherwise. For example, 120
                    // with "B" checks the first button ("Y"), while 120 with any other MEAL value
                    // checks the second ("N").
                    if ("B".equals(result.get(0).get("MEAL"))) {
                        if (glu > 110.0f) {
                            SurveyInputActivity.this.diabetesRadioGroup.check(R.id.rb_content_1);
                        } else {
                            SurveyInputActivity.this.diabetesRadioGroup.check(R.id.rb_content_2);
                        }
                    } else if (glu > 160.0f) {
                        SurveyInputActivity.this.diabetesRadioGroup.check(R.id.rb_content_1);
                    } else {
                        SurveyInputActivity.this.diabetesRadioGroup.check(R.id.rb_content_2);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
