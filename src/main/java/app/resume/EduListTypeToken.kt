/*
 * Keeps List<EduInfo> at runtime so Gson can parse education lists.
 */
package app.resume

import com.lanbenia.jianli.data.model.EduInfo
import com.google.gson.reflect.TypeToken

class EduListTypeToken : TypeToken<List<EduInfo>>(){}
