/*
 * Holds a settings group's title, content and list of SettingItem entries. The items list is
 * created up front and has no setter, so callers add entries through getItems().
 */
package kr.co.telbera.bpdiary.activity.setting.model;

import java.util.ArrayList;
import java.util.List;

public class SettingGroup {
    private String title;

    private String content;



    private List<SettingItem> items = new ArrayList<>();

    public List<SettingItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
