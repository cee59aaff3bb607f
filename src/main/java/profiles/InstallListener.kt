/*
 * Two-method callback: a result code with optional data, and a signal with no arguments.
 */
package profiles

interface InstallListener {
    fun onResult(code: Int, data: Any?)
    fun onDiagnosticCompressed()
}
