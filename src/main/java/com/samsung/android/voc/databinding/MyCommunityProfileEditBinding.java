/*
 * Holds typed references to the views of the my_community_profile_edit layout and exposes them as
 * final public fields for code that drives the screen. No layout variables are declared, so
 * nothing here binds data, and callers set view state themselves. inflate hands the layout
 * resource to ViewDataBinding.inflateInternal, with the short overload supplying DataBindingUtil's
 * default component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.common.widget.RoundedScrollView;
import com.samsung.android.voc.community.myprofile.CustomImageCropView;

public abstract class MyCommunityProfileEditBinding extends ViewDataBinding {
  /**
   * arEmoji, camera and gallery are plain Button fields; the caller must attach listeners, since
   * this class binds none.
   */
  @NonNull
  public final Button arEmoji;

  @NonNull
  public final FrameLayout avatarDefaultTextLayout;

  @NonNull
  public final RecyclerView avatarListFull;

  @NonNull
  public final ImageView avatarListFullCancel;

  @NonNull
  public final RecyclerView avatarListSimple;

  @NonNull
  public final RoundImageView avatarPresetView;

  /**
   * Group is the ConstraintLayout helper that applies visibility to the views it references, so
   * toggling avatarSelectionFull or avatarSelectionSimple shows or hides a whole set at once.
   */
  @NonNull
  public final Group avatarSelectionFull;

  @NonNull
  public final Group avatarSelectionSimple;

  /**
   * Material BottomNavigationView; the caller sets its item-selection listeners.
   */
  @NonNull
  public final BottomNavigationView bottomBar;

  /**
   * Space views draw nothing and only take up room in the layout; the same holds for previewGuide
   * and space1 to space4.
   */
  @NonNull
  public final Space buttonGuide;

  @NonNull
  public final Button camera;

  /**
   * A SurfaceView's surface is created and drawn through its SurfaceHolder, not through this
   * binding.
   */
  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final Button gallery;

  @NonNull
  public final ImageView imageCancel;

  /**
   * Cropping view of the app's own type, exposed as-is with no bound state.
   */
  @NonNull
  public final CustomImageCropView imageEdit;

  /**
   * EditText for the nickname; reading or watching its text is left to the caller.
   */
  @NonNull
  public final EditText nickname;

  @NonNull
  public final TextView nicknameDescription;

  @NonNull
  public final TextView nicknameErrorText;

  @NonNull
  public final TextView nicknameMaximum;

  @NonNull
  public final Space previewGuide;

  /**
   * Its type is ConstraintLayout, so only layout and View methods are available on it.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final RoundImageView savedImage;

  @NonNull
  public final FrameLayout savedImageLayout;

  /**
   * RoundedScrollView from the app's widgets; this binding does not keep the scroll position.
   */
  @NonNull
  public final RoundedScrollView scrollView;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the count of observed local fields.
   */
  protected MyCommunityProfileEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button arEmoji, FrameLayout avatarDefaultTextLayout,
      RecyclerView avatarListFull, ImageView avatarListFullCancel, RecyclerView avatarListSimple,
      RoundImageView avatarPresetView, Group avatarSelectionFull, Group avatarSelectionSimple,
      BottomNavigationView bottomBar, Space buttonGuide, Button camera, SurfaceView cameraPreview,
      ImageView defaultImage, TextView defaultText, Button gallery, ImageView imageCancel,
      CustomImageCropView imageEdit, EditText nickname, TextView nicknameDescription,
      TextView nicknameErrorText, TextView nicknameMaximum, Space previewGuide,
      ConstraintLayout progressBar, RoundImageView savedImage, FrameLayout savedImageLayout,
      RoundedScrollView scrollView, Space space1, Space space2, Space space3, Space space4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arEmoji = arEmoji;
    this.avatarDefaultTextLayout = avatarDefaultTextLayout;
    this.avatarListFull = avatarListFull;
    this.avatarListFullCancel = avatarListFullCancel;
    this.avatarListSimple = avatarListSimple;
    this.avatarPresetView = avatarPresetView;
    this.avatarSelectionFull = avatarSelectionFull;
    this.avatarSelectionSimple = avatarSelectionSimple;
    this.bottomBar = bottomBar;
    this.buttonGuide = buttonGuide;
    this.camera = camera;
    this.cameraPreview = cameraPreview;
    this.defaultImage = defaultImage;
    this.defaultText = defaultText;
    this.gallery = gallery;
    this.imageCancel = imageCancel;
    this.imageEdit = imageEdit;
    this.nickname = nickname;
    this.nicknameDescription = nicknameDescription;
    this.nicknameErrorText = nicknameErrorText;
    this.nicknameMaximum = nicknameMaximum;
    this.previewGuide = previewGuide;
    this.progressBar = progressBar;
    this.savedImage = savedImage;
    this.savedImageLayout = savedImageLayout;
    this.scrollView = scrollView;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
  }

  @NonNull
  public static MyCommunityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyCommunityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form is marked deprecated and differs only in taking the binding component
    // explicitly.
    return ViewDataBinding.<MyCommunityProfileEditBinding>inflateInternal(inflater, R.layout.my_community_profile_edit, root, attachToRoot, component);
  }

}
