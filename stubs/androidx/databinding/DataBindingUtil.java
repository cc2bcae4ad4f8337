/*
 * Stand-in for androidx.databinding.DataBindingUtil (the data-binding runtime is not served by the
 * registry). Inflates or sets a layout and builds its binding through the app's
 * kr.co.telbera.bpdiary.LayoutDataBinderMapper and the mappers it depends on. The returned binding
 * has already run its first executeBindings, so its views show the bound values at once.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new kr.co.telbera.bpdiary.LayoutDataBinderMapper();

    private DataBindingUtil() {
    }

    /** The app never sets a default component, so this is always null, as in the library. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the last child of the content view, where the library binds every root view a
        // merge layout added, through the View[] form of getDataBinder.
        return bindFresh(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // Same last-child rule as setContentView, where the library binds all views a merge
            // layout attached.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bindFresh(getDefaultComponent(), view, layoutId);
    }

    /** Binds a just-inflated layout root and runs its first bindings right away. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bindFresh(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding binding = bind(component, root, layoutId);
        if (binding != null) {
            binding.executePendingBindings();
        }
        return (T) binding;
    }

    /** Asks the app's mapper, then the mappers it depends on; null when none knows the layout. */
    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        return bind(sMapper, component, root, layoutId);
    }

    private static ViewDataBinding bind(DataBinderMapper mapper, DataBindingComponent component, View root,
            int layoutId) {
        ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            if (binding != null) {
                break;
            }
            binding = bind(dependency, component, root, layoutId);
        }
        return binding;
    }
}
