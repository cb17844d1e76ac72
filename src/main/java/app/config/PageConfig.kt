package app.config

/**
 * The resume templates' page geometry.
 */
object PageConfig {
    /** The width of a template page in CSS pixels (A4 at 96 dpi, as index.html's viewport says). */
    const val PAGE_WIDTH = 794
}
