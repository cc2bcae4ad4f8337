/*
 * Shows and saves the memo of one glucose reading through MemoActivity. newIntent builds the
 * extras from a reading map, and onCreate binds the layout and lets bindMemo fill the model and
 * wire the save view. saveMemo writes the text through GlucoseService.
 */
package kr.co.telbera.bpdiary.activity.glucose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.MemoActivity;
import kr.co.telbera.bpdiary.binding.GlucoseMemoBinding;
import kr.co.telbera.bpdiary.model.GlucoseMemoModel;
import kr.co.telbera.bpdiary.services.GlucoseService;

/**
 * Memo of one glucose reading (extras "seq", "date", "memo"), saved to its BPD_GLUCOSE row.
 */
public class GlucoseMemoActivity extends MemoActivity {
    private GlucoseMemoBinding binding;

    /** The memo screen of a BPD_GLUCOSE row as the service reads it back. */
    public static Intent newIntent(Context context, Map<String, String> reading) {
        // GLUCOSE_SEQ supplies the seq extra that bindMemo reads into seq.
        return memoIntent(context, GlucoseMemoActivity.class, reading, "GLUCOSE_SEQ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_glucose_memo);
        setTitleWithBack(getString(R.string.common_txt_memo));

        GlucoseMemoModel memoModel = new GlucoseMemoModel();
        // bindMemo sets seq here, and saveMemo later passes it with the text.
        bindMemo(memoModel, binding.memoInput, binding.memoIcon, binding.toolbar.llSave);   // ll_save
        binding.setModel(memoModel);
    }

    @Override
    protected void saveMemo(String memo) {
        new GlucoseService(this).updateMessage(seq, memo);
    }
}
