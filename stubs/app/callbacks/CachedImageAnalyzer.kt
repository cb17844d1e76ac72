// Stands in for CameraX's ImageAnalysisNonBlockingAnalyzer (camera-core is not on Maven Central):
// it keeps the newest image while one is posted, and analyze hands an image to the analyzer.
package app.callbacks

class CachedImageAnalyzer(private val analyzer: (Any) -> Unit) {
    @JvmField
    val lock = Any()

    @JvmField
    var postedImage: Any? = null

    @JvmField
    var cachedImage: Any? = null

    fun analyze(image: Any) {
        analyzer(image)
    }
}
