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

/**
 * Click handler shared by several screens; [kind] picks what a click on [target] does:
 * 1 send feedback, 2 the WeChat row of the pay-confirm dialog.
 */
class c_2(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                // Sends the text of the feedback page; LifecycleCallbackHub kind 4 tells the user
                // whether it arrived.
                val fragment = target as FeedbackFragment
                val activity = fragment.requireActivity()
                val content = fragment.requireView().findViewById<EditText>(R.id.et_feedback).text.toString().trim()
                LoginHelper.createAccountApi(activity).feedback(activity.packageName, content)
                    .enqueue(object : Callback<EmptyResponse> {
                        override fun onResponse(call: Call<EmptyResponse>, response: Response<EmptyResponse>) {
                            LifecycleCallbackHub(fragment, 4).onDialogResult(response.body()?.isSuccess == true)
                        }

                        override fun onFailure(call: Call<EmptyResponse>, t: Throwable) {
                            LifecycleCallbackHub(fragment, 4).onDialogResult(false)
                        }
                    })
            }
        }
    }
}
