/*
 * Empty class: no fields, no methods and no constructor parameters.
 */
package vast

class VastAd
