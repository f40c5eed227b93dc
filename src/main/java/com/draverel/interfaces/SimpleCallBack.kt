/*
 * Declares one completion callback, done, which takes no arguments.
 */
package com.draverel.interfaces

interface SimpleCallBack {
    fun done()
}
