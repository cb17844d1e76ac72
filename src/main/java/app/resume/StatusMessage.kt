package app.resume

/**
 * A status for the resume editor to toast: code 1 carries a message to show, code 0 with a null
 * message is the idle state it is reset to once shown.
 */
data class StatusMessage(val code: Int = 0, val message: String? = null)
