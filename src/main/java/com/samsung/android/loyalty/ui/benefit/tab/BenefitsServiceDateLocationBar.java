/*
 * Draws a horizontal row of dots for a service period, with start and end dates beside the row, an
 * optional upgrade date under its own large dot, and a position label with an icon above the dot
 * row. update() parses the date strings into fractions of elapsed days and display strings, then
 * calls invalidate(). onDraw() turns those fractions into pixel x positions and draws the bar,
 * then the dates, then the marker. drawBar() sets mUpgradeDateXOffset, which drawDates() and
 * drawToday() read, so the bar must be drawn first on every pass. All dimensions come from the app
 * context held by CommonData, so that must be set before this view is built.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.data.config.CommonData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BenefitsServiceDateLocationBar extends View {
    /**
     * The pixel sizes are read from the app context, not the constructor's context, while the
     * fields initialise, which is before the constructor body runs.
     */
    private final Context APP_CONTEXT = CommonData.getInstance().getAppContext();
    private final int BAR_WIDTH_FOR_CARE = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_care_width);
    private final int BAR_WIDTH_FOR_CLUB = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_club_width);
    private final int TEXT_BASELINE_BOTTOM_SPACE = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_text_baseline_bottom_space);
    private final int LARGE_DOT_RADIUS = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_large_dot_radius);
    private final int LARGE_DOT_DIAMETER = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_large_dot_diameter);
    private final int SMALL_DOT_RADIUS = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_small_dot_radius);
    private final int DOT_HORIZONTAL_SPACE = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_dot_horizontal_space);
    private final int BAR_Y = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_y);
    /**
     * The text Y values subtract TEXT_BASELINE_BOTTOM_SPACE, so each text baseline sits that far
     * above the raw dimension value.
     */
    private final int TODAY_Y = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_today_y) - TEXT_BASELINE_BOTTOM_SPACE;
    private final int TODAY_BAR_Y = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_today_bar_y);
    private final int DATE_TITLE_Y = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_date_title_y) - TEXT_BASELINE_BOTTOM_SPACE;
    private final int DATE_Y = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_date_y) - TEXT_BASELINE_BOTTOM_SPACE;
    private final int UPGRADE_DATE_TITLE_Y = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_upgrade_date_title_y) - TEXT_BASELINE_BOTTOM_SPACE;
    private final int UPGRADE_DATE_Y = APP_CONTEXT.getResources().getDimensionPixelSize(R.dimen.benefits_paid_service_location_bar_upgrade_date_y) - TEXT_BASELINE_BOTTOM_SPACE;

    /**
     * -1 is a sentinel that onDraw and the draw methods test with ==, for both the ratio fields
     * and the pixel positions.
     */
    private final float INVALID_RATIO = -1;
    private final int INVALID_POSITION = -1;

    private Paint mGoneDotPaint = new Paint();
    private Paint mRemainedDotPaint = new Paint();
    private Paint mTodayPaint = new Paint();
    private Paint mDateTitlePaint = new Paint();
    private Paint mDatePaint = new Paint();

    private String mToday;
    private String mStartDateTitle;
    private String mEndDateTitle;
    private String mUpgradeDateTitle;

    private String mStartDate;
    private String mEndDate;
    private String mUpgradeDate;

    private int mBarWidth;
    private int mBarStartX;

    /**
     * Both ratios start out invalid, so no marker or upgrade dot is drawn until update() succeeds.
     */
    private float mTodayRatio = INVALID_RATIO;
    private float mUpgradeDateRatio = INVALID_RATIO;

    private int mTodayX;
    private int mUpgradeDateX;
    /**
     * Upgrade dot centre measured from mBarStartX, written by drawBar() and read by the text and
     * marker drawing later in the same pass.
     */
    private int mUpgradeDateXOffset;

    public BenefitsServiceDateLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        mGoneDotPaint.setColor(context.getResources().getColor(R.color.benefits_paid_service_date_location_bar_dimmed_dot));
        mGoneDotPaint.setAntiAlias(true);
        mRemainedDotPaint.setColor(context.getResources().getColor(R.color.benefits_paid_service_date_location_bar_dot));
        mRemainedDotPaint.setAntiAlias(true);

        // One condensed typeface, created from a family name string, is shared by the marker and
        // date paints, while the title paint keeps the default typeface.
        Typeface robotoCondensed = Typeface.create(context.getString(R.string.font_sans_serif_condensed), Typeface.NORMAL);
        mTodayPaint.setAntiAlias(true);
        mTodayPaint.setTextSize(context.getResources().getDimension(R.dimen.benefits_paid_service_location_bar_today_text_size));
        mTodayPaint.setColor(context.getResources().getColor(R.color.benefits_paid_service_today_text));
        mTodayPaint.setTypeface(robotoCondensed);

        mDateTitlePaint.setAntiAlias(true);
        mDateTitlePaint.setTextSize(context.getResources().getDimension(R.dimen.benefits_paid_service_location_bar_date_title_text_size));
        mDateTitlePaint.setColor(context.getResources().getColor(R.color.benefits_paid_service_date_title_text));

        mDatePaint.setAntiAlias(true);
        mDatePaint.setTextSize(context.getResources().getDimension(R.dimen.benefits_paid_service_location_bar_date_text_size));
        mDatePaint.setColor(context.getResources().getColor(R.color.benefits_paid_service_date_text));
        mDatePaint.setTypeface(robotoCondensed);

        // Labels are upper-cased once here with the default locale.
        mToday = context.getString(R.string.benefits_purchased_service_current_pos).toUpperCase();
        mStartDateTitle = context.getString(R.string.benefits_purchased_service_start_date).toUpperCase();
        mEndDateTitle = context.getString(R.string.benefits_purchased_service_end_date).toUpperCase();
        mUpgradeDateTitle = context.getString(R.string.benefits_purchased_service_upgrade_date).toUpperCase();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A non-empty upgrade date selects the club width, and otherwise the care width is used,
        // so the two-argument update() always gives the care width.
        mBarWidth = TextUtils.isEmpty(mUpgradeDate) ? BAR_WIDTH_FOR_CARE : BAR_WIDTH_FOR_CLUB;
        // Recomputed on each draw so the bar stays centred if the view's width changes.
        mBarStartX = (getWidth() - mBarWidth) / 2;
        // Ratios map onto the span between the two end large-dot centres. For example, a width of
        // 300, a radius of 10, a start of 30 and a ratio of 0.5 give 280*0.5+30+10 = 180.
        mTodayX = mTodayRatio == INVALID_RATIO ? INVALID_POSITION : (int) ((mBarWidth - LARGE_DOT_RADIUS * 2) * mTodayRatio) + mBarStartX + LARGE_DOT_RADIUS;
        mUpgradeDateX = mUpgradeDateRatio == INVALID_RATIO ? INVALID_POSITION : (int) ((mBarWidth - LARGE_DOT_RADIUS * 2) * mUpgradeDateRatio) + mBarStartX + LARGE_DOT_RADIUS;

        drawBar(canvas);
        drawDates(canvas);
        drawToday(canvas);
    }

    /**
     * Passes a null upgrade date, so no upgrade dot is drawn.
     */
    public void update(String startDate, String endDate) {
        update(startDate, endDate, null);
    }

    public void update(String startDate, String endDate, String upgradeDate) {
        // Parses yyyy-MM-dd in the default time zone. A malformed or null string ends in the catch
        // block, which resets only the marker ratio, keeps the old dates and skips invalidate().
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date start, end;
        Date upgrade = null;

        try {
            start = simpleDateFormat.parse(startDate);
            end = simpleDateFormat.parse(endDate);

            if (!TextUtils.isEmpty(upgradeDate)) {
                upgrade = simpleDateFormat.parse(upgradeDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTodayRatio = INVALID_RATIO;
            return;
        }

        // toDays truncates, so partial days are dropped from the total span.
        long totalDays = TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());

        // A start date still in the future hides the marker.
        if (start.getTime() > System.currentTimeMillis()) {
            mTodayRatio = INVALID_RATIO;
        } else {
            long elapsedDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - start.getTime());
            // For example, 10 elapsed days out of 40 total days gives 0.25.
            mTodayRatio = (float) elapsedDays / (float) totalDays;
        }

        if (upgrade == null) {
            mUpgradeDateRatio = INVALID_RATIO;
        } else {
            // The upgrade ratio uses the same division and is not compared with the current time.
            long elapsedDays = TimeUnit.MILLISECONDS.toDays(upgrade.getTime() - start.getTime());
            mUpgradeDateRatio = (float) elapsedDays / (float) totalDays;
        }

        // Dates become display strings through BenefitsDate, and these strings decide whether
        // drawDates() and the bar width logic see a date at all.
        mStartDate = BenefitsDate.getServiceDate(start.getTime());
        mEndDate = BenefitsDate.getServiceDate(end.getTime());
        mUpgradeDate = upgrade != null ? BenefitsDate.getServiceDate(upgrade.getTime()) : null;

        // Schedules onDraw, where the new ratios become pixel positions.
        invalidate();
    }

    /**
     * The first large dot is dimmed when an upgrade dot exists, and the last large dot always uses
     * the remaining-dot paint.
     */
    private void drawBar(Canvas canvas) {
        // Draw first large dot
        canvas.drawCircle(mBarStartX + LARGE_DOT_RADIUS, BAR_Y, LARGE_DOT_RADIUS, mUpgradeDateX == INVALID_POSITION ? mRemainedDotPaint : mGoneDotPaint);
        // Draw last large dot
        canvas.drawCircle(mBarStartX + mBarWidth - LARGE_DOT_RADIUS, BAR_Y, LARGE_DOT_RADIUS, mRemainedDotPaint);

        // The first small-dot centre sits past the large dot, one gap and one small radius in. For
        // example, a diameter of 20, a gap of 6 and a radius of 3 give 29 and a step of 12, and
        // the loops stop at the mirrored offset from the right.
        int nextStartX = LARGE_DOT_DIAMETER + DOT_HORIZONTAL_SPACE + SMALL_DOT_RADIUS;
        int dotDistance = SMALL_DOT_RADIUS + DOT_HORIZONTAL_SPACE + SMALL_DOT_RADIUS;

        if (mUpgradeDateX == INVALID_POSITION) {
            // Draw all small dots with remained paint
            for (int i = nextStartX; i <= mBarWidth - nextStartX; i += dotDistance) {
                canvas.drawCircle(mBarStartX + i, BAR_Y, SMALL_DOT_RADIUS, mRemainedDotPaint);
            }
        } else {
            // Draw small dots with gone paint up to upgrade position
            int x;
            // Gone dots are drawn while their centre lies left of the upgrade x, so x ends one
            // step past the last drawn gone dot.
            for (x = nextStartX; mBarStartX + x < mUpgradeDateX; x += dotDistance) {
                canvas.drawCircle(mBarStartX + x, BAR_Y, SMALL_DOT_RADIUS, mGoneDotPaint);
            }

            // Draw upgrade date large dot right after the last gone small dot
            mUpgradeDateXOffset = x - dotDistance + SMALL_DOT_RADIUS + DOT_HORIZONTAL_SPACE + LARGE_DOT_RADIUS;
            // Steps back to the last gone dot and adds its radius, a gap and a large radius, so
            // the upgrade dot lands on the dot spacing rather than exactly at mUpgradeDateX. For
            // example, x = 65 gives 53+3+6+10 = 72.
            canvas.drawCircle(mBarStartX + mUpgradeDateXOffset, BAR_Y, LARGE_DOT_RADIUS, mRemainedDotPaint);

            // Draw remained small dots
            for (x = mUpgradeDateXOffset + LARGE_DOT_RADIUS + DOT_HORIZONTAL_SPACE + SMALL_DOT_RADIUS; x <= mBarWidth - nextStartX; x += dotDistance) {
                // Remaining small dots resume one gap after the upgrade dot's right edge, with the
                // same step and end limit as the first loop.
                canvas.drawCircle(mBarStartX + x, BAR_Y, SMALL_DOT_RADIUS, mRemainedDotPaint);
            }
        }
    }

    private void drawDates(Canvas canvas) {
        // Before a successful update() these strings are null, so no date text is drawn.
        if (TextUtils.isEmpty(mStartDate) || TextUtils.isEmpty(mEndDate)) {
            return;
        }

        // Measure date and title
        int startDateWidth = (int) mDatePaint.measureText(mStartDate);
        int endDateWidth = (int) mDatePaint.measureText(mEndDate);
        int startDateTitleWidth = (int) mDateTitlePaint.measureText(mStartDateTitle);
        int endDateTitleWidth = (int) mDateTitlePaint.measureText(mEndDateTitle);

        // Draw date and title
        canvas.drawText(mStartDate, mBarStartX - startDateWidth - DOT_HORIZONTAL_SPACE, DATE_Y, mDatePaint);
        canvas.drawText(mEndDate, mBarStartX + mBarWidth + DOT_HORIZONTAL_SPACE, DATE_Y, mDatePaint);
        // The start date is right-aligned one gap left of the bar and the end date is left-aligned
        // one gap right of it. Each title is centred over its date: date left edge plus half the
        // date width minus half the title width.
        canvas.drawText(mStartDateTitle, mBarStartX - DOT_HORIZONTAL_SPACE - startDateWidth / 2 - startDateTitleWidth / 2, DATE_TITLE_Y, mDateTitlePaint);
        canvas.drawText(mEndDateTitle, mBarStartX + mBarWidth + DOT_HORIZONTAL_SPACE + endDateWidth / 2 - endDateTitleWidth / 2, DATE_TITLE_Y, mDateTitlePaint);

        // Draw upgrade date if exists
        if (mUpgradeDateX != INVALID_POSITION) {
            // The upgrade date and its title are centred on the upgrade dot, using the offset
            // drawBar() set earlier in this pass.
            int upgradeDateWidth = (int) mDatePaint.measureText(mUpgradeDate);
            int upgradeDateTitleWidth = (int) mDateTitlePaint.measureText(mUpgradeDateTitle);

            canvas.drawText(mUpgradeDate, mBarStartX + mUpgradeDateXOffset - upgradeDateWidth / 2, UPGRADE_DATE_Y, mDatePaint);
            canvas.drawText(mUpgradeDateTitle, mBarStartX + mUpgradeDateXOffset - upgradeDateTitleWidth / 2, UPGRADE_DATE_TITLE_Y, mDateTitlePaint);
        }
    }

    private void drawToday(Canvas canvas) {
        // Draw today
        if (mTodayX != INVALID_POSITION) {
            // When the marker's x equals the upgrade x, it snaps to the upgrade dot's drawn
            // centre, which can differ from mUpgradeDateX.
            int todayX = mTodayX == mUpgradeDateX ? mBarStartX + mUpgradeDateXOffset : mTodayX;
            int todayWidth = (int) mTodayPaint.measureText(mToday);
            canvas.drawText(mToday, todayX - todayWidth / 2, TODAY_Y, mTodayPaint);

            // The drawable is fetched on every draw and must be a BitmapDrawable for the cast to
            // succeed. The icon is centred on todayX with its top at TODAY_BAR_Y.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) getContext().getDrawable(R.drawable.benefits_ic_location_bar);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            canvas.drawBitmap(bitmap, todayX - bitmap.getWidth() / 2, TODAY_BAR_Y, null);
        }
    }
}
