/*
 * Runs a two-stage stylus check in a full-screen detail view. First the pen must touch every cell
 * of a 6-by-10 grid, then it must hover along a chain of narrow strips in order.
 * onCreateDetailView inflates the layout, builds the grid and creates the touch and hover
 * listeners, which onResume attaches to the root view and onPause removes. The _hoverFlag field
 * decides the stage: touch input is handled only while it is false, hover input only while it is
 * true. Each stage's success shows a banner and, after two seconds on _handler, either starts the
 * hover stage or reports a pass to _listener.
 */
package com.samsung.android.voc.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.input.InputManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.R;

import java.util.HashMap;
import java.util.Map;

public class SpenDiagnosis extends DiagnosisBase {
   /**
    * Filled lazily: each slot is built by xorChars on first use, interned, and then shared by
    * every instance. Slot 0 is a system service name, slot 1 a device-name fragment, and slots 2
    * to 5 are map keys used in saveDiagnosisResultDetail.
    */
   public static final String[] decodedStrings = new String[6]; 

   private static final String _TAG = SpenDiagnosis.class.getSimpleName();
   /**
    * Together with _row this fixes the grid at 6 columns by 10 rows, so the constructor sets
    * _gridTotal to 60.
    */
   private final int _col = 6;
   private final int _row = 10;
   private final int _gridTotal;
   /**
    * Sized with the literal 60, which matches _col * _row; changing either dimension means
    * resizing this array and the 60 compared in checkGrid.
    */
   private boolean[] _gridCheck = new boolean[60];
   /**
    * Counts distinct grid cells marked in the current drawing pass; initGrid resets it to zero.
    */
   private int _gridCount = 0;
   private ViewGroup _rootView;
   private GridLayout _gridLayout;
   private ViewGroup _hoverGroupLayout;
   private ViewGroup _hoverLayout;
   /**
    * False during the drawing stage; the delayed step in onDrawSuccess sets it to true, which
    * routes stylus input from the touch listener to the hover listener.
    */
   private boolean _hoverFlag;
   private ViewGroup _statusLayout;
   private TouchDisplayView _touchDisplayView;
   private View.OnTouchListener _onTouchListener;
   private View.OnHoverListener _onHoverListener;
   private TextView _toastTextView;
   private View _successLayout;
   private TextView _successLayoutTextView;
   private ImageView _ovalImageView;
   private View _layoutA;
   private View _layoutB;
   /**
    * One entry per hover strip. It stays null until initBias runs for the first time.
    */
   private boolean[] _biasCheck = null;
   /**
    * Set to false while a success banner waits out its two seconds, so onCancelled does nothing
    * during that window.
    */
   private boolean canCancel = false;
   private boolean drawSuccess = false;
   private boolean hoverSuccess = false;

   public SpenDiagnosis(Context context) {
      super(context, context.getString(R.string.spen), R.drawable.self_diagnose_btn_spen);
      this._gridTotal = this._col * this._row;
   }

   // Marks a bias segment as passed only when the hover follows the segments in order.
   private void checkBias(float x, float y) {
      // The loop stops at the first strip that has not been passed and is not under the pen, so
      // strips beyond that point are never reached. Example: strips 0 and 1 are passed and the pen
      // is over strip 4. Strip 2 is unpassed and not hit, so the method returns without marking
      // strip 4.
      int count = this._hoverLayout.getChildCount();
      for(int index = 0; index < count; ++index) {
         if(isPointInsideView(x, y, this._hoverLayout.getChildAt(index))
               && (index > 0 && this._biasCheck[index - 1] || index == 0)
               && (index + 1 < count && !this._biasCheck[index + 1] || index + 1 == count)) {
            // Reaching the first strip dims layoutA and makes the oval marker visible (0 is
            // VISIBLE, 8 is GONE).
            if(index == 0) {
               this._layoutA.setBackgroundResource(R.drawable.oval_off);
               this._ovalImageView.setVisibility(0);
            }

            // The oval follows the pen by centring itself on the strip just passed.
            this.setViewPosition(this._ovalImageView, this._hoverLayout.getChildAt(index));
            this._biasCheck[index] = true;
            // Passing the last strip hides the oval and ends the hover stage.
            if(index == count - 1) {
               this._ovalImageView.setVisibility(8);
               this.onHoverSuccess();
            }
            return;
         }

         if(!this._biasCheck[index]) {
            return;
         }
      }

   }

