/*
 * Collects three boolean flags from the launching intent, passes them on to
 * NumberAuthenticationActivity, and uses them to decide whether to wait for a result and what back
 * does. onCreate reads "isBackButton", "isFirst" and "isEmailLogin" once. It keeps the first two
 * in LiveData exposed to the data-bound layout and the third in a plain field. startNextActivity
 * forwards all three unchanged. When it starts the next screen for result 1234, onActivityResult
 * hands a successful result to this screen's own caller.
 */
package kr.co.telbera.bpdiary.activity.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.intro.IntroActivity;
import kr.co.telbera.bpdiary.binding.AuthenticationBinding;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.services.MemberService;

public final class AuthenticationActivity extends AppCompatActivity {
   public AuthenticationBinding binding;
   private final MutableLiveData<Boolean> backButtonLiveData;
   private boolean emailLogin;
   private final MutableLiveData<Boolean> firstLiveData;

   /**
    * Both LiveData values start as false, so the Boolean unboxing in startNextActivity and
    * onBackPressed has a value even before onCreate copies in the intent extras.
    */
   public AuthenticationActivity() {
      MutableLiveData<Boolean> backButton = new MutableLiveData<>();
      backButton.setValue(false);
      this.backButtonLiveData = backButton;
      MutableLiveData<Boolean> first = new MutableLiveData<>();
      first.setValue(false);
      this.firstLiveData = first;
   }

   /**
    * Sends the layout's back view through onBackPressed, so tapping it and pressing the system
    * back key behave the same.
    */
   private static final void onBackClick(AuthenticationActivity activity, View view) {
      activity.onBackPressed();
   }

   public final AuthenticationBinding getBinding() {
      return this.binding;
   }

   public final MutableLiveData<Boolean> getBackButtonLiveData() {
      return this.backButtonLiveData;
   }

   public final boolean getEmailLogin() {
      return this.emailLogin;
   }

   public final MutableLiveData<Boolean> getFirstLiveData() {
      return this.firstLiveData;
   }

   /**
    * Only a non-email, first-time flow starts the next screen without asking for a result. For
    * example, isEmailLogin false and isFirst true takes the early return, so nothing reaches
    * onActivityResult. isEmailLogin true with isFirst true falls through to request code 1234
    * instead.
    */
   public final void startNextActivity() {
      Intent intent = new Intent(this, NumberAuthenticationActivity.class);
      intent.putExtra("isFirst", this.getFirstLiveData().getValue());
      intent.putExtra("isBackButton", this.getBackButtonLiveData().getValue());
      intent.putExtra("isEmailLogin", this.getEmailLogin());
      Log.d("dev", "isFirst : " + this.getFirstLiveData().getValue() + " isBackButton : "
            + this.getBackButtonLiveData().getValue() + "  isEmailLogin : " + this.getEmailLogin());
      if (!this.getEmailLogin()) {
         if (this.getFirstLiveData().getValue()) {
            this.startActivity(intent);
            return;
         }
      }

      this.startActivityForResult(intent, 1234);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A successful result is handed back to this screen's caller unchanged and this screen
      // closes. Any other result leaves it open.
      if (requestCode == 1234 && resultCode == RESULT_OK) {
         this.setResult(resultCode, data);
         this.finish();
      }

   }

   @Override
   public void onBackPressed() {
      // When the launcher did not allow a plain back step, leaving wipes local member data and
      // saved preferences and restarts at the intro screen. The three flags clear the whole task,
      // so no earlier screen stays beneath it.
      if (this.backButtonLiveData.getValue()) {
         super.onBackPressed();
      } else {
         (new MemberService(this)).deleteAllLocalData();
         AppPreferences.resetPreferences(this);
         Intent intent = new Intent(this, IntroActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         this.startActivity(intent);
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setBinding(DataBindingUtil.setContentView(this, R.layout.activity_authentication));
      this.getBinding().setActivity(this);
      this.backButtonLiveData.setValue(this.getIntent().getBooleanExtra("isBackButton", false));
      this.firstLiveData.setValue(this.getIntent().getBooleanExtra("isFirst", false));
      this.emailLogin = this.getIntent().getBooleanExtra("isEmailLogin", false);
      this.getBinding().naviBackLayout.setOnClickListener(view -> onBackClick(this, view));
   }

   public final void setBinding(AuthenticationBinding binding) {
      this.binding = binding;
   }
}
