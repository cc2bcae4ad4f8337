/*
 * Wraps the app's server calls: each method builds a Retrofit call from the API service of the
 * injected RetrofitClient, enqueues it asynchronously and reports back through a Kotlin lambda
 * instead of a Retrofit Callback. Results come in two shapes. Most methods pass the decoded
 * response body and any transport error as a pair. The save, remove, memo and agreement methods
 * reduce the outcome to one Boolean. Nothing is stored between calls except the client, so the
 * methods can be called in any order, but every result arrives after the method has already
 * returned.
 */
package kr.co.telbera.bpdiary.common.helper

import android.util.Log
import kr.co.telbera.bpdiary.model.auth.AuthCheckModel
import kr.co.telbera.bpdiary.model.auth.CheckPhoneNumberModel
import kr.co.telbera.bpdiary.model.auth.EncDataModel
import kr.co.telbera.bpdiary.model.auth.UpdatePhoneNumberModel
import kr.co.telbera.bpdiary.model.body.BodyDataModel
import kr.co.telbera.bpdiary.model.body.BodyInputDataModel
import kr.co.telbera.bpdiary.model.body.BodyMemoDataModel
import kr.co.telbera.bpdiary.model.body.BodyRemoveDataModel
import kr.co.telbera.bpdiary.model.health.BiaCheckModel
import kr.co.telbera.bpdiary.model.health.HealthCheckModel
import kr.co.telbera.bpdiary.model.legal.LegalAgreeModel
import kr.co.telbera.bpdiary.model.legal.LegalDetailModel
import kr.co.telbera.bpdiary.model.legal.LegalHistoryModel
import kr.co.telbera.bpdiary.model.legal.LegalMarketingModel
import kr.co.telbera.bpdiary.model.legal.LegalsModel
import kr.co.telbera.bpdiary.model.retrofit.RetrofitClient
import kr.co.telbera.bpdiary.model.sleeper.RecoverySleeperModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * retrofitClient is the only dependency, and each method asks it for the API service at call time
 * instead of keeping one here.
 */
class RetrofitHelper (val retrofitClient: RetrofitClient) {
    /**
     *  request enc data from server.
     */
    fun encData(callBack: (EncDataModel.RS?, Throwable?) -> Unit) {
        // Pair-shaped results reach the caller as (body, null) on any HTTP reply and as (null,
        // error) when the request could not complete. Retrofit's body() is null for non-2xx
        // replies, so a server error such as 500 arrives as (null, null), and callers must check
        // both arguments.
        retrofitClient.getApiService().checkPlusMain().enqueue(object : Callback<EncDataModel.RS> {
            override fun onFailure(call: Call<EncDataModel.RS>, error: Throwable) {
                callBack(null, error)
            }

            override fun onResponse(call: Call<EncDataModel.RS>, res: Response<EncDataModel.RS>) {
                // Logs the decoded body at error level on every reply, including the null body of
                // a failed HTTP status.
                Log.e("RetrofitHelper", "endData : ${res.body()}")
                callBack(res.body(), null)
            }

        })
    }

    /**
     *  send verify data with auth to server.
     */
    fun authCheck(rq: AuthCheckModel.RQ, callBack: (AuthCheckModel.RS?, Throwable?) -> Unit) {
        // Follows the same pair contract as encData. The request is sent as given and the body
        // comes back without inspection, so the caller must judge whether the check passed.
        retrofitClient.getApiService().authCheck(rq).enqueue(object : Callback<AuthCheckModel.RS> {
            override fun onFailure(call: Call<AuthCheckModel.RS>, error: Throwable) {
                callBack(null, error)
            }

            override fun onResponse(call: Call<AuthCheckModel.RS>, res: Response<AuthCheckModel.RS>) {
                callBack(res.body(), null)
            }

        })
    }

