package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

/**
 * Blood-pressure graph screen model, handed to GraphBinding/GraphScreenBinding (variable 8). Its
 * bindings read no property.
 */
public class BpGraphModel extends BaseObservable {
}
