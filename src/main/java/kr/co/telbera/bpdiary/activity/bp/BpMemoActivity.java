/*
 * Shows and saves the memo of one blood pressure reading through MemoActivity. newIntent builds
 * the extras from a reading map, and onCreate binds the memo layout and lets bindMemo fill the
 * model and wire the save view. saveMemo writes the text through BloodPressureService.
 */
package kr.co.telbera.bpdiary.activity.bp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.MemoActivity;
import kr.co.telbera.bpdiary.binding.MemoDialogBinding;
import kr.co.telbera.bpdiary.model.BpMemoModel;
import kr.co.telbera.bpdiary.services.BloodPressureService;

/**
 * Memo of one blood pressure reading (extras "seq", "date", "memo"), saved to its BPD_BP row.
 */
public class BpMemoActivity extends MemoActivity {
    private MemoDialogBinding binding;

    /** The memo screen of a BPD_BP row as the service reads it back. */
    public static Intent newIntent(Context context, Map<String, String> reading) {
        // BP_SEQ supplies the seq extra that bindMemo later reads into seq.
        return memoIntent(context, BpMemoActivity.class, reading, "BP_SEQ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bp_memo);
        setTitleWithBack(getString(R.string.common_txt_memo));

        BpMemoModel memoModel = new BpMemoModel();
        // An empty memo extra marks the screen as creating a memo rather than editing one;
        // memoIntent never passes null here.
        memoModel.setIsCreate(getIntent().getStringExtra("memo").isEmpty());
        bindMemo(memoModel, binding.etMemo, binding.ivMemoRight, binding.layoutToolbar.llSave);   // ll_save
        binding.setMemoModel(memoModel);
    }

    @Override
    protected void saveMemo(String memo) {
        new BloodPressureService(this).updateMessage(memo, seq, seq);
    }
}
