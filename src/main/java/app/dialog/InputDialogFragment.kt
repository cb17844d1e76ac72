/*
 * A full-screen dialog fragment showing a title, a text input and a date, read from its arguments
 * in onCreate and bound to the views in onViewCreated after onCreateView has inflated the binding.
 * onStart strips the window background and stretches the window to fill the screen. A tap on the
 * root dismisses the dialog through DialogClickListener type 0. The companion builds the year and
 * month label lists once, with years and monthsByYear aligned by index.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.base.ActivityAttachedFragment
import app.databinding.FragmentCertInputDialogBinding
import app.ui.listener.ClickListener

import java.util.Calendar

class InputDialogFragment(
    internal val listener: InputListener? = null
) : ActivityAttachedFragment() {

    private var title: String? = null
    private var content: String? = null
    /**
     * Internal so that DateTextUpdater can write the shown date text back here.
     */
    internal var date: String? = null
    internal lateinit var binding: FragmentCertInputDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments all three fields stay null, and the views show empty strings.
        arguments?.let {
            title = it.getString(ARG_PARAM_TITLE)
            content = it.getString(ARG_PARAM_CONTENT)
            date = it.getString(ARG_PARAM_DATE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCertInputDialogBinding.inflate(LayoutInflater.from(activity), container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog!!.window!!.apply {
            setBackgroundDrawable(null)
            attributes = attributes.apply {
                // -1 is MATCH_PARENT for both dimensions.
                width = -1
                height = -1
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnClickListener(DialogClickListener(this, 0))

        // setOnClickListener marks main as clickable even with a null listener, so taps inside it
        // are consumed and do not reach the root's dismiss handler.
        binding.main.setOnClickListener(null)

        binding.title.text = title ?: ""
        binding.input.setText(content ?: "")
        binding.date.text = date ?: ""
        binding.date.setOnClickListener(com.luck.picture.lib.adapter.b_2(this, 2))
        binding.btnLeft.setOnClickListener(ClickListener(this, 2))
        binding.btnRight.setOnClickListener(com.luck.picture.lib.camera.view.d(this, 2))
    }

    interface InputListener {
        fun onSubmit(fragment: InputDialogFragment, firstValue: String, secondValue: String)
        fun cancel()
    }

    companion object {
        const val ARG_PARAM_TITLE = "ARG_PARAM_TITLE"
        const val ARG_PARAM_CONTENT = "ARG_PARAM_CONTENT"
        const val ARG_PARAM_DATE = "ARG_PARAM_DATE"

        internal val months : ArrayList<String> = arrayListOf()
        internal val years : ArrayList<String> = arrayListOf()
        internal val monthsByYear : ArrayList<ArrayList<String>> = arrayListOf()

        init {
            for (i in 1..12)
                months.add(String.format("%02d", i))

            val calendar = Calendar.getInstance()
            val currentYear = calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
            val currentMonth = calendar[Calendar.MONTH] + 1
            // For a current year Y this loop runs Y - 1988 times, adding one entry per step to
            // both years and monthsByYear, which keeps the two lists index-aligned.
            for (year in currentYear downTo 1989) { //循环得到需要显示的年份：当前年份到1990年，另加“1990以前”
                val list = arrayListOf<String>()
                if (year == currentYear) { //如果是当前年份，那么对应的月份应该是1到本月
                    years.add(year.toString())
                    for (month in 1..currentMonth) //循环得到月份
                        list.add(String.format("%02d", month))
                    monthsByYear.add(list) //保存月份
                } else if (year == 1989) { //1989年对应“1990以前”这一项
                    val text = "1990以前"
                    years.add(text)
                    list.add(text) //月份只有这一项
                    monthsByYear.add(list) //保存月份
                } else { //不是当前年份和1989年，月份都是1月到12月都显示
                    years.add(year.toString())
                    // Every full year shares this one months instance, so a change to it shows
                    // under all of them.
                    monthsByYear.add(months) //直接使用全年的月份
                }
            }
        }
    }
}
