/*
 * Keeps the weight card's latest values for the main screen: BMI, weight and height as display
 * text, the date, a result label and an int type. Nothing here derives BMI from weight and height,
 * so each value must be set on its own. Every setter stores the value, then notifies its binding
 * id so that view refreshes. The date id 13 is the same one MemoModel and the other cards use.
 */
package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

/**
 * Weight-status card of the main screen, read by MainWsBinding/WeightStatusBinding (variable 38).
 * Each setter reports its property id, so the bound views refresh.
 */
public class MainWsModel extends BaseObservable {
    private String bmi;
    private String date;
    private String height;
    private String weight;
    private String wsResult;
    private int wsType;

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
        notifyPropertyChanged(4);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        notifyPropertyChanged(13);
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
        notifyPropertyChanged(21);
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
        notifyPropertyChanged(56);
    }

    public String getWsResult() {
        return wsResult;
    }

    public void setWsResult(String wsResult) {
        this.wsResult = wsResult;
        notifyPropertyChanged(60);
    }

    public int getWsType() {
        return wsType;
    }

    public void setWsType(int wsType) {
        this.wsType = wsType;
        notifyPropertyChanged(61);
    }
}
