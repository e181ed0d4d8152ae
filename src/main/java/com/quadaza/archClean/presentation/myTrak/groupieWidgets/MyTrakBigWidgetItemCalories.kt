/*
 * Binds a calories card widget into one row of a Groupie list. bind first wires the row click and
 * sizes the row height from displayWidth. It then pushes the show or hide state, an optional
 * formatter, the images, the labels, the current value and three progress values into the
 * big_card_widget_calories view. A redraw is requested only after every value has been pushed, and
 * isAnimation decides whether that redraw is animated.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import com.quadaza.archClean.presentation.myTrak.customView.MyTrackCardViewWidgetCalories
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.mytrak_recycler_view_big_widget_item_calories.view.*

class MyTrakBigWidgetItemCalories(var displayWidth:Double,
                                  var isEnabledView:Boolean,
                                  var imageShow:Int,
                                  var imageHide:Int,
                                  var colorStart:Int,
                                  var colorEnd:Int,
                                  var currentValue: Float,
                                  var formater:((Float)-> String)? = null,
                                  var progressValue1:Float,
                                  var progressValue2:Float,
                                  var progressValue3:Float,
                                  var subCurValueBottom:String = "",
                                  var descriptionBottom:String = "",
                                  var subCurValueTop:String = "",
                                  var click:()->Unit = {},
                                  var clickAdd:()->Unit = {},
                                  var isAnimation:Boolean,
                                  var isShowCurValuePercent:Boolean = true): Item<ViewHolder> (){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.let {
            it.setOnClickListener { click() }
            // The height is written into the row's existing layoutParams, so the row height
            // follows displayWidth rather than a fixed size in the layout.
            it.layoutParams.height = calculateBigWidgetHeight(displayWidth)
            it.big_card_widget_calories.let {
                // isEnabledView is applied on every bind, so a reused row gets either showValue or
                // hideValue and not the state left by its previous item.
                if (isEnabledView){
                    it.showValue()
                }else{
                    it.hideValue()
                }
                // When formater is null, setFormatterCardViewWidger is not called at all, so this
                // bind installs no formatter.
                if (formater != null) {
                    it.setFormatterCardViewWidger(object : MyTrackCardViewWidgetCalories.FormatterCardViewWidger {
                        override fun formatString(value: Float): String {
                            return formater!!(value)
                        }
                    })
                }

                // imageShow and imageHide are passed to the card as plain Ints without being
                // resolved here.
                it.setImageShow(imageShow)
                it.setImageHide(imageHide)
                it.setOnClickListenerAdd { clickAdd() }
                it.setSubCurValueBottom(subCurValueBottom)
                it.isShowCurValuePercent(isShowCurValuePercent)
                it.setSubCurValueTop(subCurValueTop)
                it.setProgressValue1(progressValue1)
                it.setProgressValue2(progressValue2)
                it.setProgressValue3(progressValue3)
                // The current value is set after the three progress values and the subtitle texts,
                // and before the bottom description.
                it.setCurValue(currentValue)
                it.setDescriptionBottom(descriptionBottom)
                // This is the last step, after all setters. The animated path runs only when
                // isAnimation is true.
                if (isAnimation){
                    it.invalidateViewWithAnimation()
                }else{
                    it.invalidateView()
                }


            }
        }
    }

    // The height is width times a fixed ratio, plus 0.5 before truncation, which rounds to the
    // nearest pixel for non-negative widths. For example, 1080.0 gives 577.67 + 0.5 = 578.17,
    // which becomes 578.
    private fun calculateBigWidgetHeight(width:Double ):Int{
        return (width * 0.5348837209302325 + 0.5).toInt()
    }

    override fun getLayout(): Int {
        return R.layout.mytrak_recycler_view_big_widget_item_calories
    }
}
