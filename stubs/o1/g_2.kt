// Stand-in for Compose text's paragraph info: char range [b, c) and line range [d, e).
package o1

class g_2(@JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int, @JvmField val e: Int)
