/*
 * Holds the preview screen's state across configuration changes: the template data, URL and resume
 * name going in, and the PDF file coming out.
 */
package app.resume

import androidx.lifecycle.ViewModel
import com.lanbenia.jianli.data.model.TemplateInfo
import java.io.File

/**
 * What JianliPreviewActivity shows and exports: one resume in one template.
 */
class JianliPreviewViewModel : ViewModel() {

    /** The data.js content, getJson(<FileTemplateData JSON>). */
    var fileTemplateData: String = ""

    /**
     * lateinit, so reading it before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var templateInfo: TemplateInfo

    /** The resume's name; it names the PDF. */
    var jianliName: String = ""

    /** The template's index.html as a file URL. */
    var webUrl: String = ""

    /** The PDF file, chosen by JianliPreviewActivity.preparePdfFile. */
    var pdfFile: File? = null

    /** The same PDF file, under the name the save and share steps read it by. */
    val outputFile: File?
        get() = pdfFile
}
