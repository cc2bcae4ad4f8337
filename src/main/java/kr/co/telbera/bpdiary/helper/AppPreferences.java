/*
 * Stores the app's user settings, account fields, paired device details, health thresholds and
 * payment values in the app's default SharedPreferences, with a static getter and setter for each
 * key. Every accessor first calls ensureInitialized, which caches one SharedPreferences instance
 * and one Editor in static fields that all calls share. Each setter puts its value and commits at
 * once, so writes are synchronous and the next read sees them. Account fields pass through
 * PasswordHasher when they are written and read. migrateLegacyAccount rewrites legacy-format
 * values and then sets the pre-migration flag.
 */
package kr.co.telbera.bpdiary.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.TimeZone;

public class AppPreferences {

    /**
     * Filled on the first ensureInitialized call from whichever Context arrives first; the default
     * preferences file belongs to the application, so later contexts read the same data.
     */
    private static SharedPreferences prefs = null;
    /**
     * A single Editor reused by every setter; because each setter commits right after its put, no
     * edit stays pending between calls.
     */
    private static SharedPreferences.Editor editor = null;

    /**
     * The string values are the keys on disk. Renaming a constant is harmless, but changing its
     * string makes values already saved unreachable, and the getters then fall back to their
     * defaults.
     */
    private static String BODY_SEQ = "bodySeq";
    private static String HEIGHT = "height";
    private static String HEIGHT_UNIT = "heightUnit";
    private static String USING_BLOOD_GLUCOSE = "UsingBloodGlucose";
    private static String WEIGHT = "weight";

    private static String WEIGHT_UNIT = "weightUnit";
    private static String LANGUAGE = "language";
    /**
     * Written only by setLanguageState; the key text must stay exactly as it is so that values
     * already saved still match.
     */
    private static String LANGUAGE_STATE = "languageSate";
    private static String E_MAIL = "email";
    private static String E_PASSWORD = "password";
    private static String USER_CREATE = "userCreate";
    private static String GENDER = "gender";
    private static String BIRTH = "birth";
    private static String PHONE_NO = "phoneNo";
    private static String FIRST_NAME = "firstname";
    private static String LAST_NAME = "lastname";
    private static String IS_GOOGLE_FIT = "isGoogleFit";
    private static String IS_HEALTH_UP_STATION = "isHealthUpStation";
    private static String IS_GOOGLE_FIT_SKIP = "IS_GOOGLE_FIT_SKIP";

    private static String IS_NOTI = "isNoti";
    private static String BRING_BP = "bringBp";
    private static String NEW_BOARD_SEQ = "NewBoardSeq";

    /**
     * Blood-pressure thresholds are stored as ints; with nothing saved, the getters below give 90
     * to 119 for systole and 60 to 79 for diastole.
     */
    private static String BP_MAX_SYSTOLE = "bpMaxSystole";
    private static String BP_MIN_SYSTOLE = "bpMinSystole";
    private static String BP_MAX_DIASTOLE = "bpMaxDiastole";
    private static String BP_MIN_DIASTOLE = "bpMinDiastole";

    /**
     * Glucose thresholds are ints as well; the defaults make the before-meal range 81 to 120 and
     * the after-meal range 121 to 160, so the two ranges meet without overlapping.
     */
    private static String GLUCOSE_MAX_AFTER_MEAL = "glucoseMaxAfterMeal";
    private static String GLUCOSE_MIN_AFTER_MEAL = "glucoseMinAfterMeal";
    private static String GLUCOSE_MAX_BEFORE_MEAL = "glucoseMaxBeforeMeal";
    private static String GLUCOSE_MIN_BEFORE_MEAL = "glucoseMinBeforeMeal";

    private static String GLUCOSE_UNIT = "glucoseUnit";

    private static String CUSTOMER_DI = "customerDi";
    private static String GCM_TOKEN = "gcmToken";
    private static String IS_ON = "isOn";

