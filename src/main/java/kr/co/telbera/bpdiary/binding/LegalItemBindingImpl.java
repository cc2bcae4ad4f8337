/*
 * Binds one legal-terms list row to a LegalsModel.Legals item and an ItemBinder listener, and
 * drives an included email-detail binding. setLegals registers the item as observed local field 0,
 * so its notifications and new items or listeners set dirtyFlags bits and request a rebind.
 * executeBindings then derives the check icon, title text and color, spacer visibilities, detail
 * link visibility and container background in one pass. Clicks on the check icon, title and detail
 * link all go through onItemClick, which hands the current item and clicked view to the listener.
 */
package kr.co.telbera.bpdiary.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.adapter.common.ItemBinder;
import kr.co.telbera.bpdiary.click.PositionClickListener;
import kr.co.telbera.bpdiary.model.legal.LegalsModel;

public class LegalItemBindingImpl extends LegalsItemBinding implements PositionClickListener.ItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final ConstraintLayout containerLayout;
    private final EmailDetailBinding emailDetail;
    private final View divider;

    private final View.OnClickListener detailClickListener;
    private final View.OnClickListener agreeClickListener;
    private final View.OnClickListener toggleClickListener;

    /**
     * Bit 1 means the item was replaced or changed, bit 2 the listener was replaced and bit 4 a
     * full invalidation; views update only under mask 5, so a listener change alone touches no
     * view, as the listener is read at click time.
     */
    private long dirtyFlags;

    private boolean onLegalsChanged(LegalsModel.Legals legals, int fieldId) {
        // Any field id other than 0 is ignored, so only whole-object notifications from the item
        // trigger a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included email-detail binding also counts, so the row is not
        // reported settled before it.
        return this.emailDetail.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The included binding is invalidated too, since it is flushed through executeBindingsOn
        // at the end of each pass.
        this.emailDetail.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onLegalsChanged((LegalsModel.Legals) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 31 and 48 match those sent by setLegals and setListener through
        // notifyPropertyChanged.
        if (31 == variableId) {
            setLegals((LegalsModel.Legals) variable);
        } else if (48 != variableId) {
            return false;
        } else {
            setListener((ItemBinder) variable);
        }
        return true;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        // Binding slot 8 is the included item_email_detail layout, placed inside the container at
        // slot 2; no views need plain id lookups, hence the null id table.
        includedLayouts.setIncludes(2, new String[]{"item_email_detail"}, new int[]{8}, new int[]{R.layout.item_email_detail});
        sViewsWithIds = null;
    }

    public LegalItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private LegalItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[3], (View) bindings[1]);
        this.dirtyFlags = -1;
        // The check icon and title share the tag agree while the detail link carries detail; these
        // tags stay on the views that onItemClick passes to the listener.
        this.agreeCheck.setTag("agree");
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[2];
        this.containerLayout.setTag(null);
        this.emailDetail = (EmailDetailBinding) bindings[8];
        setContainedBinding(this.emailDetail);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        this.titleText.setTag("agree");
        this.detailText.setTag("detail");
        this.headerSpace.setTag(null);
        this.emailDetailSpace.setTag(null);
        setRootTag(view);
        // Source ids are 3 for the detail link, 1 for the check icon and 2 for the title;
        // executeBindings attaches them when bit 4 is set.
        this.detailClickListener = new PositionClickListener(this, 3);
        this.agreeClickListener = new PositionClickListener(this, 1);
        this.toggleClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    public void setLegals(LegalsModel.Legals legals) {
        // Registering under local field 0 means later notifications from this item reach
        // onFieldChange and set bit 1.
        updateRegistration(0, legals);
        this.legals = legals;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setListener(ItemBinder itemBinder) {
        this.listener = itemBinder;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // All three sources behave alike: with a listener, it receives the current item, possibly
        // null, and the clicked view; without one the click is dropped.
        boolean hasListener = true;
        if (sourceId == 1) {
            LegalsModel.Legals legals = this.legals;
            ItemBinder itemBinder = this.listener;
            if (itemBinder == null) {
                hasListener = false;
            }
            if (hasListener) {
                itemBinder.bind(legals, view);
            }
        } else if (sourceId == 2) {
            LegalsModel.Legals legals = this.legals;
            ItemBinder itemBinder = this.listener;
            if (itemBinder == null) {
                hasListener = false;
            }
            if (hasListener) {
                itemBinder.bind(legals, view);
            }
        } else if (sourceId == 3) {
            LegalsModel.Legals legals = this.legals;
            ItemBinder itemBinder = this.listener;
            if (itemBinder == null) {
                hasListener = false;
            }
            if (hasListener) {
                itemBinder.bind(legals, view);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LegalsModel.Legals legals = this.legals;
        // Bits 1 and 4 mean the item changed or everything was invalidated; only then are item
        // values recomputed and applied to views.
        long legalsFlags = flags & 5;
        int seqIsMinusOne = 1;
        String title;
        boolean agree;
        boolean emailDetail;
        String convertedTitle;
        Drawable checkDrawable;
        int seqNegative;
        int headerVisibility;
        boolean hasContent;
        int seq;
        int emailDetailVisibility;
        if (legalsFlags != 0) {
            String req_YN;
            String content;
            // A null item falls back to null texts, not agreed and seq 0, which leaves the header
            // spacer gone and the container without a background.
            if (legals != null) {
                title = legals.getTITLE();
                agree = legals.isAgree();
                seq = legals.getSEQ();
                req_YN = legals.getREQ_YN();
                content = legals.getCONTENT();
            } else {
                req_YN = null;
                content = null;
                title = null;
                agree = false;
                seq = 0;
            }
            if (legalsFlags != 0) {
                if (agree) {
                    // Not agreed sets 2097152, which later selects the grey title colors; agreed
                    // leaves it clear and the title color becomes color_000000 further down.
                    flags |= 1024 | 4194304;
                } else {
                    flags |= 512 | 2097152;
                }
            }
            if (legals != null) {
                // Both values derive from the title: emailDetail(title) toggles the included email
                // block, its spacer and the header background shape, and titleConvert(title,
                // req_YN) yields the displayed text.
                emailDetail = legals.emailDetail(title);
                convertedTitle = legals.titleConvert(title, req_YN);
            } else {
                convertedTitle = null;
                emailDetail = false;
            }
            if ((flags & 2048) != 0) {
                if (emailDetail) {
                    flags |= 16;
                } else {
                    flags |= 8;
                }
            }
            if ((flags & 5) != 0) {
                if (emailDetail) {
                    flags |= 1048576;
                } else {
                    flags |= 524288;
                }
            }
            checkDrawable = AppCompatResources.getDrawable(this.agreeCheck.getContext(), agree ? R.drawable.ico_check2_on : R.drawable.ico_check2_off);
            // A negative seq shows the header spacer and gives the container a rounded background
            // chosen further down.
            seqNegative = seq < 0 ? 1 : 0;
            if ((flags & 5) != 0) {
                if (seqNegative != 0) {
                    flags |= 16384 | 262144;
                } else {
                    flags |= 8192 | 131072;
                }
            }
            if ((flags & 2097152) != 0) {
                if (seqNegative != 0) {
                    flags |= 65536;
                } else {
                    flags |= 32768;
                }
            }
            // A null content counts as not empty, so hasContent is true and the detail link can
            // still appear; only an empty string hides it.
            boolean contentEmpty = content != null ? content.equals("") : false;
            headerVisibility = View.GONE;
            emailDetailVisibility = emailDetail ? View.VISIBLE : View.GONE;
            if (seqNegative != 0) {
                headerVisibility = View.VISIBLE;
            }
            hasContent = !contentEmpty;
            if ((flags & 5) != 0) {
                if (hasContent) {
                    flags |= 256;
                } else {
                    flags |= 128;
                }
            }
        } else {
            convertedTitle = null;
            checkDrawable = null;
            title = null;
            seq = 0;
            emailDetailVisibility = View.VISIBLE;
            emailDetail = false;
            hasContent = false;
            agree = false;
            seqNegative = 0;
            headerVisibility = View.VISIBLE;
        }
        // detail link is shown only for non-"A" types with content
        boolean showDetail;
        // Bit 256 was set above when content is non-empty; for example content "x" with type "B"
        // shows the link, while type "A" hides it.
        if ((flags & 256) != 0) {
            String type;
            if (legals != null) {
                type = legals.getTYPE();
            } else {
                type = null;
            }
            showDetail = !(type != null ? type.equals("A") : false);
        } else {
            showDetail = false;
        }
        int titleColor;
        // For an item not agreed the title uses color_777571 when seq is negative and color_b4b1b1
        // otherwise; an agreed item is overridden below.
        if ((flags & 2097152) != 0) {
            if (seqNegative != 0) {
                titleColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_777571);
            } else {
                titleColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_b4b1b1);
            }
        } else {
            titleColor = 0;
        }
        // Bit 262144 marks a negative seq; among those, exactly -1 sets 4096 and any other
        // negative value sets 2048.
        long seqFlags = flags & 262144;
        if (seqFlags != 0) {
            if (seq != -1) {
                seqIsMinusOne = 0;
            }
            if (seqFlags != 0) {
                if (seqIsMinusOne != 0) {
                    flags |= 4096;
                } else {
                    flags |= 2048;
                }
            }
        } else {
            seqIsMinusOne = 0;
        }
        long visibilityFlags = flags & 5;
        int detailVisibility;
        if (visibilityFlags != 0) {
            if (!hasContent) {
                showDetail = false;
            }
            if (agree) {
                titleColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_000000);
            }
            if (visibilityFlags != 0) {
                if (showDetail) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            // INVISIBLE rather than GONE keeps the space of both the detail link and the divider,
            // which share this value.
            detailVisibility = !showDetail ? View.INVISIBLE : View.VISIBLE;
        } else {
            detailVisibility = View.VISIBLE;
            titleColor = 0;
        }
        long roundFlags = flags & 2048;
        Drawable backgroundDrawable;
        // A seq below -1 picks round_bottom when the title is an email-detail one and round_top
        // otherwise; title and flag are re-read from the item here.
        if (roundFlags != 0) {
            if (legals != null) {
                title = legals.getTITLE();
            }
            if (legals != null) {
                emailDetail = legals.emailDetail(title);
            }
            if (roundFlags != 0) {
                if (emailDetail) {
                    flags |= 16;
                } else {
                    flags |= 8;
                }
            }
            if ((flags & 5) != 0) {
                if (emailDetail) {
                    flags |= 1048576;
                } else {
                    flags |= 524288;
                }
            }
            backgroundDrawable = AppCompatResources.getDrawable(this.containerLayout.getContext(), emailDetail ? R.drawable.round_bottom : R.drawable.round_top);
        } else {
            backgroundDrawable = null;
        }
        // A seq of exactly -1 overrides with round_all and a non-negative seq clears the
        // background; e.g. seq -1 gives round_all, seq -2 with email detail gives round_bottom,
        // seq 0 gives none.
        if ((flags & 262144) != 0) {
            if (seqIsMinusOne != 0) {
                backgroundDrawable = AppCompatResources.getDrawable(this.containerLayout.getContext(), R.drawable.round_all);
            }
        } else {
            backgroundDrawable = null;
        }
        long bindFlags = flags & 5;
        Drawable containerBackground = bindFlags != 0 && seqNegative != 0 ? backgroundDrawable : null;
        // Click listeners are attached only on full invalidation, since they never change.
        if ((flags & 4) != 0) {
            this.agreeCheck.setOnClickListener(this.agreeClickListener);
            this.titleText.setOnClickListener(this.toggleClickListener);
            this.detailText.setOnClickListener(this.detailClickListener);
        }
        if (bindFlags != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.agreeCheck, checkDrawable);
            ViewBindingAdapter.setBackground(this.containerLayout, containerBackground);
            // The included binding's own variable controls its content; emailDetailSpace follows
            // the same flag, visible when true.
            this.emailDetail.setVisible(emailDetail);
            this.divider.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(this.titleText, convertedTitle);
            this.titleText.setTextColor(titleColor);
            this.detailText.setVisibility(detailVisibility);
            this.headerSpace.setVisibility(headerVisibility);
            this.emailDetailSpace.setVisibility(emailDetailVisibility);
        }
        // Runs the included binding's pending work after this row's views are set, even when this
        // row had nothing dirty.
        ViewDataBinding.executeBindingsOn(this.emailDetail);
    }
}
