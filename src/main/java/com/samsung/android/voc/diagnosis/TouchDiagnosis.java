/*
 * Runs a touch-screen test that lays a 6 by 10 grid of cells over the screen and colors each cell
 * the first time a tracked finger moves through it. onCreateDetailView inflates the layout, builds
 * the grid with initGrid and creates a touch listener; onResume attaches that listener to the root
 * view and onPause detaches it. Move events with two or more pointers feed checkGrid, which marks
 * and counts new cells; once all 60 are covered it shows a success layout and, 2000 ms later,
 * reports a normal result. onCancelled reports failure instead, but only while canCancel is true.
 */
package com.samsung.android.voc.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.R;

public class TouchDiagnosis extends DiagnosisBase {

    private TouchDisplayView _touchDisplayView;
    private ViewGroup _statusLayout;
    private ViewGroup _rootView;
    private View _successLayout;
    private GridLayout _gridLayout;

    /**
     * Sixty cells in all; cell i sits at row i / 6 and column i % 6, and is child i of the grid
     * layout.
     */
    private final int _col = 6;
    private final int _row = 10;
    private final int _total = _col * _row;
    /**
     * _check[i] becomes true once cell i is colored, and _count counts the true entries, so _count
     * reaching _total means every cell was covered.
     */
    private boolean[] _check;
    private int _count;
    private View.OnTouchListener _onTouchListener;
    /**
     * Guards onCancelled; it is set in onCreateDetailView and cleared while the success delay is
     * pending.
     */
    private boolean canCancel = false;

    public TouchDiagnosis(Context context) {
        super(context, context.getString(R.string.touch_screen), R.drawable.self_diagnose_btn_touch_drag);
        _check = new boolean[_total];
        _count = 0;
    }

