/*
 * Carries two values of the main layout: an int section selector and a glucose flag. Each setter
 * notifies id 46 or 54 after storing the value, and an unchanged value still triggers a refresh.
 */
package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

/**
 * Main screen state read by MainLayoutBinding (variable 37): which section shows, and whether
 * the glucose tab is offered.
 * Each setter reports its property id, so the bound views refresh.
 */
public class MainViewModel extends BaseObservable {
    private int screenType;
    private boolean useGlucose;

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
        notifyPropertyChanged(46);
    }

    public boolean isUseGlucose() {
        return useGlucose;
    }

    public void setUseGlucose(boolean useGlucose) {
        this.useGlucose = useGlucose;
        notifyPropertyChanged(54);
    }
}
