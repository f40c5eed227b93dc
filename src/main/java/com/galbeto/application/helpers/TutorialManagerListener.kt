/*
 * Callbacks that TutorialManager uses to get the host activity, switch screens and find the view
 * each tip anchors to.
 */
package com.galbeto.application.helpers

import android.app.Activity
import android.view.View

interface TutorialManagerListener {
    fun tutorialManagerActivity(): Activity
    fun tutorialSwitchToScreen(screen: TutorialParent)
    fun tutorialManagerViewForTip(tip: TutorialTip): View
}
