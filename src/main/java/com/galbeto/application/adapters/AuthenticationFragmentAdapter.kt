/*
 * A pager adapter over authentication fragments, with a parallel list of tab titles. addFragment
 * keeps both lists aligned by index.
 */
package com.galbeto.application.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galbeto.application.base.BaseAuthenticationFragment

class AuthenticationFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = mutableListOf<BaseAuthenticationFragment>()
    private val titles = mutableListOf<String>()

    fun addFragment(fragment: BaseAuthenticationFragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun getTitle(position: Int): String = titles[position]

    fun getFragment(position: Int): BaseAuthenticationFragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance instead of a new one, so the pager shows the fragment objects
     * that were added here.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
