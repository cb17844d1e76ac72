/*
 * Shows the editable fields of one history entry in a RecyclerView, one row per SingleHistoryInfo,
 * and writes user edits straight back into each object's value. getItemViewType returns the item's
 * TYPE ordinal, and onCreateViewHolder maps it back to one of four holders: single-line text,
 * picker, start/end date pair, or multi-line description. Text rows push edits through
 * ValueTextWatcher instances cached per position. The picker row opens a SelectDialog through
 * SelectItemClickListener, and date rows split a "start-end" value across two fields. The
 * companion builds the year and month lists once per process and offers showTimePicker and
 * isValidRange for choosing dates.
 */
package app.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.lanbenia.jianli.databinding.ItemInputBinding
import app.callbacks.MultiCallback
import app.databinding.DateRangeItemBinding
import app.databinding.DescriptionItemBinding
import app.databinding.ItemChoiceBinding
import app.misc.MediaUtils
import app.pickeroptions.PickerBuilder
import app.pickerview.OptionsPicker
import androidx.viewbinding.ViewBindings
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.SingleHistoryInfo
import com.lanbenia.jianli.data.model.SingleHistoryInfo.TYPE.*
import java.util.Calendar

class HistoryAdapter2(
    val activity: BaseActivity,
    private val dataSet: List<com.lanbenia.jianli.data.model.SingleHistoryInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Cached watchers keyed by adapter position. Each is created for the info of the first bind at
     * that position and then reused, so a later bind can remove the same instance it added.
     */
    private val watchers: MutableMap<Int, TextWatcher> = mutableMapOf()

    /**
     * Returns the cached watcher for pos, creating and storing a ValueTextWatcher on the first
     * request; later calls ignore info and return the stored one.
     */
    fun getWatcher(pos: Int, info: com.lanbenia.jianli.data.model.SingleHistoryInfo): TextWatcher {
        var watcher = watchers.get(pos)
        if (watcher == null) {
            watcher = ValueTextWatcher(info)
            watchers.put(pos, watcher)
        }
        return watcher
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = dataSet.get(position)
        if (holder is HistoryAdapter2.SingleLineHolder) {
            (holder.binding.required as TextView).visibility = if (info.type.required) View.VISIBLE else View.GONE
            (holder.binding.name as TextView).text = info.type.desc
            (holder.binding.input as EditText).setText(info.value)
            // Removing before adding keeps at most one copy of this watcher on the field when the
            // same holder is bound again for this position.
            val watcher = getWatcher(position, info)
            (holder.binding.input as EditText).removeTextChangedListener(watcher)
            (holder.binding.input as EditText).addTextChangedListener(watcher)
        } else if (holder is HistoryAdapter2.PickerHolder) {
            holder.binding.required.visibility = if (info.type.required) View.VISIBLE else View.GONE
            holder.binding.name.text = info.type.desc
            // The fixed hint 请选择 shows only while info.value is empty.
            holder.binding.input.hint = "请选择"
            holder.binding.input.text = info.value
            // Each bind sets a new listener, which replaces the previous one, so a click acts on
            // the info bound last.
            holder.binding.root.setOnClickListener(SelectItemClickListener(this, info, holder))
        } else if (holder is HistoryAdapter2.DateRangeHolder) {
            holder.binding.required.visibility = if (info.type.required) View.VISIBLE else View.GONE
            holder.binding.name.text = info.type.desc
            // The value is read as start and end joined by one "-": "2019/05-至今" gives startDate
            // "2019/05" and endDate "至今".
            val parts: List<String> = info.value.split("-")
            holder.binding.startDate.text = parts[0]
            holder.binding.endDate.text = parts[1]
            holder.binding.startDate.setOnClickListener(HistoryInfoClickListener(this, holder, info))
            holder.binding.endDate.setOnClickListener(HistoryInfoTapListener(this, holder, info))
        } else if (holder is HistoryAdapter2.DescriptionHolder) {
            holder.binding.required.visibility = if (info.type.required) View.VISIBLE else View.GONE
            holder.binding.name.text = info.type.desc
            holder.binding.input.hint = info.type.hint
            holder.binding.input.setText(info.value)
            val watcher = getWatcher(position, info)
            holder.binding.input.removeTextChangedListener(watcher)
            holder.binding.input.addTextChangedListener(watcher)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the TYPE ordinal from getItemViewType, so indexing values recovers the same
        // TYPE.
        val type = com.lanbenia.jianli.data.model.SingleHistoryInfo.TYPE.Companion.values[viewType]
        // id of the first child view that is missing from the inflated layout
        var missingId = R.id._line
        return when (type) {
            COMPANY, PROJECT, SCHOOL, SPECIALTY, DEPARTMENT, JOB, ROLES -> {
                val binding = ItemInputBinding.inflate(LayoutInflater.from(activity), parent)
                HistoryAdapter2.SingleLineHolder(binding)
            }

            EDU -> {
                val binding = ItemChoiceBinding.inflate(LayoutInflater.from(activity), parent)
                HistoryAdapter2.PickerHolder(binding)
            }

            EDU_DATE, JOB_DATE, PROJECT_DATE -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_list_time_input, parent, false)
                // Children are checked in turn: _line, end_date, name, required, start_date.
                // missingId keeps the first one absent, or its initial _line value if the
                // guideline itself is missing, and the holder is built only when all are found.
                if (ViewBindings.findChildViewById<View>(view, R.id._line) != null) {
                    val endDate: TextView? = ViewBindings.findChildViewById(view, R.id.end_date)
                    if (endDate != null) {
                        val name: TextView? = ViewBindings.findChildViewById(view, R.id.name)
                        if (name != null) {
                            val required: TextView? = ViewBindings.findChildViewById(view, R.id.required)
                            if (required != null) {
                                missingId = R.id.start_date
                                val startDate: TextView? = ViewBindings.findChildViewById(view, R.id.start_date)
                                if (startDate != null) {
                                    val binding = DateRangeItemBinding(
                                        view as ConstraintLayout,
                                        endDate,
                                        name,
                                        required,
                                        startDate
                                    )
                                    return HistoryAdapter2.DateRangeHolder(binding)
                                }
                            } else {
                                missingId = R.id.required
                            }
                        } else {
                            missingId = R.id.name
                        }
                    } else {
                        missingId = R.id.end_date
                    }
                }
                // Reached only when a child is missing; the message names the resource for
                // missingId, in the same form generated view bindings use.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            EDU_DESC, JOB_DESC, PROJECT_DESC -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_list_desc_input, parent, false)
                // The same lookup chain for the description layout: _line, input, name, required,
                // with missingId ending on the first absent child.
                if (ViewBindings.findChildViewById<Guideline>(view, R.id._line) != null) {
                    val input: EditText? = ViewBindings.findChildViewById(view, R.id.input)
                    if (input != null) {
                        val name: TextView? = ViewBindings.findChildViewById(view, R.id.name)
                        if (name != null) {
                            val required: TextView? = ViewBindings.findChildViewById(view, R.id.required)
                            if (required != null) {
                                val binding = DescriptionItemBinding(
                                    view as ConstraintLayout,
                                    input,
                                    name,
                                    required
                                )
                                return HistoryAdapter2.DescriptionHolder(binding)
                            }
                            missingId = R.id.required
                        } else {
                            missingId = R.id.name
                        }
                    } else {
                        missingId = R.id.input
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * The TYPE ordinal doubles as the view type, so rows of one TYPE share recycled holders and
     * onCreateViewHolder can recover the TYPE.
     */
    override fun getItemViewType(position: Int): Int = dataSet.get(position).type.ordinal

    class SingleLineHolder(
        val binding: ItemInputBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class PickerHolder(
        val binding: ItemChoiceBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class DateRangeHolder(
        val binding: DateRangeItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class DescriptionHolder(
        val binding: DescriptionItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Copies the field's whole text into info.value after every change; the other two callbacks do
     * nothing.
     */
    class ValueTextWatcher(
        private val info: com.lanbenia.jianli.data.model.SingleHistoryInfo
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                info.value = editable.toString()
            }
        }
    }

    /**
     * Process-wide picker data, filled once in init and handed to every time picker, so any change
     * to these lists shows up in all pickers.
     */
    companion object DateRangeHelper {
        @JvmField
        val MONTHS = ArrayList<String>()

        @JvmField
        val YEAR_LABELS = ArrayList<String>()

        /**
         * YEAR_MONTHS[i] holds the month choices for YEAR_LABELS[i]; both lists are built in step,
         * so equal indexes pair a year with its months.
         */
        @JvmField
        val YEAR_MONTHS = ArrayList<List<String>>()

        fun showTimePicker(
            activity: BaseActivity,
            tv: TextView,
            onSelect: () -> Unit
        ) {
            MediaUtils.hideKeyboard(activity.window)
            // MultiCallback gets the target TextView, onSelect and the count 2, the same as the
            // number of lists given to setPicker.
            val callback = MultiCallback(tv, onSelect, 2)
            val builder = PickerBuilder()
            builder.activity = activity
            builder.callback = callback
            builder.title = "请选择时间"
            val picker = OptionsPicker<String, String>(builder)
            // Index 1 of YEAR_LABELS is the current year (index 0 is 至今), and index 0 of its month
            // list is 01, so these indexes point at the current year and its first month.
            picker.builder.primaryIndex = 1
            picker.builder.secondaryIndex = 0
            picker.initView()
            picker.setPicker(YEAR_LABELS, YEAR_MONTHS)
            picker.show()
        }

        /**
         * Checks that start is not after end for "year/month" strings, testing the special labels
         * first. Start 1990以前 or end 至今 always passes. Start 至今 fails unless end is also 至今, which
         * the first test catches. End 1990以前 fails for any other start. Otherwise years are
         * compared, and months only when the years are equal: "2020/03" to "2020/01" fails because
         * 3 > 1, "2019/12" to "2020/01" passes because 2019 < 2020, and an equal month passes.
         */
        @JvmStatic
        fun isValidRange(start: String, end: String): Boolean {
            if (TextUtils.equals("1990以前", start) || TextUtils.equals("至今", end)) {
                return true
            } else if (TextUtils.equals("至今", start) && !TextUtils.equals("至今", end)) {
                return false
            } else if (!TextUtils.equals("1990以前", start) && TextUtils.equals(
                    "1990以前",
                    end
                )
            ) {
                return false
            } else {
                val startYm = start.split("/")
                val endYm = end.split("/")
                if (startYm[0] == endYm[0]) {
                    return !(startYm[1].toInt() > endYm[1].toInt())
                } else {
                    return !(startYm[0].toInt() >= endYm[0].toInt())
                }
            }
        }

        /**
         * Runs once when the companion is first used: fills MONTHS with 01..12, then builds the
         * year rows from the current calendar.
         */
        init {
            for (i in 1..12) {
                val label = String.format("%02d", i)
                MONTHS.add(label)
            }

            val c = Calendar.getInstance()
            val thisYear = c.get(Calendar.YEAR)
            val thisMonth = c.get(Calendar.MONTH) + 1

            // Years run from next year down to 1989, so the lists open with the 至今 row and close
            // with the 1990以前 row; for a current year Y this gives Y − 1987 rows.
            for (year in thisYear + 1 downTo 1989) {
                val elements = mutableListOf<String>()
                if (year == thisYear + 1) {
                    YEAR_LABELS.add("至今")
                    elements.add("至今")
                    YEAR_MONTHS.add(elements)
                } else if (year == thisYear) {
                    YEAR_LABELS.add(year.toString())
                    // Calendar.MONTH is zero-based, hence the +1 above. The current year's months
                    // stop at the current month: in March thisMonth is 3, monthLimit is 4, and the
                    // loop adds 01, 02, 03.
                    val monthLimit: Int = thisMonth + 1
                    if (1 < monthLimit) {
                        for (month in 1 until monthLimit) {
                            val element = String.format("%02d", month)
                            elements.add(element)
                        }
                    }
                    YEAR_MONTHS.add(elements)
                } else if (year == 1989) {
                    YEAR_LABELS.add("1990以前")
                    elements.add("1990以前")
                    YEAR_MONTHS.add(elements)
                } else {
                    YEAR_LABELS.add(year.toString())
                    // Full past years all share the one MONTHS list instance.
                    YEAR_MONTHS.add(MONTHS)
                }
            }
        }
    }
}