   private void checkGrid(float x, float y) {
      // Every cell is tested on each move. Cells already marked are skipped, so _gridCount counts
      // each cell once and onDrawSuccess fires only when the 60th distinct cell is reached.
      for(int index = 0; index < this._gridTotal; ++index) {
         if(isPointInsideView(x, y, this._gridLayout.getChildAt(index)) && !this._gridCheck[index]) {
            this._gridCheck[index] = true;
            this.fillGrid(index);
            ++this._gridCount;
            if(this._gridCount == 60) {
               this.onDrawSuccess();
            }
         }
      }

   }

   private void fillBias(int index) {
      this._hoverLayout.getChildAt(index).setBackgroundColor(this._context.getResources().getColor(R.color.ta));
   }

   private void fillGrid(int index) {
      this._gridLayout.getChildAt(index).setBackgroundColor(this._context.getResources().getColor(R.color.y));
   }

   private void initBias() {
      Resources resources = this._context.getResources();
      // Unit 1 is density-independent pixels and unit 5 is millimetres, so the strip area is 252
      // by 519 dp and the strip pitch is 1 mm. The 0.0F terms add nothing.
      int width = (int)TypedValue.applyDimension(1, 252.0F, resources.getDisplayMetrics());
      int height = (int)TypedValue.applyDimension(1, 519.0F, resources.getDisplayMetrics());
      float millimeter = TypedValue.applyDimension(5, 1.0F, resources.getDisplayMetrics());
      // Example: if 1 mm is 10 px and the height is 1400 px, count is 140 strips, each 10 px tall.
      // The strips are 4 mm wide and are spread across the width minus 4 mm in count - 1 equal
      // steps.
      int count = (int)((height - 0.0F * millimeter * 2.0F) / (1.0F * millimeter));
      float stepX = (width - 4.0F * millimeter - 0.0F * millimeter * 2.0F) / (count - 1);
      float itemHeight = (height - 0.0F * millimeter * 2.0F) / count;
      float offsetX = 0.0F * millimeter;
      float offsetY = 0.0F * millimeter;

      // Calling getClass on a null array throws NullPointerException, so the array is created only
      // on the first call and later calls reuse it.
      try {
         this._biasCheck.getClass();
      } catch (NullPointerException e) {
         this._biasCheck = new boolean[count];
      }

      for(int index = 0; index < count; ++index) {
         this._biasCheck[index] = false;
         View view = new View(this._context);
         // Each strip's left margin grows by stepX per strip, so the strips shift steadily
         // sideways, forming a diagonal path that the hover must follow from first to last.
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(4.0F * millimeter), (int)itemHeight);
         params.setMargins((int)offsetX, 0, (int)(4.0F * millimeter + offsetX), 0);
         view.setLayoutParams(params);
         offsetX += stepX;
         offsetY += itemHeight;
         this._hoverLayout.addView(view);
      }
   }

   private void initGrid() {
      this._gridCount = 0;
      this._hoverFlag = false;
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity)this._context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int width = metrics.widthPixels;
      int height = metrics.heightPixels;
      Resources resources = this._context.getResources();
      // The screen size in pixels, minus 20 dp of height and 14 dp of width, is split evenly among
      // the cells.
      height -= (int)TypedValue.applyDimension(1, 20.0F, resources.getDisplayMetrics());
      width -= (int)TypedValue.applyDimension(1, 14.0F, resources.getDisplayMetrics());
      this._gridLayout.setColumnCount(this._col);
      // The grid declares one row more than the ten it fills.
      this._gridLayout.setRowCount(this._row + 1);
      int column = 0;
      int row = 0;
      int index = 0;

      while(true) {
         if(index >= this._gridTotal) {
            // Once all cells exist, the touch display view is raised above them so the pen trace
            // draws on top of the grid.
            this._touchDisplayView.bringToFront();
            return;
         }

         this._gridCheck[index] = false;
         // When column reaches 6 it wraps to 0 and the row advances; for example, index 6 lands at
         // row 1, column 0.
         if(column == this._col) {
            column = 0;
            ++row;
         }

         View view = new View(this._context);
         GridLayout.LayoutParams params = new GridLayout.LayoutParams();
         // Each cell subtracts 10 px that its 5 px margins give back on both sides. Example: a
         // usable width of 1400 px gives cells 223 px wide, and six cells of 233 px each fill the
         // row.
         params.height = height / this._row - 10;
         params.width = width / this._col - 10;
         params.leftMargin = 5;
         params.rightMargin = 5;
         params.topMargin = 5;
         params.bottomMargin = 5;
         // Gravity 17 is CENTER.
         params.setGravity(17);
         params.columnSpec = GridLayout.spec(column);
         params.rowSpec = GridLayout.spec(row);
         view.setLayoutParams(params);
         view.setBackgroundColor(this._context.getResources().getColor(R.color.z));
         this._gridLayout.addView(view);
         ++index;
         ++column;
      }
   }

   public static boolean isPointInsideView(float x, float y, View view) {
      int[] location = new int[2];
      // The bounds are on-screen coordinates, and the inequalities are strict, so a point exactly
      // on an edge counts as outside.
      view.getLocationOnScreen(location);
      int left = location[0];
      int top = location[1];
      return x > (float)left && x < (float)(left + view.getWidth()) && y > (float)top && y < (float)(top + view.getHeight());
   }

   // XORs the characters with a repeating key in place.
   static char[] xorChars(char[] chars, char[] key) {
      // Example: with 5 characters and a key of length 2, the key is used in the order 0, 1, 0, 1,
      // 0. The returned array is the same one that was passed in.
      int keyIndex = 0;
      int keyLength = key.length;
      int index = 0;

      int next;
      while(true) {
         next = keyIndex;
         if(index >= chars.length) {
            break;
         }

         chars[index] = (char)(key[keyIndex] ^ chars[index]);
         ++keyIndex;
         next = keyIndex;
         if(keyIndex >= keyLength) {
            next = 0;
         }

         ++index;
         keyIndex = next;
      }

      return chars;
   }

   private void onDrawSuccess() {
      this._successLayout.setVisibility(0);
      this._successLayoutTextView.setText(R.string.success_spen_draw);
      // Cancellation is blocked while the banner shows. The delayed step then hides the grid,
      // switches to hover mode, clears pen traces, marks drawing as normal, builds the strips and
      // shows the hover guide.
      this.canCancel = false;
      this.drawSuccess = true;
      this._handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            SpenDiagnosis.this._gridLayout.setVisibility(8);
            SpenDiagnosis.this._statusLayout.setVisibility(8);
            SpenDiagnosis.this._hoverFlag = true;
            SpenDiagnosis.this._hoverGroupLayout.setVisibility(0);
            SpenDiagnosis.this._touchDisplayView.removeAllTouch();
            TextView statusTextView = (TextView)SpenDiagnosis.this._rootView.findViewById(R.id.drawStatusTextView);
            statusTextView.setText(R.string.normal);
            statusTextView.setTextColor(SpenDiagnosis.this._context.getResources().getColor(R.color.y));
            // initBias must run after the hover group becomes visible, since checkBias later reads
            // the strips it adds.
            SpenDiagnosis.this.initBias();
            SpenDiagnosis.this._toastTextView.setText(R.string.spen_hover_guide);
            SpenDiagnosis.this._toastTextView.setVisibility(0);
            SpenDiagnosis.this.canCancel = true;
            SpenDiagnosis.this._successLayout.setVisibility(8);
         }
      }, 2000L);
   }

   private void onHoverSuccess() {
      this._successLayout.setVisibility(0);
      this._successLayoutTextView.setText(R.string.success_spen_hover);
      this._layoutB.setBackgroundResource(R.drawable.oval_on);
      // After the two-second banner, the delayed step marks hover as passed, hides both test
      // stages, shows the status panel and reports a pass through onFinished(true).
      this.hoverSuccess = true;
      this.canCancel = false;
      this._handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            TextView statusTextView = (TextView)SpenDiagnosis.this._rootView.findViewById(R.id.hoverStatusTextView);
            statusTextView.setText(R.string.auto_diagnosis_success);
            statusTextView.setTextColor(SpenDiagnosis.this._context.getResources().getColor(R.color.y));
            SpenDiagnosis.this._touchDisplayView.setVisibility(8);
            SpenDiagnosis.this._gridLayout.setVisibility(8);
            SpenDiagnosis.this._statusLayout.setVisibility(0);
            SpenDiagnosis.this._hoverGroupLayout.setVisibility(8);
            SpenDiagnosis.this._listener.onFinished(true);
            SpenDiagnosis.this.updateTestResultMessage(R.string.normal);
            ((ViewGroup)SpenDiagnosis.this._rootView.findViewById(R.id.failGuideLayout)).setVisibility(8);
            SpenDiagnosis.this._successLayout.setVisibility(8);
            SpenDiagnosis.this.canCancel = true;
         }
      }, 2000L);
   }

   private void setViewPosition(View view, View anchor) {
      int[] location = new int[2];
      anchor.getLocationOnScreen(location);
      int left = location[0];
      int top = location[1];
      int viewHeight = view.getHeight();
      int viewWidth = view.getWidth();
      int anchorHeight = anchor.getHeight();
      int anchorWidth = anchor.getWidth();
      // The view is centred on the anchor by offsetting half the size difference, using integer
      // division. Example: a 40 px wide view and a 20 px anchor at left 100 give x = 90.
      float x = left - (viewWidth - anchorWidth) / 2;
      float y = top - (viewHeight - anchorHeight) / 2;
      view.setX(x);
      view.setY(y);
   }

   @Override
   public boolean isFullScreenDetailView() {
      return true;
   }

   @Override
   public boolean isSupported() {
      if(decodedStrings[0] == null) {
         decodedStrings[0] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
      }

      // The service name comes from slot 0 of decodedStrings, and the returned service is cast to
      // InputManager.
      InputManager inputManager = (InputManager)this._context.getSystemService(decodedStrings[0]);
      int[] deviceIds = inputManager.getInputDeviceIds();
      boolean supported = false;

      // All devices are scanned. Support holds if any lowercased device name contains the cached
      // fragment from slot 1.
      for(int index = 0; index < deviceIds.length; ++index) {
         String deviceName = inputManager.getInputDevice(deviceIds[index]).getName().toLowerCase();
         if(decodedStrings[1] == null) {
            decodedStrings[1] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
         }

         if(deviceName.contains(decodedStrings[1])) {
            supported = true;
         }
      }

      return supported;
   }

   @Override
   public void onCancelled() {
      super.onCancelled();
      // A cancel arriving during a success banner is ignored. Otherwise the fail guide and fail
      // icon are shown, the test views are hidden and a failure is reported through
      // onFinished(false).
      if(this.canCancel) {
         if(this._toastTextView.getVisibility() == 0) {
            this._toastTextView.setVisibility(8);
         }

         ((ViewGroup)this._rootView.findViewById(R.id.failGuideLayout)).setVisibility(0);
         ((ImageView)this._rootView.findViewById(R.id.iconImageView)).setImageResource(R.drawable.self_diagnose_spen_fail);
         this._statusLayout.setVisibility(0);
         this.updateTestResultMessage(R.string.need_to_inspection_btn);
         this._touchDisplayView.setVisibility(8);
         this._gridLayout.setVisibility(8);
         this._hoverGroupLayout.setVisibility(8);
         this._listener.onFinished(false);
      }

   }

   @Override
   public View onCreateDetailView(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(this._context);
      // Both stage results and the cancel flag are reset each time a detail view is built, so
      // results from an earlier view do not carry over.
      this.drawSuccess = false;
      this.hoverSuccess = false;
      this.canCancel = true;
      this._rootView = (ViewGroup)inflater.inflate(R.layout.view_diagnosis_detail_spen, parent, false);
      this._touchDisplayView = (TouchDisplayView)this._rootView.findViewById(R.id.touchDisplayView);
      this._gridLayout = (GridLayout)this._rootView.findViewById(R.id.gridLayout);
      this._hoverGroupLayout = (ViewGroup)this._rootView.findViewById(R.id.hoverGroupLayout);
      this._hoverLayout = (ViewGroup)this._rootView.findViewById(R.id.hoverLayout);
      this._statusLayout = (ViewGroup)this._rootView.findViewById(R.id.statusLayout);
      this._successLayout = this._rootView.findViewById(R.id.successLayout);
      this._successLayoutTextView = (TextView)this._rootView.findViewById(R.id.successTextView);
      this._ovalImageView = (ImageView)this._rootView.findViewById(R.id.ovalImageView);
      this._layoutA = this._rootView.findViewById(R.id.layoutA);
      this._layoutB = this._rootView.findViewById(R.id.layoutB);
      ((TextView)this._rootView.findViewById(R.id.drawStatusTextView)).setText(R.string.need_to_inspection_btn);
      ((TextView)this._rootView.findViewById(R.id.hoverStatusTextView)).setText(R.string.need_to_inspection_btn);
      // initGrid runs only after _gridLayout and _touchDisplayView are looked up, because it fills
      // the first and raises the second.
      this.initGrid();
      this._toastTextView = (TextView)this._rootView.findViewById(R.id.toastGuide);
      this._toastTextView.setText(R.string.spen_draw_guide);
      this._toastTextView.setVisibility(0);
      ViewGroup failGuideLayout = (ViewGroup)this._rootView.findViewById(R.id.failGuideLayout);
      ((TextView)this._rootView.findViewById(R.id.moreTextView)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            SpenDiagnosis.this.showFailGuidePopUpWindow(failGuideLayout);
         }
      });
      // This listener does nothing until onResume attaches it to the root view.
      this._onTouchListener = new View.OnTouchListener() {
         public static final String[] logStrings = new String[3];

         // XORs the characters with a repeating key in place.
         static char[] xorChars(char[] chars, char[] key) {
            int keyIndex = 0;
            int keyLength = key.length;
            int index = 0;

            int next;
            while(true) {
               next = keyIndex;
               if(index >= chars.length) {
                  break;
               }

               chars[index] = (char)(key[keyIndex] ^ chars[index]);
               ++keyIndex;
               next = keyIndex;
               if(keyIndex >= keyLength) {
                  next = 0;
               }

               ++index;
               keyIndex = next;
            }

            return chars;
         }

         @Override
         public boolean onTouch(View view, MotionEvent event) {
            // Only the stylus is handled (tool type 2), and only during the drawing stage. The
            // action is masked with 255 to drop the pointer index bits.
            if(event.getToolType(0) == 2 && !SpenDiagnosis.this._hoverFlag) {
               switch(event.getAction() & 255) {
               // Cases 0 and 5 are a first or an extra pointer going down; each starts a trace
               // keyed by its pointer id.
               case 0:
               case 5:
                  TouchDisplayView.TouchHistory history = TouchDisplayView.TouchHistory.obtain(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()), event.getPressure(event.getActionIndex()));
                  SpenDiagnosis.this._touchDisplayView.putTouch(event.getPointerId(event.getActionIndex()), history);
                  if(SpenDiagnosis.this._toastTextView.getVisibility() == 0) {
                     SpenDiagnosis.this._toastTextView.setVisibility(8);
                  }

                  if(logStrings[0] == null) {
                     logStrings[0] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
                  }

                  if(logStrings[1] == null) {
                     logStrings[1] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
                  }

                  Log.e(logStrings[0], logStrings[1] + event.getActionIndex());
                  break;
               // Cases 1 and 6 are a pointer going up. When only one pointer remains in the event,
               // every trace is cleared.
               case 1:
               case 6:
                  if(logStrings[2] == null) {
                     logStrings[2] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
                  }

                  if(logStrings[1] == null) {
                     logStrings[1] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
                  }

                  Log.e(logStrings[2], logStrings[1] + event.getPointerId(event.getActionIndex()));
                  SpenDiagnosis.this._touchDisplayView.removeTouch(event.getPointerId(event.getActionIndex()));
                  // A pointer count of 1 here means the last pointer is lifting.
                  if(event.getPointerCount() == 1) {
                     SpenDiagnosis.this._touchDisplayView.removeAllTouch();
                  }
                  break;
               // Case 2 is a move. Every pointer with a recorded trace is updated and tested
               // against the grid.
               case 2:
                  for(int pointerIndex = 0; pointerIndex < event.getPointerCount(); ++pointerIndex) {
                     TouchDisplayView.TouchHistory touch = SpenDiagnosis.this._touchDisplayView.getTouch(event.getPointerId(pointerIndex));

                     // If getTouch yields null for a pointer, getClass throws and that pointer is
                     // skipped.
                     try {
                        touch.getClass();
                     } catch (NullPointerException e) {
                        continue;
                     }

                     touch.setTouch(event.getX(pointerIndex), event.getY(pointerIndex), event.getPressure(pointerIndex));
                     SpenDiagnosis.this.checkGrid(event.getX(pointerIndex), event.getY(pointerIndex));
                  }
                  break;
               // Case 3 is a cancelled gesture, which drops all traces.
               case 3:
                  SpenDiagnosis.this._touchDisplayView.removeAllTouch();
                  break;
               default:
                  break;
               }

               // The redraw is posted, so it happens on the view's next frame after the trace has
               // been updated.
               SpenDiagnosis.this._touchDisplayView.postInvalidate();
            }

            // Every event is consumed, including those from fingers and those during the hover
            // stage.
            return true;
         }
      };
      this._onHoverListener = new View.OnHoverListener() {
         @Override
         public boolean onHover(View view, MotionEvent event) {
            // Only stylus hovering is handled, and only after _hoverFlag has been set. Action 7 is
            // a hover move; other hover actions are consumed without effect.
            if(event.getToolType(0) == 2 && SpenDiagnosis.this._hoverFlag) {
               switch(event.getAction()) {
               case 7:
                  if(SpenDiagnosis.this._toastTextView.getVisibility() == 0) {
                     SpenDiagnosis.this._toastTextView.setVisibility(8);
                  }

                  SpenDiagnosis.this.checkBias(event.getX(), event.getY());
                  break;
               default:
                  return true;
               }
            }

            return true;
         }
      };
      return this._rootView;
   }

   @Override
   public void onPause() {
      super.onPause();
      // Removing the listeners stops all input handling while paused. onResume attaches them
      // again, which requires onCreateDetailView to have run first.
      this._rootView.setOnTouchListener((View.OnTouchListener)null);
      this._rootView.setOnHoverListener((View.OnHoverListener)null);
   }

   @Override
   public void onResume() {
      super.onResume();
      this._rootView.setOnTouchListener(this._onTouchListener);
      this._rootView.setOnHoverListener(this._onHoverListener);
   }

   @Override
   public void saveDiagnosisResultDetail() {
      super.saveDiagnosisResultDetail();
      // The detail map holds both stage flags as they stand when saving. It is written into
      // _diagnosisResultMap only if that map already holds the key from slot 4, and it is stored
      // under the key from slot 5.
      Map<String, Object> detail = new HashMap<>();
      if(decodedStrings[2] == null) {
         decodedStrings[2] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
      }

      detail.put(decodedStrings[2], this.drawSuccess);
      if(decodedStrings[3] == null) {
         decodedStrings[3] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
      }

      detail.put(decodedStrings[3], this.hoverSuccess);
      Map<String, Object> resultMap = this._diagnosisResultMap;
      if(decodedStrings[4] == null) {
         decodedStrings[4] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
      }

      if(resultMap.containsKey(decodedStrings[4])) {
         Map<String, Object> targetMap = this._diagnosisResultMap;
         if(decodedStrings[5] == null) {
            decodedStrings[5] = (new String(xorChars("".toCharArray(), new char[]{}))).intern();
         }

         targetMap.put(decodedStrings[5], detail);
      }

   }

   protected void updateDetail() {
      // The update is posted to _handler, so it runs later on that handler's thread rather than
      // inside the caller.
      this._handler.post(new Runnable() {
         @Override
         public void run() {
            SpenDiagnosis.this.updateTestResultMessage(2131231409);
         }
      });
   }
}
