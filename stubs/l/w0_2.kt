// Small replacement for a library class that is only type-checked here.
package l

class w0_2
