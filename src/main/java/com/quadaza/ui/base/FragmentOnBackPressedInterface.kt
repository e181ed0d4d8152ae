/*
 * Lets a fragment handle a back press and return a Boolean.
 */
package com.quadaza.ui.base

interface FragmentOnBackPressedInterface {
    fun fragmentOnBackPressed(): Boolean
}
