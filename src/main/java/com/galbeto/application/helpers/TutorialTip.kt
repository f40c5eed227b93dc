/*
 * Lists every tutorial tip with its placement gravity, its position in the sequence and the screen
 * that owns it. The index sets the order, not the order of declaration.
 */
package com.galbeto.application.helpers

import android.view.Gravity

enum class TutorialTip(val gravity: Int = Gravity.BOTTOM, val index: Int, val parent: TutorialParent) {
    NearbyTip1(Gravity.TOP, 0, TutorialParent.Nearby),
    NearbyTip2( index = 1, parent =  TutorialParent.Nearby),
    /**
     * Index 6 makes this the last tip shown, after the Chat tips.
     */
    NearbyTip3(Gravity.TOP, 6,  TutorialParent.Nearby),
    PerfectMatchTip1( Gravity.TOP, index = 2,  TutorialParent.PerfectMatch) ,
    PerfectMatchTip2(index = 3, parent = TutorialParent.PerfectMatch) ,
    ChatTip1(Gravity.TOP, index =  4,  TutorialParent.Chat) ,
    ChatTip2(index = 5, parent = TutorialParent.Chat) ;
}
