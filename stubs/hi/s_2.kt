// Small working replacement for OkHttp's header list: the alternating names and values.
package hi

class s_2(@JvmField val namesAndValues: Array<String>)
