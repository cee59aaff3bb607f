/*
 * Sink with a single no-argument endTracks callback.
 */
package extractor

interface ExtractorSink {
    fun endTracks()
}
