/*
 * transform cuts the largest centred square from the source and paints it through a shader as a
 * filled circle into a new bitmap. It recycles the source when a separate square was cut, and
 * recycles the square once drawn. key gives the fixed name Picasso uses for this result in its
 * cache.
 */
package com.quadaza.archClean.utils.view

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the loaded image to the largest centred circle.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        // Offsets centre the square: a 300 x 200 image gives size 200, x 50 and y 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (squared != source) source.recycle()

        val result = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true

        val radius = size / 2f
        Canvas(result).drawCircle(radius, radius, radius, paint)
        squared.recycle()
        return result
    }

    override fun key(): String = "circle"
}
