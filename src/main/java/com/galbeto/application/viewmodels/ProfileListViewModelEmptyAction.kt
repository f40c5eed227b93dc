/*
 * Lists what an empty tab offers; NONE offers nothing.
 */
package com.galbeto.application.viewmodels

enum class ProfileListViewModelEmptyAction {
    NEARBY, PERFECTMATCH, EDITPROFILE, NONE
}
