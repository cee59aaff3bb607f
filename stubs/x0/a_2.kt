// Stand-in for Compose UI's painter type.
package x0

abstract class a_2
