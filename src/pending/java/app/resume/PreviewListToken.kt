package app.resume

import com.lanbenia.jianli.data.model.JianliPreview
import app.gson.typetoken.a_2

/**
 * Subclassing keeps List<JianliPreview> in the generic supertype, readable at runtime.
 */
class PreviewListToken : a_2<List<JianliPreview>>(){}
