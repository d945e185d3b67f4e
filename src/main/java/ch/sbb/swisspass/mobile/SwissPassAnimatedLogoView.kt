/*
 * Draws the logo as white crosses on a 15-by-9 grid scaled to fit the view, and makes one randomly
 * chosen cross grow and shrink again and again. onSizeChanged works out the square cell size, the
 * centring offsets and the base cross size, and onDraw reads them. When the view is attached,
 * startAnimation picks the highlighted cross and drives a ValueAnimator; each update stores the
 * current scale and invalidates the view. Detaching removes the listeners and cancels the
 * animator, which ends the back-and-forth loop.
 */
package ch.sbb.swisspass.mobile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import kotlin.random.Random

class SwissPassAnimatedLogoView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0), ValueAnimator.AnimatorUpdateListener {
  /**
   * Shared by every drawCross call; init sets it to a solid white fill.
   */
  private val paint: Paint = Paint()
  private val gridColumns = 15
  private val gridRows = 9
  // (column, row) grid cells of the crosses forming the logo
  private val gridPositions =
      arrayOf(
          arrayOf(5, 1),
          arrayOf(6, 1),
          arrayOf(7, 1),
          arrayOf(8, 1),
          arrayOf(1, 5),
          arrayOf(0, 7),
          arrayOf(1, 7),
          arrayOf(1, 6),
          arrayOf(2, 6),
          arrayOf(2, 5),
          arrayOf(2, 4),
          arrayOf(3, 8),
          arrayOf(4, 8),
          arrayOf(5, 8),
          arrayOf(6, 8),
          arrayOf(3, 7),
          arrayOf(4, 7),
          arrayOf(5, 7),
          arrayOf(6, 7),
          arrayOf(8, 7),
          arrayOf(3, 6),
          arrayOf(4, 6),
          arrayOf(5, 6),
          arrayOf(6, 6),
          arrayOf(7, 6),
          arrayOf(8, 6),
          arrayOf(3, 5),
          arrayOf(4, 5),
          arrayOf(5, 5),
          arrayOf(6, 5),
          arrayOf(7, 5),
          arrayOf(8, 5),
          arrayOf(3, 4),
          arrayOf(4, 4),
          arrayOf(5, 4),
          arrayOf(6, 4),
          arrayOf(7, 4),
          arrayOf(8, 4),
          arrayOf(3, 3),
          arrayOf(4, 3),
          arrayOf(5, 3),
          arrayOf(6, 3),
          arrayOf(7, 3),
          arrayOf(8, 3),
          arrayOf(3, 2),
          arrayOf(4, 2),
          arrayOf(5, 2),
          arrayOf(6, 2),
          arrayOf(7, 2),
          arrayOf(8, 2),
          arrayOf(11, 2),
          arrayOf(11, 3),
          arrayOf(12, 6),
          arrayOf(13, 5),
          arrayOf(14, 5),
          arrayOf(14, 4),
          arrayOf(12, 5),
          arrayOf(12, 4),
          arrayOf(11, 6),
          arrayOf(11, 5),
          arrayOf(10, 1),
          arrayOf(9, 1),
          arrayOf(8, 0),
          arrayOf(10, 2),
          arrayOf(10, 3),
          arrayOf(13, 7),
          arrayOf(10, 7),
          arrayOf(10, 6),
          arrayOf(10, 5),
          arrayOf(11, 4),
          arrayOf(10, 4),
          arrayOf(9, 2),
          arrayOf(9, 3),
          arrayOf(9, 7),
          arrayOf(9, 8),
          arrayOf(9, 6),
          arrayOf(9, 5),
          arrayOf(9, 4),
      )
  /**
   * Side length in pixels of a normal cross, equal to cellSize divided by densityScale; it stays
   * zero until onSizeChanged runs, so every cross has zero size before layout.
   */
  private var dotSize = 0f
  /**
   * Pixel size of one square grid cell; onSizeChanged sets it together with offsetY and offsetX,
   * the margins that centre the grid along the axis with spare room.
   */
  private var cellSize = 0
  private var offsetY = 0
  private var offsetX = 0
  internal val animationDuration: Long = 500
  /**
   * Index into gridPositions of the cross that animates; init sets it to -1, which matches no
   * index, so every cross keeps its base size until startAnimation runs.
   */
  private var highlightIndex = 0
  /**
   * Multiplier for the highlighted cross, between 1 and densityScale while the animator runs.
   */
  private var animatedScale = 0f

