/*
 * Screens that tips belong to; a change between consecutive tips triggers a screen switch.
 */
package com.galbeto.application.helpers

enum class TutorialParent {
    Nearby,
    PerfectMatch,
    Chat
}
