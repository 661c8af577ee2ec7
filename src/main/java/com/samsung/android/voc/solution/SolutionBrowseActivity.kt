/*
 * Hosts a solution-browse screen in a single fragment. On first creation it copies the category
 * and model names from the launching intent into the fragment's arguments and puts the fragment in
 * the content view under a fixed tag. When the fragment asks for search, it opens the search
 * action limited to the solution category. Back handling can also close the activities below this
 * one in the task.
 */
package com.samsung.android.voc.solution

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.samsung.android.voc.common.actionlink.ActionUri
import dagger.hilt.android.AndroidEntryPoint
import unnamed.SearchRequestListener
import unnamed.SolutionBrowseFragment

@AndroidEntryPoint
class SolutionBrowseActivity : Hilt_SolutionBrowseActivity(), SearchRequestListener {
    /**
     * Read lazily from the intent; this is null when the extra is absent, and that null is passed
     * on into the fragment arguments as it is.
     */
    private val category by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("extra_category_name")
    }

    private val modelName by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("extra_model_name")
    }

    override fun openSearch() {
        val bundle = Bundle()
        bundle.putString("searchCategory", "solution")
        ActionUri.SEARCH.perform(this, bundle)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A missing extras bundle or a missing flag counts as false. When the flag is true,
        // finishAffinity closes this activity and the ones below it with the same affinity, and
        // super still runs afterwards.
        val execFromDetail = intent.extras?.getBoolean("executed_by_s_finder") ?: false
        if (execFromDetail) finishAffinity()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change or state restore, the fragment manager has already brought
        // back the tagged fragment, so this check stops a second, fresh fragment from replacing
        // it.
        if (supportFragmentManager.findFragmentByTag("SolutionBrowseFragment") == null) {
            supportFragmentManager.commit {
                val fragment: Fragment = SolutionBrowseFragment()
                fragment.arguments = Bundle().apply {
                    putString("extra_category_name", category)
                    putString("extra_model_name", modelName)
                }
                replace(
                    android.R.id.content,
                    fragment,
                    "SolutionBrowseFragment"
                )
            }
        }
    }
}
