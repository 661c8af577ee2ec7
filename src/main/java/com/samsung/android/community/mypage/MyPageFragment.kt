/*
 * Shows a community member's profile page: avatar, nickname, level, follower and following counts,
 * and a tabbed pager of boards with a count on each tab. The fragment gets a ProfileViewModel
 * keyed by a member id and wires its views to it. Clicks are pushed into
 * viewModel.viewEventObserver, while navigation requests come back on viewModelEventObservable and
 * are handled only between onStart and onStop. Two profileInfo observers and a boardInfo observer
 * redraw the views, and a local broadcast of any CommunityActions value reloads the user info. The
 * view model must exist before the init methods and observers run.
 */
package com.samsung.android.community.mypage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.samsung.android.community.CommunityPerformerFactory
import com.samsung.android.community.R
import com.samsung.android.community.databinding.MyCommunityBoardBinding
import com.samsung.android.community.databinding.MyCommunityFragmentBinding
import com.samsung.android.community.myprofile.ProfileEditActivity
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.util.CommunityActions
import com.samsung.android.community.util.LocalBroadcastHelper
import com.samsung.android.voc.common.lifecycle.ViewModelHelper
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID.*
import com.samsung.android.voc.common.util.GlideUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import androidx.lifecycle.Observer

/**
 * Must be hosted by a MyCommunityActivity, because onActivityCreated casts the activity to it to
 * get the shared userInfoObserver.
 */
class MyPageFragment : CommunityBaseFragment() {

