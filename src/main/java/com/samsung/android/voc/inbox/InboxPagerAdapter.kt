package com.samsung.android.voc.inbox

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import unnamed.FirstInboxPageFragment
import unnamed.SecondInboxPageFragment

/** The inbox tab's two pages, which the tab fragment makes (or finds again) and keeps. */
class InboxPagerAdapter(host: Fragment, private val owner: InboxTabFragment) : FragmentStateAdapter(host) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = owner.createPageFragment(position).also {
        if (it is FirstInboxPageFragment) owner.firstPageFragment = it
        if (it is SecondInboxPageFragment) owner.secondPageFragment = it
    }
}
