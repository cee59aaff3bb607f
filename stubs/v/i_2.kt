// Stand-in for Compose foundation's interaction source.
package v

class i_2
