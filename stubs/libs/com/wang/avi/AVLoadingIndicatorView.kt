// Stands in for AVLoadingIndicatorView (com.wang.avi), written from this app's use of it.
package com.wang.avi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A loading indicator: a white dot circling the view's centre once a second, redrawn every frame
 * while the view is shown. The app only switches its visibility.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Always white: XML attributes that pick the indicator's style or colour are ignored, unlike
     * the library's view.
     */
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private val defaultSize = (40 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(defaultSize, widthMeasureSpec),
            resolveSize(defaultSize, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        if (size <= 0) return
        val dotRadius = size / 8f
        val orbit = size / 2f - dotRadius
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val angle = (SystemClock.uptimeMillis() % PERIOD_MS) * 2 * Math.PI / PERIOD_MS
        canvas.drawCircle(
            cx + (orbit * sin(angle)).toFloat(),
            cy - (orbit * cos(angle)).toFloat(),
            dotRadius,
            dotPaint
        )
        if (isShown) {
            postInvalidateOnAnimation()
        }
    }

    private companion object {
        const val PERIOD_MS = 1000L
    }
}
