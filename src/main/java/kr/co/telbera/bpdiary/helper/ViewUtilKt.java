/*
 * Static helpers that configure Android views: a hint whose text size depends on its length, a
 * numeric input mode, text with a fallback string, and a report list icon chosen by index and
 * loaded through Glide.
 */
package kr.co.telbera.bpdiary.helper;

import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import kr.co.telbera.bpdiary.R;

public final class ViewUtilKt {
    // Sets the hint with a text size that shrinks as the hint gets longer
    public static final void setSizedHint(EditText editText, String str) {
        // A null or empty string leaves the current hint unchanged.
        if (str == null || str.length() == 0) {
            return;
        }
        SpannableString spannableString = new SpannableString(str);
        // The size is in dip and depends on length: up to 16 characters gives 18, up to 40 gives
        // 14, up to 50 gives 11, and longer gives 10. For example, a 45-character hint gets 11.
        spannableString.setSpan(new AbsoluteSizeSpan(str.length() <= 16 ? 18 : str.length() <= 40 ? 14 : str.length() <= 50 ? 11 : 10, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannableString);
    }

    public static final void setNumberInputType(EditText editText, int type) {
        // A type of 0 allows decimals; any other value allows whole numbers only.
        editText.setInputType(type == 0 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
    }

    public static final void setTextOrDefault(TextView textView, String str) {
        if (str == null || str.length() == 0) {
            // A null or empty string falls back to the common_txt_memo string resource.
            str = textView.getContext().getString(R.string.common_txt_memo);
        }
        textView.setText(str);
    }

    public static final void setReportListIcon(ImageView imageView, int index) {
        Integer num;
        switch (index) {
            case 0:
                num = R.drawable.report_list1;
                break;
            case 1:
                num = R.drawable.report_list2;
                break;
            case 2:
                num = R.drawable.report_list3;
                break;
            case 3:
                num = R.drawable.report_list4;
                break;
            case 4:
                num = R.drawable.report_list5;
                break;
            case 5:
                num = R.drawable.report_list6;
                break;
            case 6:
                num = R.drawable.report_list7;
                break;
            default:
                // Indexes outside 0 to 6 pass a null model to Glide.
                num = null;
                break;
        }
        try {
            // Integer.MIN_VALUE is Glide's original-size value, so the drawable loads at its own
            // dimensions; dontAnimate removes the transition, and any thrown exception is only
            // logged.
            Glide.with(imageView).load(num).override(Integer.MIN_VALUE).dontAnimate().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
