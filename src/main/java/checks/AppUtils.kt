package checks

/** [app.context.AppUtils] under the name these helpers import. */
typealias AppUtils = app.context.AppUtils
