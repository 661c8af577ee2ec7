/*
 * Backs one row of a forum interaction list through data-binding commands. It holds a forum list
 * entry and a presenter, passes taps on the row and on its user area to the presenter, writes
 * formatted reply and view counts into text views, and rebuilds a row of tag labels. Every command
 * reads the entity given to the constructor, so that entity must be set before the layout binds.
 */
package com.samsung.android.voc.club.ui.zircle.home.zinteraction;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.ui.main.forum.ForumListContract;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.common.util.DeviceUtil;

import java.util.List;

public class ZInteractionItemViewModel extends BaseViewModel {
    public ForumListBean.ListBean entity;
    public ForumListContract.ICommonForumPresenter mView;

    public ZInteractionItemViewModel(Context context, ForumListBean.ListBean forumEntity, ForumListContract.ICommonForumPresenter view) {
        super(context);
        this.entity = forumEntity;
        mView = view;
    }


    public BindingCommand onItemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // With no presenter, a tap does nothing and no error is raised.
            if (mView != null)
                mView.clickCommonForumListItem(entity);
        }
    });


    public BindingCommand onItemUserClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mView != null)
                mView.clickCommonForumListItemUser(entity);
        }
    });


    public BindingCommand<TextView> onSetReplyNumCommand = new BindingCommand<TextView>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            // The raw reply count goes through StringUtils.parseNum2Str before display, and the
            // view count below is formatted the same way.
            textView.setText(StringUtils.parseNum2Str(entity.getIReplyTimes()));
        }
    });

    public BindingCommand<TextView> onSetScanNumCommand = new BindingCommand<TextView>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView textView) {
            textView.setText(StringUtils.parseNum2Str(entity.getIScanTimes()));
        }
    });


    public BindingCommand<LinearLayout> addTagsView = new BindingCommand<LinearLayout>(new BindingConsumer<LinearLayout>() {
        @Override
        public void call(LinearLayout linearLayout) {
            if (linearLayout != null) {
                // Clearing first keeps tags from piling up when the same layout is bound again. An
                // empty or null tag list leaves the container empty.
                linearLayout.removeAllViews();
                List<String> tags = entity.getTags();
                if (tags != null && tags.size() > 0) {
                    for (int i = 0; i < tags.size(); i++) {
                        TextView textView = createTagView(tags.get(i));
                        linearLayout.addView(textView);
                        // Margins are set after addView because the view has no layout params
                        // until the LinearLayout assigns them; the cast in setMargin relies on
                        // that.
                        setMargin(textView);
                    }
                }
            }
        }
    });


    private TextView createTagView(String text) {
        // The dp values are converted to pixels, so the padding of 5 dp on the sides and 1 dp on
        // top and bottom scales with screen density.
        int paddingLeft = DeviceUtil.dp2px(context, 5);
        int paddingBottom = DeviceUtil.dp2px(context, 1);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setPadding(paddingLeft, paddingBottom, paddingLeft, paddingBottom);
        textView.setBackgroundResource(R.drawable.club_z_tab_bg_radius20);
        textView.setTextColor(ContextCompat.getColor(context, R.color.club_colorWhite));
        // A plain setTextSize is read as scaled pixels, so 10 follows the user's font scale.
        textView.setTextSize(10);

        return textView;
    }

    private void setMargin(TextView textView) {
        int marginRight = DeviceUtil.dp2px(context, 8);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // Only a right gap of 8 dp is added, so the last tag also carries trailing space.
        layoutParams.setMargins(0, 0, marginRight, 0);
        textView.setLayoutParams(layoutParams);
    }

}
