package ch.mnc.zvv.oneapp.business

/**
 * Base of the screens that show one binding as their content, with the title from one of the
 * title hooks; the binding and title members are [BaseActivity]'s, which screens extending it
 * directly use as well.
 */
abstract class BaseActivity2 : BaseActivity()
