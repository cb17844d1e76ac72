package app.resume

import com.lanbenia.jianli.data.model.SkillInfo
import app.gson.typetoken.a_2

/**
 * Subclassing keeps List<SkillInfo> in the generic supertype, readable at runtime.
 */
class SkillListTypeToken : a_2<List<SkillInfo>>() {}
