/*
 * Shows an image under a centered square crop frame, with a circular mask and an optional
 * three-by-three grid and border drawn over it. Setting an image resets baseMatrix, marks the
 * matrix dirty and requests layout. onLayout then recomputes cropRect from the view size and
 * padding, rebuilds the image matrix from baseMatrix followed by supplementMatrix, and shifts
 * supplementMatrix so the image is centered or pushed against the view edges. onDraw draws its
 * overlays from the cropRect that the last layout left behind. After each layout, a registered
 * listener's runnable is reposted one second later.
 */
package com.samsung.android.voc.community.myprofile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.android.voc.R;

import unnamed.BitmapHolderDrawable;
import unnamed.ChildAccountChangeListener;
import unnamed.CropRunnable;
import unnamed.LayoutFinishListener;
import unnamed.StyleableAttrs;

public class CustomImageCropView extends AppCompatImageView {
   public final Paint clearPaint;
   public final Paint borderPaint;
   public final Paint gridPaint;
   public final Paint maskPaint;
   public LayoutFinishListener layoutFinishListener;
   /**
    * The grid and border are drawn only when these attribute values equal 1; any other value,
    * including the default 0, hides them.
    */
   public final int showGrid;
   public final int showBorder;
   public final float horizontalPadding;
   public final float verticalPadding;
   /**
    * Scratch result of baseMatrix followed by supplementMatrix, overwritten by every
    * getImageViewMatrix call and by the bounds check in onLayout.
    */
   public final Matrix displayMatrix;
   /**
    * Reset when a new drawable is set and when a dirty layout runs; it is applied before
    * supplementMatrix.
    */
   public final Matrix baseMatrix;
   public Matrix supplementMatrix;// 只是计算画图矩阵时用到
   /**
    * Reused by onLayout to carry the correcting shift, with dx in left and dy in top.
    */
   public final RectF translationRect;
   /**
    * Reused by onLayout to hold the drawable's intrinsic bounds after mapping through
    * displayMatrix.
    */
   public final RectF transformed;
   /**
    * Recomputed on every onLayout from the layout edges and padding, then read by onDraw for the
    * mask circle, grid and border.
    */
   public final RectF cropRect;
   /**
    * Stays -1 until the first changed layout, so the first size delta is one larger than the size.
    */
   public int viewWidth;
   public int viewHeight;
   public final PointF viewCenter;
   public final float[] gridLinePoints;// 格子坐标点，数组16个元素
   public final Path clipPath;// 圆形裁剪路径
   public final float aspectRatio;
   public boolean matrixDirty;// 矩阵更新

   /**
    * Reads paints, padding and the grid and border flags from the styled attributes by index,
    * recycling the TypedArray in finally even if a read throws.
    */
   public CustomImageCropView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      new Handler();
      displayMatrix = new Matrix();
      baseMatrix = new Matrix();
      supplementMatrix = new Matrix();
      translationRect = new RectF();
      new RectF();
      transformed = new RectF();
      cropRect = new RectF();
      viewWidth = -1;
      viewHeight = -1;
      viewCenter = new PointF();
      clipPath = new Path();
      aspectRatio = 1 / 1F;// 正方形

      TypedArray type = context.obtainStyledAttributes(attrs,
              StyleableAttrs.cropImageView);

      try {
         clearPaint = new Paint();
         clearPaint.setColor(Color.parseColor("#00000000"));
         gridPaint = new Paint();
         gridPaint.setStrokeWidth(type.getDimension(1, 1));
         gridPaint.setColor(type.getColor(0, -1));
         borderPaint = new Paint();
         borderPaint.setStrokeWidth(type.getDimension(4, 1.0F));
         borderPaint.setColor(type.getColor(3, -1));
         borderPaint.setStyle(Paint.Style.STROKE);
         maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
         maskPaint.setStyle(Paint.Style.FILL);
         maskPaint.setColor(type.getColor(3, context.getColor(R.color.default_avatar_background)));
         showGrid = type.getInt(7, 0);
         showBorder = type.getInt(8, 0);
         horizontalPadding = type.getDimension(2, 0);
         verticalPadding = type.getDimension(5, 0);
         gridLinePoints = new float[16];
      } finally {
         type.recycle();
      }

