package kr.co.telbera.bpdiary.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the sw400dp copy of activity_ws_graph (root tag "layout-sw400dp/activity_ws_graph_0"). It
 * has the same views and slot table as the default copy, so the binding is
 * GraphLayoutBindingImpl's.
 */
public class GraphLayoutBindingSw400dpImpl extends GraphLayoutBindingImpl {
    public GraphLayoutBindingSw400dpImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
