/*
 * Binds one body-record row: it looks up the row views, fills texts, colors and title sizes from a
 * BodyDataModel.Datas, and routes seven clickable views to an ItemBinder. Setters and
 * observed-field changes OR bits into dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views the bits cover. Click listeners
 * are attached on invalidate-all passes, such as the one the constructor starts, and each click
 * reads listener and datas at click time.
 */
package kr.co.telbera.bpdiary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.adapter.common.ItemBinder;
import kr.co.telbera.bpdiary.click.PositionClickListener;
import kr.co.telbera.bpdiary.helper.ViewUtilKt;
import kr.co.telbera.bpdiary.model.body.BodyDataModel;

public class BodyItemBinding extends BodyItemBaseBinding implements PositionClickListener.ItemClickListener {

  // views
  private final ConstraintLayout rootLayout;
  // 0x1: datas changed, 0x2: listener changed, 0x4: invalidate all
  private long dirtyFlags = -1L;
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps layout ids to slots 11 to 16 of the 17-entry bindings array; the private constructor
   * casts slots 0 to 16 to fixed view types, so this table and those casts must agree.
   */
  private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
  static {
    viewIdsToIndex.put(R.id.gl_start, 11);
    viewIdsToIndex.put(R.id.gl_end, 12);
    viewIdsToIndex.put(R.id.iv_date, 13);
    viewIdsToIndex.put(R.id.tv_kcal, 14);
    viewIdsToIndex.put(R.id.tv_percent, 15);
    viewIdsToIndex.put(R.id.v_center, 16);
  }
  private final View.OnClickListener pbfTitleClickListener;// callback impls
  private final View.OnClickListener deleteClickListener;
  private final View.OnClickListener pbfClickListener;
  private final View.OnClickListener memoClickListener2;
  private final View.OnClickListener bmrClickListener;
  private final View.OnClickListener percentClickListener;
  private final View.OnClickListener selectClickListener;

