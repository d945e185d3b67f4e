/*
 * Draws outlined text by rendering it twice per frame, first as a black stroke and then as a fill
 * in the stored text color. onMeasure measures with the stroke paint. setText pads the text with
 * spaces, and setTextColor records the fill color because onDraw overwrites the current color.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ch.mnc.zvv.oneapp.R

class TextViewOutline(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
	/**
	 * Integer math scales 3 by density before converting: at 420 dpi, 3*420/160 truncates to 7.
	 */
	private val outlineWidth: Float = (3 * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT).toFloat()
	private val outlineColor: Int = context.getColor(R.color.black)
	private var textColor: Int = context.getColor(R.color.zvvRacer)
	
	override fun onDraw(canvas: Canvas) {
		paint.apply {
			style = Paint.Style.STROKE
			strokeWidth = outlineWidth
		}
		clipToOutline = false
		// super is called here so that textColor keeps the fill color and does not become black.
		super.setTextColor(outlineColor)
		super.onDraw(canvas)
		
		paint.apply {
			style = Paint.Style.FILL
			strokeWidth = 0f
		}
		super.setTextColor(textColor)
		// Clears any shadow before the fill pass.
		setShadowLayer(0f, 0f, 0f, 0)
		super.onDraw(canvas)
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		paint.apply {
			style = Paint.Style.STROKE
			strokeWidth = outlineWidth
		}
		clipToOutline = false
		super.setTextColor(outlineColor)
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}
	
	override fun setText(text: CharSequence?, type: TextView.BufferType?) {
		// One space on each side gives the stroke room at the edge glyphs; null clears the text.
		super.setText(text?.let { " $it " }, type)
	}
	
	/**
	 * Stores the color for the fill pass in onDraw.
	 */
	override fun setTextColor(color: Int) {
		super.setTextColor(color)
		textColor = color
	}
}
