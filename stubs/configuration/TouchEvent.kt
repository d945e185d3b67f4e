// Stand-in for the co-browsing SDK's touch event (no registry serves the SDK): type 1 start,
// 2 move, 3 end, at x/y in pixels.
package configuration

class TouchEvent(val type: Int, val x: Float, val y: Float)
