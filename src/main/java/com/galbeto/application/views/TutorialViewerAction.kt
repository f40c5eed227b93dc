/*
 * Two-valued enum of tutorial viewer actions: Continue and Close.
 */
package com.galbeto.application.views

enum class TutorialViewerAction {
    Continue, Close
}
