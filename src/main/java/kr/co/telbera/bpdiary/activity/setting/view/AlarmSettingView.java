/*
 * A single alarm row built in code. It inflates its layout, and bind then fills the apm and time
 * texts, shows either the medicine or the measure icon, and shows either an on/off switch or a
 * fixed check icon. Separately, the row is Checkable, and its checked state only swaps the check
 * icon's image. Every switch change is forwarded to the SwitchChangeListener given through
 * setSwitchChangeListener, which must be set before the switch can change.
 */
package kr.co.telbera.bpdiary.activity.setting.view;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.setting.model.SettingOption;
import kr.co.telbera.bpdiary.customview.CustomSwitch;
import kr.co.telbera.bpdiary.helper.CommonUtil;

public class AlarmSettingView extends FrameLayout implements Checkable {

  private ImageView medicineIcon;
  private ImageView measureIcon;

  private TextView apmText;

  private TextView timeText;

  public CustomSwitch alarmSwitch;

  private ImageView checkIcon;

  /**
   * Starts false, so the updateCheckIcon call in initViews shows checkbox_off until setChecked
   * turns it on.
   */
  private boolean checked;

  /**
   * Package-private and null until setSwitchChangeListener is called.
   */
  SwitchChangeListener switchListener;

  public AlarmSettingView(Context context) {
    super(context);
    initViews();
  }

  private void updateCheckIcon() {
    if (checked) {
     checkIcon.setImageResource(R.drawable.checkbox_on);
    } else {
      checkIcon.setImageResource(R.drawable.checkbox_off);
    }
  }

  private void initViews() {
    // Inflates into this FrameLayout itself, so the findViewById calls below search the inflated
    // children.
    FrameLayout.inflate(getContext(), R.layout.view_alarm_setting, this);
    medicineIcon = (ImageView) findViewById(R.id.iv_alarm_medicine);
    measureIcon = (ImageView) findViewById(R.id.iv_alarm_measure);
    checkIcon = (ImageView) findViewById(R.id.iv_check);
    updateCheckIcon();
    apmText =  (TextView) findViewById(R.id.tv_apm);
    timeText = (TextView) findViewById(R.id.tv_alarm_time);
    alarmSwitch = (CustomSwitch) findViewById(R.id.switch_alarm);
    // Passes every switch change on. Call setSwitchChangeListener before the switch can
    // change, or switchListener is null here.
    alarmSwitch.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CustomSwitch switchView, boolean isChecked) {
        switchListener.onSwitchChanged(AlarmSettingView.this, switchView);
      }
    });
  }
  /**
   * Sets every part of the row on each call, so a reused row keeps nothing from its previous item.
   * The formatted time is sliced at fixed positions and must be at least eight characters long:
   * "XX 12:34" gives apm "XX" and time "12 : 34".
   */
  public void bind(SettingOption item, boolean isFixed, boolean isMedicine, boolean isDim) {
    String time = CommonUtil.formatTime(item.getValue());
   apmText.setText(time.substring(0, 2));
    timeText.setText(time.substring(3, 5) + " : " + time.substring(6, 8));
  alarmSwitch.setDefaultChecked(item.isEnabled());
    // isDim swaps all four knob and track drawables for the dim ones; otherwise the track drawable
    // differs between on and off.
    if (isDim) {
      alarmSwitch.setSwitchToggleNotCheckedDrawableRes(R.drawable.switch_knob_dim);
      alarmSwitch.setSwitchToggleCheckedDrawableRes(R.drawable.switch_knob_dim);
      alarmSwitch.setSwitchBkgCheckedDrawableRes(R.drawable.switch_track_dim);
      alarmSwitch.setSwitchBkgNotCheckedDrawableRes(R.drawable.switch_track_dim);
    } else {
      alarmSwitch.setSwitchToggleNotCheckedDrawableRes(R.drawable.switch_knob);
      alarmSwitch.setSwitchToggleCheckedDrawableRes(R.drawable.switch_knob);
      alarmSwitch.setSwitchBkgCheckedDrawableRes(R.drawable.switch_track_on);
      alarmSwitch.setSwitchBkgNotCheckedDrawableRes(R.drawable.switch_track_off);
    }
  if (isMedicine) {
        measureIcon.setVisibility(GONE);
        medicineIcon.setVisibility(VISIBLE);
    } else {
      medicineIcon.setVisibility(GONE);
      measureIcon.setVisibility(VISIBLE);
    }
    // A fixed alarm can't be switched: the switch is disabled, made unclickable and hidden, and
    // the check icon takes its place.
    if (isFixed) {
      alarmSwitch.setEnabled(false);
      alarmSwitch.setClickable(false);
      alarmSwitch.setVisibility(GONE);
      checkIcon.setVisibility(VISIBLE);
    } else {
      alarmSwitch.setEnabled(true);
      alarmSwitch.setClickable(true);
      alarmSwitch.setVisibility(VISIBLE);
      checkIcon.setVisibility(GONE);
    }

  }
  @Override
  public boolean isChecked() {
    return checked;
  }
  @Override
  public void setChecked(boolean value) {
    // Redraws only on a real change; toggle also goes through here.
    if (checked != value) {
      checked = value;
      updateCheckIcon();
    }
  }
  public void setSwitchChangeListener(SwitchChangeListener listener) {
    switchListener = listener;
  }
  @Override
  public void toggle() {
    setChecked(!checked);
  }

/**
 * Receives both the row and the switch that changed, so one listener can serve many rows.
 */
public interface SwitchChangeListener {
  void onSwitchChanged(AlarmSettingView view, View switchView);
}
}
