/*
 * Holds the root LinearLayout of a dialog layout together with its text view, progress bar, two
 * image views and a WordImageView, all fixed at construction and final; getRoot returns the
 * LinearLayout passed in.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.voc.club.ui.wordcaptcha.WordImageView;

public final class ClubDialogWordCaptchaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView refreshImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WordImageView wordImageView;

  /**
   * Parameter order differs from field order: text view, progress bar, image view, refresh image
   * view, word image view. The two ImageView arguments share a type, so swapping them still
   * compiles but fills the wrong fields.
   */
  public ClubDialogWordCaptchaBinding(@NonNull LinearLayout root, @NonNull TextView textView,
      @NonNull ProgressBar progressBar, @NonNull ImageView imageView,
      @NonNull ImageView refreshImageView, @NonNull WordImageView wordImageView) {
    this.root = root;
    this.imageView = imageView;
    this.refreshImageView = refreshImageView;
    this.textView = textView;
    this.progressBar = progressBar;
    this.wordImageView = wordImageView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.root;
  }
}
