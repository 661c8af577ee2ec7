/*
 * Draws a vertical strip of index labels and turns touches along it into a slot position. The
 * labels come from the index list, which starts from defaultIndexes and can be replaced with
 * setCustomIndexs. onDraw splits the padded height into equal slots, one per label, and
 * dispatchTouchEvent maps a touch y onto the same slots. A slot change while touching updates
 * choose, notifies the listener and shows the label in the optional TextView; lifting the finger
 * clears the choice and hides that TextView after 1.5 seconds.
 */
package com.samsung.android.voc.club.weidget.clan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.club.R;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View
{

    /**
     * Labels drawn top to bottom; its size sets both the slot height in onDraw and the touch
     * mapping in dispatchTouchEvent.
     */
    List<String> index = new ArrayList<>();

    /**
     * Copied into index by initView at construction; it is empty here, so a bar draws nothing
     * until setCustomIndexs supplies labels.
     */
    public static String[] defaultIndexes = {
    };

    public interface OnTouchingLetterChangedListener
    {
        /**
         * Receives the slot position in the label list, not the label text, and is called only for
         * positions inside the list.
         */
        void onTouchingLetterChanged(int index);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Width in pixels for 20dp, used whenever the parent does not fix the width.
     */
    private int DEFAULT_WIDTH;
    /**
     * True from the first non-up touch event until ACTION_UP; while set, onDraw draws every label
     * bold.
     */
    private boolean touched = false;
    private TextView mTextDialog;
    /**
     * -1 means no slot is chosen; otherwise it holds the slot last reported to the listener.
     */
    private int choose = -1;// 选中
    private Paint paint = new Paint();
    /**
     * Label size in pixels from the slideBarTextSize attribute, or 30 px when the attribute is
     * absent; the chosen label is drawn at this size divided by 0.8, i.e. 1.25 times larger.
     */
    private float mTextSize;

    /**
     * The label view is used only by touch handling, not by onDraw.
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public SideBar(Context context)
    {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        DEFAULT_WIDTH = dpToPx(context, 20);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.club_SideBar);
        if (ta != null) {
            // getDimension returns pixels, already converted from the attribute's unit.
            mTextSize = ta.getDimension(R.styleable.club_SideBar_slideBarTextSize, 30);
            ta.recycle();
        }
        initView();
    }

    /**
     * Stores the caller's list itself, so later changes to it show up on the next redraw; an empty
     * list makes onDraw draw nothing.
     */
    public void setCustomIndexs(List<String> index)
    {
        this.index = index;
        invalidate();
    }

    /**
     * Appends to the current list, so calling it again adds the defaults a second time.
     */
    public void initView()
    {
        for (int i = 0; i < defaultIndexes.length; i++)
        {
            index.add(defaultIndexes[i]);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = getWidthSize(widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY keeps the given size, AT_MOST takes the smaller of the limit and DEFAULT_WIDTH, and
     * UNSPECIFIED uses DEFAULT_WIDTH; e.g. an AT_MOST limit of 30 px at density 2.0 gives min(30,
     * 40) = 30.
     */
    private int getWidthSize(int widthMeasureSpec)
    {
        int width;
        int size = MeasureSpec.getSize(widthMeasureSpec);
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                width = size;
                break;
            case MeasureSpec.AT_MOST:
                width = size < DEFAULT_WIDTH ? size : DEFAULT_WIDTH;
                break;
            default:
                width = DEFAULT_WIDTH;
                break;
        }
        return width;
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Guards the division by index.size() below.
        if (index.size()==0)
        {
            return;
        }

        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division, so leftover pixels collect below the last label; e.g. 510 px for 25
        // labels gives 20 px slots and 10 px unused.
        int singleHeight = height / index.size(); // 获取每一个字母的高度

        for (int i = 0; i < index.size(); i++)
        {
            // Paint settings are rebuilt for every label because reset at the end of the loop
            // undoes the bold typeface and larger size of the chosen label.
            paint.setColor(getContext().getResources().getColor(R.color.club_clan_list_text_nor));
            paint.setAntiAlias(true);
            paint.setTextSize(mTextSize);
            if (i == choose)
            {
                paint.setColor(getContext().getResources().getColor(R.color.club_clan_list_text_sel));
                paint.setFakeBoldText(true);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(mTextSize / 0.8f);
            } else if (touched) {
                paint.setFakeBoldText(true);
            }
            // Centers the label by its measured width and puts its baseline in the middle of its
            // slot; with 20 px slots and 10 px top padding, label 3 has its baseline at 60 + 10 +
            // 10 = 80.
            float x = width / 2 - paint.measureText(index.get(i)) / 2;
            float y = singleHeight * i + singleHeight / 2 + getPaddingTop();
            canvas.drawText(index.get(i), x, y, paint);
            paint.reset();// 重置画笔
        }
    }

    /**
     * Handles touches before onTouchEvent and returns true for every event so the bar keeps
     * receiving the whole gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {

        final int action = event.getAction();
        final float y = event.getY();

        final int oldChoose = choose;
        // Scales y within the padded height to a slot; e.g. padding 10, content height 500 and 25
        // labels give (130 - 10) / 500 * 25 = 6. Values outside 0..size-1 are rejected below.
        final int c = (int) ((y - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom()) * index.size());

        switch (action)
        {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                choose = -1;
                touched = false;
                invalidate();
                if (mTextDialog != null) {
                    // Hides the label view 1.5 seconds after the finger lifts, posted on this
                    // view.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTextDialog.setVisibility(View.GONE);
                        }
                    }, 1500);
                }
                break;

            // Covers down, move and any other non-up action; the listener fires only when the slot
            // changes, so moving within one label calls it once.
            default:
                touched = true;
                if (oldChoose != c)
                {
                    if (c >= 0 && c < index.size())
                    {
                        if (onTouchingLetterChangedListener != null)
                        {
                            onTouchingLetterChangedListener.onTouchingLetterChanged(c);
                        }
                        if (mTextDialog != null)
                        {
                            mTextDialog.setText(index.get(c));
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }

                break;
        }
        return true;
    }

    private int dpToPx(Context context, float dp) {
        // Adds 0.5 before the int cast to round to nearest; e.g. 20dp at density 2.625 is 52.5 +
        // 0.5 = 53 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * 向外公开的方法
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener)
    {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

}