    private static String PAIRED_BP_DEVICE_NAME = "pairedBPDeviceName";
    private static String PAIRED_BP_MAC_ADDRESS = "pairedBPMacAddress";
    private static String PAIRED_WS_DEVICE_NAME = "pairedWSDeviceName";
    private static String PAIRED_MAC_ADDRESS = "pairedMacAddress";

    /**
     * Five event slots, each holding a sequence string and a time string; each slot's setter
     * writes both keys in one commit, so a slot is never half updated.
     */
    private static String EVENT_ADS_ONE_NO = "eventAdsOneSeq";
    private static String EVENT_ADS_ONE_TIME = "eventAdsOneTime";

    private static String EVENT_ADS_TWO_NO = "eventAdsTwoSeq";
    private static String EVENT_ADS_TWO_TIME = "eventAdsTwoTime";

    private static String EVENT_ADS_THREE_NO = "eventAdsThreeSeq";
    private static String EVENT_ADS_THREE_TIME = "eventAdsThreeTime";

    private static String EVENT_ADS_FOUR_NO = "eventAdsFourSeq";
    private static String EVENT_ADS_FOUR_TIME = "eventAdsFourTime";

    private static String EVENT_ADS_FIVE_NO = "eventAdsFiveSeq";
    private static String EVENT_ADS_FIVE_TIME = "eventAdsFiveTime";

    private static String IS_SHEALTH = "isSHealth";
    private static String IS_SHEALTH_BP = "isSHealthBP";
    private static String IS_SHEALTH_WS = "isSHealthWS";

    private static String IS_DB_MIGRATION5 = "isDBMigration5";

    private static String LOGIN_TYPE = "loginType";

    private static String IS_PRE_MIGRATION = "isPreMigration";

    private static String AUTH_KEY = "authKey";

    private static String PAYMENT_CHECK = "paymentCheck";
    private static String PAYMENT_SIGN = "paymentSignature";

