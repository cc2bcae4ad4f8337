package kr.co.telbera.bpdiary.model;

import androidx.databinding.BaseObservable;

/**
 * Glucose graph screen model, handed to GlucoseGraphBinding. Its bindings read no property.
 */
public class GlucoseGraphModel extends BaseObservable {
}
