package kr.co.telbera.bpdiary.adapter.common;

import androidx.lifecycle.o_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one ArrayList. add and addAll change that list in place and then pass it to n.
 */
public final class LiveItemList<T> extends o_2<ArrayList<T>> {
    public LiveItemList() {
        super();
        this.n(new ArrayList<T>());
    }

    public final void add(final T item) {
        ArrayList<T> list = f();
        list.add(item);
        n(list);
    }

    public final void addAll(final List<? extends T> items) {
        ArrayList<T> list = f();
        list.addAll(items);
        n(list);
    }

    /**
     * With dataChanged false, the n call is skipped; replaceAll clears this way before adding.
     */
    public final void clear(boolean dataChanged) {
        ArrayList<T> list = f();
        list.clear();
        if(dataChanged) n(list);
    }

    public final T get(int position){
        ArrayList<T> list = f();
        return list.get(position);
    }

    public final int size(){
        ArrayList<T> list = f();
        return list.size();
    }
}
