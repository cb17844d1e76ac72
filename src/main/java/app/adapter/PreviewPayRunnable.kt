/*
 * Runs one of two background jobs chosen by kind, and casts first, second and third to different
 * types for each. Kind 0 loads the stored JSON for a JianliSimple, parses it into JianliPreview
 * items, and opens JianliPreviewActivity from the TemplateAdapter's activity, passing the template
 * JSON, the rendered data and the resume name as extras. Any other kind runs an Alipay PayTask for
 * the order string and posts the outcome to the UI thread through PayResultRunnable.
 */
package app.adapter

import android.content.Intent
import app.core.AppServices
import app.misc.ResultParser
import app.pay.AlipayResult
import app.vip.PayResultRunnable
import app.vip.PaymentFragment
import com.alipay.sdk.app.PayTask
import com.lanbenia.jianli.data.model.JianliPreview
import com.lanbenia.jianli.data.model.JianliSimple
import com.lanbenia.jianli.data.model.TemplateInfo
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity

class PreviewPayRunnable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val simple = first as JianliSimple?
                val sheet = second as TemplateAdapter
                val template = third as TemplateInfo
                val json = AppServices.keyValueStore().getString(AppServices.jianliDataKey(simple!!.uuid))
                val list: List<JianliPreview> = AppServices.getGson().fromJson(json, JianliPreviewListType().type)
                val (_, warp) = ResultParser.parse(list)
                val resumeName = warp!!.resumeName
                val fileTemplateData = warp.fileTemplateData
                val intent = Intent(sheet.activity, JianliPreviewActivity::class.java)
                intent.putExtra("extra_template", AppServices.getGson().toJson(template))
                intent.putExtra("extra_data", fileTemplateData.render())
                intent.putExtra("extra_jianli_name", resumeName)
                sheet.activity.startActivityWithAnimation(intent)
            }

            else -> {
                val fragment = first as PaymentFragment
                // PayTask.payV2 below blocks until the payment flow returns, so this branch must
                // run off the main thread; its status and result then go to the UI thread.
                val orderInfo = second as String?
                val callback = third as PaymentFragment.OnResultListener
                // 构造 PayTask 对象
                val alipay = PayTask(fragment.requireActivity())
                // 调用支付接口，获取支付结果
                val ret = AlipayResult(alipay.payV2(orderInfo, true))
                val status = ret.resultStatus as String?
                fragment.requireActivity()
                    .runOnUiThread(PayResultRunnable(status, callback, ret))
            }
        }
    }
}