      matrixDirty = false;
   }

   public void setLayoutFinishListener(LayoutFinishListener layoutFinishListener) {
      this.layoutFinishListener = layoutFinishListener;
   }

   /**
    * Flags the matrix dirty before requesting layout, so the next onLayout rebuilds the image
    * matrix from a reset base and applies no resize shift; null clears the image and still
    * requests layout.
    */
   @Override
   public void setImageDrawable(Drawable drawable) {
      baseMatrix.reset();
      if (drawable != null) {
         super.setImageDrawable(drawable);
      } else {
         super.setImageDrawable(null);
      }

      matrixDirty = true;
      requestLayout();
   }

   /**
    * Goes through setImageDrawable, so a resource image gets the same matrix reset and relayout.
    */
   @Override
   public void setImageResource(int i) {
      this.setImageDrawable(this.getContext().getResources().getDrawable(i));
   }

   /**
    * Wraps the bitmap in a BitmapHolderDrawable sized to its pixel width and height, with a paint
    * that dithers and filters when scaled; null clears the image.
    */
   @Override
   public void setImageBitmap(Bitmap bitmap) {
      if (bitmap != null) {
         BitmapHolderDrawable drawable = new BitmapHolderDrawable();
         drawable.bitmap = bitmap;
         drawable.width = bitmap.getWidth();
         drawable.height = bitmap.getHeight();
         Paint paint = new Paint();
         paint.setDither(true);
         paint.setFilterBitmap(true);
         drawable.paint = paint;
         setImageDrawable(drawable);
      } else {
         setImageDrawable(null);
      }
   }

   /**
    * Returns the bitmap behind either drawable type this view builds or accepts, and null for any
    * other drawable or when none is set; it logs only when none is set.
    */
   public Bitmap getViewBitmap() {
      Drawable drawable = getDrawable();
      if (drawable != null) {
         if (drawable instanceof BitmapHolderDrawable) {
            return ((BitmapHolderDrawable) drawable).bitmap;
         }

         if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
         }
      }
      else{
         Log.e("ImageCropView","drawable is null");
      }

      return null;
   }

   @Override
   @SuppressLint("Override")
   public float getRotation() {
      return 0;
   }

   /**
    * Runs on every layout pass, not only on size changes. The crop frame is always recomputed, the
    * image matrix only when the size changed or the matrix is dirty, and the listener runnable is
    * always reposted.
    */
   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      int deltaWidth;
      int deltaHeight;
      // The deltas stay zero unless the bounds changed, so only a real resize shifts the image.
      if (changed) {
         int oldWidth = viewWidth;
         int oldHeight = viewHeight;
         viewWidth = right - left;
         viewHeight = bottom - top;
         deltaWidth = viewWidth - oldWidth;
         deltaHeight = viewHeight - oldHeight;
         viewCenter.x = (float) viewWidth / 2F;
         viewCenter.y = (float) viewHeight / 2F;
      } else {
         deltaWidth = 0;
         deltaHeight = 0;
      }

      // Chooses which side limits the square frame. With aspectRatio 1, a 1920x1080 view with
      // verticalPadding 40 gets inset (1920-1000)/2 = 460, giving a 1000-pixel square from top+40.
      if ((int) ((float) viewWidth * aspectRatio) > viewHeight) {
         int inset = (viewWidth - (int) ((viewHeight - verticalPadding * 2.0F) / aspectRatio)) / 2;
         cropRect.set(left + inset, top + verticalPadding, right - inset, bottom - verticalPadding);
      } else {
         // With aspectRatio 1, a 1080x1920 view with horizontalPadding 40 gives cropSize 1000 and
         // offsetY (1920-1000)/2 = 460, so the frame spans top+460 to top+1460.
         int cropSize = (int) (((float) viewWidth - horizontalPadding * 2.0F) * aspectRatio);
         int offsetY = (viewHeight - cropSize) / 2;
         cropRect.set(left + horizontalPadding, offsetY + top, right - horizontalPadding, top + cropSize + offsetY);
      }

      if (getDrawable() != null) {
         if (changed || matrixDirty) {
            if (matrixDirty) {
               baseMatrix.reset();
            }

            if (matrixDirty) {
               setImageMatrix(getImageViewMatrix());
            } else if (changed) {
               setImageMatrix(getImageViewMatrix());
               float shiftX = -deltaWidth;
               float shiftY = -deltaHeight;
               if (shiftX != 0 || shiftY != 0) {
                  supplementMatrix.postTranslate(shiftX, shiftY);
                  setImageMatrix(getImageViewMatrix());
               }
            }

            // Shifts the image so it is centered on any axis where it is smaller than the view,
            // and otherwise leaves no gap at either view edge. The bounds are checked against the
            // view size, not cropRect.
            if (getDrawable() != null) {
               Matrix tempMatrix = supplementMatrix;
               RectF translation;
               if (getDrawable() == null) {
                  translation = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
               } else {
                  translation = translationRect;
                  translation.set(0.0F, 0.0F, 0.0F, 0.0F);
                  Drawable drawable = getDrawable();
                  RectF bounds;
                  if (drawable == null) {
                     bounds = null;
                  } else {
                     displayMatrix.set(baseMatrix);
                     displayMatrix.postConcat(tempMatrix);
                     float intrinsicWidth = (float) drawable.getIntrinsicWidth();
                     float intrinsicHeight = (float) drawable.getIntrinsicHeight();
                     bounds = transformed;
                     bounds.set(0.0F, 0.0F, intrinsicWidth, intrinsicHeight);
                     displayMatrix.mapRect(bounds);
                  }

                  if (bounds == null) {
                     translation = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
                  } else {
                     float height = bounds.height();
                     float width = bounds.width();
                     float dy;
                     float dx;
                     // For a 1920-tall view, a mapped image 1000 tall with top 0 gives dy =
                     // (1920-1000)/2 - 0 = 460. An image 2400 tall with top 100 gives dy = -100.
                     float targetHeight = (float) viewHeight;
                     if (height < targetHeight) {
                        dy = (targetHeight - height) / 2.0F - bounds.top;
                     } else if (bounds.top > 0.0F) {
                        dy = -bounds.top;
                     } else if (bounds.bottom < targetHeight) {
                        dy = targetHeight - bounds.bottom;
                     } else {
                        dy = 0.0F;
                     }

                     // The same rule applies across: a 1080-wide view and an image 1500 wide whose
                     // right edge is at 1000 gives dx = 1080-1000 = 80.
                     float targetWidth = (float) viewWidth;
                     if (width < targetWidth) {
                        dx = (targetWidth - width) / 2.0F - bounds.left;
                     } else if (bounds.left > 0.0F) {
                        dx = -bounds.left;
                     } else if (bounds.right < targetWidth) {
                        dx = targetWidth - bounds.right;
                     } else {
                        dx = 0.0F;
                     }

                     translation.set(dx, dy, 0.0F, 0.0F);
                  }
               }

               float translateX = translation.left;
               if (translateX != 0 || translation.top != 0) {
                  float translateY = translation.top;
                  if (translateX != 0 || translateY != 0) {
                     // The correction accumulates in supplementMatrix, so it carries into later
                     // layouts and resizes.
                     supplementMatrix.postTranslate(translateX, translateY);
                     setImageMatrix(getImageViewMatrix());
                  }
               }
            }

            if (matrixDirty) {
               matrixDirty = false;
            }
         }
      } else if (matrixDirty) {
         matrixDirty = false;
      }
      // Removing the pending runnable before reposting it means a burst of layouts runs it once, a
      // second after the last one.
      if(layoutFinishListener != null){
         ChildAccountChangeListener listener = (ChildAccountChangeListener) layoutFinishListener;
         View view = (CustomImageCropView) listener.target;
         CropRunnable runnable = (CropRunnable) listener.action;
         view.getHandler().removeCallbacks(runnable);
         view.getHandler().postDelayed(runnable, 1000L);
      }
   }

   /**
    * Re-reads the mask color from resources after a configuration change and posts a redraw.
    */
   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      if(maskPaint != null){
         maskPaint.setColor(getContext().getColor(R.color.default_avatar_background));
         postInvalidate();
      }
   }

   @Override
   public final void onDraw(Canvas canvas) {
      try {
         super.onDraw(canvas);
      } catch (NullPointerException e) {
         matrixDirty = true;
         this.supplementMatrix = new Matrix();
         setImageMatrix(getImageViewMatrix());

         postInvalidate();
         requestLayout();
      }

      // 获取view的矩形
      Rect rect = new Rect();
      // The strips use the visible part of the view in local coordinates.
      getLocalVisibleRect(rect);
      // 上
      canvas.drawRect(rect.left, rect.top, rect.right, cropRect.top, clearPaint);
      // 下
      canvas.drawRect(rect.left, cropRect.bottom, rect.right, rect.bottom, clearPaint);
      // 左
      canvas.drawRect(rect.left, cropRect.top, cropRect.left, cropRect.bottom, clearPaint);
      // 右
      canvas.drawRect(cropRect.right, cropRect.top, rect.right, cropRect.bottom, clearPaint);
      //绘制mask圆形
      if (null != maskPaint) {
         // Uses the current size rather than viewWidth, and skips the mask while the view has no
         // size.
         float viewWidth = getWidth();
         float viewHeight = getHeight();
         if (viewWidth > 0 && viewHeight > 0) {
            // The color is re-read on every draw, so it follows resource changes even without
            // onConfigurationChanged.
            int roundMaskColor = getContext().getColor(R.color.default_avatar_background);
            maskPaint.setColor(roundMaskColor);
            clipPath.reset();
            // With even-odd filling, the full-view rectangle plus the circle leaves the circle as
            // a hole, so maskPaint covers only the area outside it.
            clipPath.setFillType(Path.FillType.EVEN_ODD);
            clipPath.addRect(0F, 0F, viewWidth, viewHeight, Path.Direction.CW);

            float radius;
            float centerX;
            float centerY;

            // The circle fits the shorter side of cropRect: a frame spanning 40 to 1040 across and
            // 460 to 1460 down gives radius 500 at (540, 960). Until layout sets a non-empty
            // frame, the circle fits the view instead.
            if (cropRect.width() > 0 && cropRect.height() > 0) {
               float minSize = Math.min(cropRect.width(), cropRect.height());
               radius = minSize / 2.0f;
               centerX = (cropRect.left + cropRect.right) / 2.0f;
               centerY = (cropRect.top + cropRect.bottom) / 2.0f;
            } else {
               float minSize = Math.min(viewWidth, viewHeight);
               radius = minSize / 2.0f;
               centerX = viewWidth / 2.0f;
               centerY = viewHeight / 2.0f;
            }

            clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);

            canvas.drawPath(clipPath, maskPaint);
         }
      }
      // gridLinePoints holds four lines as x0, y0, x1, y1 each; k advances by 4 per line and ends
      // at 16.
      int i = 0;
      int j = 0;
      int k = 0;// point索引

      // 两条横线，分成3行
      for (i = 0; i < 2; ++i) {
         gridLinePoints[k] = cropRect.left;// 起点x
         // The horizontal lines fall at one and two thirds of the frame height: for top 460 and
         // height 1000, y is about 793.3 and 1126.7.
         gridLinePoints[k + 1] = cropRect.height() * (((float) i + 1.0F) / 3.0F) + cropRect.top;
         gridLinePoints[k + 2] = cropRect.right;// 终点位置x坐标
         gridLinePoints[k + 3] = cropRect.height() * (((float) i + 1.0F) / 3.0F) + cropRect.top;
         k += 4;
      }

      // 两条竖线，分成3列
      for (j = 0; j < 2; ++j) {
         // The vertical lines fall at one and two thirds of the width and span the full frame
         // height.
         gridLinePoints[k] = cropRect.width() * (((float) j + 1.0F) / 3.0F) + cropRect.left;
         gridLinePoints[k + 1] = cropRect.top;
         gridLinePoints[k + 2] = cropRect.width() * (((float) j + 1.0F) / 3.0F) + cropRect.left;
         gridLinePoints[k + 3] = cropRect.bottom;
         k += 4;
      }

      if (showGrid == 1) {
         canvas.drawLines(gridLinePoints, gridPaint);// 画九宫格横线竖线
      }

      if (showBorder == 1) {
         float halfLineWidth = borderPaint.getStrokeWidth() * 0.5F;// 边框半笔宽
         // Insetting by half the stroke keeps the whole stroke inside cropRect; a 4-pixel stroke
         // is drawn on a rectangle 2 pixels in from each edge.
         canvas.drawRect(cropRect.left + halfLineWidth,
                 cropRect.top + halfLineWidth,
                 cropRect.right - halfLineWidth,
                 cropRect.bottom - halfLineWidth, borderPaint);
      }


   }

   // setImageMatrix
   public Matrix getImageViewMatrix() {
      // Applies baseMatrix first and supplementMatrix after it, and returns the shared
      // displayMatrix itself, which the next call overwrites.
      Matrix tempMatrix = supplementMatrix;
      Matrix baseMatrix = this.baseMatrix;
      displayMatrix.set(baseMatrix);
      displayMatrix.postConcat(tempMatrix);
      return displayMatrix;
   }

}
