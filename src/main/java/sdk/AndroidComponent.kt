/*
 * Class with no members; instances carry only their identity.
 */
package sdk

class AndroidComponent
