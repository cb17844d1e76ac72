package app.resume

import com.lanbenia.jianli.data.model.WorkInfo
import app.gson.typetoken.a_2

/**
 * Subclassing keeps List<WorkInfo> in the generic supertype, readable at runtime.
 */
class WorkListTypeToken : a_2<List<WorkInfo>>(){}
