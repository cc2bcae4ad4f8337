package kr.co.telbera.bpdiary.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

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
     * Throws if read before onCreate assigns the binding.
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
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_number_change);
        setBinding((NumberChangeBinding) viewDataBinding);
        getBinding().setActivity(this);
        // Captured by both click lambdas below.
        NumberChangeActivity activity = this;
        getBinding().confirmButton.setOnClickListener(view -> openAuthentication(activity, view));
        NumberChangeBinding binding = getBinding();
        binding.descriptionText.setText(AppPreferences.getDecryptedPhoneNo(this));
        binding.toolbar.tvTitle.setText("휴대폰번호");
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden buttons still keep their space.
        binding.toolbar.llNaviBack.setVisibility(0);
        // 1 is Gravity.CENTER_HORIZONTAL.
        binding.toolbar.llTitle.setGravity(1);
        binding.toolbar.llAlarmAll.setVisibility(4);
        binding.toolbar.llRight.setVisibility(4);
        binding.toolbar.llNaviBack.setOnClickListener(view -> goBack(activity, view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads on every resume, so a number stored while the authentication screen was in
        // front shows on return.
        getBinding().descriptionText.setText(AppPreferences.getDecryptedPhoneNo(this));
    }
}
