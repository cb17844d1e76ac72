/*
 * Builds the editable list for the skills or certificates section: one ITEM per record, followed
 * by a trailing add entry. type picks which lateinit list is read, so type and that list must be
 * set before items is first read. The list is built once and stored in LiveData. Any type other
 * than 8 or 9 gives an empty list.
 */
package app.resume

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.lanbenia.jianli.data.model.BriefInfoI
import com.lanbenia.jianli.data.model.CertificateInfo
import com.lanbenia.jianli.data.model.HistoryItem
import com.lanbenia.jianli.data.model.SkillInfo

class SkillCertificateViewModel : ViewModel() {
    lateinit var skillInfo: List<SkillInfo>
    lateinit var certificateInfo: List<CertificateInfo>
    lateinit var title: String
    // 8 lists the skills, 9 lists the certificates
    var type: Int = 8

    val items: MutableLiveData<MutableList<HistoryItem<BriefInfoI>>> by lazy {
        MutableLiveData<MutableList<HistoryItem<BriefInfoI>>>().apply {
            val list = mutableListOf<HistoryItem<BriefInfoI>>()
            when (type) {
                8 -> {
                    skillInfo.forEach {
                        list.add(HistoryItem(HistoryItem.Type.ITEM, it))
                    }
                    // The add entry always comes last, so an empty skill list still shows one row.
                    list.add(HistoryItem(HistoryItem.Type.ADD_SKILL))
                }
                9 -> {
                    certificateInfo.forEach {
                        list.add(HistoryItem(HistoryItem.Type.ITEM, it))
                    }
                    list.add(HistoryItem(HistoryItem.Type.ADD_CERTIFICATE))
                }
            }
            value = list
        }
    }

    /** The word for one entry of the list, used in the delete question. */
    fun getTypeName(): String = if (type == 8) "技能" else "证书"
}
