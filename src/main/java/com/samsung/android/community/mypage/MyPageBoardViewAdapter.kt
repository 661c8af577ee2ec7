/*
 * Pager adapter showing one BoardListFragment per board in list order. It keeps each created or
 * restored fragment by position so that its board stays set.
 */
package com.samsung.android.community.mypage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import android.util.SparseArray
import android.view.ViewGroup

class MyPageBoardViewAdapter(
    private val boards: List<MyCommBoard>,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {

    private val fragments = SparseArray<Fragment>(boards.size)

    override fun getItem(position: Int): Fragment =
        fragments.get(position) ?: run {
            val frag = BoardListFragment.create(boards[position])
            frag.board = boards[position]
            fragments.put(position, frag)
            frag
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        // After state restore the pager can hand back a restored fragment without calling getItem,
        // so it is cached again and its board reassigned.
        val frag = super.instantiateItem(container, position) as BoardListFragment<*>
        fragments.put(position, frag)
        frag.board = boards[position]
        return fragments.get(position)
    }

    /**
     * Titles are the enum names, such as POST.
     */
    override fun getPageTitle(position: Int): CharSequence = boards[position].name

    override fun getCount() = boards.size
}
