/*
 * Builds its start Intent through the inherited memoIntent with "WEIGHT_SEQ" as the reading's key,
 * and lets MemoActivity's bindMemo wire the memo field, icon and save button to a fresh
 * WeightMemoModel. saveMemo writes the given text to the BPD_WEIGHT row whose seq the parent class
 * holds.
 */
package kr.co.telbera.bpdiary.activity.weight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.MemoActivity;
import kr.co.telbera.bpdiary.binding.WeightMemoBinding;
import kr.co.telbera.bpdiary.model.WeightMemoModel;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

/**
 * Memo of one weight record (extras "seq", "date", "memo"), saved to its BPD_WEIGHT row.
 */
public class WeightMemoActivity extends MemoActivity {
    private WeightMemoBinding binding;

    /** The memo screen of a BPD_WEIGHT row as the store reads it back. */
    public static Intent newIntent(Context context, Map<String, String> reading) {
        return memoIntent(context, WeightMemoActivity.class, reading, "WEIGHT_SEQ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_weight_memo);
        setTitleWithBack(getString(R.string.common_txt_memo));

        WeightMemoModel memoModel = new WeightMemoModel();
        // The model goes through bindMemo before setModel hands the same instance to the layout.
        bindMemo(memoModel, binding.memoInput, binding.memoIcon, binding.toolbar.llSave);   // ll_save
        binding.setModel(memoModel);
    }

    @Override
    protected void saveMemo(String memo) {
        new WeightRecordStore(this).updateMessage(seq, memo);
    }
}
