/*
 * Binds the views of a video banner item to a banner model and a view model and keeps them in
 * step. Each setter and each observed LiveData change ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock, reads only values whose bits
 * are set, re-registers each LiveData it reads under local field ids 0 to 6, and writes the
 * results into the views. onFieldChange maps those ids back to bits, and the mute icon's clicks
 * reach the view model's toggleMute.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.care.home.Banner;

public class ExploreBannerVideoItemBindingImpl extends ExploreBannerVideoItemBinding implements com.samsung.android.voc.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two barriers are found by id and take slots 11 and 12, after slots 0 to 10 used by the
     * other views, so mapBindings is told there are 13 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barrier_end, 11);
        sViewsWithIds.put(R.id.barrier_start, 12);
    }
    /**
     * Pending work as bits: 0x1 to 0x40 are the seven view model LiveData values in local field
     * order, 0x80 is the banner, 0x100 the view model and 0x200 a full refresh. The start value of
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Single click listener for the mute icon with source id 1; it forwards clicks to
     * _internalCallbackOnClick on this binding.
     */
    private final android.view.View.OnClickListener mCallback59;

    public ExploreBannerVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ExploreBannerVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven local fields are the view model's LiveData properties watched in
        // executeBindings. Each cast must match its view's slot; for example, slot 2 is the
        // PlayerView and slot 9 is the mute icon.
        super(bindingComponent, root, 7
            , (com.samsung.android.voc.common.widget.RoundImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.Space) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.Space) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clears the tags mapBindings used to locate these views.
        this.bannerImage.setTag(null);
        this.bannerLayout.setTag(null);
        this.bottomLineTextView.setTag(null);
        this.bottomSpace.setTag(null);
        this.mute.setTag(null);
        this.playButton.setTag(null);
        this.player.setTag(null);
        this.remain.setTag(null);
        this.topLineTextView.setTag(null);
        this.topSpace.setTag(null);
        this.viewMore.setTag(null);
        setRootTag(root);
        // Created after super so it can refer to this binding. It must exist before invalidateAll,
        // because the rebind under bit 0x200 attaches it.
        mCallback59 = new com.samsung.android.voc.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which reads every value and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them. 0x200 alone is enough, because every
                // mask in executeBindings includes it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the -1 start value or bits not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 goes to setBanner and 175 goes to setVm; any other id leaves both
        // untouched and returns false.
        if (14 == variableId) {
            setBanner((com.samsung.android.voc.api.care.home.Banner) variable);
        }
        else if (175 == variableId) {
            setVm((com.samsung.android.voc.home.banner.video.BannerVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBanner(@Nullable Banner Banner) {
        // The field is stored before the bit is set, so a pass that sees 0x80 reads this banner.
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the banner property changed, then schedules the
        // rebind.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.samsung.android.voc.home.banner.video.BannerVideoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x100 is part of the mask of every view model read. A new view model therefore
            // re-reads and re-registers six properties at once, plus hasAudio when the player view
            // is shown.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration, so each case must stay
        // in step with that call; for example, remainTime registers as 4 and marks 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDisableVideoFeature((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmHasAudio((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmMuteUiState((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer,java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeVmIsDisplayPlayerView((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmRemainTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmIsBannerTextReady((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmPlayUiState((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer,java.lang.String>>) object, fieldId);
        }
        // An unknown field id requests no rebind.
        return false;
    }
    private boolean onChangeVmDisableVideoFeature(androidx.lifecycle.LiveData<java.lang.Boolean> VmDisableVideoFeature, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true only in that case lets the
        // library schedule a rebind for the bit just set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasAudio(androidx.lifecycle.LiveData<java.lang.Boolean> VmHasAudio, int fieldId) {
        // Bit 0x2 is part of mask 0x30a, so a hasAudio change re-evaluates the mute icon's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMuteUiState(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer,java.lang.String>> VmMuteUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsDisplayPlayerView(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsDisplayPlayerView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is part of both 0x30a and 0x308, so it refreshes the mute, player
                    // and remain views.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemainTime(androidx.lifecycle.LiveData<java.lang.String> VmRemainTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsBannerTextReady(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsBannerTextReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 is part of 0x3a0, so the banner texts are pushed again with the new
                    // ready value.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayUiState(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer,java.lang.String>> VmPlayUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means changes that arrive during this
            // pass set fresh bits and trigger another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmRemainTimeGetValue = null;
        com.samsung.android.voc.api.care.home.BannerTexts bannerBannerTexts = null;
        boolean vmIsDisplayPlayerViewGetValueBoolean = false;
        // Each variable is read once into a local so the whole pass works on one banner and one
        // view model, even if a setter runs meanwhile.
        com.samsung.android.voc.api.care.home.Banner banner = mBanner;
        boolean vmDisableVideoFeatureGetValueBoolean = false;
        kotlin.Pair<java.lang.Integer, java.lang.String> vmMuteUiStateGetValue = null;
        java.lang.Integer vmMuteUiStateGetValueFirst = null;
        int vmMuteUiStateGetValueFirstInt = 0;
        boolean vmHasAudioGetValueBoolean = false;
        kotlin.Pair<java.lang.Integer, java.lang.String> vmPlayUiStateGetValue = null;
        com.samsung.android.voc.api.care.home.BannerText bannerBottom = null;
        java.lang.String bannerBottomText = null;
        com.samsung.android.voc.api.care.home.BannerText bannerTop = null;
        java.lang.String vmMuteUiStateString = null;
        boolean bannerTopRtl = false;
        boolean bannerBottomRtl = false;
        java.lang.String bannerBottomColor = null;
        java.lang.String bannerTopColor = null;
        java.lang.String bannerTopText = null;
        java.lang.String bannerItemGetBannerType = null;
        java.lang.Boolean vmHasAudioGetValue = null;
        com.samsung.android.voc.api.care.home.BannerItem bannerBannerItem = null;
        boolean bannerItemGetSaSSO = false;
        java.lang.Boolean vmIsDisplayPlayerViewGetValue = null;
        boolean vmIsDisplayPlayerViewVmHasAudio = false;
        int vmIsDisplayPlayerViewVmHasAudioViewVISIBLEViewGONE = 0;
        com.samsung.android.voc.home.banner.video.BannerVideoViewModel vm = mVm;
        long bannerBannerId = 0;
        java.lang.String vmPlayUiStateString = null;
        boolean textUtilsIsEmptyBannerBottomText = false;
        boolean textUtilsIsEmptyBannerTopText = false;
        int bannerBottomTextEmptyViewVISIBLEViewGONE = 0;
        int bannerTopTextEmptyViewVISIBLEViewGONE = 0;
        java.lang.Integer vmPlayUiStateGetValueFirst = null;
        int vmPlayUiStateGetValueFirstInt = 0;
        int vmIsDisplayPlayerViewGetValueViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmDisableVideoFeatureGetValue = null;
        java.lang.String bannerItemGetLinkUrl = null;
        java.lang.Boolean vmIsBannerTextReadyGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmDisableVideoFeature = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmHasAudio = null;
        androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer, java.lang.String>> vmMuteUiState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsDisplayPlayerView = null;
        androidx.lifecycle.LiveData<java.lang.String> vmRemainTime = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsBannerTextReady = null;
        androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Integer, java.lang.String>> vmPlayUiState = null;

        // 0x3a0 covers banner, view model, isBannerTextReady and full refresh. The text strings
        // are needed whenever setBannerText runs, including when only the ready flag changed.
        if ((dirtyFlags & 0x3a0L) != 0) {

                if (banner != null) {
                    // read banner.bannerTexts
                    bannerBannerTexts = banner.getBannerTexts();
                }

                // Each nested read is guarded, so a null banner, texts object or line leaves the
                // text string null.
                if (bannerBannerTexts != null) {
                    // read banner.bannerTexts.bottom
                    bannerBottom = bannerBannerTexts.getBottom();
                    // read banner.bannerTexts.top
                    bannerTop = bannerBannerTexts.getTop();
                }

                if (bannerBottom != null) {
                    // read banner.bannerTexts.bottom.text
                    bannerBottomText = bannerBottom.getText();
                }
                if (bannerTop != null) {
                    // read banner.bannerTexts.top.text
                    bannerTopText = bannerTop.getText();
                }
            // Spacer visibility depends only on the banner, so it is computed under 0x280 (banner
            // or full refresh).
            if ((dirtyFlags & 0x280L) != 0) {

                    // read TextUtils.isEmpty(banner.bannerTexts.bottom.text)
                    textUtilsIsEmptyBannerBottomText = android.text.TextUtils.isEmpty(bannerBottomText);
                    // read TextUtils.isEmpty(banner.bannerTexts.top.text)
                    textUtilsIsEmptyBannerTopText = android.text.TextUtils.isEmpty(bannerTopText);
                // TextUtils.isEmpty treats null as empty, so a missing line also shows its spacer.
                // For example, bottom text null or "" gives bottomSpace VISIBLE, and "Learn more"
                // gives GONE.
                if((dirtyFlags & 0x280L) != 0) {
                    if(textUtilsIsEmptyBannerBottomText) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x280L) != 0) {
                    if(textUtilsIsEmptyBannerTopText) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read TextUtils.isEmpty(banner.bannerTexts.bottom.text)?VISIBLE:GONE
                    bannerBottomTextEmptyViewVISIBLEViewGONE = ((textUtilsIsEmptyBannerBottomText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read TextUtils.isEmpty(banner.bannerTexts.top.text)?VISIBLE:GONE
                    bannerTopTextEmptyViewVISIBLEViewGONE = ((textUtilsIsEmptyBannerTopText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Colors and rtl keep their defaults (null and false) when the line is missing.
            if ((dirtyFlags & 0x280L) != 0) {

                if (bannerBottom != null) {
                    // read banner.bannerTexts.bottom.rtl
                    bannerBottomRtl = bannerBottom.getRtl();
                    // read banner.bannerTexts.bottom.color
                    bannerBottomColor = bannerBottom.getColor();
                }
                if (bannerTop != null) {
                    // read banner.bannerTexts.top.rtl
                    bannerTopRtl = bannerTop.getRtl();
                    // read banner.bannerTexts.top.color
                    bannerTopColor = bannerTop.getColor();
                }
            }
            if ((dirtyFlags & 0x280L) != 0) {

                // With no banner or no item, the id stays 0 and the link fields stay null or
                // false, and the click helpers receive those defaults.
                if (banner != null) {
                    // read banner.bannerId
                    bannerBannerId = banner.getBannerId();
                    // read banner.bannerItem
                    bannerBannerItem = banner.getBannerItem();
                }

                if (bannerBannerItem != null) {
                    // read banner.bannerItem.getSaSSO()
                    bannerItemGetSaSSO = bannerBannerItem.getSaSSO();
                    // read banner.bannerItem.getLinkUrl()
                    bannerItemGetLinkUrl = bannerBannerItem.getLinkUrl();
                    // read banner.bannerItem.getBannerType()
                    bannerItemGetBannerType = bannerBannerItem.getBannerType();
                }
            }
        }
        // 0x3ff covers every base bit, so any pending change enters this block; each inner mask
        // then picks the properties that need re-reading.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if ((dirtyFlags & 0x301L) != 0) {

                        if (vm != null) {
                            // read vm.disableVideoFeature
                            vmDisableVideoFeature = vm.getDisableVideoFeature();
                        }
                        // Runs even when vm is null. Passing null drops the earlier observation in
                        // slot 0, so a replaced view model no longer triggers rebinds.
                        updateLiveDataRegistration(0, vmDisableVideoFeature);

                        if (vmDisableVideoFeature != null) {
                            // read vm.disableVideoFeature.getValue()
                            vmDisableVideoFeatureGetValue = vmDisableVideoFeature.getValue();
                        }

                        // safeUnbox turns a null Boolean into false, for example before the
                        // LiveData holds a value.
                        vmDisableVideoFeatureGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmDisableVideoFeatureGetValue);
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (vm != null) {
                            // read vm.muteUiState
                            vmMuteUiState = vm.getMuteUiState();
                        }
                        updateLiveDataRegistration(2, vmMuteUiState);

                        if (vmMuteUiState != null) {
                            // read vm.muteUiState.getValue()
                            vmMuteUiStateGetValue = vmMuteUiState.getValue();
                        }

                        if (vmMuteUiStateGetValue != null) {
                            // read vm.muteUiState.getValue().first
                            vmMuteUiStateGetValueFirst = vmMuteUiStateGetValue.getFirst();
                            // read vm.muteUiState.getValue().second
                            vmMuteUiStateString = vmMuteUiStateGetValue.getSecond();
                        }

                    // A null pair, or a null first value, leaves 0 here, and that 0 is what
                    // convertImageViewId receives for the mute icon.
                    vmMuteUiStateGetValueFirstInt = androidx.databinding.ViewDataBinding.safeUnbox(vmMuteUiStateGetValueFirst);
                }
                // The mask includes hasAudio (0x2) because mute visibility combines both values;
                // 0x308 further down gates the views that depend on the display flag alone.
                if ((dirtyFlags & 0x30aL) != 0) {

                        if (vm != null) {
                            // read vm.isDisplayPlayerView()
                            vmIsDisplayPlayerView = vm.isDisplayPlayerView();
                        }
                        updateLiveDataRegistration(3, vmIsDisplayPlayerView);

                        if (vmIsDisplayPlayerView != null) {
                            // read vm.isDisplayPlayerView().getValue()
                            vmIsDisplayPlayerViewGetValue = vmIsDisplayPlayerView.getValue();
                        }

                        vmIsDisplayPlayerViewGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsDisplayPlayerViewGetValue);
                    // Bit 0x8000 marks the displayed case and is the one that makes the hasAudio
                    // read below run.
                    if((dirtyFlags & 0x30aL) != 0) {
                        if(vmIsDisplayPlayerViewGetValueBoolean) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0x308L) != 0) {
                        if(vmIsDisplayPlayerViewGetValueBoolean) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }

                        // read vm.isDisplayPlayerView()?View.VISIBLE:View.GONE
                        vmIsDisplayPlayerViewGetValueViewVISIBLEViewGONE = ((vmIsDisplayPlayerViewGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (vm != null) {
                            // read vm.getRemainTime()
                            vmRemainTime = vm.getRemainTime();
                        }
                        updateLiveDataRegistration(4, vmRemainTime);

                        // The remain text stays null when there is no view model or no value yet.
                        if (vmRemainTime != null) {
                            // read vm.getRemainTime().getValue()
                            vmRemainTimeGetValue = vmRemainTime.getValue();
                        }
                }
                if ((dirtyFlags & 0x3a0L) != 0) {

                        if (vm != null) {
                            // read vm.isBannerTextReady()
                            vmIsBannerTextReady = vm.isBannerTextReady();
                        }
                        updateLiveDataRegistration(5, vmIsBannerTextReady);

                        // Kept as a nullable Boolean and passed unchanged to setBannerText.
                        if (vmIsBannerTextReady != null) {
                            // read vm.isBannerTextReady().getValue()
                            vmIsBannerTextReadyGetValue = vmIsBannerTextReady.getValue();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (vm != null) {
                            // read vm.getPlayUiState()
                            vmPlayUiState = vm.getPlayUiState();
                        }
                        updateLiveDataRegistration(6, vmPlayUiState);

                        if (vmPlayUiState != null) {
                            // read vm.getPlayUiState().getValue()
                            vmPlayUiStateGetValue = vmPlayUiState.getValue();
                        }

                        if (vmPlayUiStateGetValue != null) {
                            // read vm.getPlayUiState().getValue().first
                            vmPlayUiStateGetValueFirst = vmPlayUiStateGetValue.getFirst();
                            // read vm.getPlayUiState().getValue().second
                            vmPlayUiStateString = vmPlayUiStateGetValue.getSecond();
                        }

                    // As with mute, a missing pair gives 0 for the play button's image id.
                    vmPlayUiStateGetValueFirstInt = androidx.databinding.ViewDataBinding.safeUnbox(vmPlayUiStateGetValueFirst);
                }
            }

        // hasAudio is read and registered only when the player view is displayed, because the
        // combination below is false otherwise.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (vm != null) {
                    // read vm.hasAudio
                    vmHasAudio = vm.getHasAudio();
                }
                updateLiveDataRegistration(1, vmHasAudio);

                if (vmHasAudio != null) {
                    // read vm.hasAudio.getValue()
                    vmHasAudioGetValue = vmHasAudio.getValue();
                }

                vmHasAudioGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmHasAudioGetValue);
        }

        // The mute icon shows only when both values are true. For example, displayed true and
        // hasAudio true gives VISIBLE; displayed false gives GONE without reading hasAudio;
        // displayed true with hasAudio null unboxes to false and gives GONE.
        if ((dirtyFlags & 0x30aL) != 0) {

                // read vm.isDisplayPlayerView() ? vm.hasAudio.getValue() : false
                vmIsDisplayPlayerViewVmHasAudio = ((vmIsDisplayPlayerViewGetValueBoolean) ? (vmHasAudioGetValueBoolean) : (false));
            if((dirtyFlags & 0x30aL) != 0) {
                if(vmIsDisplayPlayerViewVmHasAudio) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                vmIsDisplayPlayerViewVmHasAudioViewVISIBLEViewGONE = ((vmIsDisplayPlayerViewVmHasAudio) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Banner-only updates: image, click data, text colors, rtl and spacers change only with a
        // new banner or a full refresh.
        if ((dirtyFlags & 0x280L) != 0) {

            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerImage(this.bannerImage, bannerBannerItem);
            // The image and viewMore get the same id, type, URL and SSO flag, so both carry
            // identical click data.
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerClickListener(this.bannerImage, bannerBannerId, bannerItemGetBannerType, bannerItemGetLinkUrl, bannerItemGetSaSSO);
            com.samsung.android.voc.home.banner.BannerExtensionKt.bindBannerTextColor(this.bottomLineTextView, bannerBottomColor);
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerTextRtl(this.bottomLineTextView, bannerBottomRtl);
            this.bottomSpace.setVisibility(bannerBottomTextEmptyViewVISIBLEViewGONE);
            com.samsung.android.voc.home.banner.BannerExtensionKt.bindBannerTextColor(this.topLineTextView, bannerTopColor);
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerTextRtl(this.topLineTextView, bannerTopRtl);
            this.topSpace.setVisibility(bannerTopTextEmptyViewVISIBLEViewGONE);
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerClickListener(this.viewMore, bannerBannerId, bannerItemGetBannerType, bannerItemGetLinkUrl, bannerItemGetSaSSO);
        }
        if ((dirtyFlags & 0x3a0L) != 0) {

            // Both lines receive the ready value, so text set earlier is pushed again whenever
            // isBannerTextReady changes.
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerText(this.bottomLineTextView, bannerBottomText, vmIsBannerTextReadyGetValue);
            com.samsung.android.voc.home.banner.BannerExtensionKt.setBannerText(this.topLineTextView, bannerTopText, vmIsBannerTextReadyGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // setContentDescription needs API level 4 or later, which this check guards.
            if (getBuildSdkInt() >= 4) {
                this.mute.setContentDescription(vmMuteUiStateString);
            }
            // The pair's second value is the spoken description; its first value, unboxed, goes to
            // convertImageViewId.
            com.samsung.android.voc.common.util.DataBindingUtil.convertImageViewId(this.mute, vmMuteUiStateGetValueFirstInt);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The listener never changes, so it is attached only on a full refresh and later
            // passes skip this.
            this.mute.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0x30aL) != 0) {

            this.mute.setVisibility(vmIsDisplayPlayerViewVmHasAudioViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.playButton.setContentDescription(vmPlayUiStateString);
            }
            com.samsung.android.voc.common.util.DataBindingUtil.convertImageViewId(this.playButton, vmPlayUiStateGetValueFirstInt);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // One flag applies the same disabling helper to both the play button and viewMore.
            com.samsung.android.voc.home.banner.BannerExtensionKt.bindDisableVideoFeature(this.playButton, vmDisableVideoFeatureGetValueBoolean);
            com.samsung.android.voc.home.banner.BannerExtensionKt.bindDisableVideoFeature(this.viewMore, vmDisableVideoFeatureGetValueBoolean);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The PlayerView's visibility goes through a helper, while remain uses plain VISIBLE
            // or GONE computed from the same value.
            com.samsung.android.voc.home.banner.BannerExtensionKt.bindPlayerViewVisibility(this.player, vmIsDisplayPlayerViewGetValueBoolean);
            this.remain.setVisibility(vmIsDisplayPlayerViewGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The adapter's setText skips the update when the text is unchanged, so frequent
            // remain-time ticks with the same text cost little.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remain, vmRemainTimeGetValue);
        }
    }

    /**
     * Invoked by mCallback59; it is the only callback, with source id 1, so sourceId is not
     * checked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.samsung.android.voc.home.banner.video.BannerVideoViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        // With no view model, the click does nothing.
        if (vmJavaLangObjectNull) {


            vm.toggleMute();
        }
    }
}
