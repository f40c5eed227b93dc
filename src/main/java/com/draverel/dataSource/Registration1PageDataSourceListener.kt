/*
 * Callback that Registration1PageDataSource uses to ask its screen to redraw after cell values
 * change.
 */
package com.draverel.dataSource

interface Registration1PageDataSourceListener {
    fun updateUI()
}
