/*
 * Cuts the centre square out of a bitmap, scales it to size and paints it as a circle through a
 * clamped BitmapShader; the Picasso transform wraps that and recycles its input.
 */
package com.test.i_larin.onetrakutils.picasso.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation: the image's centre square, scaled to [size] x [size] px and cut to a circle.
 */
class PicassoTransformToCircle(private val size: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val result = source.getCircleBitmap(size)
        // Picasso expects a replaced source to be recycled; getCircleBitmap always returns a newly
        // created bitmap, so this branch always runs.
        if (result != source) source.recycle()
        return result
    }

    /**
     * Size is part of the key, so cached results of different sizes stay apart.
     */
    override fun key() = "circle$size"
}

/**
 * The bitmap's centre square, scaled to [size] x [size] px and cut to a circle.
 */
fun Bitmap.getCircleBitmap(size: Int): Bitmap {
    val side = Math.min(width, height)
    // Example: a 400x300 bitmap gives side 300 and a crop from (50, 0); an odd leftover is rounded
    // down by the integer division.
    val square = Bitmap.createBitmap(this, (width - side) / 2, (height - side) / 2, side, side)
    val scaled = Bitmap.createScaledBitmap(square, size, size, true)
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.shader = BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    val radius = size / 2f
    Canvas(output).drawCircle(radius, radius, radius, paint)
    // Either helper may hand back its own input, for example for an already square source, so the
    // identity checks keep the caller's bitmap from being recycled.
    if (square != this && square != scaled) square.recycle()
    if (scaled != this) scaled.recycle()
    return output
}
