/*
 * Adds an isCreate flag to the shared memo state. Its setter notifies data binding with property
 * id 26, so the views bound to it refresh.
 */
package kr.co.telbera.bpdiary.model;

/**
 * Blood-pressure memo screen state, read by BpMemoBinding (variable 9): a memo screen's state and
 * whether the memo is new.
 */
public class BpMemoModel extends MemoModel {
    private boolean isCreate;

    public boolean getIsCreate() {
        return isCreate;
    }

    public void setIsCreate(boolean isCreate) {
        this.isCreate = isCreate;
        notifyPropertyChanged(26);
    }
}
