/*
 * Shows a dialog for a group title, filled from a ZpremierGroupTitlePopupBean and the logged-in
 * user's avatar, and reports taps on its three text actions to a Listener. The constructor stores
 * the bean and listener and then calls initView. initView inflates the layout, binds the views,
 * fills them through initData, blocks the back key and outside touches from closing the dialog,
 * and centres the window. Callers toggle the progress bar with showLoading and closeLoading, for
 * example around a request started from a listener callback.
 */
package com.samsung.android.voc.club.ui.zircle.weidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierGroupTitlePopupBean;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.common.log.SCareLog;

public class ZpremierGroupTitleDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ProgressBar progressBar;
    private TextView tvGroupTitle,tvMessage,tvValidityPeriod,tvTitleDescription,tvUseZTitle,tvUseClubTitle;
    private AvatarView mAvatarView;
    private Listener mListener;
    private ZpremierGroupTitlePopupBean data;

    /**
     * data and the listener must be assigned before initView runs, because initView calls
     * initData, which reads data at once.
     */
    public ZpremierGroupTitleDialog(Context context, int themeResId , ZpremierGroupTitlePopupBean data, Listener mClickListener) {
        super(context,themeResId);
        mContext = context;
        mListener = mClickListener;
        this.data=data;
        initView();
    }

    private void initView() {
        setContentView(R.layout.club_z_group_title_dialog);
        tvGroupTitle=findViewById(R.id.tv_group_title);
        tvMessage=findViewById(R.id.tv_message);
        tvValidityPeriod=findViewById(R.id.tv_validity_period);
        tvTitleDescription=findViewById(R.id.tv_title_description);
        tvUseZTitle=findViewById(R.id.tv_use_z_title);
        tvUseClubTitle=findViewById(R.id.tv_use_club_title);
        mAvatarView=findViewById(R.id.avatarView);
        progressBar=findViewById(R.id.progress_bar);
        tvTitleDescription.setOnClickListener(this);
        tvUseZTitle.setOnClickListener(this);
        tvUseClubTitle.setOnClickListener(this);
        initData();
        // Neither the back key nor a touch outside closes the dialog, and no click handler here
        // dismisses it, so the caller has to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (attrs != null) {
            //setting dialog position
            attrs.gravity = Gravity.CENTER;
            getWindow().setAttributes(attrs);
        }
    }

    /**
     * With null data, every view keeps its layout default, including the avatar. The validity line
     * is the literal label with the bean's period appended.
     */
    public void initData(){
        if(data == null){
            return;
        }
        tvGroupTitle.setText(data.getGroupTitle());
        tvMessage.setText(data.getMessage());
        tvValidityPeriod.setText("有效期："+data.getPeriodOfValidity());
        tvTitleDescription.setText(data.getGroupTitleRemark());
        // The underline flag is ORed into the paint's existing flags, so flags already set, such
        // as anti-aliasing, are kept.
        tvTitleDescription.getPaint().setFlags(tvTitleDescription.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The avatar comes from the global login state rather than the bean. Any exception along
        // that chain, such as a null user bean, is logged and leaves the avatar unset without
        // closing the dialog.
        try {
            mAvatarView.show(LoginUtils.getmUserBean().getUserinfo().getAvatar(), data.getAvatarBg());
        } catch (Exception e) {
            SCareLog.e(e.getMessage());
        }
    }

    /**
     * The null check covers a layout without a progress_bar view, in which case findViewById
     * returned null.
     */
    public void showLoading(){
        if(progressBar != null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void closeLoading(){
        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * With no listener, taps are ignored. Otherwise the tapped view's id picks which one callback
     * is invoked.
     */
    @Override
    public void onClick(View v) {
        if(mListener==null){
            return;
        }
        if(v.getId()==R.id.tv_title_description){
            mListener.onDescriptionClick();
        }else if(v.getId()==R.id.tv_use_z_title){
            mListener.onUseZTitleClick();
        }else if(v.getId()==R.id.tv_use_club_title){
            mListener.onUseClubTitleClick();
        }
    }

    /**
     * Callbacks for the three tappable texts: use the Z title, use the club title, and open the
     * title description.
     */
    public interface Listener {
        void onUseZTitleClick();//使用z星头衔
        void onUseClubTitleClick();//使用社区头衔
        void onDescriptionClick();//头衔说明点击
    }
}
