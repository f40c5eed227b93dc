/*
 * Names the profile lists that ProfileListFragment can show.
 */
package com.galbeto.application.fragments

enum class ProfileListFragmentType {
    PERFECTMATCHRESULT,
    WHOWANTSME,
    PROFILEVISITORS,
    HOTLIST,
    NEWMEBERS
}
