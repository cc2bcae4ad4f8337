package kr.co.telbera.bpdiary.model;

/**
 * Weight memo screen state, read by WeightMemoBindingImpl (variable 57).
 */
public class WeightMemoModel extends MemoModel {
}
