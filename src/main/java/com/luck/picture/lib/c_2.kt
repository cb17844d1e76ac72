/*
 * A kind-selected click listener. Kind 1 sends feedback text through the account API and reports
 * the outcome asynchronously. Kind 2 selects one of two Checkable rows. Both kinds read extra, so
 * they must be built with the three-argument constructor.
 */
package com.luck.picture.lib

import android.view.View
import android.widget.EditText
import app.account.EmptyResponse
import app.account.LoginHelper
import app.callbacks.LifecycleCallbackHub
import app.promo.FeedbackFragment
import com.lanbenia.jianli.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.widget.Checkable

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 1 send feedback, 2 the WeChat row of the pay-confirm dialog.
 */
class c_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /** The second object some kinds need besides [target]. */
    @JvmField
    var extra: Any? = null

    /**
     * This stores the second object after the primary constructor has set target and kind; extra
     * stays null otherwise.
     */
    constructor(target: Any?, extra: Any?, kind: Int) : this(target, kind) {
        this.extra = extra
    }

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                // Sends the text of the feedback page ([extra] is its root view); LifecycleCallbackHub kind 4 tells the user
                // whether it arrived.
                val fragment = target as FeedbackFragment
                val activity = fragment.requireActivity()
                // The feedback field is found under the view held in extra, and its text is
                // trimmed. Text made only of spaces is therefore sent as an empty string; nothing
                // here stops that.
                val content = (extra as View).findViewById<EditText>(R.id.et_feedback).text.toString().trim()
                // The app's package name is sent alongside the text. enqueue runs the call
                // asynchronously, so onClick returns before any result arrives.
                LoginHelper.createAccountApi(activity).feedback(activity.packageName, content)
                    .enqueue(object : Callback<EmptyResponse> {
                        override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                            // The click counts as success only when the body exists and its
                            // isSuccess is true. Retrofit gives a null body for non-2xx responses,
                            // so an HTTP error is reported as failure.
                            LifecycleCallbackHub(fragment, 4).onDialogResult(response.body()?.isSuccess == true)
                        }

                        override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {
                            // A network failure or an unreadable response is reported to the user
                            // the same way as a rejected one.
                            LifecycleCallbackHub(fragment, 4).onDialogResult(false)
                        }
                    })
            }
            2 -> {
                // The WeChat Pay row: WeChat Pay checked, Alipay cleared.
                (target as Checkable).isChecked = true
                (extra as Checkable).isChecked = false
            }
        }
    }
}
