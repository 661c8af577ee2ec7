/*
 * Holds typed references to the views of the profile-edit layout: a surface preview with image
 * buttons, a crop view, two avatar lists with ConstraintLayout groups, a nickname EditText with
 * three texts, a bottom navigation bar and a scroll view. Subclasses map each view from the
 * inflated hierarchy and pass it to the constructor. This base class only stores the views and
 * offers the inflate entry points. It declares no binding variables, so these fields are all that
 * callers use.
 */
package com.samsung.android.community.databinding;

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
import com.samsung.android.community.R;
import com.samsung.android.community.myprofile.CustomImageCropView;
import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.common.widget.RoundedScrollView;

public abstract class MyCommunityProfileEditBinding extends ViewDataBinding {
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

  @NonNull
  public final Group avatarSelectionFull;

  @NonNull
  public final Group avatarSelectionSimple;

  @NonNull
  public final BottomNavigationView bottomBar;

  /**
   * Nullable because MyCommunityProfileEditBindingImpl passes null here, while the Sw523dp
   * implementation passes the view found by button_guide.
   */
  @Nullable
  public final Space buttonGuide;

  @NonNull
  public final Button camera;

  @NonNull
  public final ImageView cameraChangeBtn;

  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final ImageView cameraShutterBtn;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final Button gallery;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final CustomImageCropView imageEdit;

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
   * Typed as a ConstraintLayout rather than a ProgressBar, so only container and View methods
   * apply to it.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final RoundImageView savedImage;

  @NonNull
  public final FrameLayout savedImageLayout;

  @NonNull
  public final RoundedScrollView scrollView;

  /**
   * space1 to space4 follow the buttonGuide rule: null in MyCommunityProfileEditBindingImpl and
   * filled only by the Sw523dp implementation, so check them before use.
   */
  @Nullable
  public final Space space1;

  @Nullable
  public final Space space2;

  @Nullable
  public final Space space3;

  @Nullable
  public final Space space4;

  protected MyCommunityProfileEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout avatarDefaultTextLayout,
      RecyclerView avatarListFull, ImageView avatarListFullCancel,
      RecyclerView avatarListSimple, RoundImageView avatarPresetView,
      Group avatarSelectionFull, Group avatarSelectionSimple,
      BottomNavigationView bottomBar, Space buttonGuide, Button camera,
      ImageView cameraChangeBtn, SurfaceView cameraPreview,
      ImageView cameraShutterBtn, ImageView defaultImage, TextView defaultText,
      Button gallery, ImageView imageCancel, CustomImageCropView imageEdit,
      EditText nickname, TextView nicknameDescription, TextView nicknameErrorText,
      TextView nicknameMaximum, Space previewGuide, ConstraintLayout progressBar,
      RoundImageView savedImage, FrameLayout savedImageLayout, RoundedScrollView scrollView,
      Space space1, Space space2, Space space3, Space space4) {
    // _localFieldCount lets ViewDataBinding size its observed-field slots; both implementations
    // shown pass 0. Each view below is stored once in a final field.
    super(_bindingComponent, _root, _localFieldCount);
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
    this.cameraChangeBtn = cameraChangeBtn;
    this.cameraPreview = cameraPreview;
    this.cameraShutterBtn = cameraShutterBtn;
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

  public static MyCommunityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which may be null;
    // otherwise it matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyCommunityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.my_community_profile_edit and returns the binding the
    // library creates for the inflated view. attachToRoot decides whether the view is added to
    // root.
    return ViewDataBinding.<MyCommunityProfileEditBinding>inflateInternal(inflater, R.layout.my_community_profile_edit, root, attachToRoot, component);
  }
}
