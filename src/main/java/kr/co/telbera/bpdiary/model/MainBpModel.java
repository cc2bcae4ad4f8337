/*
 * Keeps the latest blood-pressure reading for the main screen's card: systolic, diastolic and
 * pulse as text, the date, a result label and an int type, plus Bluetooth and BLE connection
 * flags. Every setter first stores the value and then calls notifyPropertyChanged with a fixed id.
 * Each id must be the data-binding BR id of that property, or the layout would refresh the wrong
 * view or none. Setting an unchanged value still notifies.
 */
package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

/**
 * Blood-pressure card of the main screen, read by MainBpBindingImpl/MainBpBindingSw400dpImpl (variable 34).
 * Each setter reports its property id, so the bound views refresh.
 */
public class MainBpModel extends BaseObservable {
    private boolean bleConnect;
    private String bpResult;
    private int bpType;
    private boolean btConnect;
    private String date;
    private String dia;
    private String pulse;
    private String sys;

    public boolean isBleConnect() {
        return bleConnect;
    }

    public void setBleConnect(boolean bleConnect) {
        this.bleConnect = bleConnect;
        // 3 and 12 tell the BLE and Bluetooth flags apart; swapping them would refresh the other
        // flag's bound views.
        notifyPropertyChanged(3);
    }

    public String getBpResult() {
        return bpResult;
    }

    public void setBpResult(String bpResult) {
        this.bpResult = bpResult;
        notifyPropertyChanged(10);
    }

    public int getBpType() {
        return bpType;
    }

    public void setBpType(int bpType) {
        this.bpType = bpType;
        notifyPropertyChanged(11);
    }

    public boolean isBtConnect() {
        return btConnect;
    }

    public void setBtConnect(boolean btConnect) {
        this.btConnect = btConnect;
        notifyPropertyChanged(12);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        // 13 is the date id in every model of this package, because binding ids form one set for
        // the whole app.
        notifyPropertyChanged(13);
    }

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
        notifyPropertyChanged(14);
    }

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
        notifyPropertyChanged(45);
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
        notifyPropertyChanged(50);
    }
}
