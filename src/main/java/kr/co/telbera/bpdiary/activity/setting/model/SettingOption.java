/*
 * Holds one setting option's label, its stored value string and an on/off flag. Each field has a
 * plain getter and setter.
 */
package kr.co.telbera.bpdiary.activity.setting.model;

public class SettingOption {
    private String label;

    /**
     * AlarmSettingView.bind passes this to CommonUtil.formatTime as the alarm time.
     */
    private String value;

    /**
     * AlarmSettingView.bind uses this as the alarm switch's default checked state.
     */
    private boolean enabled;


    public String getLabel() {
        return label;
    }


    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setValue(String value) {
        this.value = value;
    }
}
