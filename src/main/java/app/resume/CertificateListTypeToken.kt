/*
 * Keeps List<CertificateInfo> at runtime so Gson can parse certificate lists.
 */
package app.resume

import com.lanbenia.jianli.data.model.CertificateInfo
import com.google.gson.reflect.TypeToken

class CertificateListTypeToken : TypeToken<List<CertificateInfo>>(){}
