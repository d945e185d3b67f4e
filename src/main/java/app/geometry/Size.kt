package app.geometry

/** A width and height in pixels (the co-browsing capture and screen sizes). */
class Size(@JvmField val width: Int, @JvmField val height: Int)
