/*
 * Binds a small card widget into one row of a Groupie list. bind sets the row click and derives
 * the row height from displayWidth. It then fills the small_card_widget view with the description,
 * the rounded value, the title, a formatter, the images and a resolved color, and applies the show
 * or hide state. A single invalidateView call ends the bind after every setter.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import android.support.v4.content.ContextCompat
import com.quadaza.archClean.presentation.myTrak.customView.MyTrackCardViewWidgetSmall
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.mytrak_recycler_view_small_widget_item.view.*

class MyTrakSmallWidgetItem(var displayWidth:Double,
                            var isEnabledView:Boolean,
                            var value:Float = 0f,
                            var imageShow:Int,
                            var imageHide:Int,
                            var collor:Int,
                            var formater:(Long)->String = {""},
                            var description:String = "",
                            var title:String = "",
                            var click:()->Unit = {}): Item<ViewHolder> (){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.let {
            it.setOnClickListener { click() }
            it.layoutParams.height = calculateSmallWidgetHeight(displayWidth)
            it.small_card_widget.let {
                it.setValueDescription(description)
                // Math.round on a Float returns an Int, so the card only receives whole numbers.
                // For example, 2.5f becomes 3.
                it.setValue(Math.round(value))
                it.setTitle(title)
                // A formatter is installed on every bind. It widens the card's Int to the Long
                // that formater expects. With the default formater, every value formats to an
                // empty string.
                it.setFormatterCardViewWidger(object :MyTrackCardViewWidgetSmall.FormatterCardViewWidger{
                    override fun formatString(value: Int): String {
                        return formater(value.toLong())
                    }
                })
                it.setImageShow(imageShow)
                it.setImageHide(imageHide)
                // collor is treated as a color resource id. ContextCompat.getColor turns it into a
                // color int using the card's context.
                it.setColor(ContextCompat.getColor(it.context,collor))
                if (isEnabledView){
                    it.showValue()
                }else{
                    it.hideValue()
                }
                // The redraw is requested once, after the values, the color and the show or hide
                // state have all been set.
                it.invalidateView()
            }
        }
    }

    // The same rounding as the big widget, with a smaller ratio. For example, 1080.0 gives 192.86
    // + 0.5 = 193.36, which becomes 193.
    private fun calculateSmallWidgetHeight(width:Double ):Int{
        return (width * 0.17857142857142858 + 0.5).toInt()
    }

    override fun getLayout(): Int {
        return R.layout.mytrak_recycler_view_small_widget_item
    }



}
