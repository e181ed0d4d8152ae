/*
 * Builds the pages of the tutorial dialog's ViewPager. instantiateItem turns the OnboardingScreen
 * at a position into a vertical LinearLayout of titles, texts and asset images. It wraps that
 * layout in a ScrollView, adds the ScrollView to the container and returns it as the page key.
 * Because the key is the view itself, isViewFromObject compares by identity and destroyItem
 * removes that same view. The add helpers skip empty slots (text resource 0, image path null), so
 * one screen class can leave out any part. Images are decoded from the app's assets every time a
 * page is built.
 */
package com.example.onboarding.dialog

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.support.v4.view.PagerAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import org.jetbrains.anko.dip

/**
 * One page view per OnboardingScreen: texts and images stacked in the order the screen names them.
 */
class OnboardingPagerAdapter(private val context: Context,
                             private val screens: List<OnboardingScreen>) : PagerAdapter() {

    override fun getCount(): Int = screens.size

    /**
     * instantiateItem returns the page view as the key, so reference identity is enough to match a
     * view to its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val side = context.dip(24)
            setPadding(side, context.dip(16), side, context.dip(16))
        }
        // Each screen kind fixes the order of its parts. Screen122 and Screen411 carry no content
        // fields and each show one fixed string.
        when (val screen = screens[position]) {
            is OnboardingScreen.SingleImage -> {
                page.addTitle(screen.textRes, screen.textStyle)
                page.addText(screen.addition1TextRes)
                page.addImage(screen.imageRes, screen.imageStyle)
                page.addText(screen.addition2TextRes)
                page.addText(screen.addition3TextRes)
            }
            is OnboardingScreen.DoubleImage -> {
                page.addTitle(screen.textRes, screen.textStyle)
                page.addText(screen.addition1TextRes)
                page.addImage(screen.imageRes1, screen.imageStyle1)
                page.addText(screen.addition2TextRes)
                page.addImage(screen.imageRes2, screen.imageStyle2)
                page.addText(screen.addition3TextRes)
            }
            is OnboardingScreen.CompetitionsScreen -> {
                page.addText(screen.addition1TextRes)
                page.addImage(screen.imageRes, OnboardingScreen.ImageStyle.FullSpace)
                // imageRes2 becomes the page background rather than a child view. With imageRepeat
                // set, the bitmap is tiled in both directions.
                screen.imageRes2?.let { path ->
                    page.background = BitmapDrawable(context.resources, loadBitmap(path)).apply {
                        if (screen.imageRepeat) setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    }
                }
            }
            is OnboardingScreen.Screen122 -> page.addText(com.example.onboarding.R.string.food_catalog_screen3_text)
            is OnboardingScreen.Screen411 -> page.addText(com.example.onboarding.R.string.global_statistics_screen1_text)
        }
        // The ScrollView lets a long page scroll inside the pager. It is this wrapper, not page,
        // that the pager adds, tracks and later removes.
        val view = ScrollView(context).apply { addView(page) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun LinearLayout.addTitle(textRes: Int, style: OnboardingScreen.TextSlyle) {
        // A resource id of 0 means the screen has no title, so no TextView is added.
        if (textRes == 0) return
        addView(TextView(context).apply {
            setText(textRes)
            textSize = 22f
            gravity = if (style == OnboardingScreen.TextSlyle.CENTERED) Gravity.CENTER_HORIZONTAL else Gravity.START
        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    private fun LinearLayout.addText(textRes: Int) {
        if (textRes == 0) return
        addView(TextView(context).apply {
            setText(textRes)
            textSize = 16f
            setPadding(0, context.dip(8), 0, context.dip(8))
        }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    private fun LinearLayout.addImage(path: String?, style: OnboardingScreen.ImageStyle) {
        if (path == null) return
        val image = ImageView(context).apply {
            setImageBitmap(loadBitmap(path))
            adjustViewBounds = true
        }
        // Certain sizes go through dip to become pixels. For example, Certain(120, 80) gives a 240
        // by 160 pixel image on a density-2 screen. Top keeps full width but draws the bitmap from
        // the top edge through FIT_START.
        val params = when (style) {
            OnboardingScreen.ImageStyle.FullSpace -> LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            OnboardingScreen.ImageStyle.Center -> LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL }
            OnboardingScreen.ImageStyle.Top -> LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).also { image.scaleType = ImageView.ScaleType.FIT_START }
            is OnboardingScreen.ImageStyle.Certain -> LinearLayout.LayoutParams(context.dip(style.widthDp), context.dip(style.heightDp)).apply { gravity = Gravity.CENTER_HORIZONTAL }
        }
        addView(image, params)
    }

    /**
     * use closes the asset stream even if decoding throws. A missing path throws from open, while
     * a file that is not an image makes decodeStream return null.
     */
    private fun loadBitmap(path: String) = context.assets.open(path).use { BitmapFactory.decodeStream(it) }
}
