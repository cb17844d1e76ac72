/*
 * Keeps List<SkillInfo> at runtime so Gson can parse skill lists.
 */
package app.resume

import com.lanbenia.jianli.data.model.SkillInfo
import com.google.gson.reflect.TypeToken

class SkillListTypeToken : TypeToken<List<SkillInfo>>() {}
