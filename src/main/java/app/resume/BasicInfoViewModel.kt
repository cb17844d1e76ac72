/*
 * Holds a resume's basic info record and turns it into a fixed list of typed single-field entries.
 * The list is built lazily when userInfoItems is first read, so info must be assigned before then.
 * Later changes to info do not show in the list.
 */
package app.resume

import androidx.lifecycle.ViewModel
import com.lanbenia.jianli.data.model.JianliBaseInfo
import com.lanbenia.jianli.data.model.SingleUserInfo

class BasicInfoViewModel : ViewModel() {
    /**
     * Replace this before userInfoItems is first read, because the lazy list copies the field
     * values at that moment.
     */
    var info: JianliBaseInfo = JianliBaseInfo()

    val userInfoItems: List<SingleUserInfo> by lazy {
        // Sixteen entries in this fixed order, each pairing a type with the matching field of
        // info.
        val list = mutableListOf<SingleUserInfo>()
        list.add(SingleUserInfo(SingleUserInfo.TYPE.USER_NAME, info.userName))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.GENDER, info.gender))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.AGE, info.age))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.PHONE_NUM, info.phoneNum))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.EMAIL, info.email))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.WORK_STATE, info.workState))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.WECHAT, info.wechat))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.QQ, info.qq))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.ID_CARD, info.idCard))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.EDU, info.edu))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.MARRIAGE, info.marriage))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.POLITICAL, info.political))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.NATION, info.nation))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.HEIGHT, info.height))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.WEIGHT, info.weight))
        list.add(SingleUserInfo(SingleUserInfo.TYPE.ADDRESS, info.address))
        list
    }
}
