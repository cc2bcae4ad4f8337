/*
 * Contract for binding one item of type T onto a view of type V.
 */
package kr.co.telbera.bpdiary.adapter.common;

public interface ItemBinder<T, V> {
    void bind(T item, V view);
}
