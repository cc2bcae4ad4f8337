/*
 * Base activity that the app's screens extend, holding the shared pieces they wire up: a locale
 * taken from saved preferences, the title bar, a progress dialog, the date and time pickers for a
 * reading, the login and terms views, and the ad area. The ad area either loads a Google ad or
 * runs a looping pager of in-house banners. In house mode onResume downloads any banner images not
 * yet synced, then hands the list to the pager; a Handler advances it every 3 seconds until
 * onPause clears its messages. A reading's date and time live in the public fields, which
 * bindDateViews seeds with now and setDate and setTime overwrite. Manual readings are built from
 * those fields and uploaded before the screen closes.
 */
package kr.co.telbera.bpdiary.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.setting.SettingTermsContentActivity;
import kr.co.telbera.bpdiary.adapter.common.BannerPagerAdapter;
import kr.co.telbera.bpdiary.adapter.common.CustomLoopViewPager;
import kr.co.telbera.bpdiary.callback.RecordUploader;
import kr.co.telbera.bpdiary.common.helper.HTTPHelper;
import kr.co.telbera.bpdiary.dialog.DatePickDialog;
import kr.co.telbera.bpdiary.dialog.LoadingDialog;
import kr.co.telbera.bpdiary.dialog.TimePickDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.DateFormatUtil;
import kr.co.telbera.bpdiary.model.MBanner;

import org.json.JSONObject;

public class CommonActivity extends Activity {
    public static ArrayList<Activity> activities = new ArrayList<>();

    protected final String className = this.getClass().getSimpleName();

    /**
     * Set only by initAds in house-banner mode; it stays null otherwise, and the banner listener
     * and handler do nothing while it is null.
     */
    public CustomLoopViewPager bannerPager = null;

    public AdView adView = null;

    public LinearLayout signupNaviBack = null;
    public LinearLayout loginNaviBack = null;
    public LinearLayout naviBack = null;

    public LinearLayout termsLayout = null;
    public TextView termsTextView = null;
    public TextView termsServiceView = null;
    public TextView termsPrivacyView = null;

    public ImageView joinTypeImage = null;
    public TextView joinMethodText = null;
    public Button facebookLoginButton = null;
    public Button googleLoginButton = null;
    public Button emailLoginButton = null;
    public LinearLayout loginDisplayLayout = null;

    public Context context = null;

    public TextView dateText = null;
    public TextView timeText = null;
    public LinearLayout dateLayout = null;
    public LinearLayout timeLayout = null;

    /**
     * Digit strings for the picked date (yyyyMMdd) and time (HHmm); manualRecord joins them with
     * "00" seconds into MEASURE_DT.
     */
    public String dateString = "";
    public String timeString = "";

    /**
     * Picked date and time parts. month is zero-based once setDate or a bind method has run, since
     * both subtract 1, and the pickers receive it as is.
     */
    public int year = 1982;
    public int month = 1;
    public int day = 1;
    public int hour = 0;
    public int minute = 0;

    /**
     * Created lazily by showProgress and reused for every later show.
     */
    private LoadingDialog progressDialog = null;

