package kr.co.telbera.bpdiary.activity.weight;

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
import kr.co.telbera.bpdiary.binding.WeightMemoBinding;
import kr.co.telbera.bpdiary.helper.ClickGuard;
import kr.co.telbera.bpdiary.model.WeightMemoModel;
import kr.co.telbera.bpdiary.services.WeightRecordStore;

/**
 * Memo of one weight record (extras "seq", "date", "memo"), saved to its BPD_WEIGHT row.
 */
public class WeightMemoActivity extends CommonActivity {
    private WeightMemoBinding binding;
    private WeightMemoModel memoModel;
    private String seq;

    /** The memo screen of a BPD_WEIGHT row as the store reads it back. */
    public static Intent newIntent(Context context, Map<String, String> reading) {
        String memo = reading.get("MESSAGE");
        return new Intent(context, WeightMemoActivity.class)
                .putExtra("seq", reading.get("WEIGHT_SEQ"))
                .putExtra("date", ClickGuard.formatDate(reading.get("MEASURE_DT")))
                .putExtra("memo", memo == null ? "" : memo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_weight_memo);
        setTitleWithBack(getString(R.string.common_txt_memo));
        seq = getIntent().getStringExtra("seq");
        String memo = getIntent().getStringExtra("memo");

        memoModel = new WeightMemoModel();
        memoModel.setDate(getIntent().getStringExtra("date"));
        memoModel.setMemo(memo);
        memoModel.setViewDelete(!memo.isEmpty());
        binding.setModel(memoModel);

        // The delete icon shows while there is text, and clears it.
        binding.memoInput.addTextChangedListener(new TextWatcher() {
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
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoModel.setMemo("");
            }
        });

        View save = binding.toolbar.tenthLayout;   // ll_save
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick()) return;
                new WeightRecordStore(WeightMemoActivity.this)
                        .updateMessage(seq, binding.memoInput.getText().toString().trim());
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
