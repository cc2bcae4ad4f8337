/*
 * Abstract data-binding base for a screen that pairs a WebView with image, layout and text views,
 * each kept as a public final field that the constructor sets once.
 */
package kr.co.telbera.bpdiary.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BodyInputBaseBinding extends ViewDataBinding {

    public final WebView webView;

    public final ImageView ivGraph;

    public final LinearLayout llBottom;

    public final LinearLayout llInput;

    public final LinearLayout llMeasureInfo;

    public final TextView tvBodyGraph;

    public final TextView tvBodyInput;



    /**
     * Three LinearLayout parameters and two TextView parameters sit side by side, so swapping
     * same-typed arguments compiles but fills the wrong field.
     */
    protected BodyInputBaseBinding(Object bindingComponent, View root, int localFieldCount
        , WebView webView
        , ImageView ivGraph
        , LinearLayout llBottom
        , LinearLayout llInput
        , LinearLayout llMeasureInfo
        , TextView tvBodyGraph
        , TextView tvBodyInput
        ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.ivGraph = ivGraph;
        this.llBottom = llBottom;
        this.llInput = llInput;
        this.llMeasureInfo = llMeasureInfo;
        this.tvBodyGraph = tvBodyGraph;
        this.tvBodyInput = tvBodyInput;
    }

}
