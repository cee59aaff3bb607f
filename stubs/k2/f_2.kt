// Stand-in for AndroidX's font-family resource entry, handed to a Utils subclass.
package k2

class f_2
