/*
 * Reads facts about the device and the build: a dp-to-pixel conversion, the network operator name,
 * and two boolean flags kept as bool resources, so each build variant or resource qualifier can
 * set them.
 */
package kr.co.telbera.bpdiary.helper;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import kr.co.telbera.bpdiary.R;

public class DensityUtil {

    public static int dpToPx(float dp) {
        // This uses the system resources' density, so no Context is needed. The result is rounded
        // to the nearest pixel, e.g. 16 dp at density 2.0 gives 32 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The network operator's name, or "" when there is none. */
    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null name both become "", so callers never get null.
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** Build flag: this build signs social accounts up through SignUpActivity. */
    public static boolean isRazor(Resources resources) {
        return resources.getBoolean(R.bool.is_razor);
    }

    /** Build flag: the profile shows the phone number row. */
    public static boolean isPhoneNumberVisible(Resources resources) {
        return resources.getBoolean(R.bool.phone_number_visible);
    }
}
