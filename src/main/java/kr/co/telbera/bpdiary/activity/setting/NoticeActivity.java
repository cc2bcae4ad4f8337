/*
 * Shows notices fetched from the server as an expandable list. Each group row holds a notice's
 * title and start date, and its one child, when present, holds the HTML content. onCreate checks
 * the network and either starts LoadNoticesTask or shows the network error block, whose retry
 * button repeats the check. The task fetches on a background thread, then onPostExecute builds a
 * fresh NoticeAdapter, fills it through addNotice and attaches it to the list. GroupItemView and
 * ChildItemView are the row views the adapter inflates and reuses, and a group is marked new when
 * its formatted date equals today's.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.activity.setting.model.SettingGroup;
import kr.co.telbera.bpdiary.activity.setting.model.SettingItem;
import kr.co.telbera.bpdiary.dialog.LoadingDialog;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.DateFormatUtil;
import kr.co.telbera.bpdiary.services.NewsService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 공지사항 목록 화면
 * 상세 내용은 expandableListView를 펼쳐서 확인한다.
 */
public class NoticeActivity extends CommonActivity {
	/**
	 * Holds the most recently started load; each retry assigns a new task here.
	 */
	private LoadNoticesTask 				loadTask;
	
	private List<SettingGroup> 				notices;
	private ExpandableListView 				listView;
	
	//	예외 상황 표시용
	private LinearLayout 	emptyLayout;
	private LinearLayout 	networkErrorLayout;
	private LinearLayout 	retryLayout;
	
	/**
	 * Created while the activity is built on the main thread, so it posts to the main looper; it
	 * is used only to close the retry progress after a delay.
	 */
	private Handler 		handler = new Handler();
	private Runnable 		dismissProgressTask = new Runnable() {
		@Override
		public void run() {
			dismissProgress();
		}
	};
	