  public BodyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Collects the row's views into a 17-slot array first, so the delegated constructor can pick
    // each view out by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewIdsToIndex));
  }
  private BodyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the observed-field count: only slot 0, which setDatas registers and onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (Guideline) bindings[12]
        , (Guideline) bindings[11]
        , (ImageView) bindings[13]
        , (ImageView) bindings[2]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[14]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[15]
        , (View) bindings[16]
        );
    // Every view that later receives a click listener gets a non-null tag here, so the view handed
    // to ItemBinder.bind on a click always carries "delete", "memo" or "select".
    this.deleteButton.setTag("delete");
    this.arrowIcon.setTag("memo");
    this.firstSelectLayout.setTag("select");
    this.secondSelectLayout.setTag("select");
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bmrText.setTag(null);
    this.bmrTitleText.setTag("select");
    this.dateText.setTag(null);
    this.memoText.setTag("memo");
    this.pbfText.setTag(null);
    this.pbfTitleText.setTag("select");
    setRootTag(root);
    // listeners
    pbfTitleClickListener = new PositionClickListener(this, 5);
    deleteClickListener = new PositionClickListener(this, 1);
    pbfClickListener = new PositionClickListener(this, 4);
    memoClickListener2 = new PositionClickListener(this, 7);
    bmrClickListener = new PositionClickListener(this, 3);
    percentClickListener = new PositionClickListener(this, 6);
    selectClickListener = new PositionClickListener(this, 2);
    // Sets the invalidate-all bit so the first executeBindings both fills the data views and
    // attaches click listeners and title sizes, which only that bit triggers.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared inside the lock, so a setter running during this pass sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // datas
    BodyDataModel.Datas datas = this.datas;
    // datas.getRECORD_DT()
    String datasRECORDDT = null;
    // datas.getPBF()
    String datasPBF = null;
    // datas.getColor()
    boolean datasColor = false;
    // datas.getBMR()
    String datasBMR = null;
    // datas.getMESSAGE()
    String datasMESSAGE = null;
    // datas != null
    boolean datasJavaLangObjectNull = false;
    // colorForegroundVal
    int colorForegroundVal = 0;
    // datas.getMESSAGE() == null
    boolean datasMESSAGEJavaLangObjectNull = false;
    // memoEmpty
    boolean memoEmpty = false;
    // datas.formatDoubleToString(datas.getPBF())
    String datasPBFDatasgetPBF = null;
    // buttonTextColor
    int buttonTextColor = 0;
    // datas.formatDoubleToString(datas.getBMR())
    String datasBMRDatasgetBMR = null;
    // datas.formatDate(datas.getRECORD_DT())
    String datasRECORDDTDatasgetRECORDDT = null;

    // Mask 0x5 means datas changed or everything was invalidated; a listener-only change (0x2)
    // skips all of the data work.
    if ((dirtyFlags & 0x5L) != 0) {



      // The getters are read only for a non-null record; with datas null the color stays false and
      // every string stays null.
      if (datas != null) {
        // read datas.getColor()
        datasColor = datas.getColor();
        // read datas.getPBF()
        datasPBF = datas.getPBF();
        // read datas.getMESSAGE()
        datasMESSAGE = datas.getMESSAGE();
        // read datas.getBMR()
        datasBMR = datas.getBMR();
        // read datas.getRECORD_DT()
        datasRECORDDT = datas.getRECORD_DT();
      }
      // Bits 0x4000 or 0x2000 record which color branch applies; the background is computed just
      // after from datasColor: true picks color_ffffff, false (also for a null record) picks
      // color_00000000.
      if ((dirtyFlags & 0x5L) != 0) {
        if (datasColor) {
          dirtyFlags |= 0x4000L;
        }
        else {
          dirtyFlags |= 0x2000L;
        }
      }


      // read datas != null
      datasJavaLangObjectNull = (datas) != (null);
      // read datas.getColor() ? R.color.color_ffffff : R.color.color_00000000
      colorForegroundVal = ViewDataBinding.getColorFromResource(rootLayout, datasColor ? R.color.color_ffffff : R.color.color_00000000);
      // read datas.getMESSAGE() == null
      datasMESSAGEJavaLangObjectNull = (datasMESSAGE) == (null);

      // Bit 0x8 is set only for a non-null message and is read when memoEmpty is decided below.
      // PBF, BMR and RECORD_DT are then formatted by the record's own helpers and left null when
      // datas is null.
      if ((dirtyFlags & 0x5L) != 0) {
        if (datasMESSAGEJavaLangObjectNull) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }


      // read datas != null ? datas.formatDoubleToString(datas.getPBF()) : null
      datasPBFDatasgetPBF = datasJavaLangObjectNull ? datas.formatDoubleToString(datasPBF) : null;
      // read datas != null ? datas.formatDoubleToString(datas.getBMR()) : null
      datasBMRDatasgetBMR = datasJavaLangObjectNull ? datas.formatDoubleToString(datasBMR) : null;
      // read datas != null ? datas.formatDate(datas.getRECORD_DT()) : null
      datasRECORDDTDatasgetRECORDDT = datasJavaLangObjectNull ? datas.formatDate(datasRECORDDT) : null;
    }
    // a memo counts as empty when it is null or ""
    memoEmpty = (dirtyFlags & 0x8L) != 0 && datasMESSAGE != null ? datasMESSAGE.equals("") : false;
    // Example: a message of "" gives memoEmpty true through equals, null gives true here, and
    // "note" gives false; empty memos get color_c6c0b7, others color_222222.
    if ((dirtyFlags & 0x5L) != 0) {
      if (datasMESSAGEJavaLangObjectNull) {
        memoEmpty = true;
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (memoEmpty) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      buttonTextColor = ViewDataBinding.getColorFromResource(memoText, memoEmpty ? R.color.color_c6c0b7 : R.color.color_222222);
    }
    // Data views are written only under mask 0x5, from the values computed above; the memo goes
    // through ViewUtilKt.setTextOrDefault rather than a plain setText.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorForegroundVal));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bmrText, datasBMRDatasgetBMR);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, datasRECORDDTDatasgetRECORDDT);
      this.memoText.setTextColor(buttonTextColor);
      ViewUtilKt.setTextOrDefault(this.memoText, datasMESSAGE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pbfText, datasPBFDatasgetPBF);
    }
    // Only the invalidate-all bit attaches listeners and sets title sizes, so this runs on the
    // constructor's pass and after later invalidateAll calls, but not for a plain setDatas.
    if ((dirtyFlags & 0x4L) != 0) {

      this.deleteButton.setOnClickListener(deleteClickListener);
      this.arrowIcon.setOnClickListener(memoClickListener2);
      this.firstSelectLayout.setOnClickListener(selectClickListener);
      this.secondSelectLayout.setOnClickListener(pbfClickListener);
      this.bmrTitleText.setOnClickListener(bmrClickListener);
      // The BMR title size follows the localized string length: 10 characters (over 8) gives
      // body_list_item_text_size_small, 6 characters gives body_list_item_text_size_big.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.bmrTitleText,bmrTitleText.getResources().getString(R.string.popup_body_bmr_title).length() > 8?bmrTitleText.getResources().getDimension(R.dimen.body_list_item_text_size_small):bmrTitleText.getResources().getDimension(R.dimen.body_list_item_text_size_big));
      this.memoText.setOnClickListener(percentClickListener);
      this.pbfTitleText.setOnClickListener(pbfTitleClickListener);
      // The PBF title uses three tiers: a length over 15 gives small, 9 to 15 gives normal, 8 or
      // fewer gives big; for example, 12 characters picks body_list_item_text_size_normal.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.pbfTitleText,pbfTitleText.getResources().getString(R.string.popup_body_pbf_title).length() > 15?pbfTitleText.getResources().getDimension(R.dimen.body_list_item_text_size_small):pbfTitleText.getResources().getString(R.string.popup_body_pbf_title).length() > 8 ?pbfTitleText.getResources().getDimension(R.dimen.body_list_item_text_size_normal):pbfTitleText.getResources().getDimension(R.dimen.body_list_item_text_size_big));
    }
  }
  /**
   * Reports pending work while any dirty bit is set, including the listener bit that
   * executeBindings never acts on.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so earlier bits are dropped; 0x4 alone still passes both the 0x5
      // and the 0x4 checks in executeBindings.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return markDatasChanged((BodyDataModel.Datas) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 marks the record dirty and asks for a rebind; a change reported under any other
   * property id leaves the row as it is.
   */
  private boolean markDatasChanged(BodyDataModel.Datas Datas, int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized(this) {
                  dirtyFlags |= 1L;
              }
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (29 == variableId) {
          setDatas((BodyDataModel.Datas) variable);
      }
      else if (7 == variableId) {
          setListener((ItemBinder) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setDatas(BodyDataModel.Datas Datas) {
      // Registering the record in observed slot 0 makes its later change notifications arrive
      // through onFieldChange.
      updateRegistration(0, Datas);
      this.datas = Datas;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(29);
      super.requestRebind();
  }
  public void setListener(ItemBinder Listener) {
      // Sets only bit 0x2, which executeBindings does not test, so no view changes; the new
      // listener is used from the next click on.
      this.listener = Listener;
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(7);
      super.requestRebind();
  }
  @Override
    public final void onItemClick(int sourceId , View callbackArg) {
        switch(sourceId) {
            case 3: {

        boolean datasJavaLangObjectNull = false;

        datasJavaLangObjectNull = (listener) != (null);
        if (datasJavaLangObjectNull) {



            ItemBinder listener = this.listener;
            BodyDataModel.Datas datas = this.datas;
            listener.bind(datas, callbackArg);
        }
                break;
            }
            case 7: {

        boolean datasJavaLangObjectNull = false;

        datasJavaLangObjectNull = (listener) != (null);
        if (datasJavaLangObjectNull) {



            ItemBinder listener = this.listener;
            BodyDataModel.Datas datas = this.datas;
            listener.bind(datas, callbackArg);
        }
                break;
            }
            case 5: {

        boolean datasJavaLangObjectNull = false;

        datasJavaLangObjectNull = (listener) != (null);
        if (datasJavaLangObjectNull) {



            ItemBinder listener = this.listener;
            BodyDataModel.Datas datas = this.datas;
            listener.bind(datas, callbackArg);
        }
                break;
            }
            case 6: {

        boolean datasJavaLangObjectNull = false;

        datasJavaLangObjectNull = (listener) != (null);
        if (datasJavaLangObjectNull) {



            ItemBinder listener = this.listener;
            BodyDataModel.Datas datas = this.datas;
            listener.bind(datas, callbackArg);
        }
                break;
            }
            case 1: {

        boolean datasJavaLangObjectNull = false;

        datasJavaLangObjectNull = (listener) != (null);
        if (datasJavaLangObjectNull) {



            ItemBinder listener = this.listener;
            BodyDataModel.Datas datas = this.datas;
            listener.bind(datas, callbackArg);
        }
                break;
            }
            case 4: {

        boolean datasJavaLangObjectNull = false;

        datasJavaLangObjectNull = (listener) != (null);
        if (datasJavaLangObjectNull) {



            ItemBinder listener = this.listener;
            BodyDataModel.Datas datas = this.datas;
            listener.bind(datas, callbackArg);
        }
                break;
            }
            case 2: {

        boolean datasJavaLangObjectNull = false;

        datasJavaLangObjectNull = (listener) != (null);
        if (datasJavaLangObjectNull) {



            ItemBinder listener = this.listener;
            BodyDataModel.Datas datas = this.datas;
            listener.bind(datas, callbackArg);
        }
                break;
            }
        }
    }
}
