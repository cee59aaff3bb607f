// Stand-in for Compose UI's measure policy type.
package h1

interface n_2
