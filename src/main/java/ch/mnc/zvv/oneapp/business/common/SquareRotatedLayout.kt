/*
 * ViewGroup that shows its first child turned by a multiple of 90 degrees. Measuring swaps the
 * width and height specs at 90 and 270. Layout rotates the group's own bounds about their centre
 * into a matrix and the child rectangle. Drawing rotates the canvas the opposite way, and touches
 * are mapped through the same matrix into the child's frame. Setting angle marks the cached layout
 * dirty and requests a new layout.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs

class SquareRotatedLayout(
    context: Context,
    attrs: AttributeSet
) : ViewGroup(context, attrs) {

    /**
     * Works with values 0, 90, 180, 270
     */
    var angle: Int = 90
        set(value) {
            // Integer division truncates toward zero, so 135 becomes 90, -100 becomes -90 and 359
            // becomes 270. 360 stays 360 and behaves like 0.
            val newAngle = value / 90 * 90
            // Only a real change redoes the layout.
            if (field != newAngle) {
                field = newAngle
                layoutDirty = true
                requestLayout()
            }
        }

    private val matrix = Matrix()
    private val layoutBounds = Rect()

    private val sourceRect = RectF()
    private val rotatedRect = RectF()

    private val touchPoints = FloatArray(2)
    private val mappedPoints = FloatArray(2)

    private var layoutDirty = true

    init {
        // Clears the ViewGroup's default no-draw flag.
        setWillNotDraw(false)
    }

    /**
     * Only the first child is measured, laid out and rotated; any further children are ignored.
     */
    val view: View?
        get() = if (childCount > 0) getChildAt(0) else null

    override fun dispatchDraw(canvas: Canvas) {
        // The canvas turns by -angle, the inverse of the matrix used for layout and touches, so
        // drawing and touch stay consistent.
        canvas.save()

        // rotate canvas around view center
        canvas.rotate(-angle.toFloat(), width / 2f, height / 2f)

        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // rotate touch events accordingly
        touchPoints[0] = event.x
        touchPoints[1] = event.y

        // The matrix from the last onLayout turns by +angle, undoing the drawn rotation. Before
        // the first layout it is the identity, so touches pass unchanged.
        matrix.mapPoints(mappedPoints, touchPoints)

        event.setLocation(mappedPoints[0], mappedPoints[1])

        // The event's original coordinates are put back afterwards, so callers further up still
        // see the untransformed position.
        val dispatchResult = super.dispatchTouchEvent(event)

        // Restore original coordinates.
        event.setLocation(touchPoints[0], touchPoints[1])

        return dispatchResult
    }

    override fun onDescendantInvalidated(child: View, target: View) {
        // The child reports dirty areas in its unrotated frame, so the whole group is redrawn
        // instead.
        invalidate()
        super.onDescendantInvalidated(child, target)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        // The matrix and the bounds are cached and recomputed only after a size or angle change.
        if (layoutDirty || changed) {
            // calculate layout so that the view can be freely rotated within the current bounds

            sourceRect[0f, 0f, right.toFloat() - left] = bottom.toFloat() - top

            // Example: a 200x100 group at 90 degrees rotates about (100, 50), giving (50, -50,
            // 150, 150). The child is then laid out 100 wide and 200 tall, centred in the group.
            matrix.setRotate(angle.toFloat(), sourceRect.centerX(), sourceRect.centerY())
            matrix.mapRect(rotatedRect, sourceRect)

            // The float rectangle is rounded to whole pixels for View.layout.
            rotatedRect.round(layoutBounds)

            layoutDirty = false
        }

        // lay out the child view according to the rotated bounds

        view?.layout(layoutBounds.left, layoutBounds.top, layoutBounds.right, layoutBounds.bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure child to fit specs
        val child = view

        // The swap case covers 90, 270 and -90, since abs(angle % 180) is 90 for each.
        if (child != null) {
            // swap dimensions, if necessary
            if (abs(angle % 180) == 90) {
                // The child is measured with the height spec as its width and the width spec as
                // its height. The group then reports the child's height as its own width, clamped
                // by resolveSize.
                measureChild(child, heightMeasureSpec, widthMeasureSpec)

                setMeasuredDimension(
                    View.resolveSize(child.measuredHeight, widthMeasureSpec),
                    View.resolveSize(child.measuredWidth, heightMeasureSpec)
                )
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)

                setMeasuredDimension(
                    View.resolveSize(child.measuredWidth, widthMeasureSpec),
                    View.resolveSize(child.measuredHeight, heightMeasureSpec)
                )
            }
        } else {
            // Without a child, the group uses ViewGroup's default measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
