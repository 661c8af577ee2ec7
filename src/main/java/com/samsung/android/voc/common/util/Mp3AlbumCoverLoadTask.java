/*
 * Loads an album-cover thumbnail for an audio file off the main thread through
 * BitmapUtil.createMp3Thumbnail. On completion it shows the cover, or a stock audio drawable when
 * none came back. It then hides the progress bar and reveals the play button.
 */
package com.samsung.android.voc.common.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.samsung.android.voc.common.R;

public class Mp3AlbumCoverLoadTask
  extends AsyncTask<Void, Object, Bitmap>
{
  private View mAudioPlayButton;
  private ImageView mImageView;
  private ProgressBar mProgressBar;
  private String mUrl;
  
  public Mp3AlbumCoverLoadTask(String url, ImageView imageView, View audioPlayButton, ProgressBar progressBar)
  {
    this.mUrl = url;
    this.mImageView = imageView;
    this.mAudioPlayButton = audioPlayButton;
    this.mProgressBar = progressBar;
  }
  
  protected Bitmap doInBackground(Void... params)
  {
    return BitmapUtil.createMp3Thumbnail(this.mUrl);
  }
  
  /**
   * Runs on the main thread. Only the ImageView is required; the progress bar and play button may
   * be null and are skipped.
   */
  protected void onPostExecute(Bitmap result)
  {
    super.onPostExecute(result);
    if (result != null) {
      this.mImageView.setImageBitmap(result);
    } else {
      this.mImageView.setImageResource(R.drawable.bg_attach_audio_play);
    }
    ProgressBar progressBar = this.mProgressBar;
    if (progressBar != null) {
      // 8 is View.GONE, so the spinner stops taking layout space.
      progressBar.setVisibility(8);
    }
    View audioPlayButton = this.mAudioPlayButton;
    if (audioPlayButton != null) {
      // 0 is View.VISIBLE.
      audioPlayButton.setVisibility(0);
    }
  }
}
