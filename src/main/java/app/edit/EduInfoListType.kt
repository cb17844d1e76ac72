/*
 * Subclassing TypeToken keeps List<EduInfo> as a type argument that can still be read at runtime.
 */
package app.edit

import app.gson.typetoken.TypeToken
import com.lanbenia.jianli.data.model.EduInfo

class EduInfoListType : TypeToken<List<EduInfo>>()
