/*
 * Hosts the my-page screen. It sets up the toolbar, places a MyPageFragment for the requested
 * member on first creation, and holds a user-info stream that other code can read from and push
 * to.
 */
package com.samsung.android.community.mypage

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.samsung.android.community.R
import com.samsung.android.community.databinding.CommunityMainActivityBinding
import com.samsung.android.community.network.model.community.UserInfoVO
import com.samsung.android.community.ui.base.CommunityBaseActivity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class MyCommunityActivity : CommunityBaseActivity() {

    lateinit var binding: CommunityMainActivityBinding

    /**
     * A BehaviorSubject replays its latest value to new subscribers; serializing makes concurrent
     * pushes arrive one at a time.
     */
    private val profileInfoObservable: Subject<UserInfoVO> = BehaviorSubject.create<UserInfoVO>().toSerialized()

    val userInfoObservable: Observable<UserInfoVO> get() = profileInfoObservable.hide()
    /**
     * Writers get the subject itself as an Observer, while readers get only the hidden Observable.
     */
    val userInfoObserver: Observer<UserInfoVO> get() = profileInfoObservable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.community_main_activity)

        setSupportActionBar(binding.communityToolbar)
        binding.communityToolbar.setNavigationOnClickListener { finish() }

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation, with all intent extras copied into its arguments.
        if (savedInstanceState == null) {
            val memberId = intent.getStringExtra(BUNDLE_KEY_MEMBER_ID)
            val fragment = MyPageFragment.newInstance(memberId)
            intent.extras?.let {
                fragment.requireArguments().putAll(it)
            }
            supportFragmentManager.beginTransaction().replace(binding.communityContainer.id, fragment).commit()
        }
    }

    companion object {
        val BUNDLE_KEY_MEMBER_ID = "memberId"
    }
}
