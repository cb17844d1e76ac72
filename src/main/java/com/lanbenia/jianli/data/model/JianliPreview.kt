/*
 * Row model for a resume preview list. Each instance has a type tag and one meaningful payload
 * field, chosen by the secondary constructor that built it. All payload fields start as fresh
 * empty objects or empty strings, so they are never null, even when the type does not use them.
 * Most content kinds have a matching _TITLE kind, which is built through the Type-only
 * constructor.
 */
package com.lanbenia.jianli.data.model

class JianliPreview() {
    constructor(baseInfo: JianliBaseInfo) : this() {
        type = Type.BASE_INFO
        this.baseInfo = baseInfo
    }

    constructor(type: Type) : this() {
        this.type = type
    }

    /**
     * Only RESUME_NAME, INTENTION, INTEREST and ABOUT store the text. Any other type is ignored,
     * so JianliPreview("x", Type.EDU_INFO) yields a BASE_INFO row with no data.
     */
    constructor(data: String, type: Type) : this() {
        when (type) {
            Type.RESUME_NAME -> {
                resumeName = data
                this.type = type
            }
            Type.INTENTION -> {
                intention = data
                this.type = type
            }
            Type.INTEREST -> {
                interest = data
                this.type = type
            }
            Type.ABOUT -> {
                about = data
                this.type = type
            }
            else -> {

            }
        }
    }

    constructor(eduInfo: EduInfo) : this() {
        type = Type.EDU_INFO
        this.eduInfo = eduInfo
    }

    constructor(workInfo: WorkInfo) : this() {
        type = Type.WORK_INFO
        this.workInfo = workInfo
    }

    constructor(projectInfo: ProjectInfo) : this() {
        type = Type.PROJECT_INFO
        this.projectInfo = projectInfo
    }

    constructor(certificateInfo: CertificateInfo) : this() {
        type = Type.CERTIFICATE_INFO
        this.certificateInfo = certificateInfo
    }

    constructor(skillInfo: SkillInfo) : this() {
        type = Type.SKILL_INFO
        this.skillInfo = skillInfo
    }

    /**
     * This initializer runs in the primary constructor before any secondary constructor body, so
     * their assignments overwrite this default.
     */
    var type: Type = Type.BASE_INFO

    var baseInfo = JianliBaseInfo()

    var resumeName: String = ""

    var intention: String = ""

    var eduInfo = EduInfo()

    var workInfo = WorkInfo()

    var projectInfo = ProjectInfo()

    var skillInfo = SkillInfo()

    var certificateInfo = CertificateInfo()

    var interest = ""

    var about = ""

    enum class Type {
        BASE_INFO, RESUME_NAME, INTENTION, EDU_INFO_TITLE, EDU_INFO, WORK_INFO_TITLE, WORK_INFO, PROJECT_INFO_TITLE, PROJECT_INFO, SKILL_INFO_TITLE, SKILL_INFO, CERTIFICATE_INFO_TITLE, CERTIFICATE_INFO, INTEREST_TITLE, INTEREST, ABOUT_TITLE, ABOUT;

        companion object {
            val values = values()
        }
    }
}
