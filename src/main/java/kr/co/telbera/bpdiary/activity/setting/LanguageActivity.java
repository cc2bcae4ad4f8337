/*
 * Shows a settings screen of thirteen language rows, marks the row whose code is stored in
 * AppPreferences, and saves a new code when a row is tapped. onCreate binds the views through
 * initViews, builds the loading dialog, reads the stored code into language to pick one check
 * mark, and then attaches one click listener per row. Every listener follows the same order: show
 * the dialog, write the code and a true language-state flag, log the code, set RESULT_OK and
 * finish, so the caller can react to the change. onDestroy dismisses the dialog that a listener
 * may have shown.
 */
package kr.co.telbera.bpdiary.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.dialog.LoadingDialog;
import kr.co.telbera.bpdiary.helper.AnalyticsHelper;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;

public class LanguageActivity extends CommonActivity {
	/**
	 * The thirteen tappable rows; onCreate gives each one a listener that writes one fixed code,
	 * such as "ja" for japaneseLayout.
	 */
	private RelativeLayout englishLayout, koreanLayout, spanishLayout, japaneseLayout,
			germanLayout, russianLayout, frenchLayout, czechLayout, portugueseLayout,italianLayout,hindiLayout
					,simplifiedChineseLayout,traditionalChineseLayout;
	/**
	 * Check marks paired one to one with the rows; onCreate makes at most one of them visible, the
	 * one whose code equals language.
	 */
	private ImageView englishCheck, koreanCheck, spanishCheck, japaneseCheck, germanCheck,
			russianCheck, frenchCheck, czechCheck, portugueseCheck, italianCheck, hindiCheck, simplifiedChineseCheck, traditionalChineseCheck;
	private LinearLayout emptyLayout;
	/**
	 * Stays null until onCreate builds it, so showProgressDialog and onDestroy rely on onCreate
	 * having run first.
	 */
	private LoadingDialog loadingDialog=null;
	/**
	 * Holds the code read from AppPreferences in onCreate; the empty default lasts only until
	 * then, and the value is used just to choose the check mark.
	 */
	private String language = "";

	/**
	 * Looks up every row and check mark in the inflated layout, so it has to run after
	 * setContentView; called earlier, each findViewById would return null and the later
	 * setVisibility and setOnClickListener calls would fail.
	 */
	private void initViews()
	{
		englishLayout = (RelativeLayout)findViewById(R.id.ll_english);
		koreanLayout = (RelativeLayout)findViewById(R.id.ll_korean);

		spanishLayout = (RelativeLayout)findViewById(R.id.ll_spanish);
		japaneseLayout = (RelativeLayout)findViewById(R.id.ll_japanese);
		germanLayout = (RelativeLayout)findViewById(R.id.ll_german);
		russianLayout = (RelativeLayout)findViewById(R.id.ll_russian);
		frenchLayout = (RelativeLayout)findViewById(R.id.ll_french);
		czechLayout = (RelativeLayout)findViewById(R.id.ll_czech);
		portugueseLayout = (RelativeLayout)findViewById(R.id.ll_portuguese);
		italianLayout = (RelativeLayout)findViewById(R.id.ll_italian);
		hindiLayout = (RelativeLayout)findViewById(R.id.ll_hindi);
		simplifiedChineseLayout = (RelativeLayout)findViewById(R.id.ll_simplified_chinese);
		traditionalChineseLayout = (RelativeLayout)findViewById(R.id.ll_traditional_chinese);

		emptyLayout = (LinearLayout)findViewById(R.id.ll_empty);
		// The empty area is made visible on every launch; nothing else in this class changes it
		// afterwards.
		emptyLayout.setVisibility(View.VISIBLE);

		englishCheck = (ImageView)findViewById(R.id.iv_check_english);
		koreanCheck = (ImageView)findViewById(R.id.iv_check_korean);
		spanishCheck = (ImageView)findViewById(R.id.iv_check_spanish);
		japaneseCheck = (ImageView)findViewById(R.id.iv_check_japanese);
		germanCheck = (ImageView)findViewById(R.id.iv_check_german);
		russianCheck = (ImageView)findViewById(R.id.iv_check_russian);
		frenchCheck = (ImageView)findViewById(R.id.iv_check_french);
		czechCheck = (ImageView)findViewById(R.id.iv_check_czech);
		portugueseCheck = (ImageView)findViewById(R.id.iv_check_portuguse);
		italianCheck = (ImageView)findViewById(R.id.iv_check_italian);
		hindiCheck = (ImageView)findViewById(R.id.iv_check_hindi);
		simplifiedChineseCheck = (ImageView)findViewById(R.id.iv_check_simplified_chinese);
		traditionalChineseCheck = (ImageView)findViewById(R.id.iv_check_traditional_chinese);
	}

