/*
 * Contract for objects that build a Groupie list item from a display width.
 */
package com.test.i_larin.onetrakutils.groupie

import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

interface GrooupyItemCreater {
    fun getItemView(displayWidth: Double): Item<ViewHolder>
}
