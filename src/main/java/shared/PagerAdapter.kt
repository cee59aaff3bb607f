/*
 * Holds the PagerView it was built with, and nothing else.
 */
package shared

import viewpager.PagerView

class PagerAdapter(val pager: PagerView)