  /** The scale of the highlighted cross in the current frame. */
  internal val progress: Float get() = animatedScale
  /**
   * A new animator is created on every startAnimation call and stopped in onDetachedFromWindow.
   */
  internal var animator: ValueAnimator? = null
  internal var animating = false
  /**
   * Divides cellSize into dotSize and is also the animator's peak value, so at its largest the
   * highlighted cross is as wide as its cell.
   */
  private val densityScale: Int

  init {

    val displayMetrics = DisplayMetrics()
    paint.style = Paint.Style.FILL
    paint.color = Color.WHITE

    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)

    val densityDpi = displayMetrics.densityDpi
    // Example: at 320 dpi densityScale is 2, so a 40-pixel cell gives dotSize 20, and at peak
    // scale the highlighted cross is 20 × 2 = 40 pixels.
    densityScale = if (densityDpi < DisplayMetrics.DENSITY_400) 2 else 4
    this.highlightIndex = -1
    this.animatedScale = 1f
  }

  /**
   * Draws a plus sign as two bars through the centre of the box at (x, y), each a quarter of the
   * box thick; for a 20-pixel box the vertical bar spans x + 7.5 to x + 12.5.
   */
  private fun drawCross(canvas: Canvas?, x: Float, y: Float, width: Float, height: Float) {
    canvas?.drawRect(x, y + height / 2 - height / 8, x + width, y + height / 2 + width / 8, paint)
    canvas?.drawRect(x + width / 2 - width / 8, y, x + width / 2 + width / 8, y + height, paint)
  }

  internal fun startAnimation() {
    // Picks an index in [0, gridPositions.size) and animates its scale from 1 up to densityScale
    // over animationDuration milliseconds.
    this.highlightIndex = Random.nextInt(gridPositions.size)
    this.animator = ValueAnimator.ofFloat(1f, densityScale.toFloat())
    this.animator?.duration = this.animationDuration
    this.animator?.addUpdateListener(this)
    this.animator?.addListener(
        object : AnimatorListenerAdapter() {
          // The reversed run also ends here and is reversed again, so the cross grows and shrinks
          // without stopping; the same cross stays highlighted because highlightIndex changes only
          // in startAnimation.
          override fun onAnimationEnd(animation: Animator) {
            animation.duration = animationDuration
            animating = false
            (animation as ValueAnimator).reverse()
          }
        },
    )
    this.animating = false
    this.animator?.start()
  }

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // Each frame stores the animated value as the highlighted cross's scale, and the redraw
    // request lets onDraw use it.
    this.animatedScale = (animation.animatedValue as Float)
    this.invalidate()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    startAnimation()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
    // otherwise call reverse() and start the animator again.
    animator?.removeAllListeners()
    animator?.cancel()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Both halves centre a cross in its cell; squareOffset uses integer division, so for an odd
    // cellSize the centre sits half a pixel up and to the left.
    val squareOffset = cellSize / 2
    val dotSizeOffset = dotSize / 2
    gridPositions.forEachIndexed { index, position ->
      val left = offsetX + (position[0] * cellSize)
      val top = offsetY + (position[1] * cellSize)
      val size: Float
      val x: Float
      val y: Float
      // The highlighted cross keeps its centre fixed while it grows, because half of the scaled
      // size is subtracted from the cell centre.
      if (index == highlightIndex) {
        val scaledDotSize = dotSize * this.animatedScale
        val offset = scaledDotSize / 2
        x = left + squareOffset - offset
        y = top + squareOffset - offset
        size = scaledDotSize
      } else {
        x = left + squareOffset - dotSizeOffset
        y = top + squareOffset - dotSizeOffset
        size = dotSize
      }
      drawCross(canvas, x, y, size, size)
    }
  }

  /**
   * Takes the smaller of width/15 and height/9 as the square cell size and centres the grid along
   * the other axis. Example: 300×90 gives 20 and 10, so cellSize is 10, offsetY is 0 and offsetX
   * is (300 − 150) / 2 = 75.
   */
  override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
    super.onSizeChanged(w, h, oldW, oldH)
    val squareW = w / gridColumns
    val squareH = h / gridRows
    if (squareW > squareH) {
      this.cellSize = squareH
      this.offsetY = 0
      this.offsetX = ((w.toFloat() - squareH * gridColumns) / 2).toInt()
    } else {
      this.cellSize = squareW
      this.offsetY = ((h.toFloat() - squareW * gridRows) / 2).toInt()
      this.offsetX = 0
    }
    this.cellSize = if (squareW > squareH) squareH else squareW
    // Float division keeps fractional cross sizes, and invalidate then redraws with the new
    // geometry.
    this.dotSize = (cellSize.toFloat() / densityScale)
    invalidate()
  }
}
