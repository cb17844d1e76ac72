/*
 * Builds an editable form with one row per SingleUserInfo, and the field's TYPE decides the row
 * kind: a text input, a decimal input with a unit label, or a choice row opened by a click. Typed
 * text goes straight back into the matching SingleUserInfo through a TextWatcher kept for each
 * position. Because of that, dataSet always holds the current form state without a separate save
 * step. Choice rows pass the adapter, the info and the holder to InfoClickListener. View types are
 * TYPE ordinals, which onCreateViewHolder turns back into the enum.
 */
package app.adapter

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanbenia.jianli.R
import app.base.BaseActivity
import com.lanbenia.jianli.data.model.SingleUserInfo
import com.lanbenia.jianli.databinding.ItemChoiceBinding
import com.lanbenia.jianli.databinding.ItemInputBinding
import com.lanbenia.jianli.databinding.ItemUnitInputBinding

class UserInfoAdapter(val activity: BaseActivity, val dataSet: List<SingleUserInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keyed by adapter position and never cleared, so each position keeps the watcher and the
     * SingleUserInfo captured on its first bind.
     */
    private val watchers = mutableMapOf<Int, TextWatcher>()

    // One watcher per position, created on first use and reused on later binds
    private fun getWatcher(position: Int, info: SingleUserInfo): TextWatcher {
        // Once a watcher exists for the position, the info passed on later calls is ignored.
        return watchers[position] ?: object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Only afterTextChanged writes to the model; a null Editable leaves the value as it
            // was.
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    info.value = p0.toString()
                }
            }
        }.also {
            watchers[position] = it
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = dataSet[position]
        when (holder) {
            is TextInputHolder -> {
                holder.binding.required.visibility = if (info.type.required) View.VISIBLE else View.GONE
                // Age, phone number and QQ get a numeric keyboard; every other text field gets
                // plain text input.
                when (info.type) {
                    SingleUserInfo.TYPE.AGE,
                    SingleUserInfo.TYPE.PHONE_NUM,
                    SingleUserInfo.TYPE.QQ -> {
                        holder.binding.input.inputType = InputType.TYPE_CLASS_NUMBER
                    }

                    else -> {
                        holder.binding.input.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
                holder.binding.name.text = info.type.desc
                // The field is filled from the model before this position's watcher is attached
                // again.
                holder.binding.input.setText(info.value)
                val watcher = getWatcher(position, info)
                // Removing before adding means that rebinding the same holder to the same position
                // leaves that watcher attached only once.
                holder.binding.input.removeTextChangedListener(watcher)
                holder.binding.input.addTextChangedListener(watcher)
            }

            is UnitInputHolder -> {
                holder.binding.required.visibility = if (info.type.required) View.VISIBLE else View.GONE
                // Unit rows accept decimal numbers, for example a height of 172.5.
                holder.binding.input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                // Only HEIGHT and WEIGHT create this holder kind, so the else branch leaves the
                // label unchanged.
                when (info.type) {
                    SingleUserInfo.TYPE.HEIGHT -> {
                        holder.binding.unit.text = "cm"
                    }

                    SingleUserInfo.TYPE.WEIGHT -> {
                        holder.binding.unit.text = "kg"
                    }

                    else -> {

                    }
                }
                holder.binding.name.text = info.type.desc
                holder.binding.input.setText(info.value)
                val watcher = getWatcher(position, info)
                holder.binding.input.removeTextChangedListener(watcher)
                holder.binding.input.addTextChangedListener(watcher)
            }

            is ChoiceHolder -> {
                holder.binding.required.visibility = if (info.type.required) View.VISIBLE else View.GONE
                // The hint shows while the stored value is empty.
                holder.binding.value.hint = "请选择"
                holder.binding.value.setText(info.value)
                holder.binding.name.text = info.type.desc
                // A new listener is created on each bind, carrying the current info and holder.
                holder.binding.root.setOnClickListener(InfoClickListener(this, info, holder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The ordinal comes from getItemViewType and is mapped back through TYPE.values.
        val type = SingleUserInfo.TYPE.values[viewType]
        return when (type) {
            SingleUserInfo.TYPE.USER_NAME,
            SingleUserInfo.TYPE.AGE,
            SingleUserInfo.TYPE.PHONE_NUM,
            SingleUserInfo.TYPE.EMAIL,
            SingleUserInfo.TYPE.WECHAT,
            SingleUserInfo.TYPE.QQ,
            SingleUserInfo.TYPE.ID_CARD,
            SingleUserInfo.TYPE.NATION,
            SingleUserInfo.TYPE.ADDRESS,
            -> {
                val binding = ItemInputBinding.inflate(LayoutInflater.from(activity), parent)
                TextInputHolder(binding)
            }

            SingleUserInfo.TYPE.WORK_STATE,
            SingleUserInfo.TYPE.EDU,
            SingleUserInfo.TYPE.GENDER,
            SingleUserInfo.TYPE.MARRIAGE,
            SingleUserInfo.TYPE.POLITICAL,
            -> {
                val binding = ItemChoiceBinding.inflate(LayoutInflater.from(activity), parent)
                ChoiceHolder(binding)
            }

            SingleUserInfo.TYPE.HEIGHT,
            SingleUserInfo.TYPE.WEIGHT,
            -> {
                // Unit rows are inflated with attachToRoot false and then bound, leaving
                // RecyclerView to attach them.
                val binding = ItemUnitInputBinding.bind(LayoutInflater.from(activity).inflate(R.layout.item_list_bi_input_little, parent, false))
                UnitInputHolder(binding)
            }
        }
    }

    /**
     * Using the ordinal as the view type gives each TYPE a fixed holder kind in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return dataSet[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    class ChoiceHolder(val binding: ItemChoiceBinding) : RecyclerView.ViewHolder(binding.root)

    class TextInputHolder(val binding: ItemInputBinding) : RecyclerView.ViewHolder(binding.root)

    class UnitInputHolder(val binding: ItemUnitInputBinding) : RecyclerView.ViewHolder(binding.root)
}
