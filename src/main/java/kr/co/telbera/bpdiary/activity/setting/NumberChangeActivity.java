/*
 * Shows the stored phone number, decrypted through AppPreferences, with a confirm button that
 * opens NumberAuthenticationActivity and a toolbar back arrow that calls onBackPressed. The number
 * is read again in onResume, so returning from the authentication screen shows whatever number is
 * stored then.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import kotlin.UninitializedPropertyAccessException;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.authentication.NumberAuthenticationActivity;
import kr.co.telbera.bpdiary.binding.NumberChangeBinding;
import kr.co.telbera.bpdiary.helper.AppPreferences;

public final class NumberChangeActivity extends AppCompatActivity {
    public NumberChangeBinding binding;

    private static final void openAuthentication(NumberChangeActivity activity, View it) {
        Intent intent = new Intent(activity, NumberAuthenticationActivity.class);
        intent.putExtra("isBackButton", true);
        activity.startActivity(intent);
    }

    private static final void goBack(NumberChangeActivity activity, View it) {
        activity.onBackPressed();
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreate has called setBinding, so it must
     * not be used before that point.
     */
    public final NumberChangeBinding getBinding() {
        NumberChangeBinding numberChangeBinding = this.binding;
        if (numberChangeBinding != null) {
            return numberChangeBinding;
        }
        throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
    }

    public final void setBinding(NumberChangeBinding numberChangeBinding) {
        this.binding = numberChangeBinding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must be set first, because every later line in onCreate reads it.
        setBinding(DataBindingUtil.setContentView(this, R.layout.activity_number_change));
        getBinding().setActivity(this);
        getBinding().confirmButton.setOnClickListener(view -> openAuthentication(this, view));
        binding.descriptionText.setText(AppPreferences.getDecryptedPhoneNo(this));
        // The toolbar title is a fixed Korean string rather than a string resource.
        binding.toolbar.tvTitle.setText("휴대폰번호");
        // The hidden buttons are INVISIBLE, so they still keep their space.
        binding.toolbar.llNaviBack.setVisibility(View.VISIBLE);
        binding.toolbar.llTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        binding.toolbar.llAlarmAll.setVisibility(View.INVISIBLE);
        binding.toolbar.llRight.setVisibility(View.INVISIBLE);
        binding.toolbar.llNaviBack.setOnClickListener(view -> goBack(this, view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the number on each resume, including the first one right after onCreate.
        getBinding().descriptionText.setText(AppPreferences.getDecryptedPhoneNo(this));
    }
}