    // Re-encrypts the stored account values from the legacy format and normalizes old language and gender codes
    public static void migrateLegacyAccount(Context context) {
        // Required because the final editor.commit() uses the static editor directly.
        ensureInitialized(context);

        try {
            // Runs only when an email is stored; an empty value means there is no account data to
            // convert, and the flag below is set anyway.
            if(!"".equals(getPref(context, E_MAIL))) {
                // All three values are decrypted with the legacy scheme before anything is
                // written. If decryptLegacy throws, the catch skips every write and the stored
                // values stay in their old form.
                String email = PasswordHasher.decryptLegacy(getPref(context, E_MAIL));
                String firstName = PasswordHasher.decryptLegacy(getPref(context, FIRST_NAME));
                String lastName = PasswordHasher.decryptLegacy(getPref(context, LAST_NAME));
                // Language and gender are stored unencrypted, so they are only remapped, not
                // re-encrypted.
                String language = AppPreferences.getLanguage(context);
                String gender = AppPreferences.getGender(context);

                Log.e("dev", "체크포인트4");

                // Each call re-encrypts with the current scheme and commits on its own, replacing
                // the legacy value under the same key.
                setEncryptedEmail(context, email);
                setEncryptedFirstname(context, firstName);
                setEncryptedLastname(context, lastName);

                // Example: a stored language of "jp" becomes "ja"; any other value is left
                // unchanged.
                if("jp".equals(language)) {
                    setLanguage(context, "ja");
                }

                // Old word codes become single letters: "male" becomes "M" and "female" becomes
                // "F". With no gender stored, getGender already returns "M", so nothing is
                // written.
                if("male".equals(gender)) {
                    setGender(context, "M");
                } else if("female".equals(gender)) {
                    setGender(context, "F");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try, so the flag is set whether the conversion ran, was skipped or
        // threw, and isPreMigration returns true afterwards.
        setPreMigration(context, true);
        editor.commit();
    }

    /**
     * Returns the raw stored string for any key, or "" when the key is absent;
     * migrateLegacyAccount uses it to read values without the decryption that the dedicated
     * getters apply.
     */
    public static String getPref(Context context, String key) {
        ensureInitialized(context);
        return prefs.getString(key, "");
    }

    /**
     * The paired-device getters return "" when no device has been saved, so an empty string is the
     * not-paired case.
     */
    public static String getPairedMacAddress(Context context) {
        ensureInitialized(context);
        return prefs.getString(PAIRED_MAC_ADDRESS, "");
    }

    public static void setPairedMacAddress(Context context, String value) {
        ensureInitialized(context);
        // Each paired-device setter commits immediately, so a device chosen on one screen can be
        // read on the next without further calls.
        editor.putString(PAIRED_MAC_ADDRESS, value);
        editor.commit();
    }

    public static String getPairedWSDeviceName(Context context) {
        ensureInitialized(context);
        return prefs.getString(PAIRED_WS_DEVICE_NAME, "");
    }

    public static void setPairedWSDeviceName(Context context, String value) {
        ensureInitialized(context);
        editor.putString(PAIRED_WS_DEVICE_NAME, value);
        editor.commit();
    }

    public static String getPairedBPDeviceName(Context context) {
        ensureInitialized(context);
        return prefs.getString(PAIRED_BP_DEVICE_NAME, "");
    }

    public static void setPairedBPDeviceName(Context context, String value) {
        ensureInitialized(context);
        editor.putString(PAIRED_BP_DEVICE_NAME, value);
        editor.commit();
    }

    public static String getPairedBPMacAddress(Context context) {
        ensureInitialized(context);
        return prefs.getString(PAIRED_BP_MAC_ADDRESS, "");
    }

    public static void setPairedBPMacAddress(Context context, String value) {
        ensureInitialized(context);
        editor.putString(PAIRED_BP_MAC_ADDRESS, value);
        editor.commit();
    }

    /**
     * Writes the same key as setPairedBPDeviceName, so the two methods have the same effect.
     */
    public static void setPairedBPDevice(Context context, String value) {
        ensureInitialized(context);
        editor.putString(PAIRED_BP_DEVICE_NAME, value);
        editor.commit();
    }

    /**
     * Looks up this app's own PackageInfo with no extra flags and returns its versionName; a
     * lookup exception is only logged.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = null;

        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info.versionName;
    }

    public static String getAuthKey(Context context) {
        ensureInitialized(context);
        return prefs.getString(AUTH_KEY, "");
    }

    /**
     * Both keys go into one commit, which keeps the slot's sequence and time consistent;
     * getEventAdsOneSeq and getEventAdsOneTime return "" until a setter has written the slot.
     */
    public static void setEventAdsOne(Context context, String eventAdsSeq, String eventAdsTime) {
        ensureInitialized(context);
        editor.putString(EVENT_ADS_ONE_NO, eventAdsSeq);
        editor.putString(EVENT_ADS_ONE_TIME, eventAdsTime);
        editor.commit();
    }

    public static String getEventAdsOneSeq(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_ONE_NO, "");
    }

    public static String getEventAdsOneTime(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_ONE_TIME,"");
    }

    public static void setEventAdsTwo(Context context, String eventAdsSeq, String eventAdsTime) {
        ensureInitialized(context);
        editor.putString(EVENT_ADS_TWO_NO, eventAdsSeq);
        editor.putString(EVENT_ADS_TWO_TIME, eventAdsTime);
        editor.commit();
    }

    public static String getEventAdsTwoSeq(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_TWO_NO, "");
    }

