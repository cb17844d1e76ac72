/*
 * Edits the basic profile fields of a resume and returns them as JSON. onCreate parses the
 * incoming JSON extra with Gson into the view model's info. It then feeds the view model's
 * userInfoItems list to a RecyclerView adapter and routes both the save button and the right
 * button to onClick. onClick walks the items in order and builds a fresh JianliBaseInfo from them.
 * On success it sends the result back as JSON with type 1 and finishes. On the first invalid item
 * it shows a toast and stays open.
 */
package com.lanbenia.jianli.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.UserInfoAdapter
import app.base.CloseClickListener
import app.base.SimpleActivity
import app.resume.BasicInfoViewModel
import app.core.AppServices
import com.blankj.utilcode.util.ToastUtils
import com.lanbenia.jianli.data.model.JianliBaseInfo
import com.lanbenia.jianli.data.model.SingleUserInfo
import com.lanbenia.jianli.databinding.ActivityEditBaseInfoBinding

class EditBaseInfoActivity : SimpleActivity(), View.OnClickListener {
    private val viewModel: BasicInfoViewModel by viewModels()
    private lateinit var binding: ActivityEditBaseInfoBinding
    private lateinit var adapter: UserInfoAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is absent, the view model keeps its current info. If the JSON is malformed,
        // Gson throws here, before the layout is inflated.
        intent.getStringExtra("extra_data")?.let {
            viewModel.info = AppServices.getGson().fromJson(it, JianliBaseInfo::class.java)
        }

        binding = ActivityEditBaseInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setBackListener(CloseClickListener(this))

        // The adapter gets the same list that onClick later reads to build the result.
        adapter = UserInfoAdapter(self, viewModel.userInfoItems)
        binding.recyclerView.layoutManager = LinearLayoutManager(self)
        binding.recyclerView.adapter = adapter
        binding.save.setOnClickListener(this)
        binding.btnRight.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == binding.btnRight || v == binding.save) {
            // Validate the entered fields and collect them into a JianliBaseInfo
            val (pass, info, errStr) = run {
                fun fail(err: SingleUserInfo.TYPE) = Triple(false, null, "${err.desc}不合法")
                fun empty(name: SingleUserInfo.TYPE) = Triple(false, null, "${name.desc}不能为空")
                fun result(info: JianliBaseInfo) = Triple(true, info, null)
                val info = JianliBaseInfo()
                // The avatar is not one of the form's fields: keep the one the resume has.
                info.userImg = viewModel.info.userImg
                viewModel.userInfoItems.forEach {
                    // `and` does not short-circuit, so isEmpty runs even for optional fields. An
                    // empty optional field passes here, and its empty value is still copied below.
                    if (it.type.required and it.value.isEmpty()) {
                        return@run empty(it.type)
                    }

                    when (it.type) {
                        SingleUserInfo.TYPE.USER_NAME -> info.userName = it.value
                        SingleUserInfo.TYPE.GENDER -> info.gender = it.value
                        SingleUserInfo.TYPE.AGE -> info.age = it.value
                        // Only the length is checked. For example, "1381234567" has 10 characters
                        // and fails with the "不合法" message. An empty phone value that is not
                        // required also reaches this check and fails it.
                        SingleUserInfo.TYPE.PHONE_NUM ->
                            if (it.value.length != 11) return@run fail(it.type) else info.phoneNum = it.value
                        SingleUserInfo.TYPE.EMAIL -> info.email = it.value
                        SingleUserInfo.TYPE.WORK_STATE -> info.workState = it.value
                        SingleUserInfo.TYPE.WECHAT -> info.wechat = it.value
                        SingleUserInfo.TYPE.QQ -> info.qq = it.value
                        SingleUserInfo.TYPE.ID_CARD -> info.idCard = it.value
                        SingleUserInfo.TYPE.EDU -> info.edu = it.value
                        SingleUserInfo.TYPE.MARRIAGE -> info.marriage = it.value
                        SingleUserInfo.TYPE.POLITICAL -> info.political = it.value
                        SingleUserInfo.TYPE.NATION -> info.nation = it.value
                        SingleUserInfo.TYPE.HEIGHT -> info.height = it.value
                        SingleUserInfo.TYPE.WEIGHT -> info.weight = it.value
                        SingleUserInfo.TYPE.ADDRESS -> info.address = it.value
                        else -> {}
                    }
                }
                result(info)
            }

            if (pass) {
                trackEvent("um_event_save_base_info")
                val data = Intent().apply {
                    // The result carries the info as JSON, the same form as the extra parsed in
                    // onCreate.
                    putExtra("extra_data", AppServices.getGson().toJson(info))
                    putExtra("extra_type", 1)
                }
                setResult(RESULT_OK, data)
                finish()
            } else {
                // Only the message for the first failing item is shown.
                ToastUtils.showShort(errStr)
            }
        }
    }
}
