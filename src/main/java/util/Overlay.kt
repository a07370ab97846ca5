package util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

/** Draws [logo] over the centre of this bitmap, a fifth of its width wide, and returns this bitmap. */
fun Bitmap.overlay(logo: Bitmap): Bitmap {
    val size = width / 5
    val left = (width - size) / 2
    val top = (height - size) / 2
    Canvas(this).drawBitmap(logo, null, Rect(left, top, left + size, top + size), null)
    return this
}
