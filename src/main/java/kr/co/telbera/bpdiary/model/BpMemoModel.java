package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

/**
 * Blood-pressure memo screen state, read by BpMemoBinding (variable 9).
 * Each setter reports its property id, so the bound views refresh.
 */
public class BpMemoModel extends BaseObservable {
    private String date;
    private boolean isCreate;
    private String memo;
    private boolean viewDelete;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(13);
    }

    public boolean getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(boolean isCreate) {
        this.isCreate = isCreate;
        notifyPropertyChanged(26);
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
