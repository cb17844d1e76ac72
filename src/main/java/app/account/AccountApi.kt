/*
 * Retrofit turns each method into a form-encoded POST whose path is appended to the base URL the
 * instance was built with, and each @Field becomes one name=value pair in the body. A method only
 * returns an unstarted Call, so nothing is sent until the caller runs execute or enqueue. The
 * answer types line up with the callbacks in this package: VerifyCodeResponse with
 * RequestCallback, and EmptyResponse with SignOutCallback, DeleteAccountCallback and
 * ResetPasswordResponseCallback. Null arguments are left out of the form. The two nested
 * interfaces carry the results of a mobile check and a password reset back to screens.
 */
package app.account

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The account server's calls. Every call names the app by its package first and answers a
 * [BaseResponse] (status 200 OK, 410 log in again, 422 unprocessable). Obtained only through
 * [LoginHelper.createAccountApi]; the session travels in its cookie.
 */
interface AccountApi {

    /** Sends a login SMS code to [phone]. */
    @FormUrlEncoded
    @POST("user/login_code")
    fun sendLoginCode(
        @Field("package_name") pkg: String?,
        @Field("phone_num") phone: String?
    ): Call<VerifyCodeResponse>

    /** Logs in with the lower-case MD5 of the password or of the SMS code. */
    @FormUrlEncoded
    @POST("user/login")
    fun loginWithDevice(
        @Field("package_name") pkg: String?,
        @Field("phone_num") phone: String?,
        @Field("secret") secretMd5: String?,
        @Field("device_id") deviceId: String?,
        @Field("device_info") deviceInfo: String?,
        @Field("device_uuid") deviceUuid: String?,
        @Field("channel") channel: String?
    ): Call<UserProfileResponse>

    /** Whether [phone] has an account (register) and a password (pass). */
    @FormUrlEncoded
    @POST("user/is_registered")
    fun isRegistered(
        @Field("package_name") pkg: String?,
        @Field("phone_num") phone: String?
    ): Call<RegisterStatusResponse>

    /**
     * Sends the SMS code that register later takes as verify_code. Its VerifyCodeResponse only
     * tells whether the code was sent.
     */
    @FormUrlEncoded
    @POST("user/register_code")
    fun sendRegisterCode(
        @Field("package_name") pkg: String?,
        @Field("phone_num") phone: String?
    ): Call<VerifyCodeResponse>

    /** Registers with the password as typed. */
    @FormUrlEncoded
    @POST("user/register")
    fun register(
        @Field("package_name") pkg: String?,
        @Field("phone_num") phone: String?,
        @Field("password") password: String?,
        @Field("verify_code") code: String?,
        @Field("device_id") deviceId: String?,
        @Field("device_info") deviceInfo: String?,
        @Field("device_uuid") deviceUuid: String?,
        @Field("channel") channel: String?
    ): Call<UserProfileResponse>

    /**
     * Sends the SMS code that resetPassword takes as verify_code. It has the same fields and
     * answer type as sendRegisterCode and differs only in its path.
     */
    @FormUrlEncoded
    @POST("user/reset_code")
    fun sendResetCode(
        @Field("package_name") pkg: String?,
        @Field("phone_num") phone: String?
    ): Call<VerifyCodeResponse>

    /** Sets a new password, sent as its lower-case MD5. */
    @FormUrlEncoded
    @POST("user/reset_password")
    fun resetPassword(
        @Field("package_name") pkg: String?,
        @Field("phone_num") phone: String?,
        @Field("password") passwordMd5: String?,
        @Field("verify_code") code: String?
    ): Call<EmptyResponse>

    /** The WeChat app id the login request is made with. */
    @FormUrlEncoded
    @POST("wechat/app_id")
    fun requestAppId(@Field("package_name") pkg: String?): Call<AppIdResponse>

    /** Logs in with the code WeChat's authorization answered. */
    @FormUrlEncoded
    @POST("wechat/login")
    fun loginByWeChat(
        @Field("package_name") pkg: String?,
        @Field("code") code: String?,
        @Field("device_id") deviceId: String?,
        @Field("device_info") deviceInfo: String?,
        @Field("device_uuid") deviceUuid: String?
    ): Call<UserInfoResponse>

    /**
     * Lists the purchases for the account. Only the package name is sent, so the user is
     * identified by the session and not by any field.
     */
    @FormUrlEncoded
    @POST("pay/history")
    fun payHistory(@Field("package_name") pkg: String?): Call<PayHistoryResponse>

    /**
     * Ends the server-side session. An EmptyResponse callback decides from the body's status
     * whether the local user data is cleared.
     */
    @FormUrlEncoded
    @POST("user/sign_out")
    fun signOut(@Field("package_name") pkg: String?): Call<EmptyResponse>

    /** Deletes the logged-in account. */
    @FormUrlEncoded
    @POST("user/delete")
    fun delete(@Field("package_name") pkg: String?): Call<EmptyResponse>

    /**
     * Sends free-text feedback as a single form field, so line breaks and non-ASCII characters are
     * form-encoded along with the rest.
     */
    @FormUrlEncoded
    @POST("feedback")
    fun feedback(
        @Field("package_name") pkg: String?,
        @Field("content") content: String?
    ): Call<EmptyResponse>

    /** Creates an Alipay order for a VIP plan; its pay_url is the order string. */
    @FormUrlEncoded
    @POST("pay/alipay_order")
    fun createAlipayOrder(
        @Field("package_name") pkg: String?,
        @Field("vip_id") vipId: String?
    ): Call<PayUrlResponse>

    /** Creates a WeChat order for a VIP plan; it answers the prepay fields. */
    @FormUrlEncoded
    @POST("pay/wechat_order")
    fun createWechatOrder(
        @Field("package_name") pkg: String?,
        @Field("vip_id") vipId: String?
    ): Call<WechatPayResponse>

    /** Hears whether a mobile number was accepted; on failure [mobile] carries the message. */
    interface CheckListener {
        // Both values arrive in one call, and mobile is declared non-null, so an implementer needs
        // no null check whichever way isSuccess points.
        fun onMobileChecked(isSuccess: Boolean, mobile: String)
    }

    /** Hears that a password reset request finished. */
    interface RequestListener {
        /**
         * Only a Boolean is passed, so a listener cannot tell a network failure from a refusal by
         * the server.
         */
        fun onPasswordReset(isSuccess: Boolean)
    }
}
