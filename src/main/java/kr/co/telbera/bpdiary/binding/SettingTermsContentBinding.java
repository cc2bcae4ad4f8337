/*
 * Keeps typed references to the views of the settings terms screen and to the activity it is bound
 * to, as an abstract data-binding base. The screen's layout includes a toolbar with its own
 * binding, plus a web view, a recycler view and views shown when the network is unavailable. The
 * protected constructor initialises ViewDataBinding, stores each view, and registers the toolbar
 * binding as a child. A subclass implements setActivity.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.telbera.bpdiary.activity.setting.SettingTermsContentActivity;

public abstract class SettingTermsContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNetworkFalse;
    @NonNull
    public final TextView tvNetworkFalse;
    @NonNull
    public final View vLine;
    @NonNull
    public final ConstraintLayout cvSpinner;
    @NonNull
    public final View layoutAds;
    @NonNull
    public final Guideline gl35;
    @NonNull
    public final LinearLayout llNetworkTryAgain;
    /**
     * Nullable, unlike the other views, and typed as a nested binding rather than a view, so
     * callers reach the toolbar's own views through it.
     */
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final LinearLayout llIsNetworkFalse;
    /**
     * Protected and non-final so the subclass can store the activity. It is null until assigned.
     */
    @Nullable
    protected SettingTermsContentActivity activity;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout termsLayout;
    @NonNull
    public final TextView tvHistoryTitle;
    @NonNull
    public final WebView webView;

    public abstract void setActivity(@Nullable SettingTermsContentActivity settingTermsContentActivity);

    /**
     * Parameter order differs from field declaration order. The three LinearLayouts become
     * termsLayout, llIsNetworkFalse and llNetworkTryAgain in that order. The first TextView becomes
     * tvHistoryTitle, and the last View becomes vLine.
     */
    protected SettingTermsContentBinding(@Nullable Object bindingComponent, View root, int localFieldCount, ConstraintLayout cvSpinner, Guideline gl35, ImageView ivNetworkFalse, View layoutAds, ToolbarBinding toolbar, LinearLayout termsLayout, LinearLayout llIsNetworkFalse, LinearLayout llNetworkTryAgain, WebView webView, RecyclerView recyclerView, TextView tvHistoryTitle, TextView tvNetworkFalse, View vLine) {
        super(bindingComponent, root, localFieldCount);
        this.cvSpinner = cvSpinner;
        this.gl35 = gl35;
        this.ivNetworkFalse = ivNetworkFalse;
        this.layoutAds = layoutAds;
        this.toolbar = toolbar;
        // Registers the included toolbar binding with this one, so data binding treats it as a
        // child of this binding.
        setContainedBinding(toolbar);
        this.termsLayout = termsLayout;
        this.llIsNetworkFalse = llIsNetworkFalse;
        this.llNetworkTryAgain = llNetworkTryAgain;
        this.webView = webView;
        this.recyclerView = recyclerView;
        this.tvHistoryTitle = tvHistoryTitle;
        this.tvNetworkFalse = tvNetworkFalse;
        this.vLine = vLine;
    }
}
