/*
 * Shows the club's notification settings screen: nine switches, each tied to one
 * NotifySwitchManager notify type, plus nine tappable rows that toggle them. onCreate styles the
 * status bar, inflates the layout and binds views. It then loads stored states into the switches
 * and only afterwards attaches listeners, so loading never writes back. From then on every state
 * change, whether from the switch or its row, reaches NotifySwitchManager.switchNotify through
 * that switch's listener. The community switch gates six child switches: turning it off unchecks
 * and disables them, and the shared isFromCommunitySet flag stops their rows from toggling them.
 */
package com.samsung.android.voc.club.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.utils.NotifySwitchManager;
import com.samsung.android.voc.club.utils.StatusBarUtil;

public class SettingActivity extends AppCompatActivity {
    /**
     * Each of the nine switch fields is assigned by SettingActivity_ViewBinding from the view with
     * the matching id and set back to null by its unbind, so they cannot be private.
     */
    @BindView(R.id.swth_club_setting_notices)
    Switch swthClubSettingNotices;
    @BindView(R.id.swth_club_setting_communtity)
    Switch swthClubSettingCommuntity;
    @BindView(R.id.swtn_club_setting_accept_private_message)
    Switch swtnClubSettingAcceptPrivateMessage;
    @BindView(R.id.swtn_club_setting_accept_post_reply)
    Switch swtnClubSettingAcceptPostReply;
    @BindView(R.id.swtn_club_setting_accept_friend_attention)
    Switch swtnClubSettingAcceptFriendAttention;
    @BindView(R.id.swbn_club_setting_accept_attention)
    Switch swbnClubSettingAcceptAttention;
    @BindView(R.id.swbn_club_setting_accept_post_add)
    Switch swbnClubSettingAcceptPostAdd;
    @BindView(R.id.swbn_club_setting_accept_praise)
    Switch swbnClubSettingAcceptPraise;
    @BindView(R.id.swbn_club_setting_get_help)
    Switch swbnClubSettingGetHelp;
    /**
     * Looked up with findViewById in initView rather than bound, so it stays null until initView
     * runs.
     */
    TitleBar titleBar;
    /**
     * The community switch's listener sets this to its new state, and initButtonStatus sets it to
     * the stored state. onViewClicked reads it to
     * decide whether a child row may toggle its switch.
     */
    private boolean isFromCommunitySet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only touches the window, so it can run before setContentView.
        initStatusBar(StatusBarUtil.StatusType.LIGHT);
        setContentView(R.layout.club_activity_setting);
        // Must come before initView and initListener, which dereference the switch fields; without
        // it they are null.
        ButterKnife.bind(this);
        // initView loads stored states while no listeners exist, so the setChecked calls in
        // initButtonStatus do not reach switchNotify; calling initListener first would write every
        // loaded value straight back.
        initView();
        initListener();
    }

    private void initListener() {
        // A CompoundButton listener fires only when the checked state actually changes, user tap
        // or programmatic setChecked alike; that is how row taps and the community cascade get
        // persisted.
        swthClubSettingNotices.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.NOTICE, isChecked);
            }
        });
        swbnClubSettingGetHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.GET_HELP, isChecked);
            }
        });
        swthClubSettingCommuntity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.COMMUNITY, isChecked);
                // Kept in step with the switch so onViewClicked can gate the child rows.
                isFromCommunitySet = isChecked;
                // Turning community on re-enables the children but leaves them unchecked, so their
                // stored types stay off until each is switched on again.
                if (isChecked) {
                    swtnClubSettingAcceptPrivateMessage.setEnabled(true);
                    swtnClubSettingAcceptPostReply.setEnabled(true);
                    swtnClubSettingAcceptFriendAttention.setEnabled(true);
                    swbnClubSettingAcceptAttention.setEnabled(true);
                    swbnClubSettingAcceptPostAdd.setEnabled(true);
                    swbnClubSettingAcceptPraise.setEnabled(true);
                } else {
                    // Unchecking each child fires its own listener, storing that type as off; a
                    // child that is already off fires nothing because its state does not change.
                    swtnClubSettingAcceptPrivateMessage.setChecked(false);
                    swtnClubSettingAcceptPostReply.setChecked(false);
                    swtnClubSettingAcceptFriendAttention.setChecked(false);
                    swbnClubSettingAcceptAttention.setChecked(false);
                    swbnClubSettingAcceptPostAdd.setChecked(false);
                    swbnClubSettingAcceptPraise.setChecked(false);
                    // Disabling blocks taps on the switches themselves; the rows around them are
                    // gated separately by isFromCommunitySet.
                    swtnClubSettingAcceptPrivateMessage.setEnabled(false);
                    swtnClubSettingAcceptPostReply.setEnabled(false);
                    swtnClubSettingAcceptFriendAttention.setEnabled(false);
                    swbnClubSettingAcceptAttention.setEnabled(false);
                    swbnClubSettingAcceptPostAdd.setEnabled(false);
                    swbnClubSettingAcceptPraise.setEnabled(false);
                }
            }
        });
        swtnClubSettingAcceptPrivateMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.PRIMSG, isChecked);
            }
        });
        swtnClubSettingAcceptPostReply.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.POST_REPLY, isChecked);
            }
        });
        swtnClubSettingAcceptFriendAttention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.FRIEND_POST, isChecked);
            }
        });
        swbnClubSettingAcceptAttention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.FOLLOW, isChecked);
            }
        });
        swbnClubSettingAcceptPostAdd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.POST_EDITING, isChecked);
            }
        });
        swbnClubSettingAcceptPraise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.PRAISED, isChecked);
            }
        });
    }

    protected void initView() {
        ButterKnife.bind(this);
        titleBar = findViewById(R.id.title_bar);
        titleBar.init("", R.mipmap.club_ic_back_left_b
                , "新消息提醒设置", R.mipmap.club_ic_search_black, "", 0);
        titleBar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void centerClick() {
            }

            @Override
            public void rightClick() {
                // The router resolves the search path to an intent; when it supplies one, doNext
                // starts it without finishing this screen and true reports it handled, otherwise
                // false is returned.
                RouterManager.get(SettingActivity.this).routeBy(new RouterHandleIntentListener() {
                    @Override
                    public boolean onHandleRouteIntent(Intent intent) {
                        if (intent != null) {
                            doNext(null, intent, false);
                            return true;
                        } else {
                            return false;
                        }
                    }
                }, "/bbs/allpostsearch");
            }
        });
        initButtonStatus();
    }

    /**
     * Reads each stored state from NotifySwitchManager. Child switches are enabled only when
     * community is on, and only then is their checked state loaded; with community off they keep
     * whatever checked state the layout gives them. Runs before listeners exist, so nothing here
     * is written back.
     */
    private void initButtonStatus() {
        swthClubSettingNotices.setChecked(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.NOTICE));
        swbnClubSettingGetHelp.setChecked(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.GET_HELP));
        boolean notifyOn = NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.COMMUNITY);
        swthClubSettingCommuntity.setChecked(notifyOn);
        // Sets the row gate to match the loaded community state, since the community listener is
        // not attached yet and will not do it.
        isFromCommunitySet = notifyOn;
        swtnClubSettingAcceptPrivateMessage.setEnabled(notifyOn);
        swtnClubSettingAcceptPostReply.setEnabled(notifyOn);
        swtnClubSettingAcceptFriendAttention.setEnabled(notifyOn);
        swbnClubSettingAcceptAttention.setEnabled(notifyOn);
        swbnClubSettingAcceptPostAdd.setEnabled(notifyOn);
        swbnClubSettingAcceptPraise.setEnabled(notifyOn);
        if (notifyOn) {
            swtnClubSettingAcceptPrivateMessage.setChecked(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.PRIMSG));
            swtnClubSettingAcceptPostReply.setChecked(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.POST_REPLY));
            swtnClubSettingAcceptFriendAttention.setChecked(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.FRIEND_POST));
            swbnClubSettingAcceptAttention.setChecked(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.FOLLOW));
            swbnClubSettingAcceptPostAdd.setChecked(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.POST_EDITING));
            swbnClubSettingAcceptPraise.setChecked(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.PRAISED));
        }
    }

    @OnClick({R.id.ll_club_setting_notices, R.id.ll_club_setting_communtity, R.id.ll_club_setting_accept_private_message, R.id.ll_club_setting_accept_post_reply, R.id.ll_club_setting_accept_friend_attention, R.id.ll_club_setting_accept_attention, R.id.ll_club_setting_accept_post_add, R.id.ll_club_setting_accept_praise, R.id.ll_club_setting_get_help})
    public void onViewClicked(View view) {
        // A row tap flips its switch, and the switch's listener then persists the change. The six
        // child rows check isFromCommunitySet because a row stays clickable even when its switch
        // is disabled: with community off, tapping the private-message row changes nothing.
        int id = view.getId();
        if (id == R.id.ll_club_setting_notices) {
            swthClubSettingNotices.setChecked(!swthClubSettingNotices.isChecked());
        } else if (id == R.id.ll_club_setting_communtity) {
            swthClubSettingCommuntity.setChecked(!swthClubSettingCommuntity.isChecked());
        } else if (id == R.id.ll_club_setting_accept_private_message) {
            if (isFromCommunitySet) {
                swtnClubSettingAcceptPrivateMessage.setChecked(!swtnClubSettingAcceptPrivateMessage.isChecked());
            }
        } else if (id == R.id.ll_club_setting_accept_post_reply) {
            if (isFromCommunitySet) {
                swtnClubSettingAcceptPostReply.setChecked(!swtnClubSettingAcceptPostReply.isChecked());
            }
        } else if (id == R.id.ll_club_setting_accept_friend_attention) {
            if (isFromCommunitySet) {
                swtnClubSettingAcceptFriendAttention.setChecked(!swtnClubSettingAcceptFriendAttention.isChecked());
            }
        } else if (id == R.id.ll_club_setting_accept_attention) {
            if (isFromCommunitySet) {
                swbnClubSettingAcceptAttention.setChecked(!swbnClubSettingAcceptAttention.isChecked());
            }
        } else if (id == R.id.ll_club_setting_accept_post_add) {
            if (isFromCommunitySet) {
                swbnClubSettingAcceptPostAdd.setChecked(!swbnClubSettingAcceptPostAdd.isChecked());
            }
        } else if (id == R.id.ll_club_setting_accept_praise) {
            if (isFromCommunitySet) {
                swbnClubSettingAcceptPraise.setChecked(!swbnClubSettingAcceptPraise.isChecked());
            }
        } else if (id == R.id.ll_club_setting_get_help) {
            swbnClubSettingGetHelp.setChecked(!swbnClubSettingGetHelp.isChecked());
        }
    }

    /**
     * Makes the status bar transparent with content laid out beneath it. Clearing
     * FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are needed for
     * setStatusBarColor to take effect. DARK and LIGHT call StatusBarUtil's matching mode setter;
     * any other status value leaves the bar colour unchanged.
     */
    protected void initStatusBar(StatusBarUtil.StatusType status) {
        Window window = getWindow();
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Replaces any earlier system UI visibility flags with this one.
        window.getDecorView().setSystemUiVisibility(flag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (status == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (status == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * clazz和intent 至少需要传递一个参数，如果两个都传了则在保证intent不丢失的前提下修改clazz
     */
    public void doNext(Class clazz, Intent intent, boolean finish) {
        // Returns without starting anything when no class is given and the intent is null or names
        // neither a component nor an action. Example: rightClick passes a null clazz and the
        // router's intent; if that intent has an action it is started unchanged.
        if (clazz == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }
        // A given class overrides the intent's target through setClass, keeping its extras and
        // action; with no intent a new explicit one is built.
        if (clazz != null) {
            if (intent != null) {
                intent.setClass(this, clazz);
            } else {
                intent = new Intent(this, clazz);
            }
        }
        startActivity(intent);
        // Finishing after startActivity removes this screen from the back stack; rightClick passes
        // false to keep it.
        if (finish) {
            finish();
        }
    }
}
