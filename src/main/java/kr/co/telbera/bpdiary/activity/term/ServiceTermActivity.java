/*
 * Shows the service terms fetched from the server and lets the person agree to each term or to all
 * of them, then moves on. loadLegals fills legalsList with copies of the server terms and adds a
 * local e-mail consent row with SEQ -1 after each marketing term. Each row's id is its position,
 * which the adapter uses to find a tapped row. Taps toggle agreement, keep marketing and e-mail
 * rows in step, and recompute nextEnabled and allAgreed. On next, signup flows hand the list to
 * the caller or to ProfileEnterActivity, while other flows upload each agreement in order and then
 * go to MainActivity.
 */
package kr.co.telbera.bpdiary.activity.term;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.intro.IntroActivity;
import kr.co.telbera.bpdiary.activity.intro.ProfileEnterActivity;
import kr.co.telbera.bpdiary.activity.main.MainActivity;
import kr.co.telbera.bpdiary.adapter.common.ItemListAdapter;
import kr.co.telbera.bpdiary.adapter.common.LiveItemList;
import kr.co.telbera.bpdiary.binding.LegalsItemBinding;
import kr.co.telbera.bpdiary.binding.ServiceTermBinding;
import kr.co.telbera.bpdiary.common.helper.RetrofitHelper;
import kr.co.telbera.bpdiary.dialog.OneButtonDialog;
import kr.co.telbera.bpdiary.dialog.term.ServiceTermDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.model.auth.UpdatePhoneNumberModel;
import kr.co.telbera.bpdiary.model.legal.LegalAgreeModel;
import kr.co.telbera.bpdiary.model.legal.LegalsModel;
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient;
import kr.co.telbera.bpdiary.services.MemberService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceTermActivity extends AppCompatActivity {

  /**
   * Set in onCreate before loadLegals, because the load callback and handleStep both call
   * invalidateAll on it.
   */
  public ServiceTermBinding binding;

  public final ServiceTermBinding getBinding() {
    return this.binding;
  }

  public final void setBinding(ServiceTermBinding binding) {
    this.binding = binding;
  }

  /**
   * Read from the isSignup extra. It chooses the user id used to load terms, what the next step
   * does and what back does.
   */
  private boolean signup;
  /**
   * Read from the isEmailLogin extra. It only matters during signup, where it returns the list to
   * the caller instead of opening ProfileEnterActivity.
   */
  private boolean emailLogin;
  public final LiveItemList<LegalsModel.Legals> getLegalsList() {
    return this.legalsList;
  }




  /**
   * Flipped by handleStep(0), then recomputed by updateButtonStates as true only when every row is
   * agreed.
   */
  private final MutableLiveData<Boolean> allAgreed;

  /**
   * True only when the list is non-empty and every row with REQ_YN "Y" is agreed.
   */
  private final MutableLiveData<Boolean> nextEnabled;

  /**
   * Rows in display order, where each row's id equals its index. Rows with a negative SEQ are
   * local e-mail consent rows and are never uploaded.
   */
  private final LiveItemList<LegalsModel.Legals> legalsList;

  /**
   * Holds the uuid extra, or empty if there was none. It is sent as the user id with each uploaded
   * agreement, and a non-empty value adds phone-number registration at the end.
   */
  private MutableLiveData<String> uuid;

  /**
   * Both flags start false and uuid starts empty, so their getValue is non-null before onCreate
   * runs and before handleStep unboxes allAgreed.
   */
  public ServiceTermActivity() {
    MutableLiveData<Boolean> agreed = new MutableLiveData<>();
    agreed.setValue(Boolean.FALSE);
    this.allAgreed = agreed;
    MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    enabled.setValue(Boolean.FALSE);
    this.nextEnabled = enabled;
    this.legalsList = new LiveItemList<>();
    MutableLiveData<String> uuidValue = new MutableLiveData<>();
    uuidValue.setValue("");
    this.uuid = uuidValue;
  }

  public final MutableLiveData<String> getUuid() {
    return this.uuid;
  }

  public final MutableLiveData<Boolean> getAllAgreed() {
    return this.allAgreed;
  }

  public final MutableLiveData<Boolean> getNextEnabled() {
    return this.nextEnabled;
  }

  private final void showTermDetail(String title, String content) {
    new ServiceTermDialog().showServiceTerm(this, title, content);
  }

  /**
   * During signup, terms are requested for the fixed id "signup", otherwise for the saved e-mail,
   * so signup must be set before this runs.
   */
  private final void loadLegals() {
    RetrofitHelper helper = new RetrofitHelper(new RetrofitClient());
    String userId = "";
    if (this.signup) {
      userId = "signup";
    } else {
      userId = AppPreferences.getEmail(this.getApplicationContext());
    }

      final class LegalsCallback extends Lambda implements Function2 {
          LegalsCallback() {
            super(2);
          }

          public final void onResult(LegalsModel.RS response, Throwable throwable) {
            if (response != null) {
              ArrayList<LegalsModel.Legals> legal = response.getLegal();
              if (legal != null) {
                ServiceTermActivity activity = ServiceTermActivity.this;

                for (LegalsModel.Legals legals : legal) {
                  // Each server term is copied with id equal to the current list size, so ids
                  // match positions; with two rows already present, the next row gets id 2.
                  activity.getLegalsList().add(ServiceTermActivity.createLegal(activity, legals, activity.getLegalsList().getValue().size()));
                  // A marketing term gets an extra e-mail consent row right after it
                  if (legals.getTITLE().contains("마케팅")) {
                    // addLegal rewrites this server object's fields, but the marketing row was
                    // copied just before, so it keeps its own title and content.
                    activity.addLegal("이메일 수신", legals, -1);
                  }
                }
              }
            } else {
              // No list came: the person is told, and the button asks for it again.
              new OneButtonDialog(ServiceTermActivity.this, "", getString(R.string.common_error_comment), getString(R.string.common_txt_retry), () -> loadLegals()).show();
            }

            // Runs on both outcomes, so the layout redraws with whatever the list now holds.
            ServiceTermActivity.this.getBinding().invalidateAll();
          }

          @Override
          public Object invoke(Object response, Object throwable) {
            this.onResult((LegalsModel.RS) response, (Throwable) throwable);
            return Unit.INSTANCE;
          }
        }

      helper.callUserTerms(new LegalsModel.RQ(userId), new LegalsCallback());
    }

  /**
   * Builds a separate row object from the server term, with id set to the row's position in the
   * list.
   */
  private final LegalsModel.Legals copyLegal(LegalsModel.Legals legals, int id) {
    return new LegalsModel.Legals(id, 0, legals.getTITLE(), legals.getCONTENT(), legals.getREQ_YN(), legals.getCHK_YN(), legals.getTYPE(), legals.getSEQ(), false);
  }

  /**
   * Step 0 is the agree-all toggle: every row takes the new value, then updateButtonStates
   * recomputes both flags from the rows. Step 1 is next, and any other step only redraws.
   */
  public final void handleStep(int step) {
    switch(step) {
      case 0:
        this.allAgreed.setValue(!this.allAgreed.getValue());
        applyAgreeToLegals();
        updateButtonStates();
        break;
      case 1:
        if (this.signup) {
          Intent intent;
          if (this.emailLogin) {
            Log.d("dev", "이메일 약관 동의 완료");
            intent = new Intent(this, ServiceTermActivity.class);
            // The caller receives the agreed rows under the "legal" extra with RESULT_OK.
            intent.putExtra("legal", this.getLegalsList().getValue());
            this.setResult(RESULT_OK, intent);
            this.finish();
          } else {
            intent = new Intent(this, ProfileEnterActivity.class);
            intent.putExtra("legal", this.getLegalsList().getValue());
            this.startActivity(intent);
            this.finish();
          }
        } else {
          // When not signing up, agreements are uploaded one by one, starting from the first row.
          this.uploadAgreeFrom(0);
        }
        break;
    }

    this.getBinding().invalidateAll();
  }

  /**
   * Appends an e-mail consent row built from legals with the given title, empty content and SEQ
   * set to id. Its REQ_YN is empty, so the row never counts as required, and the passed object is
   * changed in place.
   */
  private final void addLegal(String title, LegalsModel.Legals legals, int id) {
    legals.setTITLE(title);
    legals.setREQ_YN("");
    legals.setCONTENT("");
    legals.setSEQ(id);
    this.legalsList.add(this.copyLegal(legals, this.legalsList.getValue().size()));
  }

  /**
   * Copies allAgreed onto every row; handleStep flips allAgreed just before this.
   */
  private final void applyAgreeToLegals() {
    ArrayList<LegalsModel.Legals> legals = this.legalsList.getValue();
    for (LegalsModel.Legals legal : legals) {
      legal.setAgree(this.getAllAgreed().getValue());
    }
  }

  /**
   * Example: rows [REQ_YN "Y" agreed, REQ_YN "N" not agreed] give nextEnabled true and allAgreed
   * false. An empty list gives nextEnabled false but allAgreed true.
   */
  private final void updateButtonStates() {
    ArrayList<LegalsModel.Legals> legals = this.legalsList.getValue();
    boolean enabled = true;
    boolean requiredAgreed = true;
    boolean allAgree = true;
    for (LegalsModel.Legals legal : legals) {
      if (Intrinsics.areEqual(legal.getREQ_YN(), "Y") && !legal.isAgree()) {
        requiredAgreed = false;
      }
      if (!legal.isAgree()) {
        allAgree = false;
      }
    }

    if (requiredAgreed) {
      if (legals.size() <= 0) {
        enabled = false;
      }
    } else {
      enabled = false;
    }
    this.nextEnabled.setValue(enabled);
    this.allAgreed.setValue(allAgree);
  }


  /**
   * Sets every e-mail consent row (negative SEQ) to agree; the adapter calls it when a marketing
   * row is toggled.
   */
  private final void setEmailAgree(boolean agree) {
    ArrayList<LegalsModel.Legals> legals = this.legalsList.getValue();

    for (LegalsModel.Legals legal : legals) {
      if (legal.getSEQ() < 0) {
        legal.setAgree(agree);
      }
    }

  }


  /**
   * Marketing rows become agreed only if every e-mail consent row is agreed; with two e-mail rows
   * and one unagreed, marketing turns false. The adapter calls this when an e-mail row is toggled.
   */
  private final void syncMarketingAgree() {
    boolean emailAgreed = true;
    ArrayList<LegalsModel.Legals> legals = this.legalsList.getValue();
    for (LegalsModel.Legals legal : legals) {
      if (legal.getSEQ() < 0) {
        emailAgreed = emailAgreed && legal.isAgree();
      }
    }

    for (LegalsModel.Legals legal : legals) {
      if (legal.getTITLE().contains("마케팅")) {
        legal.setAgree(emailAgreed);
      }
    }

  }


  /**
   * Makes the navigation bar's back button act like the system back.
   */
  private static final void handleBack(ServiceTermActivity activity, View view) {
    activity.onBackPressed();
  }

  /**
   * Uploads row `index`, then recurses on success. Once index reaches the list size, the flow
   * finishes. A false result stops the chain with a message, and this screen stays open.
   */
  private final void uploadAgreeFrom(int index) {
    // Example: rows [SEQ 3, SEQ 7 marketing, SEQ -1 e-mail] upload index 0 and 1, skip index 2,
    // and finish at index 3.
    if (this.legalsList.size() == index) {
      // An empty uuid, which onCreate leaves when no extra came, goes straight to MainActivity;
      // any other value first registers the phone number.
      if (Intrinsics.areEqual(this.uuid.getValue(), "")) {
        startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
        finish();
      } else {
        this.registerPhoneNumber();
      }
    } else {
      ArrayList<LegalsModel.Legals> current = this.legalsList.getValue();
      // E-mail consent rows exist only locally and are skipped without a request.
      if (current.get(index).getSEQ() < 0) {
        this.uploadAgreeFrom(index + 1);
      } else {
        RetrofitHelper helper = new RetrofitHelper(new RetrofitClient());
        int termSeq = current.get(index).getSEQ();
        String userId = this.uuid.getValue();
        // Both flags come from the same row's agreement, so each request sends the same value
        // twice.
        String agreeYn = current.get(index).isAgree() ? "Y" : "N";
        String marketingYn = !current.get(index).isAgree() ? "N" : "Y";
          final class UploadCallback extends Lambda implements Function1 {
              UploadCallback() {
                super(1);
              }

              public final void onResult(boolean success) {
                if (success) {
                    // The next row is uploaded only after the server confirms this one, which
                    // keeps the requests in list order.
                    ServiceTermActivity.proceedToIndex(ServiceTermActivity.this, index + 1);
                } else {
                    Toast.makeText(ServiceTermActivity.this, R.string.common_error_comment, Toast.LENGTH_SHORT).show();
                }
              }
            @Override
            public Object invoke(Object success) {
              this.onResult((Boolean) success);
                return Unit.INSTANCE;
              }

          }

          helper.uploadAgreeTerms(new LegalAgreeModel.RQ(termSeq, userId, agreeYn, marketingYn), new UploadCallback());
      }
    }
  }

  /**
   * These static helpers only forward to the private methods, for use by the inner callbacks and
   * the adapter.
   */
  public static final LegalsModel.Legals createLegal(ServiceTermActivity activity, LegalsModel.Legals legals, int id) {
    return activity.copyLegal(legals, id);
  }

  public static final void updateAgreeStates(ServiceTermActivity activity) {
    activity.updateButtonStates();
  }

  public static final void setEmailAgreeState(ServiceTermActivity activity, boolean agree) {
    activity.setEmailAgree(agree);
  }

  public static final void syncMarketingAgreeState(ServiceTermActivity activity) {
    activity.syncMarketingAgree();
  }

  public static final void showDetail(ServiceTermActivity activity, String title, String content) {
    activity.showTermDetail(title, content);
  }

  public static final void proceedToIndex(ServiceTermActivity activity, int index) {
    activity.uploadAgreeFrom(index);
  }

  /**
   * Sends the e-mail, phone number and customer DI read from AppPreferences. It is reached only
   * after every agreement has uploaded and uuid is non-empty.
   */
  private final void registerPhoneNumber() {
    RetrofitHelper helper = new RetrofitHelper(new RetrofitClient());
    String email = AppPreferences.getEmail(this);
    String phoneNo = AppPreferences.getPhoneNo(this);
    String customerDi = AppPreferences.getCustomerDi(this);
      final class PhoneCallback extends Lambda implements Function2 {
        PhoneCallback() {
          super(2);
        }

        public final void onResult(UpdatePhoneNumberModel.RS response, Throwable throwable) {
          // On error the trace is printed, the person is told and the screen stays. Only success
          // moves on to MainActivity.
          if (throwable != null) {
            throwable.printStackTrace();
            Toast.makeText(ServiceTermActivity.this, R.string.common_error_comment, Toast.LENGTH_SHORT).show();
          } else {
            ServiceTermActivity.this.startActivity(new Intent(ServiceTermActivity.this.getApplicationContext(), MainActivity.class));

            ServiceTermActivity.this.finish();
          }
        }

        @Override
        public Object invoke(Object response, Object throwable) {
          this.onResult((UpdatePhoneNumberModel.RS) response, (Throwable) throwable);
          return Unit.INSTANCE;
        }
      }

      helper.updatePhoneNumber(new UpdatePhoneNumberModel.RQ(email, phoneNo, customerDi), new PhoneCallback());
    }

  @Override
  public void onBackPressed() {
    // During signup, the caller gets RESULT_CANCELED. Otherwise, the local data and preferences
    // are wiped and IntroActivity starts in a new, cleared task.
    if (this.signup) {
      setResult(RESULT_CANCELED);
      super.onBackPressed();
    } else {
      new MemberService(this).deleteAllLocalData();
      AppPreferences.resetPreferences(this);
      Intent intent = new Intent(this, IntroActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      this.startActivity(intent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must exist before loadLegals, whose callback calls invalidateAll.
    this.setBinding(DataBindingUtil.setContentView(this, R.layout.activity_service_term));
    this.getBinding().setActivity(this);
    String uuidValue = this.getIntent().getStringExtra("uuid");
    this.uuid.setValue(uuidValue == null ? "" : uuidValue);
    // Both flags are read before loadLegals, which uses signup to choose the user id.
    this.signup = getIntent().getBooleanExtra("isSignup", false);
    this.emailLogin = getIntent().getBooleanExtra("isEmailLogin", false);
    this.loadLegals();
    this.getBinding().llNaviBack.setOnClickListener(v -> handleBack(this, v));
    // Each tap inside a row reaches bind with the tapped view, and the view's tag chooses between
    // opening the term text and toggling agreement.
    ItemListAdapter<LegalsModel.Legals, LegalsItemBinding> adapter = new ItemListAdapter<LegalsModel.Legals, LegalsItemBinding>(
                      R.layout.item_service_term,
                      null,
                      null,
                      null,
                      null,
                      31, 48, null, 158, null) {

        @Override
        public void bind(LegalsModel.Legals item, View view) {
          Object tag = view.getTag();
          if (Intrinsics.areEqual(tag, "detail")) {
            showDetail(ServiceTermActivity.this, item.getTITLE(), item.getCONTENT());
          } else if (Intrinsics.areEqual(tag, "agree")) {
            ArrayList<LegalsModel.Legals> legals = ServiceTermActivity.this.getLegalsList().getValue();
            if (legals != null) {
              ServiceTermActivity owner = ServiceTermActivity.this;
              // Finds the row by id, which equals its position in the list.
              LegalsModel.Legals selected = legals.get(item.getId());
              selected.setAgree(!selected.isAgree());
              // An e-mail row decides the marketing rows' agreement, while a marketing row pushes
              // its new value onto every e-mail row.
              if (item.getSEQ() < 0) {
                syncMarketingAgreeState(owner);
              } else {
                if (item.getTITLE().contains("마케팅")) {
                  setEmailAgreeState(owner, legals.get(item.getId()).isAgree());
                }
              }
            }

            // Both flags are recomputed after any agreement change, then the layout redraws.
            updateAgreeStates(ServiceTermActivity.this);
            ServiceTermActivity.this.getBinding().invalidateAll();
          }

        }
      };
      getBinding().recyclerView.setAdapter(adapter);

  }



}
