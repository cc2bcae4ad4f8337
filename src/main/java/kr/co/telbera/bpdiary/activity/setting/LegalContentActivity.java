/*
 * Shows and edits the marketing consent. onCreate wires the two switches and loads the current
 * consent. showMarketing copies the answer into marketingSeq and the two LiveData values the
 * layout reads. A tap goes through onSwitchChanged, which sends both flags together and then
 * reloads, so the switches end on the server's answer. No consent is sent before marketingSeq is
 * known.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.binding.SettingContentBinding;
import kr.co.telbera.bpdiary.common.helper.RetrofitHelper;
import kr.co.telbera.bpdiary.customview.CustomSwitch;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.model.legal.LegalMarketingModel;
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient;

/**
 * Terms and policies of the settings tab (no extras). Its rows open the service terms and the
 * privacy policy in SettingTermsContentActivity; its two switches show the user's marketing
 * consent and its e-mail channel, read from /legal/marketing and changed through
 * uploadAgreeMarketing.
 */
public class LegalContentActivity extends CommonActivity {
    /**
     * Read by the layout through setActivity; both start off until the server answers.
     */
    public final MutableLiveData<Boolean> marketingChecked = new MutableLiveData<>(Boolean.FALSE);

    public final MutableLiveData<Boolean> emailChecked = new MutableLiveData<>(Boolean.FALSE);

    private SettingContentBinding binding;

    /** Seq of the marketing terms, known once /legal/marketing has answered. */
    private int marketingSeq = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_legal_content);
        context = this;
        setTitleWithBack(getString(R.string.setting_activity_legal));
        initAds();
        // Gives the layout these LiveData values to bind the switches to.
        binding.setActivity(this);

        binding.llayoutSettingListBpdiary.setOnClickListener(v -> openTerms("1"));   // llayout_setting_list_bpdiary
        binding.llayoutSettingListPersonInfo.setOnClickListener(v -> openTerms("2"));   // llayout_setting_list_person_info
        binding.emailSwitch.setOnSwitchChangeListener(this::onSwitchChanged);
        binding.marketingSwitch.setOnSwitchChangeListener(this::onSwitchChanged);
        loadMarketing();
    }

    private void openTerms(String webViewSeq) {
        Intent intent = new Intent(this, SettingTermsContentActivity.class);
        intent.putExtra("webViewSeq", webViewSeq);
        startActivity(intent);
    }

    /**
     * The binding sets the switches from marketingChecked and emailChecked too; only a tap makes a
     * switch differ from its value. As on the sign-up terms, the e-mail channel follows the
     * marketing consent and the marketing consent follows the e-mail channel.
     */
    private void onSwitchChanged(CustomSwitch view, boolean isChecked) {
        MutableLiveData<Boolean> value = "marketing".equals(view.getTag()) ? marketingChecked : emailChecked;
        // Without this return, every server answer that moves a switch would be sent back as a new
        // consent.
        if (value.getValue() == isChecked) {
            return;
        }
        // marketingSeq stays -1 until a load succeeds; the tap is then dropped and the consent
        // fetched again instead.
        if (marketingSeq < 0) {
            loadMarketing();
            return;
        }
        // Both values change together, and both flags of the request carry the same Y or N.
        marketingChecked.setValue(isChecked);
        emailChecked.setValue(isChecked);
        String yn = isChecked ? "Y" : "N";
        new RetrofitHelper(new RetrofitClient()).uploadAgreeMarketing(
                new LegalMarketingModel.RQ(marketingSeq, AppPreferences.getEmail(this), yn, yn), success -> {
                    // A failure only adds the toast; the reload below runs either way.
                    if (!success) {
                        Toast.makeText(this, R.string.report_variation_network_false_guide, Toast.LENGTH_SHORT).show();
                    }
                    // The switches end on what the server keeps.
                    loadMarketing();
                    return Unit.INSTANCE;
                });
    }

    private void loadMarketing() {
        new RetrofitHelper(new RetrofitClient()).callIsMarketing(SettingTermsContentActivity.language(this),
                new LegalMarketingModel.RQ(marketingSeq, AppPreferences.getEmail(this), "", ""), (rs, error) -> {
                    // Errors are not shown: a null answer leaves the switches and marketingSeq as
                    // they were.
                    showMarketing(rs);
                    return Unit.INSTANCE;
                });
    }

    /** The answer lists the optional terms; the first is the marketing consent. */
    private void showMarketing(LegalMarketingModel.RS rs) {
        if (rs == null || rs.getLegal() == null || rs.getLegal().isEmpty()) {
            return;
        }
        LegalMarketingModel.RS.Legal legal = rs.getLegal().get(0);
        marketingSeq = legal.getSEQ();
        // Any AGREE_YN or EMAIL_YN other than "Y" shows as off; for example "Y" and "N" turn
        // marketing on and e-mail off.
        marketingChecked.setValue("Y".equals(legal.getAGREE_YN()));
        emailChecked.setValue("Y".equals(legal.getEMAIL_YN()));
    }
}
