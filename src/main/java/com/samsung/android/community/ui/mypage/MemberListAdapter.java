/*
 * Binds ProfileBaseFragment.Member entries to member rows, each showing a fixed profile picture, a
 * level, a name and an optional extra value. The flag given at construction decides, for the whole
 * list, whether the extra value is filled in or hidden. addData stores the list and redraws. Each
 * row inflated in onCreateViewHolder gets a click listener that, shortly after the click, swaps
 * the community container to a new MemberPageFragment through the activity manager passed in.
 * Every row opens the same kind of page, since the listener does not read the clicked position.
 */
package com.samsung.android.community.ui.mypage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.ui.BaseActivityManager;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberHolder> {
    private BaseActivityManager mBaseActivityManager;
    private List<ProfileBaseFragment.Member> mList;
    /**
     * True fills each row's data view with the member's exp text. False makes that view invisible.
     */
    private boolean mShowData;

    public MemberListAdapter(BaseActivityManager aBaseActivityManager, boolean aShowData) {
        super();
        mBaseActivityManager = aBaseActivityManager;
        mShowData = aShowData;
    }

    /**
     * The given list replaces any earlier one rather than being appended, and every row rebinds.
     */
    public void addData(List<ProfileBaseFragment.Member> aProfiles) {
        mList = aProfiles;
        notifyDataSetChanged();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_page_member_list_row, parent, false);
        MemberHolder viewHolder = new MemberHolder(v);
        // The listener is set once per inflated view, not on each bind, so recycled rows keep it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Waits 100 ms on the row view's message queue before replacing the fragment.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBaseActivityManager.replaceFragment(R.id.community_container,
                                new MemberPageFragment());
                    }
                }, 100);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        ProfileBaseFragment.Member member = mList.get(position);

        // Every row shows the same bundled picture, whatever the member.
        holder.imageView.setImageResource(R.drawable.profile3);
        holder.userLevel.setText(member.getLevel());
        holder.userName.setText(member.getUserName());
        if (mShowData) {
            holder.userData.setText(member.getExp());
        } else {
            // INVISIBLE, unlike GONE, keeps the view's space in the row.
            holder.userData.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MemberHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView userName;
        protected TextView userLevel;
        protected TextView userData;

        public MemberHolder(View aItemView) {
            super(aItemView);
            imageView = (ImageView) aItemView.findViewById(R.id.memberProfileIV);
            userName = (TextView) aItemView.findViewById(R.id.memberNameTV);
            userLevel = (TextView) aItemView.findViewById(R.id.memberLevelTV);
            userData = (TextView) aItemView.findViewById(R.id.memberDataTV);
        }
    }
}