    /**
     * send body data to server.
     */
    fun saveBodyData(rq: BodyInputDataModel.RQ, callBack: (Boolean) -> Unit) {
        // Gives a Boolean result. A transport failure, a missing body or any result other than the
        // exact string "true" all become false, so the caller cannot tell a network error from a
        // refusal.
        retrofitClient.getApiService().saveBodyInput(rq).enqueue(object : Callback<BodyInputDataModel.RS> {
            override fun onFailure(call: Call<BodyInputDataModel.RS>, t: Throwable) {
                // The stack trace is only printed; the Throwable itself does not reach the caller.
                t.printStackTrace()
                callBack(false)
            }

            override fun onResponse(call: Call<BodyInputDataModel.RS>, res: Response<BodyInputDataModel.RS>) {
                // true only when the server accepted the save.
                callBack(res.body()?.result == "true")
            }
        })
    }

    /**
     * call body data to server.
     */
    fun callBodyData(rq: BodyDataModel.RQ, callBack: (BodyDataModel.RS?) -> Unit) {
        // Unlike the pair-shaped methods, this one drops the error: a transport failure and a
        // non-2xx reply both arrive as a single null.
        retrofitClient.getApiService().findAllBody(rq).enqueue(object : Callback<BodyDataModel.RS> {
            override fun onFailure(call: Call<BodyDataModel.RS>, t: Throwable) {
                t.printStackTrace()
                callBack(null)
            }

            override fun onResponse(call: Call<BodyDataModel.RS>, res: Response<BodyDataModel.RS>) {
                callBack(res.body())
            }
        })
    }

    /**
     * check user phone number is auth user.
     */
    fun checkPhoneNumber(rq: CheckPhoneNumberModel.RQ, callBack: (CheckPhoneNumberModel.RS?, Throwable?) -> Unit) {
        // Returns the server's answer unchanged. With a non-2xx status body() is null, so (null,
        // null) means the server replied but with an error status.
        retrofitClient.getApiService().checkPhoneNumber(rq).enqueue(object : Callback<CheckPhoneNumberModel.RS> {
            override fun onFailure(call: Call<CheckPhoneNumberModel.RS>, error: Throwable) {
                callBack(null, error)
            }

            override fun onResponse(
                call: Call<CheckPhoneNumberModel.RS>,
                res: Response<CheckPhoneNumberModel.RS>
            ) {
                callBack(res.body(), null)
            }

        })
    }

    /**
     * update user phone number.
     */
    fun updatePhoneNumber(rq: UpdatePhoneNumberModel.RQ, callBack: (UpdatePhoneNumberModel.RS?, Throwable?) -> Unit) {
        // The phone number update goes through the service's updateProfile call, and the response
        // is passed back without checking any result field.
        retrofitClient.getApiService().updateProfile(rq).enqueue(object : Callback<UpdatePhoneNumberModel.RS> {
            override fun onFailure(call: Call<UpdatePhoneNumberModel.RS>, error: Throwable) {
                callBack(null, error)
            }

            override fun onResponse(call: Call<UpdatePhoneNumberModel.RS>, res: Response<UpdatePhoneNumberModel.RS>) {
                callBack(res.body(), null)
            }
        })
    }

    /**
     * check user auth data for bia
     */
    fun biaCheck(agreeKey: String?, phoneNo: String, callBack: (BiaCheckModel.RS?, Throwable?) -> Unit) {
        // A null or empty agreeKey ends the method before any request is made and without invoking
        // callBack, so a caller waiting on the callback gets no answer in that case.
        if (agreeKey == null || agreeKey == "") {
            return
        }
        // The language is fixed to "ko", and the request model is built here from phoneNo and
        // agreeKey, in that constructor order.
        retrofitClient.getApiService().biaCheck("ko", BiaCheckModel.RQ(phoneNo, agreeKey)).enqueue(object : Callback<BiaCheckModel.RS> {
            override fun onFailure(call: Call<BiaCheckModel.RS>, e: Throwable) {
                // A failure is logged, passed to the caller and then printed, in that order. If
                // the callback throws, printStackTrace does not run.
                Log.e("RetrofitHelper", "error -> ${e.message}")
                callBack(null, e)
                e.printStackTrace()
            }

            override fun onResponse(call: Call<BiaCheckModel.RS>, res: Response<BiaCheckModel.RS>) {
                callBack(res.body(), null)
            }

        })
    }

