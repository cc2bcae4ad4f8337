/*
 * A checkable list cell that can be inflated from XML. When checked, it sets ic_lang_check as the
 * check image's background, and when unchecked it removes that background.
 */
package kr.co.telbera.bpdiary.activity.setting.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kr.co.telbera.bpdiary.R;

public class ListCheckView extends FrameLayout implements Checkable {

  private ImageView checkImage;

  /**
   * Starts false, and the code sets no background until the first change to true.
   */
  boolean checked = false;

  public ListCheckView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * setBackground needs API level 16, which the TargetApi mark declares.
   */
  @TargetApi(16)
  private void updateBackground() {
    if (checked) {
      checkImage.setBackgroundResource(R.drawable.ic_lang_check);
    } else {
      checkImage.setBackground(null);
    }
  }

  private void initViews() {
    FrameLayout.inflate(getContext(), R.layout.view_check, this);
    checkImage = (ImageView) findViewById(R.id.iv_check);
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean value) {
    // Touches the background only when the value actually changes.
    if (checked != value) {
      checked = value;
      updateBackground();
    }
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }
}
