/*
 * Subclassing TypeToken keeps List<ProjectInfo> as a type argument that can still be read at
 * runtime.
 */
package app.edit

import app.gson.typetoken.TypeToken
import com.lanbenia.jianli.data.model.ProjectInfo

class ProjectInfoListType : TypeToken<List<ProjectInfo>>()
