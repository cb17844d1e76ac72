package app.resume

import com.lanbenia.jianli.data.model.EduInfo
import app.gson.typetoken.a_2

/**
 * Subclassing keeps List<EduInfo> in the generic supertype, readable at runtime.
 */
class EduListTypeToken : a_2<List<EduInfo>>(){}
