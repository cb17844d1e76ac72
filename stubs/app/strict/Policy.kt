// Stands in for androidx.fragment's FragmentStrictMode (fragment 1.4+; the served fragment 1.3.6
// has no strictmode package): a policy handler holds the listener a violation is reported to.
package app.strict

class Policy private constructor() {
    /** One policy: its listener is told of each violation. */
    class Handler(@JvmField val listener: Listener)

    fun interface Listener {
        /**
         * Takes no argument; fragment passes the Violation.
         */
        fun onViolation()
    }

    companion object {
        @JvmField
        val INSTANCE = Policy()
    }
}
