/*
 * Looks up records by key under the store's own lock, plus two wrapper classes.
 */
package session

class SessionStore(private val records: Map<String, Any>) {
    fun find(key: String): Any? = synchronized(this) { records[key] }
}

class SessionKey(val value: String)

class SessionHandle(val record: Any)
