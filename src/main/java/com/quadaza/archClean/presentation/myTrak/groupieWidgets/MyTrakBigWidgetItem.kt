/*
 * Binds one large progress card in a Groupie list. The constructor holds every display setting,
 * and getLayout names the layout to inflate. On bind, those settings are pushed onto the
 * MyTrackCardViewWidget in that layout, and then the widget is redrawn. The row height comes from
 * the supplied display width, so the card's proportions follow that width.
 */
package com.quadaza.archClean.presentation.myTrak.groupieWidgets

import android.support.v4.content.ContextCompat
import com.quadaza.archClean.presentation.myTrak.customView.MyTrackCardViewWidget
import com.talsanor.onetracklife.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class MyTrakBigWidgetItem constructor(
    var displayWidth: Double,
    var isEnabledView: Boolean,
    var isShowStarIfPercent100: Boolean = true,
    var imageShow: Int,
    var imageHide: Int,
    var colorStart: Int,
    var colorEnd: Int,
    var goalsValue: Int,
    var currentValue: Float,
    var formater: ((value: Float) -> String)? = null,
    var subCurValueBottom: String = "",
    var descriptionBottom: String = "",
    var subCurValueTop: String = "",
    var isShowStarManual: Boolean = false,
    var click: () -> Unit = {},
    var isAnimation: Boolean,
    var calculateCurPercent: ((curValue: Float, maxValue: Float) -> Float)? = null,
    var isShowCurValuePercent: Boolean = true

) : Item<ViewHolder>() {

    override fun getLayout(): Int {
        return R.layout.mytrak_recycler_view_big_widget_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView

        // The listener is reassigned on every bind, so a recycled row calls this item's lambda.
        itemView.setOnClickListener { click() }
        // This writes into the existing layoutParams, so the inflated view must already have them.
        itemView.layoutParams.height = calculateBigWidgetHeight(displayWidth)

        val widget = itemView.findViewById<MyTrackCardViewWidget>(R.id.big_card_widget)

        if (isEnabledView) {
            widget.showValue()
        } else {
            widget.hideValue()
        }

        // When no calculator is supplied, nothing is passed and the widget's current setting is
        // left as it is.
        calculateCurPercent?.let {
            widget.setCalculateCurPercent(MyTrackCardViewWidget.CalculateCurPercent { curValue, maxValue -> it(curValue, maxValue) })
        }

        // colorStart and colorEnd hold color resource ids, which are resolved to color values
        // through the widget's context.
        widget.setColorStart(ContextCompat.getColor(widget.context, colorStart))
        widget.setColorEnd(ContextCompat.getColor(widget.context, colorEnd))
        if (formater != null) {
            widget.setFormatterCardViewWidger(MyTrackCardViewWidget.FormatterCardViewWidger { formater!!(it) })
        }
        widget.setImageShow(imageShow)
        widget.setImageHide(imageHide)
        widget.setShowStarIfPercent100(isShowStarIfPercent100)
        widget.setSubCurValueBottom(subCurValueBottom)
        widget.isShowCurValuePercent(isShowCurValuePercent)
        widget.setSubCurValueTop(subCurValueTop)
        widget.setShowStarManual(isShowStarManual)
        // The goal and current values are set before the redraw calls below, so the redraw uses
        // them.
        widget.maxValue = goalsValue
        widget.curValue = currentValue
        widget.setDescriptionBottom(descriptionBottom)
        if (isAnimation) {
            widget.invalidateViewWithAnimation()
        } else {
            widget.invalidateView()
        }

        widget.invalidateView()
    }

    // Height of the big widget as a fixed fraction of its width, rounded to the nearest pixel
    private fun calculateBigWidgetHeight(width: Double): Int {
        // For example, a width of 1080.0 gives 577.67, plus 0.5 gives 578.17, which truncates to
        // 578 px.
        return (width * 0.5348837209302325 + 0.5).toInt()
    }

}
