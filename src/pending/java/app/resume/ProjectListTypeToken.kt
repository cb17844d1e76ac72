package app.resume

import com.lanbenia.jianli.data.model.ProjectInfo
import app.gson.typetoken.a_2

/**
 * Subclassing keeps List<ProjectInfo> in the generic supertype, readable at runtime.
 */
class ProjectListTypeToken : a_2<List<ProjectInfo>>() {}
