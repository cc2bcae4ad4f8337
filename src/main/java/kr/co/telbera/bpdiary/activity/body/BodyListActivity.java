/*
 * Shows the user's body records fetched from the server in a RecyclerView and lets each row be
 * deleted, chosen or given a memo. onCreate sets up the toolbar and the adapter, then calls
 * loadBodyList. That load runs again after a delete and after the memo screen returns RESULT_OK
 * for request 123. Choosing a row stores its SEQ through AppPreferences and closes with RESULT_OK,
 * the same result that back and the close button return. The graph button swaps this screen for
 * BodyGraphWebViewActivity.
 */
package kr.co.telbera.bpdiary.activity.body;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.adapter.common.ItemListAdapter;
import kr.co.telbera.bpdiary.adapter.common.RecyclerViewUtilsKt;
import kr.co.telbera.bpdiary.binding.BodyItemBaseBinding;
import kr.co.telbera.bpdiary.binding.BodyListBinding;
import kr.co.telbera.bpdiary.callback.SimpleCallback;
import kr.co.telbera.bpdiary.common.helper.RetrofitHelper;
import kr.co.telbera.bpdiary.dialog.DefaultDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.model.body.BodyDataModel;
import kr.co.telbera.bpdiary.model.body.BodyRemoveDataModel;
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient;

public final class BodyListActivity extends CommonActivity {
   public BodyListBinding binding;

   /**
    * The graph screen is started plainly and this one finishes without setting a result. The graph
    * screen's close action later opens a new list.
    */
   private static final void onGraphClick(BodyListActivity activity, View view) {
      activity.startActivity(new Intent(activity, BodyGraphWebViewActivity.class));
      activity.finish();
   }

   /**
    * Returns the same RESULT_OK as onBackPressed and a row selection, so the caller cannot tell
    * these apart by result code alone.
    */
   private static final void onCloseClick(BodyListActivity activity, View view) {
      activity.setResult(RESULT_OK);
      activity.finish();
   }

   private final void setupToolbar() {
      String title = this.getResources().getString(R.string.body_list);
      this.setTitleWithBack(title);
      this.getBinding().toolbar.ivGraphList.setBackgroundResource(R.drawable.selector_graph_graph_button);
      this.getBinding().toolbar.tvGraph.setText(this.getString(R.string.common_txt_graph));
      this.getBinding().toolbar.llGraphList.setVisibility(View.VISIBLE);
      this.getBinding().toolbar.tvTitle.setSingleLine();
      // Long titles get a smaller single-line font in sp. Titles of 30 or more characters
      // use 12sp, 26 to 29 characters use 14sp, and shorter ones keep the layout size. For
      // example, a 27-character title is shown at 14sp.
      if (this.getResources().getString(R.string.body_list).length() >= 30) {
         this.getBinding().toolbar.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
      } else if (this.getResources().getString(R.string.body_list).length() > 25) {
         this.getBinding().toolbar.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
      }

   }

   /**
    * Deletion of seq runs only from the callback's onFinish; onStart does nothing.
    */
   private final void showDeleteConfirmDialog(final String seq) {
      String title = this.getResources().getString(R.string.common_txt_noti);
      String content = this.getResources().getString(R.string.common_dialog_txt_content);
      String cancel = this.getResources().getString(R.string.common_txt_cancel);
      String confirm = this.getResources().getString(R.string.common_txt_confirm);
      (new DefaultDialog(this, title, content, cancel, confirm, new SimpleCallback() {
         @Override
         public void onFinish() {
            BodyListActivity.this.deleteBodyData(seq);
         }

         @Override
         public void onStart() {
         }
      })).show();
   }

