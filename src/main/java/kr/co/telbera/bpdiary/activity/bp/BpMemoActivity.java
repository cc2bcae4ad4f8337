package kr.co.telbera.bpdiary.activity.bp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.binding.MemoDialogBinding;
import kr.co.telbera.bpdiary.helper.ClickGuard;
import kr.co.telbera.bpdiary.model.BpMemoModel;
import kr.co.telbera.bpdiary.services.BloodPressureService;

/**
 * Memo of one blood pressure reading (extras "seq", "date", "memo"), saved to its BPD_BP row.
 */
public class BpMemoActivity extends CommonActivity {
    private MemoDialogBinding binding;
    private BpMemoModel memoModel;
    private String seq;

    /** The memo screen of a BPD_BP row as the service reads it back. */
    public static Intent newIntent(Context context, Map<String, String> reading) {
        String memo = reading.get("MESSAGE");
        return new Intent(context, BpMemoActivity.class)
                .putExtra("seq", reading.get("BP_SEQ"))
                .putExtra("date", ClickGuard.formatDate(reading.get("MEASURE_DT")))
                .putExtra("memo", memo == null ? "" : memo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bp_memo);
        setTitleWithBack(getString(R.string.common_txt_memo));
        seq = getIntent().getStringExtra("seq");
        String memo = getIntent().getStringExtra("memo");

        memoModel = new BpMemoModel();
        memoModel.setDate(getIntent().getStringExtra("date"));
        memoModel.setIsCreate(memo.isEmpty());
        memoModel.setMemo(memo);
        memoModel.setViewDelete(!memo.isEmpty());
        binding.setMemoModel(memoModel);

        // The delete icon shows while there is text, and clears it.
        binding.etMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                memoModel.setViewDelete(s.length() > 0);
            }
        });
        binding.ivMemoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoModel.setMemo("");
            }
        });

        View save = binding.layoutToolbar.tenthLayout;   // ll_save
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick()) return;
                new BloodPressureService(BpMemoActivity.this)
                        .updateMessage(binding.etMemo.getText().toString().trim(), seq, seq);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
