/*
 * Declares the backend calls as Retrofit POST endpoints. Each method returns an unstarted Call,
 * which the caller must execute or enqueue; the request object goes out as the body and the
 * response is decoded into the matching RS type. Methods that take an acceptLanguage value send it
 * as the accept-language header, and the nested helper fills that header with "ko" when a mask bit
 * asks for the default. Every path starts with a slash, so Retrofit resolves it against the root
 * of the base URL's host instead of appending it to any path the base URL has.
 */
package kr.co.telbera.bpdiary.callback;

import kr.co.telbera.bpdiary.model.auth.AuthCheckModel;
import kr.co.telbera.bpdiary.model.auth.CheckPhoneNumberModel;
import kr.co.telbera.bpdiary.model.auth.EncDataModel;
import kr.co.telbera.bpdiary.model.auth.UpdatePhoneNumberModel;
import kr.co.telbera.bpdiary.model.body.BodyDataModel;
import kr.co.telbera.bpdiary.model.body.BodyInputDataModel;
import kr.co.telbera.bpdiary.model.body.BodyMemoDataModel;
import kr.co.telbera.bpdiary.model.body.BodyRemoveDataModel;
import kr.co.telbera.bpdiary.model.health.BiaCheckModel;
import kr.co.telbera.bpdiary.model.health.HealthCheckModel;
import kr.co.telbera.bpdiary.model.legal.LegalAgreeModel;
import kr.co.telbera.bpdiary.model.legal.LegalDetailModel;
import kr.co.telbera.bpdiary.model.legal.LegalHistoryModel;
import kr.co.telbera.bpdiary.model.legal.LegalMarketingModel;
import kr.co.telbera.bpdiary.model.legal.LegalsModel;
import kr.co.telbera.bpdiary.model.sleeper.RecoverySleeperModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Sends acceptLanguage as the accept-language header; Retrofit leaves the header out when the
     * value is null, and this holds for each header-taking method here.
     */
    @POST("/legal/insert")
    Call<LegalAgreeModel.RS> legalAgree(@Header("accept-language") String acceptLanguage, @Body LegalAgreeModel.RQ rq);

    /**
     * Takes no body and no header, so Retrofit sends this POST with an empty body.
     */
    @POST("/app/auth/checkplus_main")
    Call<EncDataModel.RS> checkPlusMain();

    @POST("/legal/history")
    Call<LegalHistoryModel.RS> legalHistory(@Header("accept-language") String acceptLanguage, @Body LegalHistoryModel.RQ rq);

    /**
     * Uses the same request and response types as updateMarketing and differs only in path, so the
     * method the caller picks decides which server action runs.
     */
    @POST("/legal/marketing")
    Call<LegalMarketingModel.RS> legalMarketing(@Header("accept-language") String acceptLanguage, @Body LegalMarketingModel.RQ rq);

    @POST("/legal/list")
    Call<LegalsModel.RS> legalList(@Header("accept-language") String acceptLanguage, @Body LegalsModel.RQ request);

    /**
     * Body-only calls like this one send no accept-language header, whatever language the app is
     * using.
     */
    @POST("/app/customer/dormant")
    Call<RecoverySleeperModel.RS> recoverySleeper(@Body RecoverySleeperModel.RQ rq);

    /**
     * Posts the phone-number update model to the profile path; the server action follows the path,
     * not the model name.
     */
    @POST("/app/customer/profile")
    Call<UpdatePhoneNumberModel.RS> updateProfile(@Body UpdatePhoneNumberModel.RQ rq);

    @POST("/app/auth/checkplus_check")
    Call<AuthCheckModel.RS> authCheck(@Body AuthCheckModel.RQ rq);

    @POST("/bia/findAllBia")
    Call<BodyDataModel.RS> findAllBody(@Body BodyDataModel.RQ rq);

    @POST("/bia/modifyBia")
    Call<BodyMemoDataModel.RS> modifyBodyMemo(@Body BodyMemoDataModel.RQ rq);

    @POST("/bia/biaCheck")
    Call<BiaCheckModel.RS> biaCheck(@Header("accept-language") String acceptLanguage, @Body BiaCheckModel.RQ rq);

    @POST("/app/customer/checkPhoneNo")
    Call<CheckPhoneNumberModel.RS> checkPhoneNumber(@Body CheckPhoneNumberModel.RQ rq);

    @POST("/legal/update")
    Call<LegalMarketingModel.RS> updateMarketing(@Header("accept-language") String acceptLanguage, @Body LegalMarketingModel.RQ rq);

    @POST("/legal/detail")
    Call<LegalDetailModel.RS> legalDetail(@Header("accept-language") String acceptLanguage, @Body LegalDetailModel.RQ rq);

    @POST("/bia/removeBia")
    Call<BodyRemoveDataModel.RS> removeBody(@Body BodyRemoveDataModel.RQ rq);

    @POST("/bia/saveBia")
    Call<BodyInputDataModel.RS> saveBodyInput(@Body BodyInputDataModel.RQ rq);

    @POST("/ext/healthCheck")
    Call<HealthCheckModel.RS> healthCheck(@Header("accept-language") String acceptLanguage, @Body HealthCheckModel.RQ rq);

    // Calls with the default language "ko" when bit 0 of mask is set.
    final class DefaultImpls {
        /**
         * The handler must be null, or the call throws before any request is built. Only bit 0 of
         * mask is read: mask 1 or 3 sends "ko", while mask 0 or 2 sends acceptLanguage exactly as
         * given, including null.
         */
        public static Call biaCheck$default(ApiService service, String acceptLanguage, BiaCheckModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: biaCheck");
            }
            return service.biaCheck((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }

        /**
         * Follows the same handler and mask rules as biaCheck$default, applied to healthCheck.
         */
        public static Call healthCheck$default(ApiService service, String acceptLanguage, HealthCheckModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: healthCheck");
            }
            return service.healthCheck((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }

        /**
         * legalAgree, legalList and updateMarketing below repeat that same pattern for their own
         * endpoints.
         */
        public static Call legalAgree$default(ApiService service, String acceptLanguage, LegalAgreeModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: legalAgree");
            }
            return service.legalAgree((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }

        public static Call legalList$default(ApiService service, String acceptLanguage, LegalsModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: legalList");
            }
            return service.legalList((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }

        public static Call updateMarketing$default(ApiService service, String acceptLanguage, LegalMarketingModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateMarketing");
            }
            return service.updateMarketing((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }
    }
}
