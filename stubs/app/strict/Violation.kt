// Stands in for androidx.fragment's strictmode Violation (fragment 1.4+; the served 1.3.6 has none).
package app.strict

/**
 * Holds no Fragment, unlike fragment's Violation.
 */
open class Violation(message: String?) : RuntimeException(message)
