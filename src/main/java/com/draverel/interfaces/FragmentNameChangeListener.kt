/*
 * Declares a single callback that receives a new name string.
 */
package com.draverel.interfaces

interface FragmentNameChangeListener {
    fun changeName(name: String)
}
