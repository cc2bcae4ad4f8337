/*
 * Replaces a RecyclerView's items, clearing first; after logging the list it does nothing when
 * items are null or the adapter is not an ItemListAdapter.
 */
package kr.co.telbera.bpdiary.adapter.common;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class RecyclerViewUtilsKt {
    public final static void updateItems(RecyclerView recyclerView, List<? extends BaseItem> items){
        Log.d("dbg", "list > " + items);
        if(items == null) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        ItemListAdapter listAdapter = adapter instanceof ItemListAdapter ?(ItemListAdapter) adapter: null;
        if(listAdapter == null) return;
        listAdapter.replaceAll(items, true);
    }
}
