// Stand-in for AndroidX's font info: weight and italic.
package p2

class f_2(@JvmField val c: Int, @JvmField val d: Boolean)