    /**
     * Serves both the pager adapter, which asks it for each page's view, and the pager, which asks
     * it to resume auto-scroll.
     */
    BannerListener bannerListener = new BannerListener() {
        @Override
        public void restartAutoScroll() {
            if (bannerPager != null) {
                // Clearing a pending tick before queueing one keeps a single 3-second timer
                // running, however often this is called.
                bannerHandler.removeMessages(0);
                bannerHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }

        @Override
        public RelativeLayout addBannerView(RelativeLayout layout, final int index) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageView image = new ImageView(getApplicationContext());
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        image.setLayoutParams(param);
                        image.setImageBitmap(BPDiaryApplication.getBanners().get(index).getBitmap());
                        // The tag holds the banner's list index, so the click handler looks up the
                        // same banner later without capturing the position.
                        image.setTag(index);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    int pos = (int) v.getTag();

                                    // Reports the click to the server in the background, then
                                    // opens the banner's URL; any failure, such as no app able to
                                    // open it, is dropped silently.
                                    new BannerClickTask().execute(BPDiaryApplication.getBanners().get(pos).getSeq());

                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(BPDiaryApplication.getBanners().get(pos).getUrl()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    // ignore
                                }
                            }
                        });
                        layout.addView(image);
                    }
                });
            } catch (Exception e) {
                // ignore
            }
            return layout;
        }
    };

    /**
     * Drives the house-banner pager. Message 0 is the auto-scroll tick; message 1 is sent by the
     * page listener after a scroll settles on a page whose index is a multiple of the banner
     * count.
     */
    Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerPager != null) {
                            switch (msg.what) {
                                case 0:
                                    // Animates one page on and queues the next tick, so the pager
                                    // keeps moving every 3 seconds until onPause removes the
                                    // messages.
                                    bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);

                                    bannerHandler.removeMessages(0);
                                    bannerHandler.sendEmptyMessageDelayed(0, 3000);
                                    break;

                                case 1:
                                    // Jumps without animation to the page indexed by the banner
                                    // count; with 3 banners a settle on page 6 or page 0 lands
                                    // back on page 3, where the same banner shows.
                                    bannerPager.setCurrentItem(BPDiaryApplication.getBanners().size(), false);

                                    // Auto-scroll resumes half a second after the jump rather than
                                    // the full 3 seconds.
                                    bannerHandler.sendEmptyMessageDelayed(0, 500);
                                    break;
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called on the UI thread by BannerLoadTask once every banner has been through a download
     * attempt.
     */
    interface BannersCallback {
        void onBannersLoaded(ArrayList<MBanner> banners);
    }

    /**
     * The adapter is attached once, only in house-banner mode with a pager present; later calls,
     * such as each onResume after the first, just restart the auto-scroll timer.
     */
    private void setBanners(ArrayList<MBanner> banners) {
        if (bannerPager != null && BPDiaryApplication.useHouseBanner &&
                !bannerPager.isAdapterSet()) {
            bannerPager.setAdapter(new BannerPagerAdapter(CommonActivity.this, banners,
                    bannerListener));
        } else {
            bannerListener.restartAutoScroll();
        }
    }

    /**
     * Downloads the image of every banner in the given list, in order, on a background thread and
     * writes the bitmaps back into the same list objects.
     */
    private class BannerLoadTask extends AsyncTask<Void, Void, ArrayList<MBanner>> {
        private ArrayList<MBanner> banners;
        private BannersCallback callback;

        public BannerLoadTask(ArrayList<MBanner> banners, BannersCallback callback) {
            this.banners = banners;
            this.callback = callback;
        }

        /**
         * Returns null when the request or decode fails; the connection is closed in every case.
         */
        private Bitmap downloadBitmap(String fileName) {
            Bitmap bitmap = null;
            HttpURLConnection conn = null;

            try {
                // Banner images are served from the server's base URL under /banner/ followed by
                // the banner's file name.
                URL url = new URL(HTTPHelper.getBaseUrl() + "/banner/" + fileName);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();

                InputStream in = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return bitmap;
        }

        @Override
        protected ArrayList<MBanner> doInBackground(Void... params) {
            for (int i = 0; i < banners.size(); i++) {
                MBanner banner = banners.get(i);

                Bitmap bitmap = downloadBitmap(banner.getFilename());
                // Marked synced even when the bitmap is null, so a failed download is not retried
                // on the next onResume while this list is in use.
                banner.setBitmap(bitmap);
                banner.setSync(true);

                banners.set(i, banner);
            }
            return banners;
        }

        @Override
        protected void onPostExecute(ArrayList<MBanner> banners) {
            callback.onBannersLoaded(banners);
        }
    }

    /**
     * Tells the server a banner was clicked; the response is not read.
     */
    private class BannerClickTask extends AsyncTask<Integer, Void, JSONObject> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected JSONObject doInBackground(Integer... params) {
            JSONObject result = new JSONObject();
            try {
                HashMap<String, String> header = new HashMap<>();
                String language = AppPreferences.getLanguage(context);

                String reqUrl = "/app/banner/" + params[0];
                result = HTTPHelper.doGet(reqUrl, header, language);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        String language = AppPreferences.getLanguage(newBase);
        Log.d("devlog", "language > " + language);
        if (!language.isEmpty()) {
            // Saved values may use an underscore, as in "ko_KR"; the hyphen form "ko-KR" is what
            // Locale.forLanguageTag accepts.
            Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
            Configuration configuration = new Configuration();
            // Below API 17 the configuration is applied without a locale set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
            }
            newBase.getResources().updateConfiguration(configuration,
                    newBase.getResources().getDisplayMetrics());
        }
        super.attachBaseContext(newBase);
    }

    /**
     * Needs bindLoginViews first, because it uses the terms views that method fills in. Each link
     * opens SettingTermsContentActivity with webViewSeq "1" for the service view and "2" for the
     * privacy view.
     */
    public void setupTerms(final Context context) {
        termsTextView.setText(R.string.terms_text);

        termsServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingTermsContentActivity.class);
                intent.putExtra("webViewSeq", "1");
                context.startActivity(intent);
            }
        });

        termsPrivacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingTermsContentActivity.class);
                intent.putExtra("webViewSeq", "2");
                context.startActivity(intent);
            }
        });
    }

    public LoginManager facebookLogin = null;
    public CallbackManager facebookCallbacks = null;

    /**
     * Safe to call when no dialog was ever shown; exceptions from dismissing, for example while
     * the window is going away, are swallowed.
     */
    protected void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Needs a layout with ll_navi_back, ll_title and tv_title. The back area is made visible and
     * closes this screen.
     */
    public void setTitleWithBack(String title) {
        final LinearLayout llNaviBack = findViewById(R.id.ll_navi_back);
        llNaviBack.setVisibility(LinearLayout.VISIBLE);
        llNaviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout llTitle = findViewById(R.id.ll_title);

        TextView tvTitle = findViewById(R.id.tv_title);

        // Titles of up to 26 characters are also centred vertically within the text view; longer
        // ones keep the view's own gravity.
        if (title.length() > 26) {
            llTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tvTitle.setText(title);
        } else {
            llTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tvTitle.setGravity(Gravity.CENTER_VERTICAL);
            tvTitle.setText(title);
        }
    }

    /**
     * Same title handling as setTitleWithBack, but the back area runs the given listener instead
     * of finishing.
     */
    public void setTitleWithListener(String title, View.OnClickListener listener) {
        final LinearLayout llNaviBack = findViewById(R.id.ll_navi_back);
        llNaviBack.setVisibility(LinearLayout.VISIBLE);
        llNaviBack.setOnClickListener(listener);

        LinearLayout llTitle = findViewById(R.id.ll_title);

        TextView tvTitle = findViewById(R.id.tv_title);

        if (title.length() > 26) {
            llTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tvTitle.setText(title);
        } else {
            llTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tvTitle.setGravity(Gravity.CENTER_VERTICAL);
            tvTitle.setText(title);
        }
    }

    /**
     * Takes a one-based month, as a picker reports it, stores it zero-based, and shows the date in
     * the language's format.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month - 1;
        this.day = day;

        // Each part is zero-padded to two digits; a four-digit year is unchanged, so month 3 and
        // day 5 end the string with "0305".
        this.dateString = String.format("%02d", year) + String.format("%02d", month) +
                String.format("%02d", day);

        String language = AppPreferences.getLanguage(this);
        String format = CommonUtil.getDateFormat(language);

        // Eight zeros add a midnight time, making the 14 digits that the yyyyMMddHHmmss pattern
        // expects; only the date half of the result is shown.
        String formatDate = dateString + "00000000";
        String[] dateAndTime = CommonUtil.convertDateTime(format,
                CommonUtil.DateField.SECOND, true, "/", ":", "yyyyMMddHHmmss", formatDate);

        dateText.setText(dateAndTime[0]);
    }

    /**
     * Stores the picked time and shows it through CommonUtil.formatTime.
     */
    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;

        // Hour 9 and minute 5 give "0905", the HHmm form manualRecord appends to the date.
        this.timeString = String.format("%02d", hour) + String.format("%02d", minute);

        timeText.setText(CommonUtil.formatTime(timeString));
    }

    /**
     * Returns true when a payment is saved, or when any step of the setup throws; false means the
     * ad area was set up and made visible.
     */
    public boolean initAds() {
        LinearLayout lADS = findViewById(R.id.ll_ads);

        boolean bPaid = AppPreferences.hasPayment(this);

        try {
            //광고 삭제된 버전일 경우
            if (bPaid) {
                lADS.setVisibility(View.GONE);
            } else {
                adView = findViewById(R.id.ad_view);

                // Google ad mode loads one ad request into ad_view; house-banner mode shows the
                // ad_vp pager instead, whose pages come later from setBanners.
                if (!BPDiaryApplication.useHouseBanner) {
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    adRequestBuilder.addTestDevice("DB05487D60AB194D24C237332065AA60");
                    AdRequest adRequest = adRequestBuilder.build();
                    adView.loadAd(adRequest);
                } else {
                    bannerPager = findViewById(R.id.ad_vp);

                    bannerPager.setOnBannerListener(bannerListener);
                    bannerPager.setVisibility(View.VISIBLE);
                    bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        boolean isDragging = false;
                        int position = 0;

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            // Every settle, whether from a drag or from the handler's tick, marks
                            // the next idle state as worth checking.
                            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                                isDragging = true;
                            } else {
                                if (isDragging) {
                                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                                        // When the settled page index is a multiple of the banner
                                        // count, message 1 resets the pager to the page indexed by
                                        // the count and restarts the timer.
                                        if (this.position % BPDiaryApplication.getBanners().size() == 0) {
                                            isDragging = false;

                                            bannerHandler.removeMessages(0);
                                            bannerHandler.sendEmptyMessageDelayed(1, 500);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            this.position = position;
                        }
                    });
                }

                lADS.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Reporting true here lets callers treat the screen as having no ads when the views
            // could not be set up.
            bPaid = true;
        }

        return bPaid;
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops both the auto-scroll tick and any pending reset so nothing runs while the screen
        // is hidden; onResume starts it again through setBanners.
        bannerHandler.removeMessages(0);
        bannerHandler.removeMessages(1);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // An empty or null banner list leaves the pager untouched. If any banner is not yet
        // synced, all of them are downloaded again before setBanners runs.
        ArrayList<MBanner> banners = BPDiaryApplication.getBanners();
        if (banners != null && banners.size() != 0) {
            boolean synced = true;
            for (int i = 0; i < banners.size(); i++) {
                MBanner banner = banners.get(i);
                if (!banner.isSync()) {
                    synced = false;
                    break;
                }
            }

            if (!synced) {
                new BannerLoadTask(banners, new BannersCallback() {
                    @Override
                    public void onBannersLoaded(ArrayList<MBanner> banners) {
                        setBanners(banners);
                    }
                }).execute();
            } else {
                setBanners(banners);
            }
        }
        super.onResume();
    }

    /** A click that opens intent for requestCode's result, unless it comes right after another. */
    public static View.OnClickListener opener(final Activity activity, final Intent intent, final int requestCode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that CommonUtil.isDoubleClick reports as too soon after the first
                // is ignored, so the screen is not started twice.
                if (!CommonUtil.isDoubleClick()) {
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    /** A reading typed in at the picked date and time: no device, no memo, not sent yet. */
    protected Map<String, String> manualRecord() {
        Map<String, String> record = new HashMap<>();
        record.put("DEVICE_ID", "");
        record.put("DEVICE_MODEL", "");
        record.put("DEVICE_MANUFACTURER", "");
        record.put("MESSAGE", "");
        // yyyyMMdd plus HHmm plus "00" seconds makes the 14-digit yyyyMMddHHmmss time; it is only
        // full once a bind method or setDate and setTime have filled the strings.
        record.put("MEASURE_DT", dateString + timeString + "00");
        record.put("INS_DT", DateFormatUtil.nowFormatted("yyyyMMddHHmmss"));
        record.put("SEND_YN", "N");
        return record;
    }

    /**
     * Sends the stored reading of row seq through uploader when a network is there, and marks
     * the row sent when the server takes it; then the screen closes with RESULT_OK. Without a
     * network the row keeps SEND_YN "N" until it is sent.
     */
    protected void uploadRecordThenFinish(final String seq, Map<String, String> record, final RecordUploader uploader) {
        // Without a network no request is made; the screen still closes with RESULT_OK.
        if (!BPDiaryApplication.isNetworkConnected(this)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // The request is a copy, so the caller's record map is not changed; SEND_YN is left out of
        // it and the saved email is sent as uuid.
        final Map<Object, Object> request = new HashMap<Object, Object>(record);
        request.remove("SEND_YN");
        request.put("uuid", AppPreferences.getEmail(this));
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                showProgress();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The row is flagged sent only when the response's result field is the string
                    // "true"; any other reply or an exception leaves the flag as it was.
                    if ("true".equals(uploader.uploadRecords(request).optString("result"))) {
                        uploader.updateSendToServerFlag(seq);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // Runs whether or not the upload succeeded, so the screen always closes with
                // RESULT_OK.
                dismissProgress();
                setResult(RESULT_OK);
                finish();
            }
        }.execute();
    }

    /**
     * Fills the date and time views and fields with the current moment and makes the date and time
     * rows open pickers.
     */
    public void bindDateViews(LinearLayout viewRoot) {
        // Initial texts use the device date and a 오전/오후 clock. They are overwritten below with the
        // CommonUtil-formatted values.
        dateText = viewRoot.findViewById(R.id.tv_date);
        timeText = viewRoot.findViewById(R.id.tv_time);

        dateLayout = viewRoot.findViewById(R.id.rl_date);
        timeLayout = viewRoot.findViewById(R.id.ll_time);

        Calendar cal = Calendar.getInstance(Locale.getDefault());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        String strDate = formatter.format(date);
        dateText.setText(strDate);

        SimpleDateFormat minuteFormatter = new SimpleDateFormat("mm");
        String minuteText = minuteFormatter.format(cal.getTime());

        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);

        if (hour > 12) {
            timeText.setText("오후 " + (hour - 12) + ":" + minuteText);
        } else {
            timeText.setText("오전 " + hour + ":" + minuteText);
        }

        // The slash-free strings are read by position: yyyyMMdd for the date and HHmm at the start
        // of the time.
        dateString = CommonUtil.getToday().replaceAll("/", "");
        timeString = CommonUtil.getNowTime().replaceAll("/", "");

        // The month is stored zero-based, so a string ending in "0305" gives month 2 and day 5.
        year = Integer.parseInt(dateString.substring(0, 4));
        month = Integer.parseInt(dateString.substring(4, 6)) - 1;
        day = Integer.parseInt(dateString.substring(6, 8));

        hour = Integer.parseInt(timeString.substring(0, 2));
        minute = Integer.parseInt(timeString.substring(2, 4));

        String language = AppPreferences.getLanguage(this);
        String format = CommonUtil.getDateFormat(language);

        // Seconds are fixed at "00"; only the date half of the converted pair is shown, and the
        // time goes through formatTime.
        String formatDate = dateString + timeString + "00";
        String[] dateAndTime = CommonUtil.convertDateTime(format,
                CommonUtil.DateField.SECOND, true, "/", ":", "yyyyMMddHHmmss", formatDate);

        dateText.setText(dateAndTime[0]);
        timeText.setText(CommonUtil.formatTime(timeString));

        // The pickers read the fields when tapped, so a reopened picker starts from the last value
        // set by setDate or setTime.
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialog datePicker = new DatePickDialog(v.getContext(),
                        year, month, day);
                datePicker.show();
            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickDialog timePicker = new TimePickDialog(v.getContext(), hour, minute);
                timePicker.show();
            }
        });
    }

    /**
     * The terms and login views come from viewRoot, but the three back areas are looked up in the
     * activity's whole layout.
     */
    public void bindLoginViews(RelativeLayout viewRoot) {
        termsLayout = viewRoot.findViewById(R.id.ll_terms);
        termsTextView = viewRoot.findViewById(R.id.tv_terms);
        termsServiceView = viewRoot.findViewById(R.id.tv_terms_service);
        termsPrivacyView = viewRoot.findViewById(R.id.tv_terms_privacy);

        joinTypeImage = viewRoot.findViewById(R.id.iv_join_type);
        joinMethodText = viewRoot.findViewById(R.id.tv_join_method);

        facebookLoginButton = viewRoot.findViewById(R.id.btn_facebook_login);
        googleLoginButton = viewRoot.findViewById(R.id.btn_google_login);
        emailLoginButton = viewRoot.findViewById(R.id.btn_email_login);

        loginDisplayLayout = viewRoot.findViewById(R.id.ll_login_display);

        loginNaviBack = findViewById(R.id.ll_login_navi_back);
        signupNaviBack = findViewById(R.id.ll_signup_navi_back);
        naviBack = findViewById(R.id.ll_navi_back);
    }

    /**
     * Does what bindDateViews does for a ConstraintLayout root, with the same views, fields and
     * picker listeners.
     */
    public void bindDateViewsConstraint(ConstraintLayout viewRoot) {
        dateText = viewRoot.findViewById(R.id.tv_date);
        timeText = viewRoot.findViewById(R.id.tv_time);

        dateLayout = viewRoot.findViewById(R.id.rl_date);
        timeLayout = viewRoot.findViewById(R.id.ll_time);

        Calendar cal = Calendar.getInstance(Locale.getDefault());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        String strDate = formatter.format(date);
        dateText.setText(strDate);

        SimpleDateFormat minuteFormatter = new SimpleDateFormat("mm");
        String minuteText = minuteFormatter.format(cal.getTime());

        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);

        if (hour > 12) {
            timeText.setText("오후 " + (hour - 12) + ":" + minuteText);
        } else {
            timeText.setText("오전 " + hour + ":" + minuteText);
        }

        // Same positional parsing as bindDateViews: yyyyMMdd for the date, HHmm at the start of
        // the time.
        dateString = CommonUtil.getToday().replaceAll("/", "");
        timeString = CommonUtil.getNowTime().replaceAll("/", "");

        year = Integer.parseInt(dateString.substring(0, 4));
        month = Integer.parseInt(dateString.substring(4, 6)) - 1;
        day = Integer.parseInt(dateString.substring(6, 8));

        hour = Integer.parseInt(timeString.substring(0, 2));
        minute = Integer.parseInt(timeString.substring(2, 4));

        String language = AppPreferences.getLanguage(this);
        String format = CommonUtil.getDateFormat(language);

        String formatDate = dateString + timeString + "00";
        String[] dateAndTime = CommonUtil.convertDateTime(format,
                CommonUtil.DateField.SECOND, true, "/", ":", "yyyyMMddHHmmss", formatDate);

        dateText.setText(dateAndTime[0]);
        timeText.setText(CommonUtil.formatTime(timeString));

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickDialog datePicker = new DatePickDialog(v.getContext(),
                        year, month, day);
                datePicker.show();
            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickDialog timePicker = new TimePickDialog(v.getContext(), hour, minute);
                timePicker.show();
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so it stays until
     * dismissProgress is called; failures to show it are ignored.
     */
    protected void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            progressDialog.show();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Links the banner adapter and CustomLoopViewPager back to this activity: addBannerView builds
     * the page for a banner index and restartAutoScroll restarts the timer.
     */
    public interface BannerListener {

        RelativeLayout addBannerView(RelativeLayout layout, int position);

        void restartAutoScroll();

    }
}
