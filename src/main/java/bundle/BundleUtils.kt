package bundle

/** [app.context.AppUtils] under the name these screens import. */
typealias BundleUtils = app.context.AppUtils
