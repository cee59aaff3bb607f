/*
 * An empty class with no fields or methods.
 */
package media

class TimestampShifter