	private NoticeAdapter 	adapter;
	
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noti);
		
		setTitleWithBack(getString(R.string.setting_notice));
		
		context = this;
		emptyLayout 			= (LinearLayout) findViewById(R.id.ll_empty);
		emptyLayout.setVisibility(View.VISIBLE);
		listView 				= (ExpandableListView) findViewById(R.id.lv_language);
		networkErrorLayout 		= (LinearLayout) findViewById(R.id.ll_is_network_false);
		retryLayout 			= (LinearLayout) findViewById(R.id.ll_network_try_again);
		
		// 애널리틱스 - 스크린 뷰 로그
		AnalyticsHelper.logScreenSelect(this, "3_M 공지사항 리스트");
		
		initAds();
		
		// Without a connection no task starts; the error block stays up and the list hidden until
		// a retry finds a network.
		if (BPDiaryApplication.isNetworkAvailable(context)) {
			networkErrorLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			loadTask = new LoadNoticesTask();
			loadTask.execute();
		} else {
			networkErrorLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		
		retryLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns before any progress or load starts when CommonUtil.isDoubleClick reports
				// a double click.
				if (CommonUtil.isDoubleClick()) {
					return;
				}
				
				// The progress shown here is closed by onPostExecute, or by dismissProgressTask
				// after 1500 ms when still offline.
				showProgress();
				if (BPDiaryApplication.isNetworkAvailable(context)) {
					
					networkErrorLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					loadTask = new LoadNoticesTask();
					loadTask.execute();
				} else {
					networkErrorLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					handler.postDelayed(dismissProgressTask, 1500);
				}
			}
		});
		
		// The adapter is still null here because it is only created in onPostExecute, so the list
		// stays empty until a load succeeds and onPostExecute sets it.
		listView.setAdapter(adapter);
		
		listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});
		
		listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// The loading dialog is only hidden between loads; it is released with the screen.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
	
	private class LoadNoticesTask extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected JSONObject doInBackground(Void... params) {
			// Runs off the main thread, and fetchNews is passed an empty parameter map.
			NewsService service = new NewsService(NoticeActivity.this);
			
			HashMap<String, String> param = new HashMap<String, String>();
			
			JSONObject result = new JSONObject();
			
			try {
				result = service.fetchNews(param);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(JSONObject result) {
			// A new adapter is built for each load, so a retry replaces earlier rows instead of
			// adding to them; it stays detached from the list until the loop below finishes.
			adapter = new NoticeAdapter();
			// Closes the dialog that a retry opened through showProgress.
			dismissProgress();
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.hide();
			}
			try {
				// If fetchNews threw, result is the empty object from doInBackground, so this
				// check shows the network error block, with its retry, and returns here.
				if (!result.has("result") || !"true".equals(result.get("result").toString())) {
					networkErrorLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					return;
				}
				
				// A successful response without boardList ends here without attaching the new
				// adapter, so the list keeps whatever adapter it had.
				if (!result.has("boardList")) {
					return;
				}
				
				// getString returns the array's JSON text, which is parsed back into a JSONArray;
				// this accepts boardList sent either as an array or as a string holding one.
				JSONArray noticeArray = new JSONArray(result.getString("boardList"));
				notices = new ArrayList<SettingGroup>();
				
				if (noticeArray.length() > 0) {
					for (int i = 0; i < noticeArray.length(); i++) {
						JSONObject object = noticeArray.getJSONObject(i);
						
						// Missing keys fall back to empty strings. For START_DT that empty value
						// makes Long.parseLong in addNotice throw, and the catch below takes it,
						// so the new adapter is not attached.
						String title = "";
						String startDt = "";
						String content = "";
						
						if (object.has("TITLE")) {
							title = object.getString("TITLE");
						}
						
						if (object.has("CONTENT")) {
							content = object.getString("CONTENT");
						}
						
						if (object.has("START_DT")) {
							startDt = object.getString("START_DT");
						}
						
						adapter.addNotice(title, startDt, content);
					}
				}
				// An empty boardList still reaches here and attaches an adapter with zero groups.
				listView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			// The dialog is created once and reused across retries; onPostExecute only hides it,
			// and onDestroy dismisses it.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(NoticeActivity.this);
			}
			loadingDialog.show();
			// Not cancelable, so the back key cannot close it while the fetch runs.
			loadingDialog.setCancelable(false);
		}
	}
	
	public class GroupItemView extends FrameLayout {
        private TextView titleText;
        private TextView dateText;
        private ImageView indicatorView;
        private ImageView newIcon;

        public GroupItemView(Context context) {
            super(context);

            this.initViews();
        }

        private void initViews() {
        	FrameLayout.inflate(this.getContext(), R.layout.view_noti_group, this);
            this.titleText = (TextView) this.findViewById(R.id.tv_title);
            this.dateText = (TextView) this.findViewById(R.id.tv_date);
            this.indicatorView = (ImageView) this.findViewById(R.id.iv_list);
            this.newIcon = (ImageView) this.findViewById(R.id.iv_new);
        }
        
        public ImageView getIndicatorView() {
        	return indicatorView;
        }
        
        public void setGroupItem(SettingGroup item) {
        	// The fields are crossed: addNotice stores the notice title in content and the
        	// formatted date in title, so this shows title then date.
        	titleText.setText(item.getContent());
        	dateText.setText(item.getTitle());
        	
        	// New when it starts today: today in the same pattern and with the same leading space
        	// as the date that addNotice formatted.
        	if (item.getTitle().equals(" " + DateFormatUtil.nowFormatted(AppPreferences.getDateFormat(NoticeActivity.this)))) {
        		newIcon.setVisibility(View.VISIBLE);
        	} else {
        		newIcon.setVisibility(View.GONE);
        	}
        }
	}
	
	public class ChildItemView extends FrameLayout {
        private TextView childText;

        public ChildItemView(Context context) {
            super(context);

            this.initViews();
        }

        private void initViews() {
        	FrameLayout.inflate(this.getContext(), R.layout.view_noti_child, this);
            this.childText = (TextView) this.findViewById(R.id.tv_child_content);
        }

        public void setChildItem(SettingItem item) {
            // Content is rendered as HTML, so tags in the server text become formatting.
            this.childText.setText(Html.fromHtml(item.getName()));
        }
    }
	
	public class NoticeAdapter extends BaseExpandableListAdapter {
		/**
		 * One SettingGroup per notice in server order, each with zero or one SettingItem child.
		 */
		List<SettingGroup> 		groups = new ArrayList<SettingGroup>();
		
		public void addNotice(String title, String startDt, String content) {
			SettingGroup group = new SettingGroup();
			
			group.setContent(title);
			
			// startDt must be a decimal count of milliseconds since the epoch, as the Date
			// constructor expects.
			Date openDate = new Date(Long.parseLong(startDt));
			
			// Picks the display pattern from the user's date setting: TYPE_01 is year first,
			// TYPE_02 month first, TYPE_03 day first.
			CommonUtil.DateType dateType = CommonUtil.getDateType(AppPreferences.getDateFormat(NoticeActivity.this));
			SimpleDateFormat dateFormat = 
					dateType == CommonUtil.DateType.TYPE_01 ? new SimpleDateFormat("yyyy/MM/dd", Locale.KOREA) :
						dateType == CommonUtil.DateType.TYPE_02 ? new SimpleDateFormat("MM/dd/yyyy", Locale.US) :
							dateType == CommonUtil.DateType.TYPE_03 ? new SimpleDateFormat("dd/MM/yyyy", Locale.US) : null;
			group.setTitle(" " + dateFormat.format(openDate));
			
			groups.add(group);
			
			// Empty content adds no child, so that group expands to nothing.
			if (!TextUtils.isEmpty(content)) {
				SettingItem item = new SettingItem();
				
				item.setName(content);
				
				group.getItems().add(item);
			}
			
			// Called once per notice while the adapter is still detached from the list.
			this.notifyDataSetChanged();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return groups.get(groupPosition).getItems().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Packs the group into the high 32 bits and the child into the low ones, e.g. group 2,
			// child 1 gives (2 << 32) | 1 = 8589934593.
			return childPosition | ((long) groupPosition << 32);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
			ChildItemView itemView = null;
            // Reuses the recycled view when one is given; the cast holds because this adapter only
            // returns ChildItemView for children.
            if (view == null) {
                itemView = new ChildItemView(parent.getContext());
            } else {
                itemView = (ChildItemView) view;
            }
            itemView.setChildItem((SettingItem)this.getChild(groupPosition, childPosition));

            return itemView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return groups.get(groupPosition).getItems().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			GroupItemView itemView = null;
            if (view == null) {
            	itemView = new GroupItemView(parent.getContext());
            } else {
            	// Same reuse rule as getChildView, with GroupItemView for group rows.
            	itemView = (GroupItemView) view;
            }
            itemView.setGroupItem(groups.get(groupPosition));
            
            // The indicator image follows the expansion state each time the row is bound.
            if (isExpanded) {
            	itemView.getIndicatorView().setImageResource(R.drawable.ic_noti_acodi_sel);
            } else {
            	itemView.getIndicatorView().setImageResource(R.drawable.ic_noti_acodi_not_sel);
            }
            
            return itemView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids come straight from positions, which stay fixed for an attached adapter because
			// groups is only appended to before it is attached.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
}
