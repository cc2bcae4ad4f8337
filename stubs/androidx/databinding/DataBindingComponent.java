/*
 * Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served by
 * the registry). The app declares no binding-adapter instances, so the component has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
