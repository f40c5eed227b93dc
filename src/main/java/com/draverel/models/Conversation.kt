/*
 * A Profile subclass with a viewed flag and a factory for a placeholder conversation.
 */
package com.draverel.models

import kotlin.random.Random

class Conversation : Profile() {
    var isViewed: Boolean = false

    companion object {
        fun dummy(): Conversation {
            val conversation = Conversation()
            // Both arguments come from 0 to 99, because the upper bound 100 is exclusive.
            conversation.setDummy(Random.nextInt(0, 100), Random.nextInt(0, 100).toString())
            conversation.isViewed = false
            return conversation
        }
    }
}
