package kr.co.telbera.bpdiary.model;

/**
 * Glucose memo screen state, read by GlucoseMemoBindingImpl (variable 18).
 */
public class GlucoseMemoModel extends MemoModel {
}
