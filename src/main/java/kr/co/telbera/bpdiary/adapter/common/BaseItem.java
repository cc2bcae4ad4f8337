package kr.co.telbera.bpdiary.adapter.common;

import androidx.databinding.BaseObservable;

/**
 * getId feeds the adapter's stable ids, and getViewType selects the layout for each item.
 */
public abstract class BaseItem extends BaseObservable {
    abstract public int getId();
    abstract public int getViewType();
    abstract public void setId(final int id);
    abstract public void setViewType(final int type);

}
