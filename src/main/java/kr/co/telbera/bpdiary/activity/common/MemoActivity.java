/*
 * Gives the memo screens one shared flow. memoIntent packs a reading's key, date and memo into
 * extras, and bindMemo reads them back into seq and the model and wires the clear and save views.
 * saveMemo, left to subclasses, stores the text. bindMemo must run before any save, because it is
 * what sets seq.
 */
package kr.co.telbera.bpdiary.activity.common;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.model.MemoModel;

/**
 * A memo screen of one stored reading, opened with the extras "seq", "date" and "memo".
 */
public abstract class MemoActivity extends CommonActivity {
    /**
     * Null until bindMemo reads the seq extra.
     */
    protected String seq;

    /** The memo screen of a stored reading, whose key is in the column keyColumn. */
    protected static Intent memoIntent(Context context, Class<? extends MemoActivity> screen,
                                       Map<String, String> reading, String keyColumn) {
        // A missing memo is passed as an empty string, which bindMemo relies on when it calls
        // isEmpty.
        String memo = reading.get("MESSAGE");
        return new Intent(context, screen)
                .putExtra("seq", reading.get(keyColumn))
                .putExtra("date", CommonUtil.formatDate(reading.get("MEASURE_DT")))
                .putExtra("memo", memo == null ? "" : memo);
    }

    /** Stores memo as the memo of the row seq. */
    protected abstract void saveMemo(String memo);

    /**
     * Fills model from the extras and binds the screen: the clear icon and its word show while there
     * is text, and the icon clears it; save stores the trimmed text and closes the screen with RESULT_OK.
     */
    protected void bindMemo(final MemoModel model, final EditText input, View clear, View save) {
        seq = getIntent().getStringExtra("seq");
        String memo = getIntent().getStringExtra("memo");
        model.setDate(getIntent().getStringExtra("date"));
        model.setMemo(memo);
        model.setViewDelete(!memo.isEmpty());
        final View word = findViewById(R.id.tv_memo_delete);
        // The word's starting state follows the memo extra, before any typing.
        word.setVisibility(memo.isEmpty() ? View.GONE : View.VISIBLE);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit so the icon and word follow the field: typing shows them,
                // and deleting the last character hides them.
                model.setViewDelete(s.length() > 0);
                word.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the model's memo rather than the EditText itself.
                model.setMemo("");
            }
        });
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isDoubleClick()) return;
                // The text is trimmed, so a memo of only spaces is stored as empty.
                saveMemo(input.getText().toString().trim());
                // RESULT_OK tells GraphActivity to reload its readings.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
