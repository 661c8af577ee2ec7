/*
 * Backs one banner row in the photo tab: it sizes and loads the cover picture and exposes two
 * click commands. The cover and the image click both read the first data entry of the first item
 * in the bean, so those nested lists must be non-empty before either is used.
 */
package com.samsung.android.voc.club.ui.photo.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;
import com.samsung.android.voc.club.common.base.BaseViewModel;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.zircle.home.ZHomeActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.common.util.ActivityUtils;

public class PhotoTabZItemViewModel extends BaseViewModel {
   private Context mContext;
   public PhotoListBannersBean entity;
   public BaseBindingTabFragment mBaseBindingTabFragment;

   public PhotoTabZItemViewModel(Context context, PhotoListBannersBean entity, BaseBindingTabFragment mBaseBindingTabFragment) {
      super(context);
      this.entity = entity;
      this.mContext = context;
      this.mBaseBindingTabFragment = mBaseBindingTabFragment;
   }

   /**
    * The picture is read before the view is checked, so an empty items or datas list throws even
    * when imageView is null. An empty picture string leaves the view untouched.
    */
   public void setCoverImage(ImageView imageView) {
      String thumb = entity.getItems().get(0).getDatas().get(0).getPicture();
      if (imageView != null && !TextUtils.isEmpty(thumb)) {
         ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
         int width = ScreenUtil.getScreenWidth(mContext);
         layoutParams.width = width;
         // Height keeps a 360:128 ratio to the full screen width using integer division; for
         // example, a 1080 px width gives 1080 * 128 / 360 = 384 px.
         layoutParams.height = width * 128 / 360;
         imageView.setLayoutParams(layoutParams);
         ImageUtils.loadCornersPicReplies(mContext, thumb, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, 26, imageView);

      }
   }

   /**
    * Opens ZHomeActivity with TAG_SKIP_ZMES set to true in its extras.
    */
   public BindingCommand onCommandMoreClick = new BindingCommand(new BindingAction() {
      @Override
      public void call() {
         Bundle bundle = new Bundle();
         bundle.putBoolean("TAG_SKIP_ZMES", true);
         ActivityUtils.callupActivity(mContext, ZHomeActivity.class, bundle);
      }
   });

   /**
    * Passes the first entry's URL to RouterManager along with the owning fragment. mContext and
    * entity are read when the click fires, not when the command is built.
    */
   public BindingCommand onImgClick = new BindingCommand(new BindingAction() {
      @Override
      public void call() {
         RouterManager.get(mContext).routeAll(mContext, mBaseBindingTabFragment, entity.getItems().get(0).getDatas().get(0).getUrl());
      }
   });
}
