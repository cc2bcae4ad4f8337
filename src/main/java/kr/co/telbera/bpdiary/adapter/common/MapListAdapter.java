/*
 * Base list adapter over a list of string maps, held by reference without copying. Each position's
 * item is its map and its id is the position itself, so ids shift when the list changes.
 * Subclasses supply getView.
 */
package kr.co.telbera.bpdiary.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

public abstract class MapListAdapter extends BaseAdapter {
    protected List<Map<String, String>> mapItems;

    public MapListAdapter(Context context, List<Map<String, String>> mapItems){
        this.mapItems = mapItems;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mapItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Map<String, String> getItem(int position) {
        return mapItems.get(position);
    }
}
