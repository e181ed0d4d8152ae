/*
 * A Groupie list row that lets the user step through weekly rating periods with two arrow buttons
 * and shows the chosen week's date range. bind looks up the arrows and the text view, redraws the
 * current week without calling onChangeOfsset, then subscribes debounced click streams: the left
 * arrow runs minusWeek, which raises the offset, and the right arrow runs plusWeek, which lowers
 * it. Both go through updateText, which stores the offset, calls the callback, sets arrow
 * visibility and reads the week from rating_history by that key. The offset and the view
 * references stay in the item between binds.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting.groupie_items

import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding.view.RxView
import com.valsarex.competitions.R
import com.test.i_larin.onetrakcore.competition.WeeklyRatingModel
import com.test.i_larin.onetrakutils.formatdmmyy
import com.test.i_larin.onetrakutils.visibleOrInvisibleIf
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import java.util.concurrent.TimeUnit

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * @onChangeOfsset получение номера выбранной недели, и перерисовка всех ui элементов в соответсвии с выбранной группой
 */
class DatePeriodsChangerItem(
        private val onChangeOfsset:(ofsset:Int) -> Unit,
        val rating_history: Map<Int, WeeklyRatingModel>?):Item<ViewHolder>(){

    /**
     * Holds the two click subscriptions; bind clears it before adding new ones, so a rebind does
     * not stack listeners.
     */
    val cs= CompositeSubscription()

    /**
     * Key into rating_history, starting at 0; it survives rebinding, so a recycled row shows the
     * same week.
     */
    private var ofsset = 0
    /**
     * Views from the latest bind, which minusWeek and plusWeek update; they are null until bind
     * has run.
     */
    private var leftArrowButton: ImageView? = null
    private var rightArrowButton: ImageView? = null
    private var timeTextView: TextView? = null

    override fun getLayout()=R.layout.competitions_main_date_periods_changer_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            leftArrowButton = findViewById(R.id.competitions_main_periods_changer_item_image_left)
            rightArrowButton = findViewById(R.id.competitions_main_periods_changer_item_image_right)
            timeTextView = findViewById(R.id.competitions_main_periods_changer_item_text_view)
            // allReload is false here, so binding only redraws and never calls onChangeOfsset.
            updateText(ofsset,false)

            // clear() unsubscribes the old click streams before the new ones are added.
            cs.clear()
            // debounce emits only after 300 ms with no further tap, so taps 100 ms apart give one
            // step 300 ms after the last; it delivers on a background scheduler, so observeOn
            // moves the work to the main thread before views are touched.
            cs.add(RxView.clicks(findViewById(R.id.competitions_main_periods_changer_item_image_left))
                    .debounce(300,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { minusWeek() }
            )

            cs.add(RxView.clicks(findViewById(R.id.competitions_main_periods_changer_item_image_right))
                    .debounce(300,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { plusWeek() }
            )
        }
    }

    /**
     * Raises the offset up to rating_history's size, or 0 when the map is null; updateText and the
     * callback run on every tap, even when the offset is already at its bound.
     */
    fun minusWeek(){
        if(ofsset < (rating_history?.size ?: 0)) ofsset++

        updateText(ofsset)
    }


    /**
     * Lowers the offset no further than 0; the callback still fires at 0.
     */
    fun plusWeek(){
        if(ofsset > 0) ofsset--

        updateText(ofsset)
    }


    private fun updateText(ofsset:Int,allReload:Boolean = true) {
        this.ofsset = ofsset


        if(allReload) onChangeOfsset(ofsset)

        rightArrowButton?.visibleOrInvisibleIf(ofsset != 0)
        // With three weeks, the left arrow shows at offsets 0 and 1 and hides at 2.
        leftArrowButton?.visibleOrInvisibleIf(ofsset+1 < (rating_history?.size ?: 0))

        // The lookup is by map key, not by position; a missing key or a null map shows the
        // fallback text and skips the date range.
        val period = rating_history?.get(ofsset)
        if(period == null){
            timeTextView?.text = "Неделя не доступна"
            return
        }

        timeTextView?.text = "${formatdmmyy(period.week_start)} – ${formatdmmyy(period.week_end)}"
    }
}
