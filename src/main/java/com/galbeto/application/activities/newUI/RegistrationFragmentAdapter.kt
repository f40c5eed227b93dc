/*
 * Backs the registration pager with a mutable fragment list that the activities fill in order; the
 * page count and each position come straight from that list.
 */
package com.galbeto.application.activities.newUI

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galbeto.application.fragments.newUI.BaseRegistrationFragment

class RegistrationFragmentAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Fragments must be added before the adapter is attached to the pager.
     */
    var list: MutableList<BaseRegistrationFragment> = mutableListOf()
    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }
}
