/*
 * Names the four sides of an item: top, bottom, start, end.
 */
package recycler.ext

enum class Edge {
  TOP, BOTTOM, START, END
}