	/**
	 * Skipping show() when the dialog is already visible keeps a second tap from calling show()
	 * again. Needs loadingDialog from onCreate.
	 */
	private void showProgressDialog() {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language);
		AnalyticsHelper.logScreenSelect(this, "3_M 언어"); //스크린 선택 기록(M번호)

		this.setTitleWithBack(getString(R.string.setting_activity_language));
		// context must be set before the LoadingDialog is built below, since it is passed to that
		// constructor.
		context = this;

		initViews();

		// Built before any listener is attached at the end of onCreate, so a tap can never reach
		// showProgressDialog with a null dialog.
		loadingDialog = new LoadingDialog(context);
		// With both cancel paths off, neither the back key nor a tap outside closes the dialog
		// while the tapped row's work runs up to finish().
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);

		initAds();
		
		language = AppPreferences.getLanguage(LanguageActivity.this);

		View view = new View(LanguageActivity.this);

		view.setBackgroundColor(Color.rgb(239, 235, 230));
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 1));

		// Matching is exact and case-sensitive, and the first equal branch wins. For example a
		// stored "zh_TW" shows only traditionalChineseCheck, while "zh" or "EN" matches no branch,
		// and this code then makes no check mark visible.
		if(language.equals("en"))//영어
		{
			englishCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("ko"))//한국어
		{
			koreanCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("es"))//스페인어
		{
			spanishCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("ja"))//일본어
		{
			japaneseCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("de"))//독일어
		{
			germanCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("ru"))//러시아어
		{
			russianCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("fr"))//프랑스어
		{
			frenchCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("cs"))//체코어
		{
			czechCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("pt"))//포루투갈어
		{
			portugueseCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("it"))//이탈리아어
		{
			italianCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("hi"))//힌두어
		{
			hindiCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("zh_CN"))
		{
			simplifiedChineseCheck.setVisibility(View.VISIBLE);
		}
		else if(language.equals("zh_TW"))
		{
			traditionalChineseCheck.setVisibility(View.VISIBLE);
		}

		// Each row listener writes the same string its onCreate branch compares against, so after
		// tapping English and reopening the screen the English check mark appears.
		englishLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// A tap goes through only when CommonUtil.isBlocked() is false. A blocked tap
				// writes nothing, logs nothing and leaves the screen open.
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					// Stores the chosen code; the check-mark chain in onCreate reads it back
					// through AppPreferences.getLanguage.
					AppPreferences.setLanguage(LanguageActivity.this, "en");
					// A separate flag written alongside the code; every row sets it to true.
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					// Logs the code only after it is saved, so a log entry is made only for a tap
					// that passed isBlocked.
					CommonUtil.logLanguage("en",LanguageActivity.this); //언어 설정 기록

					// setResult must come before finish(), since the result is delivered to the
					// caller when the activity finishes; the caller sees RESULT_OK only when a row
					// was tapped.
					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});

		// Same steps as the English row, with "ko"; a step added to one row must be added to the
		// other twelve listeners too, because they share no code.
		koreanLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "ko");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("ko",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});

		spanishLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "es");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("es",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});

		// Same pattern with "ja"; the code must match the "ja" branch above or the check mark
		// would not follow the saved choice.
		japaneseLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "ja");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("ja",LanguageActivity.this);  //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});
		germanLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "de");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("de",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});
		russianLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "ru");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("ru",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});
		frenchLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "fr");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("fr",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});
		czechLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "cs");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("cs",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});
		portugueseLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "pt");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("pt",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});
		italianLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "it");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("it",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});
		hindiLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "hi");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("hi",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});
		// The two Chinese rows save region-tagged codes "zh_CN" and "zh_TW" with an underscore,
		// matching the strings in the onCreate chain.
		simplifiedChineseLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "zh_CN");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("zh_CN",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					LanguageActivity.this.finish();
				}
			}
		});
		// Last of the thirteen listeners, writing "zh_TW" and ending the screen like the others.
		traditionalChineseLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(!CommonUtil.isBlocked())
				{
					showProgressDialog();
					AppPreferences.setLanguage(LanguageActivity.this, "zh_TW");
					AppPreferences.setLanguageState(LanguageActivity.this, true);

					CommonUtil.logLanguage("zh_TW",LanguageActivity.this); //언어 설정 기록

					setResult(RESULT_OK);
					// finish() ends the screen right after the writes, so the dialog shown at the
					// start of this listener is closed by onDestroy.
					LanguageActivity.this.finish();
				}
			}
		});

	}
	/**
	 * Reached after a row tap calls finish() as well as when the screen is closed without a
	 * choice.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing when the activity ends would outlive its window, so it is
		// dismissed here. loadingDialog is set in onCreate, so it is non-null by the time this
		// runs.
		loadingDialog.dismiss();
	}
}
