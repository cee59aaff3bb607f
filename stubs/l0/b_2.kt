// Stand-in for the Compose runtime's composable lambda.
package l0

abstract class b_2 : (Any?, Any?, Any?) -> Any?
