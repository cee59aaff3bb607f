// Stand-in for Ktor's HTTP request type: a marker with no called members.
package sf

interface b_2
