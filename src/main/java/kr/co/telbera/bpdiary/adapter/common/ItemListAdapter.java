/*
 * A RecyclerView adapter whose rows are data-binding layouts chosen by each item's view type,
 * backed by one LiveItemList. Items come in through replaceAll, which edits that list and diffs it
 * against a copy of its earlier state. Binding sets the item and the adapter itself as layout
 * variables. Row ids are the items' ids with stable ids on, so ids should be unique. Subclasses
 * supply bind from ItemBinder.
 */
package kr.co.telbera.bpdiary.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<ITEM extends BaseItem, B extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<B>> implements ItemBinder<ITEM, View>, Filterable {
    private LiveItemList<ITEM> itemList;
    private final Integer defaultLayoutRes;
    private final Integer layoutRes1;
    private final Integer layoutRes2;
    private final Integer layoutRes3;
    private final Integer layoutRes4;
    private final int adapterVariableId;
    private final int itemVariableId;

    public ItemListAdapter(int defaultLayoutRes, Integer seq1ItemLayoutResId, Integer seq2ItemLayoutResId, Integer seq3ItemLayoutResId, Integer seq4ItemLayoutResId, int itemVariableId, int adapterVariableId, LifecycleOwner lifecycleOwner) {
        this.defaultLayoutRes = defaultLayoutRes;
        this.layoutRes1 = seq1ItemLayoutResId;
        this.layoutRes2 = seq2ItemLayoutResId;
        this.layoutRes3 = seq3ItemLayoutResId;
        this.layoutRes4 = seq4ItemLayoutResId;
        this.itemVariableId = itemVariableId;
        this.adapterVariableId = adapterVariableId;
        // Stable ids let RecyclerView match rows across updates by getItemId rather than by
        // position.
        setHasStableIds(true);
        itemList = new LiveItemList();
    }

    /**
     * The form a Kotlin call with default arguments takes: defaultsMask marks the parameters left
     * to their defaults, which are null for the four typed layouts and the lifecycle owner, as
     * the callers pass them.
     */
    public ItemListAdapter(int defaultLayoutRes, Integer seq1ItemLayoutResId, Integer seq2ItemLayoutResId, Integer seq3ItemLayoutResId, Integer seq4ItemLayoutResId, int itemVariableId, int adapterVariableId, LifecycleOwner lifecycleOwner, int defaultsMask, Object defaultConstructorMarker) {
        this(defaultLayoutRes, seq1ItemLayoutResId, seq2ItemLayoutResId, seq3ItemLayoutResId, seq4ItemLayoutResId, itemVariableId, adapterVariableId, lifecycleOwner);
    }


    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        // executePendingBindings applies the new item at once, so a recycled row does not show its
        // previous item for a frame.
        holder.getBinding().setVariable(itemVariableId, itemList.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        Integer resId;

        // The type comes from getItemViewType, the item's own getViewType: 1 to 4 pick the typed
        // layouts, anything else the default; type 2 with no second layout throws below.
        resId = switch (viewType){
            case 1 -> layoutRes1;
            case 2 -> layoutRes2;
            case 3 -> layoutRes3;
            case 4 -> layoutRes4;
            default -> defaultLayoutRes;
        };

        if(resId == null) throw new IllegalStateException("type layout resource not found");

        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                resId,
                parent,
                false);
        // The adapter is set as a layout variable so row layouts can call back into it, for
        // example its bind.
        binding.setVariable(adapterVariableId, this);
        return new ItemViewHolder(binding);
    }

    /**
     * With isClear true, the old items are dropped without notifying observers before the new ones
     * are added. With isClear false, the new items are appended. The list as it was is diffed
     * against the list as it ends.
     */
    public final void replaceAll(final List<? extends ITEM> items, boolean isClear) {
        // The copy is needed because clear and addAll change the same ArrayList in place; without
        // it both sides of the diff would be one list.
        final List<ITEM> oldItems = new ArrayList<>(itemList.getValue());
        if(isClear) itemList.clear(false);
        // addAll goes through LiveData.setValue, so replaceAll must run on the main thread.
        itemList.addAll(items);

        // Example with isClear true: old ids [1, 2, 3] and new items [2, 4] give removals of 1 and
        // 3 and an insert of 4.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return itemList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                final ITEM o = oldItems.get(oldItemPosition);
                final ITEM n = itemList.get(newItemPosition);
                return o.getId() == n.getId();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                final ITEM n = itemList.get(newItemPosition);
                final ITEM o = oldItems.get(oldItemPosition);
                // Contents count as unchanged whenever the ids match, so the diff issues no change
                // events for items edited in place.
                return n.getId() == o.getId();
            }
        });
        result.dispatchUpdatesTo(this);
        // This then marks every row changed, so all visible rows are rebound after the diff's
        // updates.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return itemList.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).getViewType();
    }

    public final LiveItemList<ITEM> getItemList() {
        return itemList;
    }
}
