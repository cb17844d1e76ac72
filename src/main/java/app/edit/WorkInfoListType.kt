/*
 * Subclassing TypeToken keeps List<WorkInfo> as a type argument that can still be read at runtime.
 */
package app.edit

import app.gson.typetoken.TypeToken
import com.lanbenia.jianli.data.model.WorkInfo

class WorkInfoListType : TypeToken<List<WorkInfo>>()
