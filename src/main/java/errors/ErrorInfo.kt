/*
 * An error code and message, compared and hashed by content.
 */
package errors

data class ErrorInfo(val code: Int, val message: String)
