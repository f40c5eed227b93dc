/*
 * A contract for screens that show errors and a loading indicator.
 */
package com.galbeto.application.base

import android.content.Context

interface BaseView {
    fun showError(message: String)
    fun showLoading(context: Context)
    fun hideLoading()
}
