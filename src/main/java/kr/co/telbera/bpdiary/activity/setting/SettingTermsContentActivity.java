/*
 * Fetches one terms document by seq through loadTerms, which records the seq, checks the network
 * and calls the detail endpoint; showTerms then puts the first returned item into the title and
 * the web view. The version history is fetched only while legalList is empty, using that item's
 * TYPE, and later seq changes just retitle the version header from the list already held. No
 * network, a null response or an empty result all show the error view, whose retry reloads the seq
 * last asked for. Both requests send the language chosen by language().
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.adapter.common.ItemListAdapter;
import kr.co.telbera.bpdiary.adapter.common.LiveItemList;
import kr.co.telbera.bpdiary.binding.LegalHistoryItemBinding;
import kr.co.telbera.bpdiary.binding.SettingTermsContentBinding;
import kr.co.telbera.bpdiary.common.helper.RetrofitHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.model.legal.LegalDetailModel;
import kr.co.telbera.bpdiary.model.legal.LegalHistoryModel;
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient;

/**
 * One kind of terms. Extra webViewSeq (String) is the seq of the terms to show: "1" the service
 * terms, "2" the privacy policy, as CommonActivity.setupTerms and LegalContentActivity pass it.
 * The content comes from /legal/detail into the web view; the versions of the same terms type come
 * from /legal/history into the list under the version title. A tap on the title opens or closes
 * that list, and a tap on a version shows its content.
 */
public class SettingTermsContentActivity extends CommonActivity {
    /** The versions of the shown terms (item_legals rows). */
    public final LiveItemList<LegalHistoryModel.RS.Legal> legalList = new LiveItemList<>();

    /** Whether the version list is open; the binding shows it only while this is true. */
    public final MutableLiveData<Boolean> isAgree = new MutableLiveData<>(Boolean.FALSE);

    private SettingTermsContentBinding binding;

    /** The seq whose content is shown, or was last asked for. */
    private String seq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_terms_content);
        context = this;
        setTitleWithBack("");
        initAds();

        binding.webView.setWebViewClient(new WebViewClient());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new ItemListAdapter<LegalHistoryModel.RS.Legal, LegalHistoryItemBinding>(
                R.layout.item_legals, null, null, null, null, 30, 33, null) {
            @Override
            public void bind(LegalHistoryModel.RS.Legal item, View view) {
                // Each call closes the version list and loads the content of that item's SEQ, so
                // the shown document and the header follow the chosen version.
                isAgree.setValue(Boolean.FALSE);
                loadTerms(String.valueOf(item.getSEQ()));
            }
        });
        binding.setActivity(this);

        // The tap flips the open state; a null value counts as closed, so the first tap opens the
        // list.
        binding.cvSpinner.setOnClickListener(v -> isAgree.setValue(!Boolean.TRUE.equals(isAgree.getValue())));
        binding.llNetworkTryAgain.setOnClickListener(v -> {
            if (!CommonUtil.isDoubleClick()) {
                // Retries the seq last passed to loadTerms, which is stored even when the network
                // check failed.
                loadTerms(seq);
            }
        });

        String webViewSeq = getIntent().getStringExtra("webViewSeq");
        // With no extra the service terms, seq "1", are shown.
        loadTerms(webViewSeq == null ? "1" : webViewSeq);
    }

    /** The saved language, or the system's when none is saved (as attachBaseContext applies it). */
    static String language(Context context) {
        String language = AppPreferences.getLanguage(context);
        // An empty saved value means none was chosen; for example, with nothing saved on a device
        // set to Korean this returns "ko".
        return language.isEmpty() ? Locale.getDefault().getLanguage() : language;
    }

    private void loadTerms(String seq) {
        // The seq is kept before the network check so that the retry button and showVersionTitle
        // both use the seq last asked for.
        this.seq = seq;
        if (!BPDiaryApplication.isNetworkAvailable(this)) {
            showNetworkError(true);
            return;
        }
        showProgress();
        // Only rs is passed on; showTerms turns a null or empty response into the error view.
        new RetrofitHelper(new RetrofitClient()).callTermDetails(language(this), new LegalDetailModel.RQ(seq, ""), (rs, error) -> {
            showTerms(rs);
            return Unit.INSTANCE;
        });
    }

    private void showTerms(LegalDetailModel.RS rs) {
        dismissProgress();
        if (rs == null || rs.getLegal() == null || rs.getLegal().isEmpty()) {
            showNetworkError(true);
            return;
        }
        showNetworkError(false);
        // Only the first item is shown, even when more are returned.
        LegalDetailModel.Legals legal = rs.getLegal().get(0);
        setTitleWithBack(legal.getTITLE());
        binding.webView.loadDataWithBaseURL(null, legal.getCONTENT(), "text/html; charset=utf-8", "UTF-8", null);
        // An empty list means the history has not been loaded or came back empty, in which case it
        // is asked again; otherwise only the header needs the new seq.
        if (legalList.size() == 0) {
            new RetrofitHelper(new RetrofitClient()).callTermsHistory(language(this), new LegalHistoryModel.RQ(legal.getTYPE()), (history, error) -> {
                showHistory(history);
                return Unit.INSTANCE;
            });
        } else {
            showVersionTitle();
        }
    }

    private void showHistory(LegalHistoryModel.RS rs) {
        // A missing history leaves the list and the header as they were.
        if (rs == null || rs.getLegal() == null) {
            return;
        }
        ArrayList<LegalHistoryModel.RS.Legal> versions = new ArrayList<>();
        for (LegalHistoryModel.RS.Legal legal : rs.getLegal()) {
            // The server sends no ids; the adapter's stable ids are the list positions.
            versions.add(new LegalHistoryModel.RS.Legal(versions.size(), 0, legal.getSEQ(), legal.getISSUE_DATE(), legal.getTITLE(), legal.getLanguage()));
        }
        // The list is replaced as a whole rather than appended to, so repeated loads never
        // duplicate versions.
        legalList.clear(false);
        legalList.addAll(versions);
        showVersionTitle();
    }

    /** The title above the list names the shown version, as its row in the list does. */
    private void showVersionTitle() {
        // Matches the numeric SEQ, as text, against the seq string; when no version matches, the
        // header keeps its previous text.
        for (LegalHistoryModel.RS.Legal legal : legalList.getValue()) {
            if (String.valueOf(legal.getSEQ()).equals(seq)) {
                binding.tvHistoryTitle.setText(legal.legalTitle(legal.getISSUE_DATE()));
            }
        }
    }

    /** policyLayout is ll_is_network_false, the error notice with its retry button (infoLayout). */
    private void showNetworkError(boolean error) {
        // The error notice and the terms content are shown one at a time, never both.
        binding.llIsNetworkFalse.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.termsLayout.setVisibility(error ? View.GONE : View.VISIBLE);
    }
}
