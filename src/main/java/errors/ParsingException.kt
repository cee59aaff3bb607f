/*
 * An IOException subtype carrying an optional message.
 */
package errors

import java.io.IOException

class ParsingException(message: String?) : IOException(message)
