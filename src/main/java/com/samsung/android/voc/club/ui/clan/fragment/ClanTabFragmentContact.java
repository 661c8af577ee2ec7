/*
 * Pairs a view contract with a presenter contract for lists of ClanListItemBean entries. The
 * presenter side takes user actions on an item, most with its list position. The view side has
 * success and error callbacks for praise, cancelled praise, collection and cancelled collection.
 * It also has setters for membership, counts, selection, join state and empty state.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import com.samsung.android.voc.club.bean.clan.ClanListItemBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;

public interface ClanTabFragmentContact {

    interface IView extends IBaseView{
        void gotoTop();
        /**
         * Returns an int array of the same type that scrollToPositionWithOffset accepts, so a
         * position read here can be handed straight back there.
         */
        int[] getRecyclerViewLastPosition();
        void scrollToPositionWithOffset(int[] lastPositions);
        void getEvaluationOrDiscussionDataError(String msg);
        void clickClanForumItem(ClanListItemBean clanListItemBean);
        void clickClanForumAuthor(ClanListItemBean clanListItemBean);
        void onScrollStateChanged(int newState);
        void showIsClanCheif(boolean isClanCheif);
        void showMembersSize(int size);
        void showPostSize(int size);
        void showIsAllSelected(boolean isAllselected);
        void showIsjoined(boolean joined);

        void showEmptyType(EmptyType type);

        void praisePostSuccess(PhotoPriseResultBean data);

        void praisePostError(String message);

        /**
         * The success callbacks other than praise take a plain Object, so an implementation gets
         * no typed result to read from them.
         */
        void cancelPraisePostSuccess(Object data);

        void cancelPraisePostError(String message);

        void collectedPostSuccess(Object data);

        void collectedPostError(String message);

        void cancelCollectedPostSuccess(Object data);

        void cancelCollectedPostError(String message);

        void showCancelCollectedPostDialog(ClanListItemBean entity, int position);
    }

    interface IPresenter{
        void clickClanForumItem(ClanListItemBean forumListBean);
        void clickClanForumAuthor(ClanListItemBean forumListBean);

        void onPraisePost(ClanListItemBean postEntity,int pos);

        void onCancelPraisePost(ClanListItemBean postEntity, int pos);

        void onCollectedPost(ClanListItemBean postEntity, int pos);

        /**
         * Both contracts declare showCancelCollectedPostDialog with the same item and position
         * arguments, so a presenter can pass the request on to the view unchanged.
         */
        void showCancelCollectedPostDialog(ClanListItemBean mBeam, int pos);

        void showMoreTopPost(boolean isHiddenMoreTopPost);
    }
}
