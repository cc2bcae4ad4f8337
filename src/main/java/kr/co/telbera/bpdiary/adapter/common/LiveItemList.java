package kr.co.telbera.bpdiary.adapter.common;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one ArrayList. add and addAll change that list in place and then pass it to setValue.
 */
public final class LiveItemList<T> extends MutableLiveData<ArrayList<T>> {
    public LiveItemList() {
        super();
        this.setValue(new ArrayList<T>());
    }

    public final void add(final T item) {
        ArrayList<T> list = getValue();
        list.add(item);
        setValue(list);
    }

    public final void addAll(final List<? extends T> items) {
        ArrayList<T> list = getValue();
        list.addAll(items);
        setValue(list);
    }

    /**
     * With dataChanged false, the setValue call is skipped; replaceAll clears this way before adding.
     */
    public final void clear(boolean dataChanged) {
        ArrayList<T> list = getValue();
        list.clear();
        if(dataChanged) setValue(list);
    }

    public final T get(int position){
        ArrayList<T> list = getValue();
        return list.get(position);
    }

    public final int size(){
        ArrayList<T> list = getValue();
        return list.size();
    }
}
