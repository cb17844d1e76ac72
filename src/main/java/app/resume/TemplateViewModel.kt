package app.resume

import androidx.lifecycle.ViewModel
import com.lanbenia.jianli.InitApp
import com.lanbenia.jianli.data.model.TemplateInfo

/**
 * The template gallery's state, shared by the host activity and its TemplateFragment.
 */
class TemplateViewModel : ViewModel() {

    /**
     * 0 on the main tab (a tap asks which saved resume to preview), 1 in TemplatesActivity (a tap
     * previews the resume the editor passed in).
     */
    var type: Int = 0

    /** The bundled templates (assets/templates/templates.json). */
    val templates: List<TemplateInfo> = InitApp.templates

    /** In TemplatesActivity: the resume's data.js content, getJson(<FileTemplateData JSON>). */
    var fileTemplateData: String = ""

    /** In TemplatesActivity: the resume's name. */
    var jianliName: String = ""
}