   /**
    * Requests every record ("all") for the saved email. The time is built from dateString and
    * timeString, which this class reads but never sets, with "00" appended before conversion to
    * the server format. Progress shown here is dismissed at the end of the response callback.
    */
   private final void loadBodyList() {
      String email = AppPreferences.getEmail(this);
      String recordDate = CommonUtil.convertDateFormatToServer(this.dateString + this.timeString + "00");
      BodyDataModel.RQ request = new BodyDataModel.RQ(email, recordDate, "all");
      this.showProgress();
      // Adapts the Kotlin Function1 callback: super(1) declares arity one, and invoke casts its
      // single argument to the response type and returns Unit.INSTANCE.
      final class LoadBodyListCallback extends Lambda implements Function1 {
         public final void onBodyListLoaded(BodyDataModel.RS response) {
            ArrayList<BodyDataModel.Datas> items = new ArrayList<>();
            // A null response, null data or null entry list each leave items empty, which then
            // shows the empty-state views.
            BodyDataModel.Data data = response == null ? null : response.getData();

            if (data != null) {
               List<BodyDataModel.Datas> entries = data.getData();
               if (entries != null) {
                  // Rows are rebuilt with their list position and a flag that alternates by
                  // position. For example, three entries get indexes 0, 1, 2 with flags true,
                  // false, true. The second constructor argument is always 0.
                  int index = 0;
                  for (BodyDataModel.Datas entry : entries) {
                     items.add(new BodyDataModel.Datas(index, 0, index % 2 == 0, entry.getSEQ(),
                           entry.getPBF(), entry.getMESSAGE(), entry.getRECORD_DT(), entry.getBMR()));
                     index++;
                  }
               }
            }

            RecyclerViewUtilsKt.updateItems(BodyListActivity.this.getBinding().recyclerView, items);
            // Empty-state views are hidden with INVISIBLE, not GONE, so they keep their layout
            // space.
            if (items.size() == 0) {
               BodyListActivity.this.getBinding().tvNoData.setVisibility(View.VISIBLE);
               BodyListActivity.this.getBinding().ivNoData.setVisibility(View.VISIBLE);
            } else {
               BodyListActivity.this.getBinding().tvNoData.setVisibility(View.INVISIBLE);
               BodyListActivity.this.getBinding().ivNoData.setVisibility(View.INVISIBLE);
            }

            // Progress is hidden only after the adapter and the empty-state views are updated.
            BodyListActivity.this.dismissProgress();
         }

         @Override
         public Object invoke(Object response) {
            this.onBodyListLoaded((BodyDataModel.RS) response);
            return Unit.INSTANCE;
         }

         LoadBodyListCallback() {
            super(1);
         }
      }

      new RetrofitHelper(new RetrofitClient()).callBodyData(request, new LoadBodyListCallback());
   }

   private final void deleteBodyData(String seq) {
      this.showProgress();
      String email = AppPreferences.getEmail(this);
      BodyRemoveDataModel.RQ request = new BodyRemoveDataModel.RQ(email, seq);
      final class RemoveBodyCallback extends Lambda implements Function1 {
         /**
          * The list reloads whatever the server's boolean says, so a failed removal still
          * refreshes the rows from the server.
          */
         public final void onBodyRemoved(boolean removed) {
            BodyListActivity.this.loadBodyList();
         }

         @Override
         public Object invoke(Object removed) {
            this.onBodyRemoved((Boolean) removed);
            return Unit.INSTANCE;
         }

         RemoveBodyCallback() {
            super(1);
         }
      }

      new RetrofitHelper(new RetrofitClient()).removeBodyData(request, new RemoveBodyCallback());
   }

   public final BodyListBinding getBinding() {
      return this.binding;
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 123 is the request code used only for the memo screen, so only a memo closed with
      // RESULT_OK triggers a reload.
      if (requestCode == 123 && resultCode == RESULT_OK) {
         this.loadBodyList();
      }

   }

   @Override
   public void onBackPressed() {
      this.setResult(RESULT_OK);
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setBinding(DataBindingUtil.setContentView(this, R.layout.activity_body_list));
      this.setupToolbar();
      this.getBinding().toolbar.llGraphList.setOnClickListener(view -> onGraphClick(this, view));
      this.getBinding().toolbar.llNaviBack.setOnClickListener(view -> onCloseClick(this, view));
      // bind receives the row's item and a view whose tag selects the action.
      this.getBinding().recyclerView.setAdapter(new ItemListAdapter<BodyDataModel.Datas, BodyItemBaseBinding>(R.layout.item_body_list, null, null, null, null, 29, 7, null, 158, null) {
         @Override
         public void bind(BodyDataModel.Datas item, View view) {
            // the clicked view's tag tells which action was chosen
            String tag = view.getTag().toString();
            // Only the exact tags "delete", "select" and "memo" act, and any other tag does nothing.
            switch (tag) {
               case "delete":
                  BodyListActivity.this.showDeleteConfirmDialog(item.getSEQ());
                  break;
               case "select":
                  // Selection saves the row's SEQ in preferences before closing, because no result
                  // data is set for the caller to read.
                  AppPreferences.setBodySeq(BodyListActivity.this, item.getSEQ());
                  BodyListActivity.this.setResult(RESULT_OK);
                  BodyListActivity.this.finish();
                  break;
               case "memo":
                  // The memo screen gets the row's SEQ, message and record date. It is started for
                  // result 123 so onActivityResult can reload the list afterwards.
                  Intent intent = new Intent(BodyListActivity.this, BodyMemoActivity.class);
                  intent.putExtra("seq", item.getSEQ());
                  intent.putExtra("message", item.getMESSAGE());
                  intent.putExtra("date", item.getRECORD_DT());
                  BodyListActivity.this.startActivityForResult(intent, 123);
                  break;
            }

         }
      });
      this.loadBodyList();
   }

   public final void setBinding(BodyListBinding binding) {
      this.binding = binding;
   }
}