    protected override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        return UserEventLog.ScreenID.COMMUNITY_MY_COMMUNITY
    }

    /**
     * Holds the view-model event subscription made in onStart; onStop clears it so events are
     * handled only while the fragment is started.
     */
    private val startDisposables = CompositeDisposable()
    /**
     * Holds the broadcast subscription made in onCreate; disposed in onDestroy, after which this
     * container drops anything added to it.
     */
    private val createDisposables = CompositeDisposable()
    private lateinit var viewModel: ProfileViewModel
    private lateinit var binding: MyCommunityFragmentBinding
    private lateinit var glide: RequestManager

    /**
     * for data binding
     */
    private val boardBindings = mutableListOf<MyCommunityBoardBinding>()

    companion object {
        private val MY_PAGE_ARG = "showEdit"
        val MY_PAGE_FROM_BOARD = "fromBoard"
        // Stores userId under the activity's member-id key; a null or empty id makes
        // onActivityCreated fall back to the saved state, and then to a null id for the view model
        // factory.
        fun newInstance(userId: String?): MyPageFragment {
            val myPageFragment = MyPageFragment()
            val args = Bundle()
            args.putString(MyCommunityActivity.BUNDLE_KEY_MEMBER_ID, userId)
            myPageFragment.arguments = args
            return myPageFragment
        }

        // Request code for the profile edit screen started from the SHOW_PROFILE_EDIT event;
        // onActivityResult matches on it.
        val REQUEST_CODE_PROFILE_EDIT = 1
    }

    protected override fun updateActionbar() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        usabilityLog(COMMUNITY_MY_PAGE_BACK)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.my_community_fragment, container, false)
        // Clips the avatar to its background's outline so the image takes the shape of that
        // background.
        binding.profileImg.clipToOutline = true
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every broadcast of any CommunityActions value triggers a reload; viewModel is read only
        // when a broadcast arrives, so it relies on onActivityCreated having assigned it first.
        var disposable = LocalBroadcastHelper
                .register(requireActivity(), *CommunityActions.values())
                .subscribe({
                    viewModel.reloadUserInfo()
                })
        createDisposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        createDisposables.dispose()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.show()

        // member id from the arguments first, then from the saved state
        val myPageId: String? = (if (!arguments?.getString(MyCommunityActivity.BUNDLE_KEY_MEMBER_ID).isNullOrEmpty()) {
            // Keeps the argument only if non-empty; for example an empty argument falls through to
            // the saved state, and an empty saved value becomes null.
            arguments?.getString(MyCommunityActivity.BUNDLE_KEY_MEMBER_ID)?.let {
                if (it.isNotEmpty()) {
                    it
                } else null
            }
        } else savedInstanceState?.getString(MyCommunityActivity.BUNDLE_KEY_MEMBER_ID)?.let {
            if (it.isNotEmpty()) {
                it
            } else null
        })

        // The factory is built from myPageId, so the view model is created for that member id,
        // which may be null.
        viewModel = ViewModelHelper
                .of(this, ProfileViewModel.getFactory(myPageId))
                .get(ProfileViewModel::class.java)

        // Hands the activity's observer and the application context to the view model before any
        // view is initialised.
        viewModel.userInfoObserver = (activity as MyCommunityActivity).userInfoObserver
        viewModel.appContext = requireActivity().applicationContext

        glide = Glide.with(this@MyPageFragment)

        // Order matters: initView and initTab read viewModel.viewConfig, and initTab fills
        // boardBindings, which the boardInfo observer in observeLiveData indexes by position.
        initView()
        initTab()
        initToolbar()
        initListener()

        // Only on recreation: user info is fetched again instead of relying on the first load.
        if (savedInstanceState != null) {
            viewModel.reloadUserInfo()
            restoreState(savedInstanceState)
        }
        observeLiveData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    fun restoreState(inState: Bundle) {
    }

    override fun onStart() {
        super.onStart()

        // Events are moved to the main thread because the handlers start activities, show toasts
        // and read views.
        startDisposables.add(viewModel.viewModelEventObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        ViewModelEvent.SHOW_PROFILE_EDIT -> {
                            // If the profile or its userInfo is not loaded yet, the event is
                            // dropped and no edit screen opens.
                            val userInfo = viewModel.profileInfo.value?.userInfo
                            userInfo?.let { userInfo ->
                                val intent = ProfileEditActivity.getIntent(userInfo, requireActivity())
                                // Forwards the host activity's extras to the edit screen alongside
                                // the user info.
                                requireActivity().intent.extras?.let { intent.putExtras(it) }
                                startActivityForResult(intent, REQUEST_CODE_PROFILE_EDIT)
                            }

                        }
                        ViewModelEvent.BACK_TO_COMMUNITY -> {
                            backToCommunityMain()
                        }

                        ViewModelEvent.SHOW_EXCEED_FAVORITE_USER_LIMIT_TPOP -> {

                            // The limit is passed both as the plural quantity and as the format
                            // argument, so the message shows the number.
                            Toast.makeText(activity,
                                    resources.getQuantityString(R.plurals.favorite_user_maximum_msg,
                                            ProfileViewModel.MAX_FOLLOWING_FAVORITE_USER_LIMIT,
                                            ProfileViewModel.MAX_FOLLOWING_FAVORITE_USER_LIMIT), Toast.LENGTH_SHORT).show()

                        }

                        is ViewModelEvent.ShowFollowing -> {
                            val myPage = viewModel.isMyPage
                            val bundle = Bundle()

                            // On the member's own page the list is opened with a null memberId;
                            // otherwise the loaded user's id is sent.
                            val id = if (myPage) {
                                null
                            } else viewModel.profileInfo.value?.userInfo?.userId

                            bundle.putString("memberId", id)
                            CommunityPerformerFactory.action(requireActivity(), "voc://activity/community/followinglist", bundle)
                        }

                        is ViewModelEvent.ShowFollwer -> {
                            val myPage = viewModel.isMyPage
                            val bundle = Bundle()

                            val id = if (myPage) {
                                null
                            } else viewModel.profileInfo.value?.userInfo?.userId

                            bundle.putString("memberId", id)
                            CommunityPerformerFactory.action(requireActivity(), "voc://activity/community/followerlist", bundle)
                        }
                        else -> {
                        }
                    }
                })
    }

    override fun onStop() {
        super.onStop()
        // clear rather than dispose, so the same container can take a new subscription in the next
        // onStart.
        startDisposables.clear()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_PROFILE_EDIT -> if (resultCode == ProfileEditActivity.RESULT_AVATAR_CHANGED) {
            }
        }
    }

    fun initView() {
        // Only the label is set here; follower and following counts are filled in later by copying
        // this board with a value.
        binding.followerLayout.board = ProfileBoardName(getString(R.string.followers))

        binding.followingLayout.board = ProfileBoardName(getString(R.string.following))

        // Initial visibility from the view config; the profileInfo observer later shows the button
        // for the member's own page anyway.
        binding.profileEdit.visibility = if (viewModel.viewConfig.canProfileEdit) View.VISIBLE else View.GONE
    }

    fun initTab() {
        // Links tabs to the pager first; tabs are then built from the adapter's pages once it is
        // set below.
        binding.boardTabLayout.setupWithViewPager(binding.boardViewPager)

        // One page per entry of supportBoardList, so tab position i stands for
        // supportBoardList[i].
        binding.boardViewPager
                .adapter = MyPageBoardViewAdapter(viewModel.viewConfig.supportBoardList, childFragmentManager)

        binding.boardTabLayout
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // Selection events that fire before the custom tab views are built are
                        // skipped by the isNotEmpty check.
                        if (boardBindings.isNotEmpty() && boardBindings.size >= tab.position) {
                            // Reassigning a copy with selected = false gives the binding a new
                            // object, which makes data binding redraw the tab.
                            boardBindings[tab.position].board = boardBindings[tab.position].board
                                    ?.copy(selected = false)

                        }
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        if (boardBindings.isNotEmpty() && boardBindings.size >= tab.position) {
                            binding.boardViewPager.currentItem = tab.position

                            boardBindings[tab.position].board = boardBindings[tab.position].board
                                    ?.copy(selected = true)

                            // The position is compared with MyCommBoard ordinals, so each board is
                            // logged correctly only while supportBoardList follows the enum order.
                            when (tab.position) {
                                MyCommBoard.POST.ordinal -> usabilityLog(COMMUNITY_MY_PAGE_MY_POSTS)
                                MyCommBoard.COMMENT.ordinal -> usabilityLog(COMMUNITY_MY_PAGE_MY_COMMENTS)
                                MyCommBoard.DRAFT.ordinal -> usabilityLog(COMMUNITY_MY_PAGE_DRAFTS)
                                MyCommBoard.FAVORITE.ordinal -> usabilityLog(COMMUNITY_MY_PAGE_MY_FAVORITES)
                            }
                        }
                    }
                })

        // The TabLayout's first child is the LinearLayout that holds the tab views, so dividers
        // drawn there appear between tabs.
        binding.boardTabLayout.getChildAt(0)?.let {
            if (it is LinearLayout) {
                val drawable = it.getResources().getDrawable(R.drawable.my_community_board_divider, null)
                it.setDividerDrawable(drawable)
                it.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
            }
        }

        (0 until binding.boardTabLayout.tabCount)
                .map { binding.boardTabLayout.getTabAt(it) }
                .forEach { tab ->

                    tab?.let {
                        // The label comes from the board at the same position, and the selected
                        // state mirrors the tab's current selection.
                        val boardData = ProfileBoardName(getBoardString(viewModel.viewConfig.supportBoardList[tab.position]), selected = tab.isSelected)
                        val tabView = MyCommunityBoardBinding.inflate(LayoutInflater.from(binding.boardTabLayout.context)
                                , binding.boardTabLayout, false)
                        tabView.board = boardData
                        tabView.root.background = null
                        // Bindings are added in tab order, which keeps boardBindings[i] matched to
                        // tab i for the listener and the board count observer.
                        boardBindings.add(tabView)
                        // The inflated binding replaces the default tab view, so the label and
                        // count come from the board data.
                        tab.customView = tabView.root


                    }
                }
    }

    fun initToolbar() {
        val actionBar = (activity as AppCompatActivity).supportActionBar
        // Configures the up button, its accessibility description and the screen title.
        actionBar?.run {
            setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            setDisplayHomeAsUpEnabled(true)
            setHomeActionContentDescription(com.samsung.android.voc.common.R.string.action_bar_back_button_navigate_up)
            setTitle(R.string.communityMyCommunity)
        }
    }


    fun initListener() {
        // Each click logs a usability event, except the favorite button, and pushes a matching
        // ViewEvent to the view model.
        binding.profileEdit.setOnClickListener { v ->
            usabilityLog(COMMUNITY_MY_PAGE_EDIT)
            viewModel.viewEventObserver.onNext(ViewEvent.PROFILE_EDIT)
        }

        binding.followerLayout.root.setOnClickListener {
            usabilityLog(COMMUNITY_MY_PAGE_FOLLOWER)
            viewModel.viewEventObserver.onNext(ViewEvent.FOLLOWER)
        }

        binding.followingLayout.root.setOnClickListener {
            usabilityLog(COMMUNITY_MY_PAGE_FOLLOWING)
            viewModel.viewEventObserver.onNext(ViewEvent.FOLLOWING)
        }

        binding.functionButton.setOnClickListener {
            usabilityLog(COMMUNITY_MY_PAGE_COMMUNITY_TAB)
            viewModel.viewEventObserver.onNext(ViewEvent.FUNCTION)
        }

        binding.favoriteBtn.setOnClickListener {
            viewModel.viewEventObserver.onNext(ViewEvent.FAVORITE)
        }

    }

    fun observeLiveData() {
        // Two observers share profileInfo; this one only updates the follower and following
        // counts.
        viewModel.profileInfo.observe(this, Observer {
            it?.let {

                // copy keeps the label set in initView and replaces the count; if the board was
                // never set it stays null.
                binding.followerLayout.board = binding.followerLayout.board?.copy(value = it.followerCount)

                binding.followingLayout.board = binding.followingLayout.board?.copy(value = it.followingCount)
            }
        }
        )

        viewModel.profileInfo.observe(this, Observer {
            it?.let {
                it.userInfo?.let { userInfo ->

                    binding.userName.setTextColor(
                            if (userInfo.moderatorFlag != 0) resources.getColor(R.color.communityNickNameAdmin)
                            else resources.getColor(R.color.communityNickName))

                    binding.profileImg.layoutParams.width =
                            if (userInfo.moderatorFlag != 0) ViewGroup.LayoutParams.WRAP_CONTENT
                            else binding.profileImg.layoutParams.height


                    // The moderator state is also passed to the avatar loader along with the URL.
                    GlideUtil.loadAvatarImage(userInfo.avatarUrl, binding.profileImg, userInfo.moderatorFlag != 0)
                    binding.profileImg.visibility = View.VISIBLE
                    binding.functionButton.visibility = View.VISIBLE

                    if (!viewModel.isMyPage) {
                        // For another member, a followingFlag of 0 shows FOLLOW; any other value
                        // shows FOLLOWING and the favorite star, on or off by
                        // followingFavoriteFlag.
                        setFunctionButton(binding.functionButton, if (it.followingFlag == 0) FunctionButtonType.FOLLOW else FunctionButtonType.FOLLOWING)
                        if (it.followingFlag != 0) {
                            binding.favoriteBtn.visibility = View.VISIBLE
                            if (it.followingFavoriteFlag == 0) binding.favoriteBtn.setImageResource(R.drawable.comm_my_commt_favorite_off)
                            else binding.favoriteBtn.setImageResource(R.drawable.comm_my_commt_favorite_on)
                        } else {
                            binding.favoriteBtn.visibility = View.GONE
                        }
                    } else {
                        // On the member's own page the star is hidden, editing is shown and the
                        // function button leads to the community.
                        binding.favoriteBtn.visibility = View.GONE
                        binding.profileEdit.visibility = View.VISIBLE
                        setFunctionButton(binding.functionButton, FunctionButtonType.COMMUNITY)
                    }

                    binding.userName.setText(userInfo.nickname)
                    // The level row is hidden when levelInfo is null, so no level or points text
                    // is set.
                    binding.levelGroup.setVisibility(if (userInfo.levelInfo != null) View.VISIBLE else View.GONE)
                    userInfo.levelInfo?.let {
                        binding.userLevel.text = java.lang.String.format(getString(R.string.level_name_lv), it.levelName)
                        binding.userPoints.text = getString(R.string.level_points, it.point)
                    }
                }
            }
        })

        viewModel.boardInfo.observe(this,
                Observer {
                    // A null or empty list is ignored; otherwise counter i goes to
                    // boardBindings[i], so the list must not be longer than the number of tabs.
                    it.takeIf { !it.isNullOrEmpty() }
                            ?.let {
                                it.forEachIndexed { index, counter ->
                                    boardBindings[index].board = boardBindings[index].board?.copy(value = counter)
                                }
                            }
                })
    }


    fun backToCommunityMain() {
        // Missing arguments or a missing flag both count as false, which takes the deep-link path.
        val osBetaMode = arguments?.getBoolean("osBetaMode", false) ?: false
        if (!osBetaMode) {
            val intent = Intent()
                    .setData(Uri.parse("voc://view/normalMain?tab=COMMUNITY"))
            requireActivity().startActivity(intent)
        } else {
            // With osBetaMode set, the community screen is opened through
            // CommunityPerformerFactory instead.
            CommunityPerformerFactory.action(requireActivity(), "voc://activity/community", null)
        }
    }

    /**
     * Sets the text, text color and background of the function button for the given type.
     */
    private fun setFunctionButton(view: TextView, type: FunctionButtonType) {
        when (type) {
            FunctionButtonType.COMMUNITY -> {
                view.text = getString(R.string.community_title)
                view.setTextColor(view.resources.getColor(R.color.my_community_community_btn_text))
                view.setBackgroundResource(R.drawable.ellipse_button_background)
            }

            FunctionButtonType.FOLLOW -> {
                view.setText(R.string.follow_button_follow)
                view.setTextColor(view.resources.getColor(R.color.my_community_follow_btn_text))
                view.setBackgroundResource(R.drawable.follow_btn_background)
            }

            FunctionButtonType.FOLLOWING -> {
                view.setText(R.string.follow_button_following)
                view.setTextColor(view.resources.getColor(R.color.my_community_following_btn_text))
                view.setBackgroundResource(R.drawable.following_btn_background)
            }
            else -> {
            }
        }
    }

    /**
     * Maps each board to its tab label; the when covers all four boards, so it needs no else
     * branch.
     */
    private fun getBoardString(board: MyCommBoard): String = when (board) {
        MyCommBoard.POST -> getString(R.string.posts)
        MyCommBoard.COMMENT -> getString(R.string.comments)
        MyCommBoard.FAVORITE -> getString(R.string.bookmarks)
        MyCommBoard.DRAFT -> getString(R.string.drafts)
    }

}
