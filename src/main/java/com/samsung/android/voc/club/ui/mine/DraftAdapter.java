/*
 * RecyclerView adapter that lists drafts, each row showing its title, its formatted add time, and
 * delete and edit buttons. onBindViewHolder wires three throttled click streams per row. Delete
 * opens a confirm dialog and, only when the network is available, forwards to
 * DraftClickListener.deletePost. The edit button and a tap on the whole row both forward to
 * editPost, and the row tap also logs a usability event. The list arrives through setListData and
 * the listener through setmDraftClickListener; the adapter itself never changes the list.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.ui.mine.bean.DraftList;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before any data is set.
     */
    private List<DraftList> mList = new ArrayList<>();
    /**
     * Must be a BaseMvpActivity, because the delete handler casts it to one to host the confirm
     * dialog.
     */
    private Context mContext;
    private DraftClickListener mDraftClickListener;

    /**
     * Implemented by the adapter's owner. Both methods receive the bound position and the
     * DraftList, which can be null when the list holds a null entry.
     */
    interface DraftClickListener {
        void deletePost(int position, DraftList entity);

        void editPost(int position, DraftList entity);
    }

    public DraftAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public DraftAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_item_theme_draft, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DraftAdapter.ViewHolder viewHolder, int i) {
        // position and listBean are captured at bind time. The click handlers report the values
        // from this bind, not the row's later place in the list.
        final int position = i;
        final DraftList listBean = mList.get(i);
        if (listBean != null) {
            // A null or whitespace-only title shows the placeholder string: for example, "  "
            // trims to empty and falls back. Any other title is shown untrimmed.
            viewHolder.tv_reply_title.setText((listBean.getTitle() == null || TextUtils.isEmpty(listBean.getTitle().trim())) ? BaseApplication.Companion.getInstance().getString(R.string.club_fra_draft_item_no_title) : listBean.getTitle());
            viewHolder.tv_draft_time.setText(DateUtil.checkTimeMun(listBean.getAddTime()));
        }
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap opens a single dialog.
        RxView.clicks(viewHolder.tv_draft_delete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                final BaseMvpActivity activity = (BaseMvpActivity) mContext;
                SingleBtnDialog dialog = new SingleBtnDialog(activity, SingleBtnDialog.CONFIRM_CANCEL_TYPE);
                dialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                    @Override
                    public void doAterConfirm() {
                        // The network check runs after confirmation. Without a connection, a toast
                        // is shown and the listener is not called.
                        if (!NetworkUtil.isNetworkAvailable(activity)) {
                            ToastUtil.toastS(activity, mContext.getResources().getString(R.string.no_network_connection));
                        } else {
                            if (mDraftClickListener != null) {
                                mDraftClickListener.deletePost(position, listBean);
                            }
                        }
                    }

                    @Override
                    public void doAterCencel() {
                    }
                });
                dialog.setTitle(mContext.getResources().getString(R.string.club_dialog_common_title));
                dialog.setContent(mContext.getResources().getString(R.string.club_fra_draft_dialog_content));
                dialog.show();
            }
        });
        // Editing needs no dialog and no network check.
        RxView.clicks(viewHolder.tv_draft_edit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mDraftClickListener != null) {
                    mDraftClickListener.editPost(position, listBean);
                }
            }
        });
        RxView.clicks(viewHolder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mDraftClickListener != null) {
                    // Only the whole-row tap logs this usability event; the edit button path does
                    // not.
                    UsabilityLogger.eventLog("SCMC12","ECMC41");
                    mDraftClickListener.editPost(position, listBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the list reference without notifying the adapter. The caller must call a notify
     * method afterwards for the RecyclerView to redraw.
     */
    public void setListData(List<DraftList> data) {
        mList = data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_draft_delete;
        private TextView tv_reply_title;
        private TextView tv_draft_edit;
        private TextView tv_draft_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Field names and layout ids differ in one place: tv_reply_title is bound to
            // R.id.tv_draft_title.
            tv_draft_delete = (TextView) itemView.findViewById(R.id.tv_draft_delete);
            tv_reply_title = (TextView) itemView.findViewById(R.id.tv_draft_title);
            tv_draft_time = (TextView) itemView.findViewById(R.id.tv_draft_time);
            tv_draft_edit = (TextView) itemView.findViewById(R.id.tv_draft_edit);
        }
    }
    public void setmDraftClickListener(DraftClickListener mDraftDeleteListener){
        mDraftClickListener =mDraftDeleteListener;
    }
}
