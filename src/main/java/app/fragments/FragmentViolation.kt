/*
 * Base violation: a RuntimeException that keeps the fragment it concerns.
 */
package app.fragments

import androidx.fragment.app.Fragment

abstract class FragmentViolation(val fragment: Fragment, message: String) : RuntimeException(message)
