/*
 * Reuses the default binding as it is: the constructor only forwards, so slot mapping, flags and
 * toolbar handling are all inherited.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the sw400dp copy of activity_glucose_graph (root tag
 * "layout-sw400dp/activity_glucose_graph_0"). It has the same views and slot table as the default
 * copy, so the binding is GlucoseGraphBindingImpl's.
 */
public class GlucoseGraphBindingSw400dpImpl extends GlucoseGraphBindingImpl {
    public GlucoseGraphBindingSw400dpImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
