/*
 * Base state for the memo screens, extended by the blood-pressure, glucose and weight memo models.
 * Its three properties, the date, the memo text and the delete-icon flag, each notify their
 * binding id after being set. Subclasses add their own properties with further ids, as BpMemoModel
 * does with isCreate.
 */
package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

/**
 * A memo screen's state: the reading's date, the memo and whether its clear icon shows.
 * Each setter reports its property id, so the bound views refresh.
 */
public class MemoModel extends BaseObservable {
    private String date;
    private String memo;
    private boolean viewDelete;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(13);
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
        notifyPropertyChanged(40);
    }

    public boolean isViewDelete() {
        return viewDelete;
    }

    public void setViewDelete(boolean viewDelete) {
        this.viewDelete = viewDelete;
        notifyPropertyChanged(55);
    }
}
