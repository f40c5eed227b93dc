/*
 * Holds one process-wide mutable counter, starting at 3, which ContinueWithButtonHolder reads.
 */
package com.galbeto.application.views

class DotHelper {

        companion object {
            var counter = 3
        }

}
