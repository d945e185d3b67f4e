package bundle

/** [app.context.AppUtils] under the name these screens import. */
typealias AppUtils = app.context.AppUtils