    public static String getEventAdsTwoTime(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_TWO_TIME,"");
    }

    public static void setEventAdsThree(Context context, String eventAdsSeq, String eventAdsTime) {
        ensureInitialized(context);
        editor.putString(EVENT_ADS_THREE_NO, eventAdsSeq);
        editor.putString(EVENT_ADS_THREE_TIME, eventAdsTime);
        editor.commit();
    }

    public static String getEventAdsThreeSeq(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_THREE_NO, "");
    }

    public static String getEventAdsThreeTime(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_THREE_TIME,"");
    }

    public static void setEventAdsFour(Context context, String eventAdsSeq, String eventAdsTime) {
        ensureInitialized(context);
        editor.putString(EVENT_ADS_FOUR_NO, eventAdsSeq);
        editor.putString(EVENT_ADS_FOUR_TIME, eventAdsTime);
        editor.commit();
    }

    public static String getEventAdsFourSeq(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_FOUR_NO, "");
    }

    public static String getEventAdsFourTime(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_FOUR_TIME,"");
    }

    public static void setEventAdsFive(Context context, String eventAdsSeq, String eventAdsTime) {
        ensureInitialized(context);
        editor.putString(EVENT_ADS_FIVE_NO, eventAdsSeq);
        editor.putString(EVENT_ADS_FIVE_TIME, eventAdsTime);
        editor.commit();
    }

    public static String getEventAdsFiveSeq(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_FIVE_NO, "");
    }

    public static String getEventAdsFiveTime(Context context) {
        ensureInitialized(context);
        return prefs.getString(EVENT_ADS_FIVE_TIME,"");
    }

    public static void setOn(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_ON, value);
        editor.commit();
    }

    public static boolean isOn(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(IS_ON, false);
    }

    public static void setCustomerDi(Context context, String value) {
        ensureInitialized(context);
        editor.putString(CUSTOMER_DI, value);
        editor.commit();
    }

    public static String getCustomerDi(Context context) {
        ensureInitialized(context);
        return prefs.getString(CUSTOMER_DI, "");
    }

    public static void setGcmToken(Context context, String value) {
        ensureInitialized(context);
        editor.putString(GCM_TOKEN, value);
        editor.commit();
    }

    public static String getGcmToken(Context context) {
        ensureInitialized(context);
        return prefs.getString(GCM_TOKEN, "");
    }
    public static void setBodySeq(Context context, String value) {
        ensureInitialized(context);
        editor.putString(BODY_SEQ, value);
        editor.commit();
    }

    /**
     * Returns the string "-1" when nothing has been stored.
     */
    public static String getBodySeq(Context context) {
        ensureInitialized(context);
        return prefs.getString(BODY_SEQ, "-1");
    }

    public static void setHeight(Context context, String value) {
        ensureInitialized(context);
        editor.putString(HEIGHT, value);
        editor.commit();
    }

    /**
     * Body measurements and their units are kept as strings. With nothing saved, the defaults are
     * "170" with "cm" and "60" with "kg", so callers parse the numbers themselves.
     */
    public static String getHeight(Context context) {
        ensureInitialized(context);
        return prefs.getString(HEIGHT, "170");
    }

    public static void setHeightUnit(Context context, String value) {
        ensureInitialized(context);
        editor.putString(HEIGHT_UNIT, value);
        editor.commit();
    }

    public static String getHeightUnit(Context context) {
        ensureInitialized(context);
        return prefs.getString(HEIGHT_UNIT, "cm");
    }

    public static void setUsingBloodGlucose(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(USING_BLOOD_GLUCOSE, value);
        editor.commit();
    }

    public static boolean isUsingBloodGlucose(Context context) {
        ensureInitialized(context);
        // Defaults to true, so glucose counts as in use until it is explicitly set to false.
        return prefs.getBoolean(USING_BLOOD_GLUCOSE, true);
    }

    public static void setWeight(Context context, String value) {
        ensureInitialized(context);
        editor.putString(WEIGHT, value);
        editor.commit();
    }

    public static String getWeight(Context context) {
        ensureInitialized(context);
        return prefs.getString(WEIGHT, "60");
    }

    public static void setWeightUnit(Context context, String value) {
        ensureInitialized(context);
        editor.putString(WEIGHT_UNIT, value);
        editor.commit();
    }

    public static String getWeightUnit(Context context) {
        ensureInitialized(context);
        return prefs.getString(WEIGHT_UNIT, "kg");
    }

    public static void setLanguage(Context context, String value) {
        ensureInitialized(context);
        editor.putString(LANGUAGE, value);
        editor.commit();
    }

    public static String getLanguage(Context context) {
        ensureInitialized(context);
        // Returns "" when no language has been chosen; resetPreferences reads this before it
        // clears everything.
        return prefs.getString(LANGUAGE, "");
    }

    // The date pattern follows the chosen language
    public static String getDateFormat(Context context) {
        return CommonUtil.getDateFormat(getLanguage(context));
    }

    /** The device's time zone: nothing in the app sets another. */
    public static String getTimeZoneId(Context context) {
        return TimeZone.getDefault().getID();
    }

    public static void setLanguageState(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(LANGUAGE_STATE, value);
        editor.commit();
    }

    public static void setEncryptedEmail(Context context, String value) {
        Log.d("dev", "setEncEmail : " + context);
        ensureInitialized(context);
        Log.d("dev", "@@@@@ context : " + context + "email : " + value);

        // Starts empty, so any failure from encrypt leaves "" to be stored, which overwrites the
        // previous email instead of keeping it.
        String encryptedValue = "";
        try{
            encryptedValue = PasswordHasher.encrypt(value);
        }   catch (NoClassDefFoundError error) {
            error.printStackTrace();
            encryptedValue = "";
        }   catch (Exception e) {
            e.printStackTrace();
        }

        // The encrypted form is stored; getEmail returns it as stored, and getDecryptedEmail
        // reverses the encryption.
        editor.putString(E_MAIL, encryptedValue);
        editor.commit();
    }

    public static String getEmail(Context context) {
        ensureInitialized(context);
        return prefs.getString(E_MAIL, "");
    }

    /**
     * Decrypts the stored email and returns "" if decrypt throws.
     */
    public static String getDecryptedEmail(Context context) {
        ensureInitialized(context);
        String email = "";
        try {
            email = PasswordHasher.decrypt(prefs.getString(E_MAIL, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return email;
    }

    /**
     * Follows the same pattern as setEncryptedEmail: the encrypted value is stored, and ""
     * replaces the old password if encryption fails.
     */
    public static void setEncryptedPassword(Context context, String value) {
        ensureInitialized(context);
        String encryptedValue = "";

        try {
            encryptedValue = PasswordHasher.encrypt(value);
        } catch (NoClassDefFoundError error) {
            error.printStackTrace();
            encryptedValue = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.putString(E_PASSWORD, encryptedValue);
        editor.commit();
    }

    /**
     * Returns the stored encrypted string; no method in this class decrypts it.
     */
    public static String getPassword(Context context) {
        ensureInitialized(context);
        return prefs.getString(E_PASSWORD, "");
    }

    public static void setUserCreate(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(USER_CREATE, value);
        editor.commit();
    }

    public static boolean isUserCreate(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(USER_CREATE, false);
    }

    public static void setGender(Context context, String value) {
        ensureInitialized(context);
        editor.putString(GENDER, value);
        editor.commit();
    }

    public static String getGender(Context context) {
        ensureInitialized(context);
        return prefs.getString(GENDER, "M");
    }

    /**
     * Unlike the email and password setters, this catches only Exception, so an Error thrown by
     * encrypt reaches the caller and nothing is written.
     */
    public static void setEncryptedBirth(Context context, String value) {
        ensureInitialized(context);
        String encryptedValue = "";
        try {
            encryptedValue = PasswordHasher.encrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.putString(BIRTH, encryptedValue);
        editor.commit();
    }

    /**
     * The default "19820101" is also passed through decrypt, so with no birth date stored the
     * result is whatever decrypt returns for that string, or "" if it throws.
     */
    public static String getBirth(Context context) {
        ensureInitialized(context);
        String birth = "";
        try {
            birth = PasswordHasher.decrypt(prefs.getString(BIRTH, "19820101"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return birth;
    }

    /**
     * Stores the encrypted last name, or "" if encryption throws an Exception;
     * getDecryptedLastname reverses it.
     */
    public static void setEncryptedLastname(Context context, String value) {
        ensureInitialized(context);
        String encryptedValue = "";
        try {
            encryptedValue = PasswordHasher.encrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.putString(LAST_NAME, encryptedValue);
        editor.commit();
    }

    /**
     * Returns "" when decrypt throws.
     */
    public static String getDecryptedLastname(Context context) {
        ensureInitialized(context);
        String lastName = "";
        try {
            lastName = PasswordHasher.decrypt(prefs.getString(LAST_NAME, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastName;
    }

    /**
     * Stores the encrypted first name, or "" if encryption throws an Exception;
     * getDecryptedFirstname reverses it.
     */
    public static void setEncryptedFirstname(Context context, String value) {
        ensureInitialized(context);
        String encryptedValue = "";
        try {
            encryptedValue = PasswordHasher.encrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.putString(FIRST_NAME, encryptedValue);
        editor.commit();
    }

    /**
     * Returns "" when decrypt throws.
     */
    public static String getDecryptedFirstname(Context context) {
        ensureInitialized(context);
        String firstName = "";
        try {
            firstName = PasswordHasher.decrypt(prefs.getString(FIRST_NAME, ""));
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return firstName;
    }

    /**
     * The phone key can hold two forms: this setter stores the number encrypted, while
     * setPhoneNumber and setPhoneNo store it as given. Readers must match the writer: use
     * getDecryptedPhoneNo for values written here and getPhoneNo for plain ones.
     */
    public static void setEncryptedPhoneNo(Context context, String value) {
        ensureInitialized(context);
        String encryptedValue = "";

        try {
            encryptedValue = PasswordHasher.encrypt(value);
        }  catch (NoClassDefFoundError error) {
            error.printStackTrace();
            encryptedValue = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        editor.putString(PHONE_NO, encryptedValue);
        editor.commit();
    }
    /**
     * Stores the number unencrypted under the same key as setEncryptedPhoneNo; its effect is
     * identical to setPhoneNo.
     */
    public static void setPhoneNumber(Context context, String value) {
        ensureInitialized(context);
        editor.putString(PHONE_NO, value);
        editor.commit();
    }
    public static String getPhoneNo(Context context) {
        ensureInitialized(context);
        return prefs.getString(PHONE_NO, "");
    }

    /**
     * Decrypts whatever is stored under the phone key and returns "" if decrypt throws.
     */
    public static String getDecryptedPhoneNo(Context context) {
        ensureInitialized(context);
        String phoneNo = "";
        try {
            phoneNo = PasswordHasher.decrypt(prefs.getString(PHONE_NO, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phoneNo;
    }

    public static void setPhoneNo(Context context, String value) {
        ensureInitialized(context);
        editor.putString(PHONE_NO, value);
        editor.commit();
    }

    public static void setGoogleFit(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_GOOGLE_FIT, value);
        editor.commit();
    }

    /**
     * Defaults to false, like the other integration flags below, so each integration stays off
     * until it is enabled.
     */
    public static boolean isGoogleFit(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(IS_GOOGLE_FIT, false);
    }

    public static void setHealthUpStation(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_HEALTH_UP_STATION, value);
        editor.commit();
    }

    public static boolean isHealthUpStation(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(IS_HEALTH_UP_STATION, false);
    }

    public static void setGoogleFitSkip(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_GOOGLE_FIT_SKIP, value);
        editor.commit();
    }

    public static boolean isGoogleFitSkip(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(IS_GOOGLE_FIT_SKIP, false);
    }

    public static void setNoti(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_NOTI, value);
        editor.commit();
    }

    public static boolean isNoti(Context context) {
        ensureInitialized(context);
        // Notifications count as on when the flag has never been written.
        return prefs.getBoolean(IS_NOTI, true);
    }

    public static void setBringBp(Context context, int value) {
        ensureInitialized(context);
        editor.putInt(BRING_BP, value);
        editor.commit();
    }

    /**
     * None of the threshold setters compares a minimum with its maximum, so callers must keep each
     * pair in order themselves.
     */
    public static void setBpMaxDiastole(Context context, int value) {
        ensureInitialized(context);
        editor.putInt(BP_MAX_DIASTOLE, value);
        editor.commit();
    }
    public static int getBpMaxDiastole(Context context) {
        ensureInitialized(context);
        return prefs.getInt(BP_MAX_DIASTOLE, 79);
    }


    public static void setBpMaxSystole(Context context, int value) {
        ensureInitialized(context);
        editor.putInt(BP_MAX_SYSTOLE, value);
        editor.commit();
    }
    public static int getBpMaxSystole(Context context) {
        ensureInitialized(context);
        return prefs.getInt(BP_MAX_SYSTOLE, 119);
    }


    public static void setBpMinDiastole(Context context, int value) {
        ensureInitialized(context);
        editor.putInt(BP_MIN_DIASTOLE, value);
        editor.commit();
    }
    public static int getBpMinDiastole(Context context) {
        ensureInitialized(context);
        return prefs.getInt(BP_MIN_DIASTOLE, 60);
    }



    public static void setBpMinSystole(Context context, int value) {
        ensureInitialized(context);
        editor.putInt(BP_MIN_SYSTOLE, value);
        editor.commit();
    }

    public static int getBpMinSystole(Context context) {
        ensureInitialized(context);
        return prefs.getInt(BP_MIN_SYSTOLE, 90);
    }

    public static void setGlucoseUnit(Context context, String value) {
        ensureInitialized(context);
        editor.putString(GLUCOSE_UNIT, value);
        editor.commit();
    }

    /**
     * Defaults to "mg/dL"; the stored glucose thresholds are plain ints and are not converted when
     * the unit changes.
     */
    public static String getGlucoseUnit(Context context) {
        ensureInitialized(context);
        return prefs.getString(GLUCOSE_UNIT, "mg/dL");
    }

    public static void setGlucoseMaxAfterMeal(Context context, int value) {
        ensureInitialized(context);
        editor.putInt(GLUCOSE_MAX_AFTER_MEAL, value);
        editor.commit();
    }

    public static int getGlucoseMaxAfterMeal(Context context) {
        ensureInitialized(context);
        return prefs.getInt(GLUCOSE_MAX_AFTER_MEAL, 160);
    }

    public static void setGlucoseMinAfterMeal(Context context, int value) {
        ensureInitialized(context);
        editor.putInt(GLUCOSE_MIN_AFTER_MEAL, value);
        editor.commit();
    }

    public static int getGlucoseMinAfterMeal(Context context) {
        ensureInitialized(context);
        return prefs.getInt(GLUCOSE_MIN_AFTER_MEAL, 121);
    }

    public static void setGlucoseMaxBeforeMeal(Context context, int value) {
        ensureInitialized(context);
        editor.putInt(GLUCOSE_MAX_BEFORE_MEAL, value);
        editor.commit();
    }

    public static int getGlucoseMaxBeforeMeal(Context context) {
        ensureInitialized(context);
        return prefs.getInt(GLUCOSE_MAX_BEFORE_MEAL, 120);
    }

    public static void setGlucoseMinBeforeMeal(Context context, int value) {
        ensureInitialized(context);
        editor.putInt(GLUCOSE_MIN_BEFORE_MEAL, value);
        editor.commit();
    }

    public static int getGlucoseMinBeforeMeal(Context context) {
        ensureInitialized(context);
        return prefs.getInt(GLUCOSE_MIN_BEFORE_MEAL, 81);
    }


    public static void setNewBoardSeq(Context context, String value) {
        ensureInitialized(context);
        editor.putString(NEW_BOARD_SEQ, value);
        editor.commit();
    }


    /**
     * The general flag and its BP and WS variants are separate keys; each defaults to false and is
     * written on its own.
     */
    public static boolean isSHealth(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(IS_SHEALTH, false);
    }

    public static void setSHealth(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_SHEALTH, value);
        editor.commit();
    }

    public static boolean isSHealthBP(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(IS_SHEALTH_BP, false);
    }

    public static void setSHealthBP(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_SHEALTH_BP, value);
        editor.commit();
    }

    public static boolean isSHealthWS(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(IS_SHEALTH_WS, false);
    }

    public static void setSHealthWS(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_SHEALTH_WS, value);
        editor.commit();
    }

    public static boolean isDBMigration5(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(IS_DB_MIGRATION5, false);
    }

    public static void setDBMigration5(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_DB_MIGRATION5, value);
        editor.commit();
    }

    public static void setLoginType(Context context, String value) {
        ensureInitialized(context);
        editor.putString(LOGIN_TYPE, value);
        editor.commit();
    }

    /**
     * Returns "G" when no login type has been saved.
     */
    public static String getLoginType(Context context) {
        ensureInitialized(context);
        return prefs.getString(LOGIN_TYPE, "G");
    }

    public static void setPreMigration(Context context, boolean value) {
        ensureInitialized(context);
        editor.putBoolean(IS_PRE_MIGRATION, value);
        editor.commit();
    }

    /**
     * Stays false until migrateLegacyAccount has run once, because that method sets the flag
     * unconditionally at its end.
     */
    public static boolean isPreMigration(Context context) {
        ensureInitialized(context);
        return prefs.getBoolean(IS_PRE_MIGRATION, false);
    }

    /**
     * Writes the signature and the check in one commit, so both values from this call become
     * visible together.
     */
    public static void setPayment(Context context, String paySign, String payCheck) {
        ensureInitialized(context);
        editor.putString(PAYMENT_SIGN, paySign);
        editor.putString(PAYMENT_CHECK, payCheck);
        editor.commit();
    }

    public static void setPaymentCheck(Context context, String payCheck) {
        ensureInitialized(context);
        editor.putString(PAYMENT_CHECK, payCheck);
        editor.commit();
    }

    public static void setPaymentSignature(Context context, String paySign) {
        ensureInitialized(context);
        editor.putString(PAYMENT_SIGN, paySign);
        editor.commit();
    }

    /**
     * A payment counts when either stored value holds a meaningful entry.
     */
    public static boolean hasPayment(Context context) {
        ensureInitialized(context);
        String paySign = prefs.getString(PAYMENT_SIGN, "");
        String payCheck = prefs.getString(PAYMENT_CHECK, "");

        // The signature counts unless it is empty or the literal text "null"; the check must also
        // not be "N". Examples: a signature of "" with a check of "N" gives false, a signature of
        // "null" with a check of "" gives false, and a check of "Y" alone gives true.
        return  (paySign != null && !"".equals(paySign) && !"null".equals(paySign)) || (payCheck != null && !"".equals(payCheck) && !"null".equals(payCheck) && !"N".equals(payCheck));
    }


    /**
     * Lazy setup that every accessor runs first; after the first call, the context argument is
     * ignored and the cached instances are reused.
     */
    public static void ensureInitialized(Context context) {
        if(prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        if(editor == null) {
            editor = prefs.edit();
        }
    }

    /**
     * Writes any string key, including the private key strings above if the caller passes the same
     * text; getPref reads the value back.
     */
    public static void setString(Context context, String key, String value) {
        ensureInitialized(context);
        editor.putString(key, value);
        editor.commit();
    }

    // Clears all preferences but keeps the selected language
    public static void resetPreferences(Context context) {
        // Read before the clear, because afterwards getLanguage would return "".
        String language = getLanguage(context);

        ensureInitialized(context);
        // Wipes every key, including account data, thresholds, pairing and flags, and commits
        // immediately.
        editor.clear().commit();

        // Restores the saved language; if none was set, this stores "".
        setLanguage(context, language);
    }

}
