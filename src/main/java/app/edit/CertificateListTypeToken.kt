/*
 * A TypeToken subclass whose type argument is fixed to List<CertificateInfo>.
 */
package app.edit

import com.lanbenia.jianli.data.model.CertificateInfo
import app.gson.typetoken.TypeToken

class CertificateListTypeToken:TypeToken<List<CertificateInfo>>() {
}
