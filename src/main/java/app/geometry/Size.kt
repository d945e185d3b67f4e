package app.geometry

/** A width and height in pixels (the co-browsing capture and screen sizes). */
class Size(@JvmField var width: Int, @JvmField var height: Int)
