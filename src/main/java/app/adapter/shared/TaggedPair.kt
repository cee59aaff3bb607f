/*
 * Holds two nullable values; the type argument is not stored.
 */
package app.adapter.shared

class TaggedPair(type: Int, @JvmField val first: Any?, @JvmField val second: Any?)
