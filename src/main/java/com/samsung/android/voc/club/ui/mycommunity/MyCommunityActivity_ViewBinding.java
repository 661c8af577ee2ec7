/*
 * Connects MyCommunityActivity to its inflated layout in two passes. First, the constructor
 * assigns each bound field with a typed, required lookup. Then it hangs one debounced click
 * forwarder on every view in a fixed id list, and onClick tells the taps apart by the view it
 * receives. unbind undoes both passes. A binding can be unbound only once; after that the target
 * and the click views are dropped.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

/**
 * The binder that ButterKnife.bind(MyCommunityActivity) looks up: binds the activity's @BindView
 * fields and sends the taps on the rows that its onClick tells apart to onClick.
 */
public class MyCommunityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MyCommunityActivity target;

  /**
   * Holds exactly the views given listeners in the constructor, so unbind can detach those and no
   * others.
   */
  private View[] clickViews;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this is called.
   */
  public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
    // Delegates so that both constructors share one binding path.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup that finds no view, or a view of another type, throws an exception naming
   * the field from its description string. Binding therefore fails as a whole rather than leaving
   * a field null.
   */
  public MyCommunityActivity_ViewBinding(final MyCommunityActivity target, View source) {
    this.target = target;

    target.mRLLogin = Utils.findRequiredViewAsType(source, R.id.rl_my_community_login, "field 'mRLLogin'", RelativeLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.av_mycommunity_head, "field 'mIvHead'", AvatarView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_name, "field 'mTvCommunityName'", TextView.class);
    target.mRlNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_my_community_no_login, "field 'mRlNoLogin'", RelativeLayout.class);
    target.mPtrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_frame_mycommunity, "field 'mPtrRefresh'", PtrClassicFrameLayout.class);
    target.mIvAddSign = Utils.findRequiredViewAsType(source, R.id.iv_add_sign, "field 'mIvAddSign'", RelativeLayout.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvPosts = Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'mTvPosts'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFans'", TextView.class);
    target.mTvFollows = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollows'", TextView.class);
    target.mLlMedals = Utils.findRequiredViewAsType(source, R.id.ll_mycommunity_medals, "field 'mLlMedals'", LinearLayout.class);
    target.mTvMedals = Utils.findRequiredViewAsType(source, R.id.tv_medal_count, "field 'mTvMedals'", TextView.class);
    target.mLlLast = Utils.findRequiredViewAsType(source, R.id.ll_last, "field 'mLlLast'", LinearLayout.class);
    target.mLlLast1 = Utils.findRequiredViewAsType(source, R.id.ll_last_1, "field 'mLlLast1'", LinearLayout.class);
    target.mLlLast2 = Utils.findRequiredViewAsType(source, R.id.ll_last_2, "field 'mLlLast2'", LinearLayout.class);
    target.mTvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'mTvLast'", TextView.class);
    target.mTvLast1 = Utils.findRequiredViewAsType(source, R.id.tv_last_1, "field 'mTvLast1'", TextView.class);
    target.mTvLast2 = Utils.findRequiredViewAsType(source, R.id.tv_last_2, "field 'mTvLast2'", TextView.class);
    target.mIvLast = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'mIvLast'", ImageView.class);
    target.mIvLast1 = Utils.findRequiredViewAsType(source, R.id.iv_last_1, "field 'mIvLast1'", ImageView.class);
    target.mIvLast2 = Utils.findRequiredViewAsType(source, R.id.iv_last_2, "field 'mIvLast2'", ImageView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_get_code, "field 'mTvGetCode'", TextView.class);
    target.mTvRewardsCount = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_rewards, "field 'mTvRewardsCount'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_share, "field 'mTvShare'", TextView.class);
    target.mTvRewardsHistory = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_rewards_history, "field 'mTvRewardsHistory'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_mycommunity_content, "field 'mRlContent'", RelativeLayout.class);
    target.mMyZmes = Utils.findRequiredViewAsType(source, R.id.tv_my_zmes, "field 'mMyZmes'", View.class);
    target.mLlNotExchange = Utils.findRequiredViewAsType(source, R.id.ll_mycommunity_not_exchange, "field 'mLlNotExchange'", LinearLayout.class);
    target.mLlAlreadyExchange = Utils.findRequiredViewAsType(source, R.id.ll_mycommunity_already_exchange, "field 'mLlAlreadyExchange'", LinearLayout.class);
    target.mNotStart = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_not_start, "field 'mNotStart'", View.class);
    target.mOnGoing = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_on_going, "field 'mOnGoing'", View.class);
    target.mDone = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_done, "field 'mDone'", View.class);

    // Three of these ids, share, get-code and rewards-history, are also bound as fields above, so
    // those views get both a field and a click listener. The order of ids only sets the order of
    // clickViews.
    int[] clickIds = {
        R.id.rl_add_sign,
        R.id.llayout_mycommunity_fans,
        R.id.llayout_mycommunity_follows,
        R.id.rlayout_mycommunity_photo,
        R.id.ll_my_theme,
        R.id.llayout_mycommunity_info,
        R.id.llayout_mycommunity_info1,
        R.id.llayout_mycommunity_info2,
        R.id.llayout_mycommunity_address,
        R.id.llayout_mycommunity_product_auth,
        R.id.llayout_mycommunity_product_auth1,
        R.id.llayout_mycommunity_product_auth2,
        R.id.llayout_mycommunity_level,
        R.id.llayout_mycommunity_level1,
        R.id.llayout_mycommunity_level2,
        R.id.llayout_mycommunity_title,
        R.id.llayout_mycommunity_title1,
        R.id.llayout_mycommunity_title2,
        R.id.llayout_mycommunity_addition,
        R.id.llayout_mycommunity_addition1,
        R.id.llayout_mycommunity_addition2,
        R.id.llayout_mycommunity_medal,
        R.id.llayout_mycommunity_mission,
        R.id.llayout_mycommunity_mission1,
        R.id.llayout_mycommunity_mission2,
        R.id.llayout_mycommunity_work,
        R.id.llayout_mycommunity_work1,
        R.id.llayout_mycommunity_work2,
        R.id.llayout_mycommunity_credit,
        R.id.llayout_mycommunity_gift,
        R.id.llayout_mycommunity_gift1,
        R.id.llayout_mycommunity_gift2,
        R.id.llayout_mycommunity_exchange_gift,
        R.id.llayout_mycommunity_exchange_gift1,
        R.id.llayout_mycommunity_ticket,
        R.id.llayout_mycommunity_ticket1,
        R.id.llayout_mycommunity_ticket2,
        R.id.llayout_mycommunity_collection,
        R.id.llayout_mycommunity_collection1,
        R.id.llayout_mycommunity_collection2,
        R.id.llayout_mycommunity_clan,
        R.id.llayout_mycommunity_clan1,
        R.id.llayout_mycommunity_clan2,
        R.id.llayout_mycommunity_last,
        R.id.llayout_mycommunity_last1,
        R.id.llayout_mycommunity_last2,
        R.id.lv_mycommunity_no_login,
        R.id.tv_mycommunity_share,
        R.id.tv_mycommunity_get_code,
        R.id.tv_mycommunity_exchange_rewards,
        R.id.tv_mycommunity_rewards_history,
        R.id.tv_enter_btn
    };
    // Sized from the id list, so adding an id here also covers it in unbind.
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      // Required as well: a layout missing any of these ids fails binding, with an error message
      // naming onClick.
      View view = Utils.findRequiredView(source, clickIds[i], "method 'onClick'");
      clickViews[i] = view;
      // Each view gets its own listener. ButterKnife's debouncing is shared by all of them, so a
      // second tap arriving before the first is handled is dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Uses the final constructor parameter rather than the field. This is safe after unbind
          // only because unbind removes these listeners.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A local copy is needed because the field is set to null on the next lines while its views
    // are still being cleared.
    MyCommunityActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding no references into the view tree.
    target.mRLLogin = null;
    target.mIvHead = null;
    target.mTvSign = null;
    target.mTvCommunityName = null;
    target.mRlNoLogin = null;
    target.mPtrRefresh = null;
    target.mIvAddSign = null;
    target.mIvLevel = null;
    target.mTvPosts = null;
    target.mTvFans = null;
    target.mTvFollows = null;
    target.mLlMedals = null;
    target.mTvMedals = null;
    target.mLlLast = null;
    target.mLlLast1 = null;
    target.mLlLast2 = null;
    target.mTvLast = null;
    target.mTvLast1 = null;
    target.mTvLast2 = null;
    target.mIvLast = null;
    target.mIvLast1 = null;
    target.mIvLast2 = null;
    target.mTvInviteCode = null;
    target.mTvGetCode = null;
    target.mTvRewardsCount = null;
    target.mTvShare = null;
    target.mTvRewardsHistory = null;
    target.mRlContent = null;
    target.mMyZmes = null;
    target.mLlNotExchange = null;
    target.mLlAlreadyExchange = null;
    target.mNotStart = null;
    target.mOnGoing = null;
    target.mDone = null;

    // clickViews is non-null here, because reaching this line means the target check above passed
    // on the first unbind.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropped so the binding no longer keeps the views reachable.
    clickViews = null;
  }
}
