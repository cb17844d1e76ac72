/*
 * A TypeToken subclass whose type argument is fixed to List<SkillInfo>.
 */
package app.edit

import com.lanbenia.jianli.data.model.SkillInfo
import app.gson.typetoken.TypeToken

class SkillListTypeToken : TypeToken<List<SkillInfo>>() {
}
