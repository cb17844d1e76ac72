/*
 * Keeps List<WorkInfo> at runtime so Gson can parse work lists.
 */
package app.resume

import com.lanbenia.jianli.data.model.WorkInfo
import com.google.gson.reflect.TypeToken

class WorkListTypeToken : TypeToken<List<WorkInfo>>(){}
