// Stand-in for AndroidX's font style extractor, built and dropped by its caller.
package e4

class i_2(kind: Int)
