/*
 * Program number and elementary stream PID that identify one track's source.
 */
package ts

class TrackIdSource(@JvmField val programNumber: Int, @JvmField val trackId: Int)
