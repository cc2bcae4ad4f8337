/*
 * Abstract data-binding base for the authentication screen: it keeps final references to the
 * layout's button, images, layouts, texts and divider, all handed in by a subclass constructor,
 * plus a protected activity variable that a subclass fills through setActivity and reads when it
 * binds.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import kr.co.telbera.bpdiary.activity.authentication.AuthenticationActivity;

public abstract class AuthenticationBinding extends ViewDataBinding {

    /**
     * Set only through setActivity; the concrete binding reads it to fetch display data and to
     * forward button clicks.
     */
    protected AuthenticationActivity activity;
    public final MaterialButton joinButton;
    public final ImageView bannerImage;
    public final ImageView joinTypeIcon;
    public final LinearLayout titleLayout;
    public final LinearLayout naviBackLayout;
    public final TextView joinMethodText;
    public final TextView descriptionText;
    public final TextView titleText;
    public final View topDivider;


    protected AuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton joinButton, ImageView bannerImage, ImageView joinTypeIcon, LinearLayout titleLayout, LinearLayout naviBackLayout, TextView joinMethodText, TextView descriptionText, TextView titleText, View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.joinButton = joinButton;
        this.bannerImage = bannerImage;
        this.joinTypeIcon = joinTypeIcon;
        this.titleLayout = titleLayout;
        this.naviBackLayout = naviBackLayout;
        this.joinMethodText = joinMethodText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.topDivider = topDivider;
    }


    /**
     * Implementations store the activity, mark it dirty and request a rebind.
     */
    public abstract void setActivity(AuthenticationActivity activity);
}
