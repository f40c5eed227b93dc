/*
 * Gives BaseActivity empty DrawerLayout.DrawerListener callbacks, so subclasses override only the
 * drawer events they need.
 */
package com.galbeto.application.base

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

open class BaseDrawerActivity : BaseActivity(), DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }
}
