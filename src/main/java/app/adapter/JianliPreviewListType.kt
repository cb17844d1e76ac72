/*
 * Captures List<JianliPreview> as a runtime Type for Gson deserialization.
 */
package app.adapter

import com.lanbenia.jianli.data.model.JianliPreview

class JianliPreviewListType : com.google.gson.reflect.TypeToken<List<JianliPreview>>()
