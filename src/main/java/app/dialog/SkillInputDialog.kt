/*
 * Shows a dialog for entering a skill and its level. onCreate reads a title, text and level name
 * from the fragment arguments. onViewCreated puts them into the title, the input field and the
 * matching radio button. The two buttons then report back to the optional OnConfirmListener. The
 * level is tracked as an index into levelNames, and the confirm button turns it back into a name.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import app.databinding.SkillInputBinding

import app.base.ActivityAttachedFragment
import app.ui.listener.ClickListener

class SkillInputDialog(private val listener: OnConfirmListener? = null) : ActivityAttachedFragment() {


    /**
     * The argument keys are private, so only this class reads them, and a missing key leaves the
     * matching field null.
     */
    companion object {
        private const val ARG_PARAM_TITLE = "ARG_PARAM_TITLE"

        private const val ARG_PARAM_CONTENT = "ARG_PARAM_CONTENT"

        private const val ARG_PARAM_LEVEL = "ARG_PARAM_LEVEL"

        // 技能熟练度名称，下标与单选按钮一一对应
        val levelNames: List<String> by lazy {
            // Built once, on first access; the confirm button indexes it with selectedIndex, so
            // that value must stay within 0..4.
            ArrayList<String>().apply {
                add("入门")
                add("一般")
                add("掌握")
                add("熟练")
                add("精通")
            }
        }
    }

    /**
     * From this file, onConfirm gets the dialog, the typed text as title and the level name as
     * desc, and cancel is called only after the dialog has been dismissed.
     */
    interface OnConfirmListener {
        fun onConfirm(dialog: SkillInputDialog, title: String, desc: String)
        fun cancel()
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SkillInputBinding
    private var title: String? = null
    private var content: String? = null
    private var level: String? = null
    /**
     * Public and 0 by default; onViewCreated sets it from the level argument.
     */
    var selectedIndex: Int = 0


    /**
     * Runs before onCreateView and onViewCreated, so the argument values are ready when the views
     * are filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_PARAM_TITLE)
            content = it.getString(ARG_PARAM_CONTENT)
            level = it.getString(ARG_PARAM_LEVEL)
        }
    }


    /**
     * Inflates with the activity's LayoutInflater, not the one passed in, and passes false so the
     * fragment manager attaches the root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 使用 ViewBinding 来绑定视图
        binding = SkillInputBinding.inflate(
            LayoutInflater.from(requireActivity()),
            container,
            false
        )
        // 返回 View
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title or content is shown as an empty string.
        binding.title.text = title ?: ""
        binding.input.setText(content ?: "")

        // Matches by exact string; for example, level "熟练" equals levelNames[3], so selectedIndex
        // becomes 3 and sl is checked. A null or unknown level matches no branch, so no button is
        // checked and selectedIndex keeps its value.
        when (level) {
            levelNames[0] -> {
                selectedIndex = 0
                binding.rm.isChecked = true
            }  //"入门"

            levelNames[1] -> {
                selectedIndex = 1
                binding.yb.isChecked = true
            }  //"一般"

            levelNames[2] -> {
                selectedIndex = 2
                binding.zw.isChecked = true
            }  //"掌握"

            levelNames[3] -> {
                selectedIndex = 3
                binding.sl.isChecked = true
            }  //"熟练"

            levelNames[4] -> {
                selectedIndex = 4
                binding.jt.isChecked = true
            }  //"精通"
        }


        // 设置单选按钮的监听器
        for (i in 0 until binding.radioGroup.childCount) {
            // The cast requires every child of radioGroup to be a RadioButton; any other view
            // throws ClassCastException.
            val radioButton = binding.radioGroup.getChildAt(i) as RadioButton
            // Each button gets its own ClickListener built with this dialog and 3.
            radioButton.setOnClickListener(ClickListener(this@SkillInputDialog, 3))
        }


        // 设置按钮点击事件
        binding.btnLeft.setOnClickListener {
            // Closes the dialog, then tells the listener.
            dismissAllowingStateLoss()
            // The dialog is dismissed even when no listener was given.
            listener?.cancel()
        }
        // Unlike the cancel button, this handler leaves the dialog open and passes it to the
        // listener as the first argument.
        binding.btnRight.setOnClickListener {
            // Sends the level of the radio button chosen (入门 unless another is picked).
            listener?.onConfirm(this, binding.input.text.toString(), levelNames[selectedIndex])

        }

    }
}