    /**
     * Every point is tested against all 60 cells, and only cells not yet checked are counted, so
     * _count cannot pass _total and the success branch runs once per grid.
     */
    private void checkGrid(float x, float y) {
        for (int i = 0; i < _total; i++) {
            if (isPointInsideView(x, y, _gridLayout.getChildAt(i)) && !_check[i]) {
                _check[i] = true;
                fillGrid(i);
                ++_count;
                if (_count == _total) {

                    // Blocks onCancelled during the 2000 ms delay, so a cancel there cannot report
                    // failure after the grid was completed.
                    canCancel = false;
                    _successLayout.setVisibility(View.VISIBLE);

                    // After the delay the grid and touch overlay are replaced by the status layout
                    // showing the normal result, success is reported, and cancelling is allowed
                    // again.
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TextView textView = (TextView) _rootView
                                    .findViewById(R.id.statusTextView);
                            textView.setText(R.string.normal);
                            textView.setTextColor(_context.getResources().getColor(R.color.y));

                            ViewGroup failGuideLayout = (ViewGroup) _rootView
                                    .findViewById(R.id.failGuideLayout);
                            failGuideLayout.setVisibility(View.GONE);

                            _touchDisplayView.setVisibility(View.GONE);
                            _gridLayout.setVisibility(View.GONE);
                            _statusLayout.setVisibility(View.VISIBLE);

                            _listener.onFinished(true);

                            updateTestResultMessage(R.string.normal);

                            _successLayout.setVisibility(View.GONE);

                            canCancel = true;
                        }
                    }, 2000);
                }
            }
        }
    }

    private void fillGrid(int i) {
        View view = _gridLayout.getChildAt(i);
        // Uses the same color that the delayed success step gives the status text.
        view.setBackgroundColor(_context.getResources().getColor(R.color.y));
    }

    /**
     * Sizes the cells from the display metrics minus 20 dp of height and 14 dp of width, both
     * truncated to whole pixels. For example, 1080 by 1920 px at density 3 gives 1038 by 1860, so
     * each cell is 1038 / 6 - 10 = 163 px wide and 1860 / 10 - 10 = 176 px tall, plus 5 px margins
     * on each side.
     */
    private void initGrid() {
        _count = 0;

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) _context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        height -= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, _context.getResources()
                .getDisplayMetrics());

        width -= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, _context.getResources()
                .getDisplayMetrics());

        _gridLayout.setColumnCount(_col);
        _gridLayout.setRowCount(_row + 1);
        int index = 0;
        int row = 0;
        int col = 0;
        for (; index < _total; ++index) {
            // Children are added in index order, which keeps child i matched to _check[i] as
            // checkGrid expects.
            _check[index] = false;

            // The column wraps after six cells; index 7, for example, lands in row 1, column 1.
            if (col == _col) {
                col = 0;
                ++row;
            }

            View view = new View(_context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = height / _row - 10;
            params.width = width / _col - 10;
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.topMargin = 5;
            params.bottomMargin = 5;

            params.setGravity(Gravity.CENTER);
            params.columnSpec = GridLayout.spec(col);
            params.rowSpec = GridLayout.spec(row);

            view.setLayoutParams(params);
            view.setBackgroundColor(_context.getResources().getColor(R.color.z));
            _gridLayout.addView(view);

            ++col;
        }
        // 터치 표시 뷰를 최상위로 올린다.
        _touchDisplayView.bringToFront();
    }

    /**
     * Compares the point with the view's rectangle in screen coordinates; the inequalities are
     * strict, so points on an edge, and points in the gaps left by the margins, count as outside.
     */
    public static boolean isPointInsideView(float x, float y, View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        // point is inside view bounds
        if ((x > viewX && x < (viewX + view.getWidth())) &&
                (y > viewY && y < (viewY + view.getHeight()))) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }

    @Override
    public void onCancelled() {
        // The base class is always notified, but the failure result is shown and reported only
        // while canCancel is true.
        super.onCancelled();

        if (canCancel) {
            View toastGuide = _rootView.findViewById(R.id.toastGuide);
            if (toastGuide.getVisibility() == View.VISIBLE) {
                toastGuide.setVisibility(View.GONE);
            }

            _touchDisplayView.setVisibility(View.GONE);
            _gridLayout.setVisibility(View.GONE);

            TextView textView = (TextView) _rootView
                    .findViewById(R.id.statusTextView);
            textView.setText(R.string.need_to_inspection_btn);

            ViewGroup failGuideLayout = (ViewGroup) _rootView
                    .findViewById(R.id.failGuideLayout);
            failGuideLayout.setVisibility(View.VISIBLE);

            ImageView circleImageView = (ImageView) _rootView
                    .findViewById(R.id.iconImageView);
            // The icon changes to the failure image, so the status layout shows the failed state.
            circleImageView.setImageResource(R.drawable.self_diagnose_touch_drag_fail);

            _statusLayout.setVisibility(View.VISIBLE);

            updateTestResultMessage(R.string.need_to_inspection_btn);

            _listener.onFinished(false);
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        // Inflated with attachToRoot false; the returned view is attached by the caller.
        _rootView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.view_diagnosis_detail_touch,
                container, false);

        _successLayout = _rootView.findViewById(R.id.successLayout);
        _touchDisplayView = (TouchDisplayView) _rootView.findViewById(R.id.touchDisplayView);
        _gridLayout = (GridLayout) _rootView.findViewById(R.id.gridLayout);
        _statusLayout = (ViewGroup) _rootView.findViewById(R.id.statusLayout);

        final ViewGroup failGuideLayout = (ViewGroup) _rootView
                .findViewById(R.id.failGuideLayout);

        TextView moreTextView = (TextView) _rootView
                .findViewById(R.id.moreTextView);

        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFailGuidePopUpWindow(failGuideLayout);
            }
        });

        // Cancelling is allowed from the moment the view exists, before any cell is covered.
        canCancel = true;

        initGrid();

        // Created here but only attached in onResume.
        _onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                int index = motionEvent.getActionIndex();
                int size = motionEvent.getPointerCount();

                // Only the tool type of the first pointer is checked; if it is not a finger, the
                // whole event is ignored and nothing is redrawn.
                if (motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {

                    // Masking with 0xFF drops the pointer-index bits, leaving the action itself.
                    switch (action & 0xFF) {
                        case MotionEvent.ACTION_POINTER_DOWN:
                        case MotionEvent.ACTION_DOWN: {

                            View toastGuide = _rootView.findViewById(R.id.toastGuide);

                            if (toastGuide.getVisibility() == View.VISIBLE) {
                                toastGuide.setVisibility(View.GONE);
                            }


                            // The new touch is stored under the action index; pointers that have
                            // no entry under their pointer ID get one in the move branch, and grid
                            // checking for them starts on the following move.
                            TouchDisplayView.TouchHistory touch = TouchDisplayView.TouchHistory.obtain(motionEvent.getX(index), motionEvent.getY(index), 0);
                            _touchDisplayView.putTouch(index, touch);
                            break;
                        }

                        case MotionEvent.ACTION_CANCEL: {
                            _touchDisplayView.removeAllTouch();
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP: {
                            _touchDisplayView.removeTouch(motionEvent.getPointerId(index));

                            Log.e("", size + "");

                            // The pointer count still includes the finger being lifted, so two or
                            // fewer means at most one finger remains, and every stored touch is
                            // cleared.
                            if (size <= 2) {
                                _touchDisplayView.removeAllTouch();
                            }
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            // With fewer than two pointers the event is consumed with no grid
                            // check and no redraw, so cells fill only while two or more fingers
                            // are down.
                            if (size < 2) {
                                return true;
                            }

                            for (int i = 0; i < size; ++i) {
                                TouchDisplayView.TouchHistory history = _touchDisplayView.getTouch(motionEvent.getPointerId(i));
                                if (history != null) {
                                    history.setTouch(motionEvent.getX(i), motionEvent.getY(i), motionEvent.getPressure(i));
                                    checkGrid(motionEvent.getX(i), motionEvent.getY(i));
                                } else {
                                    _touchDisplayView.putTouch(motionEvent.getPointerId(i),
                                            TouchDisplayView.TouchHistory.obtain(motionEvent.getX(i), motionEvent.getY(i), 0));
                                }
                            }
                            break;
                        }
                    }

                    // Requests a redraw of the overlay so the stored touch positions are shown.
                    _touchDisplayView.postInvalidate();
                }
                // Returning true consumes the event, so the root view keeps receiving the rest of
                // the gesture.
                return true;
            }
        };

        return _rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listener stops touches from being tracked or counted while paused.
        _rootView.setOnTouchListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        _rootView.setOnTouchListener(_onTouchListener);
        // The guide is shown again on each resume and is hidden by the next finger-down or by a
        // counted cancel.
        _rootView.findViewById(R.id.toastGuide).setVisibility(View.VISIBLE);
    }

    /**
     * Posting to _handler runs the message update through that handler rather than directly in the
     * caller.
     */
    protected void updateDetail() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                updateTestResultMessage(R.string.touch_detection_message);
            }
        });
    }

}
