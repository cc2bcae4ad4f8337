/*
 * Holds one setting entry's name, with a plain getter and setter.
 */
package kr.co.telbera.bpdiary.activity.setting.model;

public class SettingItem {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
