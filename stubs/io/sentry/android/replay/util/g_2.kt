// Stand-in for the replay's text-layout view interface (implemented by the project's d_2).
package io.sentry.android.replay.util

interface g_2 {
    fun b(line: Int): Int
    fun c(line: Int, offset: Int): Float
    fun g(line: Int): Int
    fun h(): Int?
    fun k(line: Int): Int
    fun n(): Int
    fun o(line: Int): Int
    fun p(line: Int): Int
}
