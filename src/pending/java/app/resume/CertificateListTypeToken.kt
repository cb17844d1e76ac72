package app.resume

import com.lanbenia.jianli.data.model.CertificateInfo
import app.gson.typetoken.a_2

/**
 * Subclassing keeps List<CertificateInfo> in the generic supertype, readable at runtime.
 */
class CertificateListTypeToken : a_2<List<CertificateInfo>>(){}
