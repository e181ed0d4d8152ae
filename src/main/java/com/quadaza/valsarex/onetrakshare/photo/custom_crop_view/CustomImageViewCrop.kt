/*
 * Shows a bitmap scaled so its shorter side matches the view, lets one pointer drag it, and crops
 * the original bitmap to the part lying under the view. Drag deltas accumulate in
 * translationMatrix, which onDraw applies to a scaled copy made once on the first draw. On
 * release, fixBitmapPosition animates the matrix back toward the view edges, and touches are
 * rejected while that runs. cropImage maps the translated image and the view bounds back to
 * original-pixel scale through the inverse of the same scale factor.
 */
package com.quadaza.valsarex.onetrakshare.photo.custom_crop_view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewParent
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import kotlin.math.abs

class CustomImageViewCrop @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ImageView(context, attrs, defStyleAttr){

    val TAG = "MyImageView"

    private var startX = 0f
    private var startY = 0f
    /**
     * Full-size source. onDraw draws nothing while it is null.
     */
    var originBitmap: Bitmap? = null
    private var scaledBitmap: Bitmap? = null
    /**
     * Accumulated drag offset, used for drawing and for edge and crop mapping.
     */
    private val translationMatrix: Matrix by lazy { Matrix() }
    private var xAnimation = ValueAnimator()
    /**
     * Set on the first ACTION_DOWN and never reset here, so it stays -1 only until then.
     */
    private var pointerId: Int = -1



    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(xAnimation.isRunning) return false
        when(event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(TAG, "onTouchEvent: ACTION_DOWN")
                // Stops every ancestor, such as a scroll container, from taking over the drag.
                disallowInterceptEvent(true, parent)
                if(pointerId == -1) pointerId = event.getPointerId(event.actionIndex)
                if(pointerId == event.getPointerId(event.actionIndex)){
                    // Screen coordinates, which the next ACTION_MOVE subtracts to get a delta.
                    startX = event.rawX
                    startY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                Log.d(TAG, "onTouchEvent: ACTION_UP")
                if(pointerId == event.getPointerId(event.actionIndex)){
                }
                // Snaps back whichever pointer lifted, then returns touch handling to the
                // ancestors.
                fixBitmapPosition()
                disallowInterceptEvent(false, parent)
            }
            MotionEvent.ACTION_MOVE -> {
                if(pointerId == event.getPointerId(event.actionIndex)){
                    val dx = event.rawX - startX
                    val dy = event.rawY - startY
                    // The anchor is reset after each move, so only the distance since the last
                    // event is added. For example, rawX going from 100 to 130 translates by 30.
                    translationMatrix.postTranslate(dx, dy)
                    invalidate()
                    startX = event.rawX
                    startY = event.rawY
                }
            }
        }
        return true
    }


    override fun onDraw(canvas: Canvas?) {
        if(originBitmap == null) return
        if(scaledBitmap == null) {
            val matrix = Matrix()
            getScaleFactorToScaleBitmapToView(originBitmap).apply {
                matrix.setScale(this, this)
            }
            scaledBitmap = Bitmap.createBitmap(originBitmap!!, 0, 0,
                originBitmap!!.width,
                originBitmap!!.height,
                matrix,
                false)
        }
        canvas?.drawBitmap(scaledBitmap!!, translationMatrix, null)
    }

    override fun onDetachedFromWindow() {
        xAnimation.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * For example, a 4000x3000 bitmap in a 1080-high view is wider than tall, so the factor is
     * 1080/3000 = 0.36. A taller bitmap uses view width over bitmap width. A null bitmap gives 0.
     */
    private fun getScaleFactorToScaleBitmapToView(bitmapToScale: Bitmap?) : Float {

        if(bitmapToScale != null) {
            return if(bitmapToScale.width > bitmapToScale.height) parent.let {
                height.toFloat() / bitmapToScale.height
            } else {
                parent.let {
                    width.toFloat() / bitmapToScale.width
                }
            }
        } else{
            return 0f
        }
    }

    /**
     * Both rects are scaled back to original pixels, and the gaps between their edges become
     * insets into the original bounds. With factor 0.36 and the image dragged 36 px left, the left
     * gap is 36/0.36 = 100 pixels.
     */
    fun cropImage(): Bitmap? {

        val scaledImageRectF = getRectFFromBitmap(0f, 0f, scaledBitmap)
        val cropMaskRectF = getDrawingRectF()

        translationMatrix.mapRect(scaledImageRectF)
        val scaleMatrix = Matrix()
        val scaleMatrixInvert = Matrix()

        getScaleFactorToScaleBitmapToView(originBitmap).apply {
            scaleMatrix.setScale(this, this)
        }

        // A factor of 0, which a null originBitmap produces, has no inverse, so the result is
        // null.
        return if(scaleMatrix.invert(scaleMatrixInvert)){

            scaleMatrixInvert.mapRect(scaledImageRectF)
            scaleMatrixInvert.mapRect(cropMaskRectF)

            // Image edges are rounded to whole pixels before each gap to the mask is measured.
            val leftGap = abs(cropMaskRectF.left - Math.round(scaledImageRectF.left))
            val topGap = abs(cropMaskRectF.top - Math.round(scaledImageRectF.top))
            val rightGap = abs(Math.round(scaledImageRectF.right) - cropMaskRectF.right)
            val bottomGap = abs(cropMaskRectF.bottom - Math.round(scaledImageRectF.bottom))

            val originImageRectF = getRectFFromBitmap(0f, 0f, originBitmap)

            // The gaps work as insets only while the image covers the view on every side.
            val figureCropRectF = RectF(originImageRectF.left + leftGap, originImageRectF.top + topGap,
                originImageRectF.right - rightGap, originImageRectF.bottom - bottomGap)

            val finalWidth = abs(figureCropRectF.left - figureCropRectF.right)
            val finalHeight = abs(figureCropRectF.top - figureCropRectF.bottom)

            Bitmap.createBitmap(originBitmap!!, figureCropRectF.left.toInt(), figureCropRectF.top.toInt(),
                finalWidth.toInt(), finalHeight.toInt(), Matrix(), false)
        } else{
            Log.d(TAG, "cropImage: no invert")
            null
        }
    }

    private fun getRectFFromBitmap(
        leftPos: Float,
        topPos: Float,
        bitmap: Bitmap?
    ): RectF {
        val right = if (bitmap != null) leftPos + bitmap.width.toFloat() else leftPos + 0f
        val bottom = if (bitmap != null) topPos + bitmap.height.toFloat() else topPos + 0f
        return RectF(leftPos, topPos, right, bottom)
    }


    /**
     * The view's own bounds, offset by scroll, serve as the crop mask.
     */
    private fun getDrawingRectF(): RectF {
        val rect = Rect()
        getDrawingRect(rect)
        return RectF(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
    }

    /**
     * Measures the gap the translated image leaves on each axis, in parent coordinates, and closes
     * it over 300 ms in 100 integer steps. For example, an image left edge at 40 with view left 0
     * gives distance 40 and direction -1, which is 0.4 px per step.
     */
    private fun fixBitmapPosition() {


        val rectF = getRectFFromBitmap(left.toFloat(), top.toFloat(), scaledBitmap)

        translationMatrix.mapRect(rectF)

        xAnimation.interpolator = LinearInterpolator()
        xAnimation.duration = 300


        // Pixel distances per axis, left at 0 when that axis is already covered.
        var durationX = 0f

        var durationY = 0f

        var directionX = 1f
        var directionY = 1f

        val numMoves = 100

        xAnimation.setIntValues(0, numMoves)

        try{
            // A left overhang is checked first, so a right gap is handled only when the left edge
            // is not inside the view.
            if(rectF.left > left) {
                durationX = abs(rectF.left - left)
                directionX = -1f
            } else if (rectF.right < right) {
                durationX = abs(rectF.right - right)
                directionX = 1f
            }

            if(rectF.top > top ) {
                durationY = abs(rectF.top - top)
                directionY = -1f
            } else if( rectF.bottom < bottom) {
                durationY = abs(rectF.bottom - bottom)
                directionY = 1f
            }

            var prevVal = 0

            xAnimation.apply {
                removeAllUpdateListeners()
                // Each frame moves by the steps elapsed since the last frame, so skipped values
                // still add up to the full distance.
                addUpdateListener {
                    try {
                        val curVal = it.animatedValue as Int
                        val dxn = computeDelta(prevVal, curVal, durationX, numMoves)
                        val dyn = computeDelta(prevVal, curVal, durationY, numMoves)
                        translationMatrix.postTranslate(dxn * directionX, dyn * directionY)
                        invalidate()
                        prevVal = curVal
                    } catch (err: RuntimeException) {
                        xAnimation.cancel()
                        err.printStackTrace()
                    }
                }
                start()
            }

        } catch (err: RuntimeException) {
            err.printStackTrace()
        }
    }

    /** Share of [dur] for the step from [prev] to [curr] out of [percentage] steps. */
    private fun computeDelta(prev: Int, curr: Int, dur: Float, percentage: Int): Float {
        // For example, dur 40, 100 steps, prev 10 and curr 13 give 40/100*3 = 1.2.
        return dur / percentage * abs(curr - prev)
    }

    /**responsible disabling ScrollView when you drag the ImageView*/
    private fun disallowInterceptEvent(disallow: Boolean, startViewParent: ViewParent?) {
        Log.d(TAG, "disallowInterceptEvent: ")
        // Walks from the given parent up to the root and sets the flag on each ancestor.
        var v: ViewParent? = startViewParent
        if(v != null) {
            do{
                Log.d(TAG, "disallowInterceptEvent: boolean = $disallow parent = $parent")
                v?.requestDisallowInterceptTouchEvent(disallow)
                v = v?.parent
            }while(v != null)
        }
    }


}
