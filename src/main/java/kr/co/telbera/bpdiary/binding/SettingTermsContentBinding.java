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

/**
 * Holds the views of the terms screen. The activity variable is set only through setActivity.
 */
public abstract class SettingTermsContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final LinearLayout infoLayout;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final LinearLayout policyLayout;
    @Nullable
    protected SettingTermsContentActivity activity;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout termsLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView webView;

    public abstract void setActivity(@Nullable SettingTermsContentActivity settingTermsContentActivity);

    /**
     * Parameter order differs from field declaration order. The three LinearLayouts become
     * termsLayout, policyLayout and infoLayout in that order. The first TextView becomes
     * titleText, and the last View becomes bottomDivider.
     */
    protected SettingTermsContentBinding(@Nullable Object obj, View view, int i, ConstraintLayout constraintLayout, Guideline guideline, ImageView imageView, View view2, ToolbarBinding includedLayoutBinding, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, WebView webView2, RecyclerView recyclerView2, TextView textView, TextView textView2, View view3) {
        super(obj, view, i);
        this.contentLayout = constraintLayout;
        this.endGuideline = guideline;
        this.arrowImage = imageView;
        this.divider = view2;
        this.toolbar = includedLayoutBinding;
        // Registers the toolbar so that it is rebound together with this binding.
        setContainedBinding(includedLayoutBinding);
        this.termsLayout = linearLayout;
        this.policyLayout = linearLayout2;
        this.infoLayout = linearLayout3;
        this.webView = webView2;
        this.recyclerView = recyclerView2;
        this.titleText = textView;
        this.bodyText = textView2;
        this.bottomDivider = view3;
    }
}
