/*
 * Keeps the latest glucose card for the main screen: the value and date as text, a result label, a
 * meal label and an int type. Each setter assigns before it notifies, so a bound view that reads
 * the getter on the change already sees the new value. The date id 13 matches the other models
 * because binding ids form one set for the whole app.
 */
package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

/**
 * Glucose card of the main screen, read by MainGlucoseBindingImpl/MainGlucoseBindingSw400dpImpl (variable 35).
 * Each setter reports its property id, so the bound views refresh.
 */
public class MainGlucoseModel extends BaseObservable {
    private String date;
    private String glucose;
    private String glucoseResult;
    private int glucoseType;
    private String mealResult;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(13);
    }

    public String getGlucose() {
        return glucose;
    }

    public void setGlucose(String glucose) {
        this.glucose = glucose;
        notifyPropertyChanged(16);
    }

    public String getGlucoseResult() {
        return glucoseResult;
    }

    public void setGlucoseResult(String glucoseResult) {
        this.glucoseResult = glucoseResult;
        notifyPropertyChanged(19);
    }

    public int getGlucoseType() {
        return glucoseType;
    }

    public void setGlucoseType(int glucoseType) {
        this.glucoseType = glucoseType;
        notifyPropertyChanged(20);
    }

    public String getMealResult() {
        return mealResult;
    }

    public void setMealResult(String mealResult) {
        this.mealResult = mealResult;
        notifyPropertyChanged(39);
    }
}
