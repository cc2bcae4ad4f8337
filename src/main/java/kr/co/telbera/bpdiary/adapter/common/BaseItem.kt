/*
 * Base for list items that data binding can observe, each carrying an id and a view type.
 */
package kr.co.telbera.bpdiary.adapter.common

import androidx.databinding.BaseObservable

/**
 * getId feeds the adapter's stable ids, and getViewType selects the layout for each item.
 */
abstract class BaseItem : BaseObservable() {
    abstract var id: Int
    abstract var viewType: Int
}
