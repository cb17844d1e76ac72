/*
 * Wraps the account server's REST API for an Android app. sendLoginCode, login, register and
 * syncExpireTime each build a fresh Retrofit client whose cookies persist in UserPrefs, enqueue
 * one call, and on the main thread report the outcome to an optional callback before any error
 * dialog is shown. A successful login or registration writes the user's id, device id, phone,
 * avatar URL and creation time into UserPrefs. syncExpireTime replays the purchase history into a
 * membership expiry and stores it with clock readings. All error dialogs go through showLoginError
 * and showNetworkError.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import app.ads.AdBannerManagerProvider
import app.device.DeviceIdProvider
import app.device.DeviceInfo
import app.pay.config.UserPrefs
import app.promo.ConfirmDialogClickListener
import app.util.MiscUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbenia.jianli.R
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.Locale
import android.os.Handler
import android.os.Looper
import app.base.ActivityRoutes
import java.util.concurrent.Executor

object LoginHelper {

    /**
     * The system property naming the account server's base URL (ending in "/"); a test or run
     * points it at the local stand-in (AccountServer.baseUrl()).
     */
    const val BASE_URL_PROPERTY = "account.base_url"

    /**
     * Each dispatched task gets a new Handler bound to the main looper and is posted to it, so
     * Retrofit's onResponse and onFailure run where the dialogs in this object may be shown.
     */
    private val MAIN_THREAD = Executor { Handler(Looper.getMainLooper()).post(it) }

    /**
     * Answered by syncExpireTime: true once a successful history response has been handled, even
     * when the history list is null.
     */
    interface SyncCallback {
        fun onRefreshFinished(success: Boolean)
    }

    /**
     * Shared by login and register; success is true both when the user was stored and when the
     * body is unprocessable, so the receiver must inspect the response to tell them apart.
     */
    interface LoginCallback {
        fun onLoginResult(success: Boolean, response: UserProfileResponse?)
    }

    /**
     * Answered by sendLoginCode with true only when the server's body reports success.
     */
    interface CheckCallback {
        fun onCheckResult(isSuccess: Boolean)
    }

    /**
     * Delegates to the top-level app.account.LoginDialogListener of the same name, built with 0,
     * and then dismisses the dialog itself.
     */
    private class LoginDialogListener(private val activity: Activity) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            app.account.LoginDialogListener(activity, 0).onClick(dialog, which)
            dialog?.dismiss()
        }
    }

    /**
     * Forwards the click to the top-level app.account.SettingsDialogListener built with 0 and does
     * not dismiss the dialog here.
     */
    private class SettingsDialogListener(private val activity: Activity) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            app.account.SettingsDialogListener(activity, 0).onClick(dialog, which)
        }
    }

    /**
     * Nothing is cached: every call creates a new OkHttpClient and Retrofit instance, so the only
     * state shared between requests is the cookie string in UserPrefs.
     */
    @JvmStatic
    fun createAccountApi(context: Context): AccountApi {
        val builder = OkHttpClient.Builder()

        // Cookies are persisted as JSON in the preferences
        builder.cookieJar(object : CookieJar {

            // The url is ignored; every stored cookie is returned for every request, and an empty
            // list is returned when the "key_cookie" entry is empty.
            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                val cookies = ArrayList<Cookie>()
                val cookieStr = UserPrefs.readString(context, "key_cookie")
                if (!TextUtils.isEmpty(cookieStr)) {
                    val type = object : TypeToken<ArrayList<Cookie>>() {}.type
                    val json = Gson()
                    return json.fromJson(cookieStr, type)
                }

                return cookies
            }

            // Replaces the stored JSON with this response's cookies alone, so cookies saved from
            // earlier responses but absent from this one are no longer sent.
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                val json = Gson()
                UserPrefs.writeString(context, "key_cookie", json.toJson(cookies))
            }
        })
        val client = builder.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        // When the property is unset, the fixed default host is used.
        retrofitBuilder.baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://account.example"))
        // Retrofit answers on the main thread only on Dalvik; elsewhere (a JVM test) it would
        // answer on OkHttp's threads, so the callbacks are posted to the main thread here.
        retrofitBuilder.callbackExecutor(MAIN_THREAD)
        val retrofit = retrofitBuilder.build()
        return retrofit.create(AccountApi::class.java)
    }

    /**
     * Chooses among three dialogs: no body gives the network error dialog, status 410 offers a
     * login button, and any other status shows the server's desc with a plain OK button.
     */
    @JvmStatic
    fun showLoginError(activity: Activity, response: BaseResponse?) {
        if (response == null) {
            // A null body means there is no status to show, so it is treated like a connection
            // failure.
            showNetworkError(activity)
        } else if (response.statusCode != 410) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(response.desc)
            builder.setPositiveButton(
                android.R.string.ok, ConfirmDialogClickListener.CANCEL
            )
            builder.create().show()
        } else {
            // Status 410: offer to log in again
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(response.desc)
            builder.setPositiveButton(
                R.string.smartapp_default_style_user_center_login_btn_login,
                LoginDialogListener(activity)
            )
            builder.create().show()
        }
    }

    /**
     * Shown for transport failures and empty bodies; its single OK button is handled by
     * SettingsDialogListener.
     */
    @JvmStatic
    fun showNetworkError(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.smartapp_default_style_network_error_connect_failed)
        builder.setPositiveButton(
            android.R.string.ok, SettingsDialogListener(activity)
        )
        builder.create().show()
    }

    /**
     * Asks the server to send a login code to phone for this app's package. Failures from the
     * server or the network reach the callback as false before the matching dialog appears.
     */
    @JvmStatic
    fun sendLoginCode(activity: Activity, phone: String?, callback: CheckCallback?) {
        try {
            val accountApi = createAccountApi(activity.applicationContext)
            val response = accountApi.sendLoginCode(activity.applicationContext.packageName, phone)
            response.enqueue(object : Callback<VerifyCodeResponse> {

                override fun onResponse(
                    call: Call<VerifyCodeResponse>,
                    response: Response<VerifyCodeResponse>
                ) {
                    val verifyResponse = response.body()
                    if (verifyResponse == null || !verifyResponse.isSuccess) {
                        callback?.onCheckResult(false)
                        showLoginError(activity, verifyResponse)
                    } else {
                        callback?.onCheckResult(true)
                    }
                }

                override fun onFailure(call: Call<VerifyCodeResponse>, t: Throwable?) {
                    callback?.onCheckResult(false)
                    showNetworkError(activity)
                }
            })
        } catch (e: Exception) {
            // Reached only when building the API or the call throws synchronously; no dialog is
            // shown on this path.
            callback!!.onCheckResult(false)
        }
    }

    /**
     * The code is sent as its MD5 string in lower case. The device id already in prefs is sent
     * along, and on success it is overwritten with the server's deviceUuid.
     */
    @JvmStatic
    fun login(
        activity: Activity,
        phoneNum: String,
        code: String,
        channel: String,
        listener: LoginCallback?
    ) {
        try {
            val deviceInfo = DeviceInfo.get()
            val api = createAccountApi(activity.applicationContext)
            val response = api.loginWithDevice(
                activity.applicationContext.packageName,
                phoneNum,
                MiscUtils.md5(code).lowercase(Locale.getDefault()),
                UserPrefs.readString(activity.applicationContext, "key_device_id"),
                deviceInfo.info,
                DeviceIdProvider.get(), channel
            )
            response.enqueue(object : Callback<UserProfileResponse> {

                override fun onResponse(
                    call: Call<UserProfileResponse>,
                    response: Response<UserProfileResponse>
                ) {
                    val body = response.body()
                    if (body != null && body.isSuccess) {
                        // Login type 0 marks a phone-number login; saveUser writes the same value
                        // for registration.
                        UserPrefs.setLoggedIn(activity.applicationContext, true)
                        UserPrefs.setLoginType(activity.applicationContext, 0)
                        UserPrefs.writeLong(
                            activity.applicationContext,
                            "key_user_id",
                            body.userId
                        )
                        UserPrefs.writeString(
                            activity.applicationContext,
                            "key_device_id",
                            body.deviceUuid
                        )
                        UserPrefs.writeString(
                            activity.applicationContext,
                            "key_phone_number",
                            body.phoneNum
                        )
                        UserPrefs.writeString(
                            activity.applicationContext, "key_head_img_url", body.headImgUrl
                        )
                        // createTs arrives in seconds and is kept in milliseconds; for example, 5
                        // becomes 5000.
                        UserPrefs.writeLong(
                            activity.applicationContext,
                            "key_create_timestamp",
                            (body.createTs * 1000L)
                        )

                        if (listener != null) {
                            listener.onLoginResult(true, response.body())
                        }
                    } else if (body != null && body.isUnprocessable) {
                        if (listener != null) {
                            listener.onLoginResult(true, response.body())
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoginResult(false, null)
                        }
                        // The listener is told first, then the dialog is chosen by showLoginError
                        // from the body, which may be null.
                        showLoginError(activity, body)
                    }
                }


                override fun onFailure(call: Call<UserProfileResponse>, t: Throwable?) {
                    if (listener != null) {
                        listener.onLoginResult(false, null)
                    }
                    showNetworkError(activity)
                }
            })
        } catch (e: Exception) {
            listener!!.onLoginResult(false, null)
        }
    }

    /**
     * Fetches the purchase history for this package and rebuilds the membership expiry from it in
     * milliseconds. It then releases the ad banner manager when UserPrefs reports a valid VIP.
     */
    @JvmStatic
    fun syncExpireTime(activity: Activity, listener: SyncCallback?) {
        try {
            val api = createAccountApi(activity.applicationContext)
            val call = api.payHistory(activity.applicationContext.packageName)
            call.enqueue(object : Callback<PayHistoryResponse> {


                override fun onResponse(
                    call: Call<PayHistoryResponse>,
                    response: Response<PayHistoryResponse>
                ) {
                    val respHistory = response.body()
                    if (respHistory == null || !respHistory.isSuccess) {
                        listener?.onRefreshFinished(false)
                        showLoginError(activity, respHistory)
                    } else {
                        val context = activity.applicationContext

                        var expireTime = 0L
                        val history = respHistory.payHistory
                        if (history != null) {
                            // Orders purchases by buyTs, with id breaking ties, because the expiry
                            // loop below depends on processing purchases oldest first.
                            Collections.sort(history, Comparator { o1, o2 ->
                                if (o1.buyTs == o2.buyTs) {
                                    (o1.id - o2.id).toInt()
                                } else {
                                    (o1.buyTs - o2.buyTs).toInt()
                                }
                            })
                            // Purchased days extend the running expiry, or start anew from the
                            // purchase time when the previous period had already ended
                            for (i in history.indices) {
                                val rule = history[i]
                                val days = rule.rechargeDays
                                // For example, 30 recharge days give 30 × 86,400,000 =
                                // 2,592,000,000 ms.
                                val time = days * 86400000L
                                val ts = rule.buyTs * 1000L
                                // Worked case: a 30-day purchase at buyTs 1000 sets the expiry to
                                // 1,000,000 + 2,592,000,000 = 2,593,000,000. A second 30-day
                                // purchase at buyTs 2000 falls before that, so it adds
                                // 2,592,000,000 to reach 5,185,000,000. A purchase dated after the
                                // expiry restarts the expiry from its own timestamp.
                                if (ts < expireTime) {
                                    expireTime += time
                                } else {
                                    expireTime = ts + time
                                }
                            }

                            // The expiry is stored together with the device wall clock, the
                            // elapsed realtime since boot and the server's nowTs converted from
                            // seconds to milliseconds, all taken when the response is handled.
                            UserPrefs.writeLong(context, "key_expire_time", expireTime)
                            UserPrefs.writeLong(
                                context,
                                "key_current_time",
                                System.currentTimeMillis()
                            )
                            UserPrefs.writeLong(
                                context, "key_elapsed_realtime",
                                SystemClock.elapsedRealtime()
                            )
                            UserPrefs.writeLong(context, "key_server_time", (respHistory.nowTs * 1000L))
                        }

                        // This check runs even when the history was null, reading whatever expiry
                        // is already stored.
                        if (UserPrefs.isVipValid(activity.applicationContext)) {
                            // The release happens only after the provider reports it has been
                            // initialized.
                            if (AdBannerManagerProvider.initialized) {
                                AdBannerManagerProvider.release(activity.applicationContext)
                            }
                        }
                        listener?.onRefreshFinished(true)
                    }
                }

                override fun onFailure(call: Call<PayHistoryResponse>, t: Throwable?) {
                    listener?.onRefreshFinished(false)
                    showNetworkError(activity)
                }
            })
        } catch (e: Exception) {
            listener!!.onRefreshFinished(false)
        }
    }

    interface CookieRecord
    {
        fun onOrderChecked(isSuccess: Boolean)
    }
    interface DialogDismissListener
    {
        fun onAppIdLoaded(isSuccess: Boolean, response: AppIdResponse?)
    }
    interface ExpireResponse
    interface ExpireRule
    {
        fun payWithWechat(success: Boolean, order: WechatPayResponse?)
    }
    interface LoginResponse
    {
        fun onOrderCreated(isSuccess: Boolean, response: PayUrlResponse?)
    }
    interface ResultListener
    {
        fun onCheckResult(isSuccess: Boolean, response: RegisterStatusResponse?)
    }
    interface StatusResponse
    {
        fun onUserStatusChecked(isSuccess: Boolean)
    }
    interface TokenResponse
    {
        fun onWeChatResult(isSuccess: Boolean)
    }
    interface UserInfoResponse

    /** Hears whether deleting the account succeeded. */
    interface DeleteListener {
        fun finishAfterDialog(isSuccess: Boolean)
    }

    /** Hears whether signing out succeeded. */
    interface SignOutListener {
        fun onSignedOut(success: Boolean)
    }

    /**
     * Registers [phoneNum] with the password as typed (the server keeps its MD5) and the SMS
     * [code]. The answer is handled as in [login]: the user is stored on success, and 422 reaches
     * the listener as a result to handle.
     */
    @JvmStatic
    fun register(
        activity: Activity,
        phoneNum: String?,
        password: String,
        code: String,
        listener: LoginCallback?
    ) {
        try {
            val context = activity.applicationContext
            val api = createAccountApi(context)
            val call = api.register(
                context.packageName,
                phoneNum,
                password,
                code,
                UserPrefs.readString(context, "key_device_id"),
                DeviceInfo.get().info,
                DeviceIdProvider.get(),
                ActivityRoutes.config?.channelName ?: ""
            )
            call.enqueue(object : Callback<UserProfileResponse> {
                override fun onResponse(
                    call: Call<UserProfileResponse>,
                    response: Response<UserProfileResponse>
                ) {
                    val body = response.body()
                    if (body != null && body.isSuccess) {
                        // Must run before the listener is called so that a receiver reading
                        // UserPrefs sees the new user.
                        saveUser(context, body)
                        listener?.onLoginResult(true, body)
                    } else if (body != null && body.isUnprocessable) {
                        listener?.onLoginResult(true, body)
                    } else {
                        listener?.onLoginResult(false, null)
                        showLoginError(activity, body)
                    }
                }

                override fun onFailure(call: Call<UserProfileResponse>, t: Throwable?) {
                    listener?.onLoginResult(false, null)
                    showNetworkError(activity)
                }
            })
        } catch (e: Exception) {
            // This uses a safe call, so a null listener leaves a synchronous failure unreported.
            listener?.onLoginResult(false, null)
        }
    }

    /** Stores a phone user (login type 0) as [login] does. */
    private fun saveUser(context: Context, body: UserProfileResponse) {
        // Writes the same keys and conversions as login's success path, including createTs
        // multiplied by 1000 from seconds to milliseconds.
        UserPrefs.setLoggedIn(context, true)
        UserPrefs.setLoginType(context, 0)
        UserPrefs.writeLong(context, "key_user_id", body.userId)
        UserPrefs.writeString(context, "key_device_id", body.deviceUuid)
        UserPrefs.writeString(context, "key_phone_number", body.phoneNum)
        UserPrefs.writeString(context, "key_head_img_url", body.headImgUrl)
        UserPrefs.writeLong(context, "key_create_timestamp", body.createTs * 1000L)
    }
}
