package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

/**
 * Settings card of the main screen, handed to MainSettingBinding. Its binding reads no property.
 */
public class MainSettingModel extends BaseObservable {
}