    /**
     * check user auth data for health
     */
    fun healthCheck(agreeKey: String?, phoneNo: String, callBack: (HealthCheckModel.RS?, Throwable?) -> Unit) {
        // Uses the same guard as biaCheck: with agreeKey null or "", nothing is sent and callBack
        // is never called.
        if (agreeKey == null || agreeKey == "") {
            return
        }
        // Mirrors biaCheck step for step, but uses the healthCheck service call and
        // HealthCheckModel types, again with "ko" fixed.
        retrofitClient.getApiService().healthCheck("ko", HealthCheckModel.RQ(phoneNo, agreeKey)).enqueue(object : Callback<HealthCheckModel.RS> {
            override fun onFailure(call: Call<HealthCheckModel.RS>, e: Throwable) {
                Log.e("RetrofitHelper", "error -> ${e.message}")
                callBack(null, e)
                e.printStackTrace()
            }

            override fun onResponse(call: Call<HealthCheckModel.RS>, res: Response<HealthCheckModel.RS>) {
                callBack(res.body(), null)
            }
        })
    }

    /**
     * remove body data from server.
     */
    fun removeBodyData(rq: BodyRemoveDataModel.RQ, callBack: (Boolean) -> Unit) {
        // Returns true only for a body whose result is exactly "true". For example, a reply with
        // result "false", a 404 with no body, or a timeout all give false.
        retrofitClient.getApiService().removeBody(rq).enqueue(object : Callback<BodyRemoveDataModel.RS> {
            override fun onFailure(call: Call<BodyRemoveDataModel.RS>, t: Throwable) {
                t.printStackTrace()
                callBack(false)
            }

            override fun onResponse(call: Call<BodyRemoveDataModel.RS>, res: Response<BodyRemoveDataModel.RS>) {
                // true only when the server confirmed the removal.
                callBack(res.body()?.result == "true")
            }
        })
    }

    /**
     * update this body data memo.
     */
    fun updateMemo(rq: BodyMemoDataModel.RQ, callBack: (Boolean) -> Unit) {
        // Memo changes follow the same Boolean rule as saveBodyData; the Throwable is printed but
        // not passed on.
        retrofitClient.getApiService().modifyBodyMemo(rq).enqueue(object : Callback<BodyMemoDataModel.RS> {
            override fun onFailure(call: Call<BodyMemoDataModel.RS>, t: Throwable) {
                t.printStackTrace()
                callBack(false)
            }

            override fun onResponse(call: Call<BodyMemoDataModel.RS>, res: Response<BodyMemoDataModel.RS>) {
                // true only when the server applied the change.
                callBack(res.body()?.result == "true")
            }

        })
    }

    /**
     * recovery sleeper data.
     */
    fun recoverySleeper(uuid: String, callBack: (RecoverySleeperModel.RS?, Throwable?) -> Unit ) {
        // Only the empty string is rejected, and in that case callBack is not invoked. A blank
        // value such as " " is still sent to the server.
        if (uuid == "") {
            return
        }
        // The uuid is wrapped into RecoverySleeperModel.RQ here, so callers pass the raw string
        // and not a request object.
        retrofitClient.getApiService().recoverySleeper(RecoverySleeperModel.RQ(uuid))
            .enqueue(object : Callback<RecoverySleeperModel.RS> {
                override fun onFailure(
                    call: Call<RecoverySleeperModel.RS>,
                    error: Throwable
                ) {
                    callBack(null, error)
                }

                override fun onResponse(
                    call: Call<RecoverySleeperModel.RS>,
                    res: Response<RecoverySleeperModel.RS>
                ) {
                    callBack(res.body(), null)
                }

            })
    }


    /**
     * call user terms.
     */
    fun callUserTerms (rq : LegalsModel.RQ, callBack: (LegalsModel.RS?, Throwable?) -> Unit) {
        // The terms list is always requested with "ko", while callTermsHistory and callTermDetails
        // take the language from their caller.
        retrofitClient.getApiService().legalList("ko", rq).enqueue(object : Callback<LegalsModel.RS> {
            override fun onFailure(call: Call<LegalsModel.RS>, error: Throwable) {
                callBack(null, error)
            }

            override fun onResponse(call: Call<LegalsModel.RS>, res: Response<LegalsModel.RS>) {
                callBack(res.body(), null)
            }

        })
    }

