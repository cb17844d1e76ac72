package app.resume

import com.lanbenia.jianli.data.model.JianliPreview
import app.gson.typetoken.a_2

/**
 * Same List<JianliPreview> type as PreviewListToken, declared as its own class.
 */
class PreviewListBackupToken : a_2<List<JianliPreview>>() {
}
