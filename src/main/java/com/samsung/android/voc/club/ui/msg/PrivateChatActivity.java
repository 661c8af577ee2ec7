/*
 * A one-to-one message screen with a single other user, whose id comes from the intent extras.
 * initData loads the history through MsgPresenter, and getPrivateChatHistorySuccess fills
 * PrivateChatAdapter. Pressing send queues the trimmed text in mPendingTexts and calls sendMsg.
 * sendMsgSuccess and sendMsgError each take the oldest queued text, and a confirmed send is
 * appended to the list locally. A type-2 PushType on RxBus makes mHandler reload the history.
 * onLayoutChange scrolls to the last message whenever the list container gets shorter.
 */
package com.samsung.android.voc.club.ui.msg;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.push.PushType;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayDeque;
import java.util.List;

/**
 * 私信界面
 */

public class PrivateChatActivity extends BaseMvpActivity implements MsgContract.IViewPrivateChat, View.OnLayoutChangeListener,DeepLinkOpponent {
    private TextView tvSendMsg;
    private EditText etInputMsg;
    private RecyclerView mRv;
    private MsgPresenter mPresenter;
    private PrivateChatAdapter mPrivateChatAdapter;
    /**
     * -1 means no chat partner. In that case no history is requested and push events are ignored.
     */
    private int mPersonId=-1;   //私信界面对方ID
    /**
     * The last text sent. It is used only when the pending queue is empty on success.
     */
    private String mInputText="";   //当前发送的消息内容
    /**
     * Sent texts in send order. Each send result takes the oldest one, which pairs them correctly
     * as long as results return in send order.
     */
    private final ArrayDeque<String> mPendingTexts = new ArrayDeque<>();   //已发送、等待结果的消息内容