    /**
     *  call terms history.
     */
    fun callTermsHistory(language : String, rq: LegalHistoryModel.RQ, callback: (LegalHistoryModel.RS?, Throwable?) -> Unit) {
        // The lambda parameter is named callback here, but it keeps the same (body, error) pair
        // contract as the other legal calls.
        retrofitClient.getApiService().legalHistory(language, rq).enqueue(object : Callback<LegalHistoryModel.RS> {
            override fun onFailure(call: Call<LegalHistoryModel.RS>, error: Throwable) {
                callback(null, error)
            }

            override fun onResponse(
                call: Call<LegalHistoryModel.RS>,
                res: Response<LegalHistoryModel.RS>
            ) {
                callback(res.body(), null)
            }
        })
    }

    /**
     * call term details
     */
    fun callTermDetails(
        language : String,
        rq : LegalDetailModel.RQ,
        callBack: (LegalDetailModel.RS?, Throwable?) -> Unit
    ) {
        // The language and the detail request are forwarded unchanged. The body is returned as
        // decoded, or as null for a non-2xx status.
        retrofitClient.getApiService().legalDetail(language, rq).enqueue(object : Callback<LegalDetailModel.RS> {
            override fun onFailure(call: Call<LegalDetailModel.RS>, error: Throwable) {
                callBack(null, error)
            }

            override fun onResponse(call: Call<LegalDetailModel.RS>, res: Response<LegalDetailModel.RS>) {
                callBack(res.body(), null)
            }
        })
    }

    /**
     *  upload agree marketing
     */
    fun uploadAgreeMarketing(rq : LegalMarketingModel.RQ, callBack: (Boolean) -> Unit) {
        // This sends the default language "ko", unlike callIsMarketing. The two methods share the
        // same request and response models.
        retrofitClient.getApiService().updateMarketing("ko", rq).enqueue(object : Callback<LegalMarketingModel.RS> {
            // Here the callback runs before the stack trace is printed, the reverse of
            // saveBodyData's order. The Throwable is not passed to the caller.
            override fun onFailure(call: Call<LegalMarketingModel.RS>, t: Throwable) {
                callBack(false)
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<LegalMarketingModel.RS>,
                res: Response<LegalMarketingModel.RS>
            ) {
                // A refusal from the server is reported as a failure.
                callBack(res.body()?.result == "true")
            }
        })
    }

    /**
     *  upload agree terms.
     */
    fun uploadAgreeTerms(rq : LegalAgreeModel.RQ, callBack: (Boolean) -> Unit) {
        // Sends the terms agreement with "ko" fixed and, like the marketing upload, reports only a
        // Boolean. A reply whose result is "false", missing or spelled differently gives false.
        retrofitClient.getApiService().legalAgree("ko", rq).enqueue(object : Callback<LegalAgreeModel.RS> {
            override fun onFailure(call: Call<LegalAgreeModel.RS>, t: Throwable) {
                callBack(false)
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<LegalAgreeModel.RS>,
                res: Response<LegalAgreeModel.RS>
            ) {
                // true only when the server confirmed the agreement.
                callBack(res.body()?.result == "true")
            }
        })
    }

    /**
     * call is marketing
     */
    fun callIsMarketing(language: String, rq: LegalMarketingModel.RQ, callBack: (LegalMarketingModel.RS?, Throwable?) -> Unit) {
        // Queries the legalMarketing service call with a caller-chosen language and returns the
        // whole response body. uploadAgreeMarketing, by contrast, reduces its result to a Boolean.
        retrofitClient.getApiService().legalMarketing(language, rq).enqueue(object : Callback<LegalMarketingModel.RS> {
            override fun onFailure(call: Call<LegalMarketingModel.RS>, error: Throwable) {
                callBack(null, error)
            }

            override fun onResponse(
                call: Call<LegalMarketingModel.RS>,
                res: Response<LegalMarketingModel.RS>
            ) {
                callBack(res.body(), null)
            }
        })
    }
}
