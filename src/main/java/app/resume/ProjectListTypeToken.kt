/*
 * Keeps List<ProjectInfo> at runtime so Gson can parse project lists.
 */
package app.resume

import com.lanbenia.jianli.data.model.ProjectInfo
import com.google.gson.reflect.TypeToken

class ProjectListTypeToken : TypeToken<List<ProjectInfo>>() {}
