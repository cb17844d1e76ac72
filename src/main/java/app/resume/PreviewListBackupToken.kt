/*
 * Keeps List<JianliPreview> at runtime for Gson, the same type as PreviewListToken.
 */
package app.resume

import com.lanbenia.jianli.data.model.JianliPreview
import com.google.gson.reflect.TypeToken

class PreviewListBackupToken : TypeToken<List<JianliPreview>>() {
}
