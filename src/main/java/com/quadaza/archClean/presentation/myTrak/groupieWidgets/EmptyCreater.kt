/*
 * Returns a new MyTrakEmptyWidgetItem on every call and ignores the displayWidth it is given.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class EmptyCreater: GrooupyItemCreater{
    override fun getItemView(displayWidth: Double): Item<ViewHolder> {
        return MyTrakEmptyWidgetItem()
    }
}
