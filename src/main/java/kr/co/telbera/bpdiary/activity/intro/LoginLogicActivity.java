/*
 * Runs the login step behind a progress screen and hands the outcome back to the calling activity
 * through setResult. Before logging in, onCreate rebuilds local alarm state. When no user has been
 * created yet, it wipes stored medicine alarms, inserts the defaults and schedules every stored
 * alarm. For an existing user, it schedules only stored alarms that are ON and have no pending
 * intent. It then starts LoginAsyncTask, which builds a request from stored preferences and calls
 * UserService.login off the main thread. Back on the main thread, it either copies profile, goal,
 * payment, banner and event data into preferences or the application, or shows a dialog chosen by
 * the response's reason code.
 */
package kr.co.telbera.bpdiary.activity.intro;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kr.co.telbera.bpdiary.BPDiaryApplication;
import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.activity.common.CommonActivity;
import kr.co.telbera.bpdiary.activity.setting.AlarmScheduler;
import kr.co.telbera.bpdiary.common.helper.RetrofitHelper;
import kr.co.telbera.bpdiary.callback.ActionCallback;
import kr.co.telbera.bpdiary.callback.SimpleCallback;
import kr.co.telbera.bpdiary.dialog.DefaultDialog;
import kr.co.telbera.bpdiary.dialog.OneButtonDialog;
import kr.co.telbera.bpdiary.dialog.sleeper.SleeperDialog;
import kr.co.telbera.bpdiary.helper.AppPreferences;
import kr.co.telbera.bpdiary.helper.CommonUtil;
import kr.co.telbera.bpdiary.helper.DensityUtil;
import kr.co.telbera.bpdiary.helper.PasswordHasher;
import kr.co.telbera.bpdiary.model.EventInfoData;
import kr.co.telbera.bpdiary.model.MBanner;
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient;
import kr.co.telbera.bpdiary.model.sleeper.RecoverySleeperModel;
import kr.co.telbera.bpdiary.services.MedicineAlarmService;
import kr.co.telbera.bpdiary.services.UserService;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginLogicActivity extends CommonActivity {
	/**
	 * Used only by LoginAsyncTask.doInBackground to send the login request.
	 */
	private UserService loginService;
	private Context activityContext;
	private String loginType; // E: 이메일 가입 회원 // G: GoogleAccount // F : FacebookAccount
	/**
	 * Set in onCreate to "Y" when AppPreferences.isUserCreate is true, otherwise "N". It decides
	 * both how alarms are rescheduled and whether the password goes into the request.
	 */
	private String autoLogin; // Y/N
	/**
	 * Filled fresh in onCreate from alarmService. Each row is read by the keys SEQ, STATUS and
	 * NOTIFY_TIME.
	 */
	private ArrayList<Map<String, String>> medicineAlarms;
	private ArrayList<Map<String, String>> measureAlarms;
	private MedicineAlarmService alarmService;

	@Override
	public void onBackPressed() {
		// Backing out reads the same as a failed login.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_logic);
		// The progress view stays up through the synchronous alarm work below. onPreExecute shows
		// it again and onPostExecute dismisses it.
		showProgress();

		activityContext = this;
		alarmService = new MedicineAlarmService(this);

		loginService = new UserService(activityContext);

		loginType = AppPreferences.getLoginType(activityContext);

		Log.d("lys", "loginType : " + loginType);
		Log.d("lys", "PreferenceUtil.getIsLogin(context) : " + AppPreferences.isUserCreate(activityContext));

		// A created user counts as an automatic login. Otherwise the stored alarms are replaced
		// with defaults and the on flag is forced to false.
		if (AppPreferences.isUserCreate(activityContext)) {
			autoLogin = "Y";
			// Writes back the flag's current value unchanged, so a returning user keeps its state.
			AppPreferences.setOn(this, AppPreferences.isOn(this));
		} else {
			autoLogin = "N";

			// 로그인 상태가 아니면 기존 알람을 모두 삭제하고 기본값으로 다시 등록한다.
			alarmService.deleteAllMedicineAlarms();

			// 기본 값으로 알람을 세팅한다.
			registerDefaultAlarms();

			AppPreferences.setOn(this, false);
		}

		medicineAlarms = new ArrayList<Map<String, String>>();
		measureAlarms = new ArrayList<Map<String, String>>();

		// 약먹는 알람 목록
		if (alarmService.selectMedicineList() != null) {
			medicineAlarms.addAll(alarmService.selectMedicineList());
		}

		// 로그인 상태에 따라 빠진 알람만 다시 등록하거나, 모든 알람을 새로 등록한다.
		if (medicineAlarms != null && medicineAlarms.size() > 0) {
			for (int i = 0; i < medicineAlarms.size(); i++) {
				// For a returning user, a row is scheduled only if no pending intent exists for
				// its SEQ and its STATUS is "ON". This avoids stacking a second alarm on one that
				// is still registered. Example: SEQ "3", STATUS "ON" and no pending intent is
				// scheduled, while STATUS "OFF" is skipped. A non-numeric SEQ makes parseInt throw
				// out of onCreate.
				if (autoLogin.equals("Y")) {
					if (AlarmScheduler.getInstance(this).getPendingIntent(this,
							Integer.parseInt(medicineAlarms.get(i).get("SEQ"))) == null
							&& medicineAlarms.get(i).get("STATUS").equals("ON")) {
						AlarmScheduler.getInstance(this).scheduleAlarm(this, medicineAlarms.get(i).get("NOTIFY_TIME"),
								"MEDICINE", medicineAlarms.get(i).get("SEQ"), true);
					}
				} else {
					// For a new user, every row is scheduled without checking STATUS or existing
					// intents.
					AlarmScheduler.getInstance(this).scheduleAlarm(this, medicineAlarms.get(i).get("NOTIFY_TIME"),
							"MEDICINE", medicineAlarms.get(i).get("SEQ"), true);
				}
			}
		}

		// 혈압측정 알람 목록
		if (alarmService.selectMeasureList() != null) {
			measureAlarms.addAll(alarmService.selectMeasureList());
		}
		// 측정알람 등록
		if (measureAlarms != null && measureAlarms.size() > 0) {
			for (int i = 0; i < measureAlarms.size(); i++) {
				// Same rule as the medicine loop, with the alarm kind passed as "MEASURE".
				if (autoLogin.equals("Y")) {
					if (AlarmScheduler.getInstance(this).getPendingIntent(this,
							Integer.parseInt(measureAlarms.get(i).get("SEQ"))) == null
							&& measureAlarms.get(i).get("STATUS").equals("ON")) {
						AlarmScheduler.getInstance(this).scheduleAlarm(this, measureAlarms.get(i).get("NOTIFY_TIME"),
								"MEASURE", measureAlarms.get(i).get("SEQ"), true);
					}

				} else {
					AlarmScheduler.getInstance(this).scheduleAlarm(this, measureAlarms.get(i).get("NOTIFY_TIME"),
							"MEASURE", measureAlarms.get(i).get("SEQ"), true);
				}
			}
		}

		// Login starts only after all alarm scheduling above has finished on the main thread.
		new LoginAsyncTask().execute(new Void[0]);

	}

	/**
	 * 기본 알람 등록 메서드
	 * 약 복용: 09시, 13시, 19시 (ON)
	 * 혈압측정: 07시, 09시, 12시, 15시, 22시 (ON)
	 */
	private void registerDefaultAlarms() {
		// 약을 먹는 알람 등록
		Map<String, String> medicineMap1 = new HashMap<>();
		// Inserts eight rows, three MEDICINE and five MEASURE, each ON with a four-digit HHmm time
		// such as "0900". The rows carry no SEQ. onCreate reads SEQ back from the lists it selects
		// after this call.
		medicineMap1.put("TYPE", "MEDICINE");
		medicineMap1.put("STATUS", "ON");
		medicineMap1.put("NOTIFY_TIME", "0900");

		alarmService.insertMedicineAlarm(medicineMap1);

		Map<String, String> medicineMap2 = new HashMap<>();
		medicineMap2.put("TYPE", "MEDICINE");
		medicineMap2.put("STATUS", "ON");
		medicineMap2.put("NOTIFY_TIME", "1300");

		alarmService.insertMedicineAlarm(medicineMap2);

		Map<String, String> medicineMap3 = new HashMap<>();
		medicineMap3.put("TYPE", "MEDICINE");
		medicineMap3.put("STATUS", "ON");
		medicineMap3.put("NOTIFY_TIME", "1900");

		alarmService.insertMedicineAlarm(medicineMap3);

		// 혈압측정 알람등록
		Map<String, String> measureMap1 = new HashMap<>();
		measureMap1.put("TYPE", "MEASURE");
		measureMap1.put("STATUS", "ON");
		measureMap1.put("NOTIFY_TIME", "0700");

		// Measure rows go through the same insertMedicineAlarm call. The TYPE value "MEASURE" is
		// the only thing that marks them apart.
		alarmService.insertMedicineAlarm(measureMap1);

		Map<String, String> measureMap2 = new HashMap<>();
		measureMap2.put("TYPE", "MEASURE");
		measureMap2.put("STATUS", "ON");
		measureMap2.put("NOTIFY_TIME", "0900");

		alarmService.insertMedicineAlarm(measureMap2);

		Map<String, String> measureMap3 = new HashMap<>();
		measureMap3.put("TYPE", "MEASURE");
		measureMap3.put("STATUS", "ON");
		measureMap3.put("NOTIFY_TIME", "1200");

		alarmService.insertMedicineAlarm(measureMap3);

		Map<String, String> measureMap4 = new HashMap<>();
		measureMap4.put("TYPE", "MEASURE");
		measureMap4.put("STATUS", "ON");
		measureMap4.put("NOTIFY_TIME", "1500");

		alarmService.insertMedicineAlarm(measureMap4);

		Map<String, String> measureMap5 = new HashMap<>();
		measureMap5.put("TYPE", "MEASURE");
		measureMap5.put("STATUS", "ON");
		measureMap5.put("NOTIFY_TIME", "2200");

		alarmService.insertMedicineAlarm(measureMap5);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ensures the progress view does not outlive the activity, whichever path finished it.
		dismissProgress();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0 for both animations turns off the transition animation whenever this screen
		// pauses.
		overridePendingTransition(0, 0);
	}

	/**
	 * Each run needs its own instance, because an AsyncTask executes only once. That is why the
	 * dormant-account retry creates a new one.
	 */
	private class LoginAsyncTask extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			Log.d("lys",
					"LoginAsync doInBackground   "
							+ AppPreferences.getDecryptedFirstname(activityContext)
							+ AppPreferences.getDecryptedLastname(activityContext) + "  email -> "
							+ AppPreferences.getDecryptedEmail(activityContext)

			);
			Map<Object, Object> requestMap = new HashMap<Object, Object>();
			// Starts as an empty object, so if anything below throws, the empty object is
			// returned. onPostExecute then takes its missing-"result" branch.
			JSONObject loginResult = new JSONObject();
			try {
				// The uuid sent is the stored email value, not the decrypted one used for logging.
				requestMap.put("uuid", AppPreferences.getEmail(activityContext));

				// The password is sent on a first login of any type, or on every email-account
				// login. Example: a returning Google user ("Y", "G") sends none, while a first
				// Google login ("N", "G") does.
				if (autoLogin.equals("N") || loginType.equals("E")) {
					requestMap.put("password", AppPreferences.getPassword(activityContext));
				}

				requestMap.put("loginType", loginType);
				requestMap.put("autoYn", autoLogin);
				requestMap.put("mobileOS", "A");
				requestMap.put("mobileToken", AppPreferences.getGcmToken(activityContext));
				requestMap.put("noti", AppPreferences.isNoti(activityContext));
				requestMap.put("bpmName", AppPreferences.getPairedBPDeviceName(activityContext));
				requestMap.put("osVer", Build.VERSION.RELEASE);
				requestMap.put("appVer", AppPreferences.getAppVersionName(activityContext));
				// Spaces become underscores in the carrier and model names, e.g. "A B 1" becomes
				// "A_B_1".
				requestMap.put("carrier", DensityUtil.getCarrierName(activityContext).replaceAll(" ","_"));
				requestMap.put("deviceModel", Build.MODEL.replaceAll(" ","_"));

				// HashMap.put replaces the boolean stored under noti above with a Y/N string,
				// matching the googleFit and sHealth flags.
				if (AppPreferences.isNoti(activityContext)) {
					requestMap.put("noti", "Y");
				} else {
					requestMap.put("noti", "N");
				}
				
				if (AppPreferences.isGoogleFit(activityContext)) {
					requestMap.put("googleFit", "Y");
				} else {
					requestMap.put("googleFit", "N");
				}
				
				if (AppPreferences.isSHealth(activityContext)) {
					requestMap.put("sHealth", "Y");
				} else {
					requestMap.put("sHealth", "N");
				}

				// Any exception while building or sending the request is only printed, and the
				// empty loginResult is returned.
				loginResult = loginService.login(requestMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return loginResult;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// Dismissed before any branch, so the following dialogs are never shown under the
			// progress view.
			dismissProgress();
			try {
				// Any response lacking "result", including the empty object from a failed request,
				// falls to the final else branch.
				if (result.has("result")) {
					// Comparing the string form accepts both a JSON boolean true and the text
					// "true".
					if ("true".equals(result.get("result").toString())) { // 로그인 성공
						Log.d("srpark", "로그인 성공");
						/* parsing data ====== s */
						AppPreferences.setUserCreate(activityContext, true);

						// setUserCreate runs before parsing. If any later get or cast throws, the
						// catch sees a created user and finishes with RESULT_OK. Since org.json
						// get throws on a missing key, each profile field named here must be
						// present in the response.
						JSONObject profile = null;
						if (result.has("profile")) {
							profile = new JSONObject();
							profile = (JSONObject) result.get("profile");
							if (CommonUtil.isNotEmpty(profile.get("firstName"))) {
								AppPreferences.setEncryptedFirstname(activityContext, (String) profile.get("firstName"));
							}
							if (CommonUtil.isNotEmpty(profile.get("lastName"))) {
								AppPreferences.setEncryptedLastname(activityContext, (String) profile.get("lastName"));
							}
							if (CommonUtil.isNotEmpty(profile.get("gender"))) {
								AppPreferences.setGender(activityContext, (String) profile.get("gender"));
							}
							if (CommonUtil.isNotEmpty(profile.get("dayOfBirth"))) {
								AppPreferences.setEncryptedBirth(activityContext, (String) profile.get("dayOfBirth"));
							}
							if (CommonUtil.isNotEmpty(profile.get("height"))) {
								AppPreferences.setHeight(activityContext, (String) profile.get("height"));
							}
							if (CommonUtil.isNotEmpty(profile.get("heightUnit"))) {
								AppPreferences.setHeightUnit(activityContext, (String) profile.get("heightUnit"));
							}

							if (CommonUtil.isNotEmpty(profile.get("phoneNo"))) {
								AppPreferences.setPhoneNumber(activityContext, (String) profile.get("phoneNo"));
							}

							// 혈당 사용여부
							if (CommonUtil.isNotEmpty(profile.get("bgYn"))) {
								// A non-empty bgYn other than "Y" turns glucose use off. An empty
								// value leaves the stored setting unchanged.
								if ("Y".equals((String) profile.get("bgYn"))) {
									AppPreferences.setUsingBloodGlucose(activityContext, true);
								} else {
									AppPreferences.setUsingBloodGlucose(activityContext, false);
								}
							}

						}
						JSONObject goal = null;
						if (result.has("goal")) {
							goal = new JSONObject();
							goal = (JSONObject) result.get("goal");

							// Goal values are cast to Integer, so a non-integer number throws
							// ClassCastException into the outer catch. Weight alone goes through
							// String.valueOf and accepts any type.
							if (CommonUtil.isNotEmpty(goal.get("sysMin"))) {
								AppPreferences.setBpMinSystole(activityContext, (Integer) goal.get("sysMin"));
							}
							if (CommonUtil.isNotEmpty(goal.get("sysMax"))) {
								AppPreferences.setBpMaxSystole(activityContext, (Integer) goal.get("sysMax"));
							}
							if (CommonUtil.isNotEmpty(goal.get("diaMin"))) {
								AppPreferences.setBpMinDiastole(activityContext, (Integer) goal.get("diaMin"));
							}
							if (CommonUtil.isNotEmpty(goal.get("diaMax"))) {
								AppPreferences.setBpMaxDiastole(activityContext, (Integer) goal.get("diaMax"));
							}
							if (CommonUtil.isNotEmpty(goal.get("weight"))) {
								AppPreferences.setWeight(activityContext, String.valueOf(goal.get("weight")));
							}

							if (CommonUtil.isNotEmpty(goal.get("mealBMin"))) {
								AppPreferences.setGlucoseMinBeforeMeal(activityContext, (Integer) goal.get("mealBMin"));
							}
							if (CommonUtil.isNotEmpty(goal.get("mealBMax"))) {
								AppPreferences.setGlucoseMaxBeforeMeal(activityContext, (Integer) goal.get("mealBMax"));
							}
							if (CommonUtil.isNotEmpty(goal.get("mealAMin"))) {
								AppPreferences.setGlucoseMinAfterMeal(activityContext, (Integer) goal.get("mealAMin"));
							}
							if (CommonUtil.isNotEmpty(goal.get("mealAMax"))) {
								AppPreferences.setGlucoseMaxAfterMeal(activityContext, (Integer) goal.get("mealAMax"));
							}

						}
						// Payment is marked "Y" only for a non-empty token that is not the text
						// null. Every other case clears the token and stores "N".
						if (result.has("payToken") && result.getString("payToken") != null && result.getString("payToken").length() > 0 && !"null".equals(result.getString("payToken"))) {
							AppPreferences.setPayment(activityContext, result.get("payToken").toString(), "Y");
						} else  {
							AppPreferences.setPayment(activityContext, "", "N");
						}

						if (result.has("boardSeq")) {
							String boardSeq = result.getString("boardSeq");
							AppPreferences.setNewBoardSeq(activityContext, boardSeq);
						}


						JSONArray banner = null;
						if (result.has("banner")) {
							banner = (JSONArray) result.get("banner");
							// useHouseBanner becomes true for any non-empty array, even when every
							// entry lacks a filename and the stored list ends up empty.
							if (banner.length() > 0) {
								BPDiaryApplication.useHouseBanner = true;
								ArrayList<MBanner> mBanner = new ArrayList<>();
								for (int i = 0; i < banner.length(); i++) {
									JSONObject obj = banner.getJSONObject(i);
									// Entries with an empty filename are dropped. The seq value
									// must be an Integer and url a String, or the cast throws.
									if (CommonUtil.isNotEmpty(obj.get("filename"))) {
										mBanner.add(new MBanner((Integer) obj.get("seq"), (String) obj.get("filename"), (String) obj.get("url")));
									}
								}
								// Called only for a non-empty array. A missing or empty banner
								// array leaves any earlier list and flag untouched.
								BPDiaryApplication.setBannerList(mBanner);
							}
						}

						/* 이벤트 정보 */
						JSONObject eventObj = null;
						if (result.has("event")) {
							eventObj = new JSONObject();
							eventObj = (JSONObject) result.get("event");
							// Event data is returned only when seq, snooze, type and endDt are all
							// non-empty. The url value is not checked. The numbers become strings,
							// e.g. seq 12 becomes "12". The caller finds the event under the extra
							// "EventData".
							if (CommonUtil.isNotEmpty(eventObj.get("seq")) && CommonUtil.isNotEmpty(eventObj.get("snooze"))
									&& CommonUtil.isNotEmpty(eventObj.get("type")) && CommonUtil.isNotEmpty(eventObj.get("endDt"))) {
								EventInfoData event = new EventInfoData("" + (Integer) eventObj.get("seq"),
										"" + (Integer) eventObj.get("snooze"), (String) eventObj.get("type"),
										(String) eventObj.get("url"), (String) eventObj.get("endDt"));
								Intent intent = new Intent();
								intent.putExtra("EventData", event);
								setResult(RESULT_OK, intent);
							} else {
								setResult(RESULT_OK);
							}
						} else {
							setResult(RESULT_OK);
						}

						/* parsing data ====== e */

						finish();

					} else if ("I".equals(result.get("reason").toString())) { // 필수 입력값 에러
						// Failure branches read "reason" with get. A response without it throws
						// into the catch. Each dialog passes the same message to getDialogTitle to
						// pick its title.
						new OneButtonDialog(LoginLogicActivity.this.activityContext,
								getDialogTitle(getString(R.string.common_required_value_error_comment)),
								getString(R.string.common_required_value_error_comment),
								getString(R.string.common_txt_confirm), new ActionCallback() {
									@Override
									public void onDone() {
										setResult(RESULT_CANCELED);
										finish();
									}
								}).show();
					} else if ("E".equals(result.get("reason").toString())) { // 에러
						// Reason "E" shows the general error message, then cancels on confirm.
						new OneButtonDialog(LoginLogicActivity.this.activityContext,
								getDialogTitle(getString(R.string.common_error_comment)),
								getString(R.string.common_error_comment), getString(R.string.common_txt_confirm),
								new ActionCallback() {
									@Override
									public void onDone() {
										setResult(RESULT_CANCELED);
										finish();
									}
								}).show();
					} else if ("N".equals(result.get("reason").toString())) { // 회원 없음

						// 회원이 없어 회원가입 엑티비티로 이동.
						DefaultDialog noMember = new DefaultDialog(activityContext,
								getDialogTitle(getString(R.string.search_fail_common_no_account)),
								getString(R.string.search_fail_common_no_account),
								getString(R.string.common_txt_cancel), getString(R.string.common_sign_up),
								new SimpleCallback() {
									// Cancel ends the flow with RESULT_CANCELED.
									@Override
									public void onStart() { // 취소 버튼 클릭 시
										setResult(RESULT_CANCELED);
										finish();
									}

									@Override
									public void onFinish() { // 회원가입 버튼 클릭 시

										// Email accounts go straight to SignUpActivity. Other
										// login types pick a screen through navigateAfterLogin. In
										// both cases this activity finishes without setting a
										// result here.
										if (AppPreferences.getLoginType(activityContext).equals("E")) {
											Intent intent = new Intent(activityContext, SignUpActivity.class);
											startActivity(intent);
										} else {
											boolean isRazor = DensityUtil.isRazor(getResources());
											navigateAfterLogin(isRazor);
										}

										finish();

									}
								});
						noMember.show();
					} else if ("P".equals(result.get("reason").toString())) {
						// Reason "P" shows the password-mismatch message.
						new OneButtonDialog(LoginLogicActivity.this.activityContext,
								getDialogTitle(getString(R.string.fail_reason_content_missmatch_password)),
								getString(R.string.fail_reason_content_missmatch_password),
								getString(R.string.common_txt_confirm), new ActionCallback() {
									@Override
									public void onDone() {
										setResult(RESULT_CANCELED);
										finish();
									}
								}).show();
					} else if ("L".equals(result.get("reason").toString())) {
						// The response's own loginType chooses the message: "G" and "F" get
						// dedicated texts, and anything else gets the email text.
						if ("G".equals(result.get("loginType").toString())) {
							new OneButtonDialog(LoginLogicActivity.this.activityContext,
									getDialogTitle(getString(R.string.fail_reason_content_google)),
									getString(R.string.fail_reason_content_google),
									getString(R.string.common_txt_confirm), new ActionCallback() {
										@Override
										public void onDone() {
											setResult(RESULT_CANCELED);
											finish();
										}
									}).show();
						} else if ("F".equals(result.get("loginType").toString())) {
							new OneButtonDialog(LoginLogicActivity.this.activityContext,
									getDialogTitle(getString(R.string.fail_reason_content_facebook)),
									getString(R.string.fail_reason_content_facebook),
									getString(R.string.common_txt_confirm), new ActionCallback() {
										@Override
										public void onDone() {
											setResult(RESULT_CANCELED);
											finish();
										}
									}).show();
						} else {
							new OneButtonDialog(LoginLogicActivity.this.activityContext,
									getDialogTitle(getString(R.string.fail_reason_content_email)),
									getString(R.string.fail_reason_content_email),
									getString(R.string.common_txt_confirm), new ActionCallback() {
										@Override
										public void onDone() {
											setResult(RESULT_CANCELED);
											finish();
										}
									}).show();
						}
					} else if ("H".equals(result.get("reason").toString())) {
						// Dormant account. The names from the response are stored first, so the
						// dialog shows the decrypted first and last name joined without a space.
						Log.e("lys", "휴면계정");
						final SleeperDialog dialog = new SleeperDialog();
						if (result.has("profile")) {
							JSONObject profile = new JSONObject();
							profile = (JSONObject) result.get("profile");
							if (CommonUtil.isNotEmpty(profile.get("firstName"))) {
								AppPreferences.setEncryptedFirstname(activityContext, (String) profile.get("firstName"));
							}
							if (CommonUtil.isNotEmpty(profile.get("lastName"))) {
								AppPreferences.setEncryptedLastname(activityContext, (String) profile.get("lastName"));
							}
						}
						dialog.show(activityContext, AppPreferences.getDecryptedFirstname(activityContext)
								+ AppPreferences.getDecryptedLastname(activityContext));
						dialog.setCustomDialogListener(new SleeperDialog.SleeperDialogListener() {
							@Override
							public void onAction(int position, final Function1<? super Boolean, Unit> callback) {
								// Position -1 resets preferences and restarts IntroActivity.
								// Position 0 asks the server to recover the stored email and calls
								// callback(true) only when the result is "true". Position 1
								// retries the login.
								switch (position) {
									case -1:
										AppPreferences.resetPreferences(LoginLogicActivity.this);
										Intent intent = new Intent(LoginLogicActivity.this, IntroActivity.class);
										// These flags clear the existing task, so IntroActivity
										// becomes the new root.
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										startActivity(intent);
										break;
									case 0:
										new RetrofitHelper(new RetrofitClient()).recoverySleeper(AppPreferences.getEmail(activityContext), new Function2<RecoverySleeperModel.RS, Throwable, Unit>() {
											@Override
											public Unit invoke(RecoverySleeperModel.RS recoverySleeperResult, Throwable throwable) {
												if (recoverySleeperResult != null && "true".equals(recoverySleeperResult.getResult())) {
													callback.invoke(true);
												}
												return null;
											}
										});
										break;
									case 1:
										new LoginAsyncTask().execute(new Void[0]);
										break;
								}
							}
						});
					}
				} else {
					// Without a "result" key, a previously created user is let through with
					// RESULT_OK. Only a never-created user sees the error dialog.
					if (AppPreferences.isUserCreate(LoginLogicActivity.this)) {
						setResult(RESULT_OK);
						finish();
					} else {
						new OneButtonDialog(LoginLogicActivity.this.activityContext,
								getDialogTitle(getString(R.string.common_error_comment)),
								getString(R.string.common_error_comment), getString(R.string.common_txt_confirm),
								new ActionCallback() {
									@Override
									public void onDone() {
										setResult(RESULT_CANCELED);
										finish();
									}
								}).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Uses the same fallback as a missing "result", so parsing errors after a
				// successful login still return RESULT_OK.
				if (AppPreferences.isUserCreate(LoginLogicActivity.this)) {
					setResult(RESULT_OK);
					finish();
				} else {
					new OneButtonDialog(LoginLogicActivity.this.activityContext,
							getDialogTitle(getString(R.string.common_error_comment)),
							getString(R.string.common_error_comment), getString(R.string.common_txt_confirm),
							new ActionCallback() {
								@Override
								public void onDone() {
									setResult(RESULT_CANCELED);
									finish();
								}
							}).show();
				}
			}
		}
	}

	/**
	 * True opens SignUpActivity and false opens ProfileEnterActivity. The caller passes a
	 * primitive boolean, so the boxed parameter is never null there.
	 */
	private void navigateAfterLogin(Boolean isRazor) {
		Intent intent;
		if (isRazor) {
			intent = new Intent(activityContext, SignUpActivity.class);
		} else {
			intent = new Intent(activityContext, ProfileEnterActivity.class);
		}
		startActivity(intent);
	}

	/**
	 * Compares the message against string resources in order, and the first match decides the
	 * title. Several messages share dialog_title_alarm or dialog_title_check_password. For
	 * example, fail_reason_content_google maps to dialog_title_google_login. Any unlisted message
	 * yields an empty title.
	 */
	private String getDialogTitle(String message) {
		String title = (message.equals(getResources().getString(R.string.profile_not_input_email)))
				? getString(R.string.dialog_title_alarm) : (message.equals(getResources().getString(R.string.profile_input_val_email))) ? getString(R.string.dialog_title_alarm)
				: (message.equals(getResources().getString(R.string.profile_not_input_password))) ? getString(R.string.dialog_title_check_password)
				: (message.equals(getResources().getString(R.string.profile_input_val_password))) ? getString(R.string.dialog_title_check_password)
				: (message.equals(getResources().getString(R.string.profile_not_input_val_data))) ? getString(R.string.dialog_title_alarm)
				: (message.equals(getResources().getString(R.string.profile_input_not_concurrence_password)))
				? getString(R.string.dialog_title_check_password)
				: (message.equals(getString(R.string.common_required_value_error_comment))) ? getString(R.string.dialog_title_alarm)
				: (message.equals(getString(R.string.common_error_comment))) ? getString(R.string.dialog_title_alarm)
				: (message.equals(getString(R.string.fail_reason_content_google))) ? getString(R.string.dialog_title_google_login)
				: (message.equals(getString(R.string.fail_reason_content_facebook))) ? getString(R.string.dialog_title_facebook_login)
				: (message.equals(getString(R.string.fail_reason_content_email))) ? getString(R.string.dialog_title_email_login)
				: (message.equals(getString(R.string.fail_reason_content_exist_join))) ? getString(R.string.dialog_title_email_login)
				: (message.equals(getString(R.string.search_fail_common_no_account))) ? getString(R.string.dialog_title_login_fail)
				: (message.equals(getString(R.string.fail_reason_content_missmatch_password))) ? getString(R.string.dialog_title_check_password)
				: "";
		return title;
	}

}
