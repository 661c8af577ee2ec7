/*
 * Shows one contest post by hosting a DetailFragment inside a layout that holds a toolbar and a
 * container. onCreate binds the layout, sets the toolbar up as the action bar, and builds the
 * fragment's arguments from the launching intent. The baseActivityManager field is shared by
 * getBaseActivityManager and setActionBar, and whichever runs first creates it.
 */
package com.samsung.android.community.ui.contest.contestDetail

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.samsung.android.community.R
import com.samsung.android.community.ui.detail.DetailFragment
import com.samsung.android.voc.common.databinding.ActivityToolbarContainerBinding
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.BaseActivityManager

class ContestPostDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityToolbarContainerBinding

    private var baseActivityManager: BaseActivityManager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView (this, R.layout.activity_toolbar_container)

        setActionBar()

        // Skipped on recreation because the fragment manager restores the earlier DetailFragment,
        // and replacing it would drop that fragment's state.
        if (savedInstanceState == null) {
            initFragment()
        }

    }

    override fun getBaseActivityManager(): BaseActivityManager {
        if (baseActivityManager == null) {
            baseActivityManager = BaseActivityManager(this)
        }
        return baseActivityManager!!
    }

    private fun initFragment() {
        val bundle = Bundle().apply {
            // launchType is always 1 here; postId falls back to 0 when the extra is absent, and
            // the string extras may be null.
            putInt("launchType", 1)
            putInt("postId", intent.getIntExtra("postId", 0))
            putString("categoryId", intent.getStringExtra("categoryId"))
            putString("contestStatus", intent.getStringExtra("contestStatus"))
            putBoolean("isStoryContest", intent.getBooleanExtra("isStoryContest", false))
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, DetailFragment.newInstance(bundle))
            .commitAllowingStateLoss()
    }


    /**
     * Reads binding.toolbar, so it must run after setContentView has assigned binding.
     */
    override fun setActionBar() {
        if(baseActivityManager == null)
            baseActivityManager = BaseActivityManager(this)
        // Zero insets let the toolbar content start at the screen edges.
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        baseActivityManager?.setToolbar(binding.toolbar)
        baseActivityManager?.setToolbarAsActionBar()
        baseActivityManager?.setTitle(getString(R.string.contest))
    }

    fun getToolbar(): Toolbar {
        return binding.toolbar
    }
}
