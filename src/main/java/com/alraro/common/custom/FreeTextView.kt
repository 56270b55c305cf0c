/*
 * A text view that clips its content to a rounded rectangle and can stroke a rounded border, with
 * radius, stroke width, colour and visibility read from styled attributes. onSizeChanged rebuilds
 * the clip path for the current size. draw clips to that path before anything is drawn, and onDraw
 * strokes the border after the text.
 */
package com.alraro.common.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alraro.support.Styleable
import com.alraro.support.ViewDefaults

class FreeTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cornerRadius: Float
    private val strokeWidth: Float
    private val strokeColor: Int
    /**
     * Redraws only when the value actually changes; when false, onDraw skips the stroke.
     */
    var showStroke: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }
    private val path: Path
    private val halfStroke: Float

    init {
        val array = context.obtainStyledAttributes(attrs, Styleable.FreeTextView)
        cornerRadius = array.getDimension(Styleable.FreeTextView_cornerRadius, ViewDefaults.defaultCornerRadius())
        strokeWidth = array.getDimension(Styleable.FreeTextView_strokeWidth, ViewDefaults.defaultStrokeWidth())
        strokeColor = array.getColor(Styleable.FreeTextView_strokeColor, Color.WHITE)
        showStroke = array.getBoolean(Styleable.FreeTextView_showStroke, true)
        array.recycle()
        path = Path()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        // A stroke is centred on its outline, so insetting by half the width keeps it inside the
        // view; a width of 4 gives a 2 px inset on each side.
        halfStroke = strokeWidth / 2
    }

    /**
     * Clipping here rather than in onDraw also covers the background, so corners outside the
     * radius are cut away.
     */
    override fun draw(canvas: Canvas) {
        if (cornerRadius > 0f) {
            // 对内容进行裁剪
            canvas.clipPath(path)
        }
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strokeWidth > 0f && showStroke) {
            // 描边操作,由于描边效果的时候Paint会在View边界的两边分别画线宽一半
            // 而上面对View内容的剪切区域就是View的大小,这样描边效果就显示不全了
            // 所以在描边之前先把内容绘制出来,之后让用户自己决定是否要显示
            // 这样做还可以让用户自己选择显示或不显示
            canvas.drawRoundRect(
                halfStroke,
                halfStroke,
                width - halfStroke,
                height - halfStroke,
                cornerRadius, cornerRadius, paint
            )
        }
    }

    /**
     * The path is reset on every size change; with a zero radius it stays empty and draw skips
     * clipping.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        if (cornerRadius > 0f) {
            path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius,
                Path.Direction.CW)
        }
    }
}
