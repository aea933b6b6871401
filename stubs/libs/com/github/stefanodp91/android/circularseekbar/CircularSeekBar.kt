// Stands in for CircularSeekBar (com.github.stefanodp91.android.circularseekbar), written from this app's calls.
package com.github.stefanodp91.android.circularseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * A round seek bar: a faint background ring of width arcWidth and, over it, the progress arc of
 * width progressWidth, running clockwise from twelve o'clock over progress percent (0 to 100) of
 * the ring, painted in the colours of setColorList (a sweep gradient when there are several).
 *
 * A drag that starts on the ring sets the progress from the touch angle (clockwise from twelve
 * o'clock) and reports it to the listener; setting progress in code reports nothing. Touches
 * away from the ring are left to the views beneath.
 */
class CircularSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    var arcWidth: Float = 4 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    var progressWidth: Float = 4 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private var colors: IntArray = intArrayOf(Color.WHITE)

    private var listener: OnCircularSeekBarChangeListener? = null

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.argb(64, 255, 255, 255)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val oval = RectF()

    private val touchSlack = 24 * resources.displayMetrics.density

    fun setColorList(colors: IntArray) {
        this.colors = colors
        invalidate()
    }

    fun setOnRoundedSeekChangeListener(listener: OnCircularSeekBarChangeListener?) {
        this.listener = listener
    }

    private fun centerX(): Float = paddingLeft + (width - paddingLeft - paddingRight) / 2f

    private fun centerY(): Float = paddingTop + (height - paddingTop - paddingBottom) / 2f

    private fun radius(): Float =
        min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f -
            max(arcWidth, progressWidth) / 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = radius()
        if (r <= 0f) return
        val cx = centerX()
        val cy = centerY()
        oval.set(cx - r, cy - r, cx + r, cy + r)

        arcPaint.strokeWidth = arcWidth
        canvas.drawCircle(cx, cy, r, arcPaint)

        progressPaint.strokeWidth = progressWidth
        if (colors.size > 1) {
            // The gradient starts at twelve o'clock, where the arc starts.
            progressPaint.shader = SweepGradient(cx, cy, colors, null).apply {
                setLocalMatrix(Matrix().apply { setRotate(-90f, cx, cy) })
            }
        } else {
            progressPaint.shader = null
            progressPaint.color = colors.firstOrNull() ?: Color.WHITE
        }
        canvas.drawArc(oval, -90f, progress * 3.6f, false, progressPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - centerX()
        val dy = event.y - centerY()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val slack = max(max(arcWidth, progressWidth), touchSlack)
                if (abs(hypot(dx, dy) - radius()) > slack) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
                moveTo(dx, dy)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                moveTo(dx, dy)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onStopTrackingTouch(this)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Sets the progress from a touch at (dx, dy) from the centre: 0 at twelve o'clock, 25 at three,
     * 50 at six, 75 at nine.
     */
    private fun moveTo(dx: Float, dy: Float) {
        var degrees = Math.toDegrees(atan2(dx.toDouble(), (-dy).toDouble())).toFloat()
        if (degrees < 0f) degrees += 360f
        progress = degrees / 360f * 100f
        listener?.onProgressChange(this, progress)
    }
}
