/*
 * Keeps List<JianliPreview> at runtime so Gson can parse preview lists.
 */
package app.resume

import com.lanbenia.jianli.data.model.JianliPreview
import com.google.gson.reflect.TypeToken

class PreviewListToken : TypeToken<List<JianliPreview>>(){}
