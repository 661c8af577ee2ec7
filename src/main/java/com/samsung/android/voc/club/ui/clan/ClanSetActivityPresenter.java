/*
 * Drives a clan settings screen through data binding. getClanInfo loads the clan's intro, the
 * isauthimei flag and the level options from the model into observable fields, and builds a
 * drop-down of level items. Each item view model calls back into clickLevelItem, which records the
 * chosen minimum level. onClanUpdateClickCommand runs updateClan, which reads those same fields
 * and sends them back. The drop-down exists only after a load succeeds with at least one level, so
 * a level click before that does nothing.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanInfoLevelBean;
import com.samsung.android.voc.club.bean.clan.ClanInfoResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.databinding.ClubActivityClanSetBinding;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvItemViewModel;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvViewModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.clan.BindingPopupWindow;

import java.util.List;

public class ClanSetActivityPresenter extends BasePresenter<ClanSetActivityContact.IView> implements ClanPopupSetSelectLvItemViewModel.ClubSetSelectInter {


    public ObservableField<String> clanIntro = new ObservableField<>();
    public ObservableBoolean isauthimei = new ObservableBoolean();
    /**
     * The selected minimum level. It stays null until a loaded level matches the server's min
     * level or the user picks one, and updateClan sends "" while it is null.
     */
    public ObservableField<ClanInfoLevelBean> userLever = new ObservableField<>();
    private ClanSetActivityModel mModel;
    protected Context context;
    private String clanID;

    private ClubActivityClanSetBinding binding;
    private BindingPopupWindow levelPopupWindow;
    /**
     * Shared with the popup's view model, so items added here are what the drop-down lists.
     */
    ObservableList<ClanPopupSetSelectLvItemViewModel> levelList = new ObservableArrayList<>();


    /**
     * The binding is kept so the level popup can be sized and anchored to views on the screen.
     */
    public ClanSetActivityPresenter(Context context, String clanID, ClubActivityClanSetBinding binding) {
        this.context = context;
        this.clanID = clanID;
        this.binding = binding;
        mModel = getModel(ClanSetActivityModel.class);
    }


    /**
     * Does nothing without a clan id, so the fields keep their defaults.
     */
    public void getClanInfo() {
        if (clanID == null)
            return;

        mModel.getClanInfo(clanID, new HttpResultObserver<ResponseData<ClanInfoResultBean>>(this) {
            @Override
            public void onSuccess(ResponseData<ClanInfoResultBean> responseData) {
                if (null == responseData) return;
                if (responseData.getStatus()) {
                    ClanInfoResultBean clanInfoResultBean = responseData.getData();
                    if (clanInfoResultBean == null) return;
                    // Intro and flag are applied before the level check, so they still show when
                    // the clan has no levels, though no popup is then built.
                    clanIntro.set(clanInfoResultBean.getIntro());
                    isauthimei.set(clanInfoResultBean.isAuthIMEI());
                    List<ClanInfoLevelBean> lvData = clanInfoResultBean.getUserLevels();
                    if (lvData == null || lvData.size() <= 0) return;
                    String minlevel = clanInfoResultBean.getMinLevel();

                    // Every level gets an item whose click goes to this presenter. userLever takes
                    // the level equal to minLevel, and if several are equal the last one wins. For
                    // example, with minLevel "3" and levels "1", "3", "5", the "3" level is
                    // preselected. An empty minLevel still adds all items but preselects none.
                    for (int i = 0; i < lvData.size(); i++) {
                        ClanInfoLevelBean levelData = lvData.get(i);
                        levelList.add(new ClanPopupSetSelectLvItemViewModel(context, levelData, ClanSetActivityPresenter.this));
                        if (TextUtils.isEmpty(minlevel)) continue;
                        if (minlevel.equals(levelData.getLevel()))
                            userLever.set(levelData);
                    }

                    ClanPopupSetSelectLvViewModel levelPopViewModel = new ClanPopupSetSelectLvViewModel(context, levelList);
                    // The popup binds levelPopViewModel to the layout's BR.viewModel variable.
                    levelPopupWindow = new BindingPopupWindow(context, R.layout.club_pop_clan_set_select_lv, BR.viewModel, levelPopViewModel);
                }
            }

            @Override
            public void onError(String msg) {
                // Only this exact conversion-failure message is reported, tagged with the endpoint
                // path.
                if (msg.equals("数据转换异常"))
                    ErrorPostUtil.PostErrorForUM("clan/getclaninfo");
            }

            @Override
            public void onFinish() {

            }
        });

    }


    public void updateClan() {
        if (clanID == null) return;

        ClanSetActivityModel.UpdateClanParams upClanParams = new ClanSetActivityModel.UpdateClanParams();
        upClanParams.setClanid(clanID);
        upClanParams.setIntroduction(clanIntro.get());
        // Sent as the text "true" or "false".
        upClanParams.setIsauthimei(isauthimei.get() + "");
        upClanParams.setMinlevel((userLever.get() != null) ? userLever.get().getLevel() : "");
        mModel.updateClan(upClanParams, new HttpResultObserver<ResponseData>(this) {
            @Override
            public void onSuccess(ResponseData responseData) {
                // A null context skips both the toast and the view callback.
                if (context == null) return;
                if (responseData != null && responseData.getStatus()) {
                    ToastUtil.toastS(context, "保存成功");
                    if (null != mView)
                        mView.onSetSucceed();
                } else {
                    // Shows the server's error text, or an empty message when there is no response
                    // or no error.
                    mView.showMsg(null != responseData && responseData.getError() != null ? responseData.getError() : "");
                }
            }

            @Override
            public void onError(String msg) {
                // The message is shown first, and the conversion failure is then also reported.
                mView.showMsg(msg);

                if (msg.equals("数据转换异常"))
                    ErrorPostUtil.PostErrorForUM("clan/updateclan");
            }

            @Override
            public void onFinish() {

            }
        });

    }


    // 1 表示选中了需要实名认证的选项
    public BindingCommand<Integer> onCheckedChangedCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer id) {
            // Only id 1 turns authentication on; any other id, including 0, turns it off.
            if (id == 1)
                isauthimei.set(true);
            else
                isauthimei.set(false);
        }
    });


    public BindingCommand onLevelSetClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (levelPopupWindow != null) {
                // The popup is made as wide as the level row and shifted 20dp left of the level
                // text, with the dp converted to pixels for the current screen.
                levelPopupWindow.setWidth(binding.clanLlLevel.getMeasuredWidth());
                levelPopupWindow.showAsDropDown(binding.clanTvLevel, -ScreenUtil.dip2px(context, 20), 0);
            }

        }
    });

    @Override
    public void clickLevelItem(ClanInfoLevelBean data) {
        if (null != levelPopupWindow) {
            // Dismissing first closes the drop-down before the new level is shown through
            // userLever.
            levelPopupWindow.dismiss();
        }
        userLever.set(data);
    }

    public BindingCommand onClanUpdateClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            updateClan();
        }
    });
}
