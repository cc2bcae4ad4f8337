/*
 * Stand-in for androidx.databinding.Observable (the data-binding runtime is not served by the
 * registry). An object whose properties can be watched; property id 0 means "all properties".
 */
package androidx.databinding;

public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
