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

import q.a0.h_2;
import q.a0.l_2;

/**
 * Each method is tied to the path in its annotation; methods taking acceptLanguage send it under
 * the "accept-language" name.
 */
public interface ApiService {

    @l_2("/legal/insert")
    q.d<LegalAgreeModel.RS> legalAgree(@h_2("accept-language") String acceptLanguage, @q.a0.a LegalAgreeModel.RQ rq);

    @l_2("/app/auth/checkplus_main")
    q.d<EncDataModel.RS> checkPlusMain();

    @l_2("/legal/history")
    q.d<LegalHistoryModel.RS> legalHistory(@h_2("accept-language") String acceptLanguage, @q.a0.a LegalHistoryModel.RQ rq);

    @l_2("/legal/marketing")
    q.d<LegalMarketingModel.RS> legalMarketing(@h_2("accept-language") String acceptLanguage, @q.a0.a LegalMarketingModel.RQ rq);

    @l_2("/legal/list")
    q.d<LegalsModel.RS> legalList(@h_2("accept-language") String acceptLanguage, @q.a0.a LegalsModel.RQ request);

    @l_2("/app/customer/dormant")
    q.d<RecoverySleeperModel.RS> recoverySleeper(@q.a0.a RecoverySleeperModel.RQ rs);

    @l_2("/app/customer/profile")
    q.d<UpdatePhoneNumberModel.RS> updateProfile(@q.a0.a UpdatePhoneNumberModel.RQ rs);

    @l_2("/app/auth/checkplus_check")
    q.d<AuthCheckModel.RS> authCheck(@q.a0.a AuthCheckModel.RQ rq);

    @l_2("/bia/findAllBia")
    q.d<BodyDataModel.RS> findAllBody(@q.a0.a BodyDataModel.RQ rs);

    @l_2("/bia/modifyBia")
    q.d<BodyMemoDataModel.RS> modifyBodyMemo(@q.a0.a BodyMemoDataModel.RQ rs);

    @l_2("/bia/biaCheck")
    q.d<BiaCheckModel.RS> biaCheck(@h_2("accept-language") String acceptLanguage, @q.a0.a BiaCheckModel.RQ rq);

    @l_2("/app/customer/checkPhoneNo")
    q.d<CheckPhoneNumberModel.RS> checkPhoneNumber(@q.a0.a CheckPhoneNumberModel.RQ rs);

    @l_2("/legal/update")
    q.d<LegalMarketingModel.RS> updateMarketing(@h_2("accept-language") String acceptLanguage, @q.a0.a LegalMarketingModel.RQ rq);

    @l_2("/legal/detail")
    q.d<LegalDetailModel.RS> legalDetail(@h_2("accept-language") String acceptLanguage, @q.a0.a LegalDetailModel.RQ rq);

    @l_2("/bia/removeBia")
    q.d<BodyRemoveDataModel.RS> removeBody(@q.a0.a BodyRemoveDataModel.RQ rs);

    @l_2("/bia/saveBia")
    q.d<BodyInputDataModel.RS> saveBodyInput(@q.a0.a BodyInputDataModel.RQ rs);

    @l_2("/ext/healthCheck")
    q.d<HealthCheckModel.RS> healthCheck(@h_2("accept-language") String acceptLanguage, @q.a0.a HealthCheckModel.RQ rq);

    // Calls with the default language "ko" when bit 0 of mask is set.
    final class DefaultImpls {
        /**
         * handler must be null, or this throws before any call is made. Only bit 0 of mask is
         * read: mask 3 also picks "ko", mask 0 keeps the caller's acceptLanguage. rq is passed
         * through as given.
         */
        public static q.d biaCheck$default(ApiService service, String acceptLanguage, BiaCheckModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: biaCheck");
            }
            return service.biaCheck((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }

        /**
         * Same rule as biaCheck$default: a non-null handler throws, and bit 0 alone chooses
         * between "ko" and the given language.
         */
        public static q.d healthCheck$default(ApiService service, String acceptLanguage, HealthCheckModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: healthCheck");
            }
            return service.healthCheck((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }

        public static q.d legalAgree$default(ApiService service, String acceptLanguage, LegalAgreeModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: legalAgree");
            }
            return service.legalAgree((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }

        public static q.d legalList$default(ApiService service, String acceptLanguage, LegalsModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: legalList");
            }
            return service.legalList((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }

        public static q.d updateMarketing$default(ApiService service, String acceptLanguage, LegalMarketingModel.RQ rq, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateMarketing");
            }
            return service.updateMarketing((mask & 1) != 0 ? "ko" : acceptLanguage, rq);
        }
    }
}