    /**
     * Subscription to push events. It is disposed in onDestroy so the closed screen stops
     * reacting.
     */
    private Disposable mDisposableMsgPush;
    private LinearLayout linearLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_private_club;
    }

    /**
     * 获取 Presenter
     */
    @Override
    protected BasePresenter getPresenter() {
        mPresenter = new MsgPresenter(this);
        addToPresenters(mPresenter);
        return mPresenter;
    }

    /**
     * 初始化视图控件
     */
    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        tvSendMsg = findViewById(R.id.tv_send_msg);
        etInputMsg = findViewById(R.id.et_input_msg);
        mRv = findViewById(R.id.rv_private_chat);
        linearLayout = findViewById(R.id.llayout_rv);
        // Lets onLayoutChange see the container shrink, for example when the keyboard opens, and
        // keep the newest message in view.
        linearLayout.addOnLayoutChangeListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLayoutManager);
        mPrivateChatAdapter = new PrivateChatAdapter();
        mRv.setAdapter(mPrivateChatAdapter);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPersonId = extras.getInt(CommonConfig.KEY_PRIVATE_CHAT_PERSON_ID, -1);
            // Without a name in the extras, the title falls back to the default private-chat name
            // resource.
            String mMan = extras.getString(CommonConfig.KEY_PRIVATE_CHAT_NAME, getResources().getString(R.string.club_default_private_chat_name));
            mHeadTitle.setText(mMan);
        }
        UsabilityLogger.pageLog("SBSC2");
    }
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View rootLayout, final View bottomHeightView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getContext().getResources().getDisplayMetrics().heightPixels;
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference != 0) {
                    if (bottomHeightView.getPaddingBottom() != heightDifference) {
                        bottomHeightView.setPadding(0, 0, 0, heightDifference);
                    }
                } else {
                    if (bottomHeightView.getPaddingBottom() != 0) {
                        bottomHeightView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * 注册事件点击监听
     */
    @Override
    protected void initListener() {
        tvSendMsg.setOnClickListener(this);
        mDisposableMsgPush = RxBus.getDefault().toObservable(PushType.class).subscribe(new Consumer<PushType>() {
            @Override
            public void accept(PushType type) {
                // Only type-2 pushes reload the chat, and only when a partner id is known. The
                // reload goes through mHandler instead of calling the presenter directly.
                if (type.getPushType() == 2 && mPersonId != -1) {
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 获取绑定或需要刷新的数据
     */
    @Override
    protected void initData() {
        if (mPersonId != -1) {
            // Without a partner id the list stays empty; only analytics are sent.
            mPresenter.getPrivateChatHistory(mPersonId);
        }
        sendAnalyticsData();
    }

    /**
     * 私信记录获取成功后，此处处理UI的更新
     */
    @Override
    public void getPrivateChatHistorySuccess(List<MsgBean> privateChatHistory) {
        // A null or empty result keeps the current list.
        if (privateChatHistory != null && privateChatHistory.size()>0) {
            mRv.scrollToPosition(privateChatHistory.size() - 1);
            mPrivateChatAdapter.setDateList(privateChatHistory);
        }
    }

    /**
     * 私信记录获取失败后，此处处理UI的更新
     */
    @Override
    public void getPrivateChatHistoryError(String message) {
        toastS(message);
    }

    /**
     * 视图监听点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_msg) {//发送消息给当前聊天用户
            // Whitespace-only input trims to empty and shows the hint instead of sending.
            mInputText = etInputMsg.getText().toString().trim();
            if (mInputText.length() > 0) {
                etInputMsg.setText("");
                // The text is queued before the request, so the result callback can find it even
                // after the input box is cleared.
                mPendingTexts.add(mInputText);
                mPresenter.sendMsg(mPersonId, mInputText);
                EventApi.get().onMenuNotifi(AnalyticsData.createByMenuNotifi(getBaseActivity(),"盖乐世空间:APP:导航页面:消息:私信:私信详情:发送"));

            } else {
                toastS(getResources().getString(R.string.club_send_no_msg_hint));
            }
        }
    }

    /**
     * 发送消息成功后，更新UI
     *
     * @param successMessage 成功后返回的成功提示语
     */
    @Override
    public void sendMsgSuccess(String successMessage) {
        // Removes the oldest pending text, so the queue stays aligned with later results.
        String sentText = mPendingTexts.poll();
        RxBus.getDefault().post(CommonConfig.RXBUS_SEND_MSG);
        // An empty server message falls back to the local success text for the toast.
        toastS((successMessage.length() > 0) ? successMessage : getString(R.string.club_msg_send_success));
        // The message is added locally only when the server text equals the local success string.
        // Any other text just shows a toast.
        if (successMessage.equals(getString(R.string.club_msg_send_success))) {
            //发送消息成功后，手动把消息添加进来（模拟实时添加消息）
            MsgBean sendSuccessItem = new MsgBean();
            sendSuccessItem.setContent(sentText != null ? sentText : mInputText);
            // Keeps the first 10 digits of the millisecond clock, which is epoch seconds; for
            // example, 1234567890123 becomes 1234567890.
            sendSuccessItem.setAddTime(Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(0, 10)));
            // Stamped with the logged-in user's id, so the adapter draws it on the right-hand
            // side.
            sendSuccessItem.setMsgFromId(LoginUtils.getmUserBean().getUserinfo().getUId());
            mPrivateChatAdapter.addData(sendSuccessItem, mRv);
        }
    }

    /**
     * 发送消息失败后，显示提示语
     *
     * @param errorMessage 失败后返回的失败提示
     */
    @Override
    public void sendMsgError(String errorMessage) {
        // Drops the failed text from the queue, so the next result pairs with the next send.
        mPendingTexts.poll();
        toastS(errorMessage.length() > 0 ? errorMessage : "发送失败");
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
        showProgressLoading();
    }

    @Override
    public void showLoading(String message) {

    }

    /**
     * 隐藏加载中
     */
    @Override
    public void hideLoading() {
        hideProgressLoading();
    }

    @Override
    protected void onDestroy() {
        if (mDisposableMsgPush != null && !mDisposableMsgPush.isDisposed()) {
            mDisposableMsgPush.dispose();
        }
        super.onDestroy();
    }

    /**
     * Created on the thread that builds the activity. Its reload therefore runs on that thread's
     * looper, whichever thread delivered the push.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                mPresenter.getPrivateChatHistory(mPersonId);
            }
        }
    };

    public void sendAnalyticsData(){
        EventApi.get().onMenuNotifi(AnalyticsData.createByMenuNotifi(getBaseActivity(),"盖乐世空间:APP:导航页面:消息:私信详情 "));
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Reacts only to a real shrink; -1 is ruled out as a previous bottom. Growth, such as the
        // keyboard closing, does not scroll.
        if (oldBottom != -1 && oldBottom > bottom){
            mRv.requestLayout();
            // Posting waits for the requested relayout to finish before scrolling to the last
            // item.
            mRv.post(new Runnable() {
                @Override
                public void run() {
                    if (mPrivateChatAdapter!=null && mPrivateChatAdapter.getItemCount()>0) {
                        mRv.scrollToPosition(mPrivateChatAdapter.getItemCount() - 1);
                    }
                }
            });
        }
    }
}
