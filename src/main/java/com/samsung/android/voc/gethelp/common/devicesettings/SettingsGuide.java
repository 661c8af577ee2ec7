/*
 * Shows an overlay panel on top of other apps that walks the user through device settings, one
 * page at a time, with text pages taken from one string split on "|". The constructor inflates the
 * layout, wires the back, close and drag handlers, and adds the view to the WindowManager only if
 * overlay drawing is allowed. openSettingGuide then fills in the pages after a one-second delay
 * and shows the panel. All delayed work runs on one main-thread Handler, which destroy clears
 * before it detaches the window. The touch listener and the arrow-animation runnables share
 * _onDownFlag to decide whether the arrow loop keeps going.
 */
package com.samsung.android.voc.gethelp.common.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.CommonAnimationUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.R;
import com.samsung.android.voc.libwrapper.AppOpsManagerWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingsGuide extends LinearLayout
{
	protected static final String TAG = SettingsGuide.class.getSimpleName();

	/**
	 * Bound to the main looper, so every posted runnable touches views on the UI thread; destroy
	 * cancels everything queued here.
	 */
	protected final Handler _handler = new Handler(Looper.getMainLooper());

	protected final WindowManager.LayoutParams _layoutParams;
	protected final WindowManager _windowManager;
	protected final View _settingGuide;
	protected final View _settingUpArrow;
	protected final View _settingDownArrow;
	/**
	 * Holds the single pending arrow-loop runnable, so a new loop can cancel the old one instead
	 * of running alongside it.
	 */
	protected Runnable _animationLoopRunnabale;
	/**
	 * True while a finger is down on the guide; it keeps the arrow loop alive and stops the
	 * one-shot replay in startArrowAnimation.
	 */
	protected boolean _onDownFlag;

	private final Activity _activity;
	/**
	 * Set by openSettingGuide: true for a one-page guide. It only chooses which usability log IDs
	 * the back and close buttons send.
	 */
	boolean mIsOneStep = false;

	public SettingsGuide(Activity activity) {
		// The view is built on the application context because it lives in its own overlay window
		// rather than in the activity's window.
		super(activity.getApplicationContext());

		_activity = activity;

		// Lets a hosting activity keep a reference to this guide so it can tear the guide down
		// from its own lifecycle callbacks.
		if (activity instanceof SettingsGuide.Viewer )
		{
			((SettingsGuide.Viewer) activity).setSettingGuide(this);
		}

		((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_settings_guide, this, true);
		setOrientation(VERTICAL);

		_settingGuide = findViewById(R.id.settingGuideBody);

		TextView backButton = (TextView) findViewById(R.id.backButton);
		backButton.setText(activity.getString(R.string.return_to_app));
		backButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(final View v) {
				try {
					if (mIsOneStep)
						UsabilityLogger.eventLog("SFQ5", "EFQ35");
					else
						UsabilityLogger.eventLog("SFQ4", "EFQ33");

					HashMap<String, Object> map = new HashMap<>();
					map.put("app.button", "返回");
					AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表:问题详情:设置向导", map);
					// The overlay is removed before the relaunch, so it does not stay on screen
					// over the returning activity.
					SettingsGuide.this.destroy();

					// CLEAR_TOP together with SINGLE_TOP brings an existing instance of the same
					// activity class to the front instead of stacking a new copy.
					Intent intent = new Intent(_activity, _activity.getClass());
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					_activity.startActivity(intent);
				} catch (Exception e) {
					SCareLog.e(TAG, e.getMessage(), e);
				}
			}
		});

		TextView closeButton = (TextView) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(final View v) {
				if (mIsOneStep)
					UsabilityLogger.eventLog("SFQ5", "EFQ36");
				else
					UsabilityLogger.eventLog("SFQ4", "EFQ34");

				HashMap<String, Object> map = new HashMap<>();
				map.put("app.button", "关闭");
				AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:常见问题:问题列表:问题详情:设置向导", map);
				SettingsGuide.this.setVisibility(GONE);
				SettingsGuide.this.destroy();
			}
		});

		_windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		// Wraps its content, floats over other apps as an application overlay, and takes no key
		// focus, so the app underneath still gets input.
		_layoutParams = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
			PixelFormat.TRANSLUCENT);

		// This screen size is used only for the first y value set near the end of the constructor.
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getRealSize(size);

		_settingUpArrow = findViewById(R.id.settingUpArrow);
		_settingDownArrow = findViewById(R.id.settingDownArrow);

		_onDownFlag = false;

		// With CENTER gravity, _layoutParams.y is an offset from the screen's vertical centre, so
		// 0 means centred and negative values move the panel up.
		_layoutParams.gravity = Gravity.CENTER;
		setVisibility(View.GONE);
		setVisibility(View.GONE);
		setOnTouchListener(new OnTouchListener()
		{
			// Screen height, status bar height and the starting position of the drag, kept between
			// events of one gesture.
			protected int _height;
			protected int _statusBarHeight;
			private int _initY;
			protected float _initTouchY;

			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						Point size = new Point();
						_windowManager.getDefaultDisplay().getSize(size);
						_height = size.y;

						int guideHeight = getHeight();

						// The status bar height is looked up on each press; if the resource is
						// missing, the last value (initially 0) stays in use.
						int resourceId = _activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
						if (resourceId > 0)
						{
							_statusBarHeight = _activity.getResources().getDimensionPixelSize(resourceId);
						}

						// The same clamp as in ACTION_MOVE, applied so that a drag starts from a
						// legal y. For example, with a 2000 px screen, a 400 px guide and an 80 px
						// status bar, y is clamped to the range -800 to 720.
						if (_layoutParams.y < guideHeight/2 - _height/2)
						{
							_layoutParams.y = guideHeight/2 - _height/2;
						}

						if (_layoutParams.y > _height - guideHeight - _statusBarHeight - (_height/2 - guideHeight/2))
						{
							_layoutParams.y = _height - guideHeight - _statusBarHeight - (_height/2 - guideHeight/2);
						}

						// The drag is measured relative to this start y and raw touch point, so
						// the panel moves by exactly the finger's travel.
						this._initY = _layoutParams.y;
						this._initTouchY = event.getRawY();

						_settingGuide.startAnimation(getFadeOutAnimation());
						_onDownFlag = true;
						_settingUpArrow.startAnimation(getUpAnimation());
						_settingDownArrow.startAnimation(getDownAnimation());

						// The two arrow animations above play once; the loop replays them every
						// 699 ms while the finger stays down.
						startArrowAnimationLoop();

						break;
					// Clearing _onDownFlag ends the arrow loop at its next tick, and
					// clearAnimation stops the arrows at once.
					case MotionEvent.ACTION_UP:
						_settingGuide.startAnimation(getFadeInAnimation());
						_onDownFlag = false;
						_settingUpArrow.clearAnimation();
						_settingDownArrow.clearAnimation();

						break;
					case MotionEvent.ACTION_MOVE:
						// Raw coordinates are used because the view itself moves during the drag,
						// which would shift any view-relative position.
						_layoutParams.y = this._initY + (int) (event.getRawY() - this._initTouchY);
						int guideHeight2 = getHeight();

						int resourceId2 = _activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
						if (resourceId2 > 0)
						{
							_statusBarHeight = _activity.getResources().getDimensionPixelSize(resourceId2);
						}

						// Keep the dragged guide inside the screen, below the status bar
						if (_layoutParams.y < guideHeight2/2 - _height/2)
						{
							_layoutParams.y = guideHeight2/2 - _height/2;
						}

						if (_layoutParams.y > _height - guideHeight2 - _statusBarHeight - (_height/2 - guideHeight2/2))
						{
							_layoutParams.y = _height - guideHeight2 - _statusBarHeight - (_height/2 - guideHeight2/2);
						}
						// Moving the panel needs updateViewLayout, because the position lives in
						// the window's layout params rather than in the view.
						_windowManager.updateViewLayout(SettingsGuide.this, _layoutParams);
						break;
					default:
						return false;
				}

				return true;
			}
		});

		_layoutParams.windowAnimations = android.R.style.Animation_Translucent;
		// This is only a starting value: initPosition recomputes y from the measured height before
		// the guide is shown.
		_layoutParams.y = size.y - getHeight();
		// Without overlay permission the view is never attached; destroy checks getParent for this
		// case, and openSettingGuide's runnable returns early.
		if (Settings.canDrawOverlays(activity.getApplicationContext()))
		{
			_windowManager.addView(this, _layoutParams);
		}
	}

	/**
	 * Places the guide at the lowest y the drag clamp allows, then pushes the new position to the
	 * window.
	 */
	public void initPosition()
	{
		Point size = new Point();
		_windowManager.getDefaultDisplay().getSize(size);
		int height = size.y;
		int toDown = getHeight();

		int statusBarHeight = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
		{
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		// This reduces to size.y/2 - h/2 - statusBarHeight. For example, 2000/2 - 400/2 - 80 =
		// 720, which puts the bottom edge 80 px above the bottom of the screen.
		_layoutParams.y = size.y - getHeight() - statusBarHeight - (height/2 - toDown/2);
		_windowManager.updateViewLayout(this, _layoutParams);
	}

	public void destroy()
	{
		try
		{
			if (_handler != null)
			{
				// A null token removes every pending runnable, including a not-yet-run
				// openSettingGuide page setup and the arrow loop.
				_handler.removeCallbacksAndMessages(null);
			}
			// The guide has a parent only if the constructor attached it, so removing a view that
			// was never added is avoided.
			if (getParent() != null)
			{
				clearAnimation();
				_windowManager.removeViewImmediate(this);
			}
		}
		catch (Exception e)
		{
			SCareLog.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Scales from 103% back to 100% and fades from 0.7 to 1 alpha over 200 ms; fill-after keeps
	 * the end state. It undoes getFadeOutAnimation when the finger lifts.
	 */
	protected Animation getFadeInAnimation()
	{
		Animation resultAnimation = null;

		ScaleAnimation anim = new ScaleAnimation(1.03f, 1.0f, 1.03f,  1.0f,
										  Animation.RELATIVE_TO_SELF, 0.5f,
										  Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(200);
		anim.setFillAfter(true);

		Animation fadeAnimation = new AlphaAnimation(0.7f, 1.0f);
		fadeAnimation.setDuration(200);
		fadeAnimation.setFillAfter(true);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(anim);
		set.addAnimation(fadeAnimation);
		set.setFillAfter(true);

		resultAnimation = set;

		return resultAnimation;
	}

	/**
	 * The reverse of getFadeInAnimation: it slightly enlarges and dims the panel while it is being
	 * dragged.
	 */
	protected Animation getFadeOutAnimation()
	{
		Animation resultAnimation = null;

		ScaleAnimation anim = new ScaleAnimation(1.0f, 1.03f, 1.0f,  1.03f,
										  Animation.RELATIVE_TO_SELF, 0.5f,
										  Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(200);
		anim.setFillAfter(true);

		Animation fadeAnimation = new AlphaAnimation(1.0f, 0.7f);
		fadeAnimation.setDuration(200);
		fadeAnimation.setFillAfter(true);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(anim);
		set.addAnimation(fadeAnimation);
		set.setFillAfter(true);

		resultAnimation = set;

		return resultAnimation;
	}

	/**
	 * Runs for 666 ms in all: it fades in over 0–333 ms, fades out over 500–666 ms, and moves from
	 * 25% of its own height below its rest position to 20% above it.
	 */
	protected Animation getUpAnimation()
	{
		Animation resultAnimation = null;

		Animation fadeinAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeinAnim.setDuration(333);

		Animation fadeoutAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeoutAnim.setDuration(166);
		fadeoutAnim.setStartOffset(500);

		Animation moveAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
											 Animation.RELATIVE_TO_SELF, 0.0f,
											 Animation.RELATIVE_TO_SELF, 0.25f,
											 Animation.RELATIVE_TO_SELF, -0.2f);
		moveAnim.setDuration(666);

		// false means each child keeps its own interpolator and timing, so the start offset of the
		// fade-out applies separately.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(fadeoutAnim);
		set.addAnimation(fadeinAnim);
		set.addAnimation(moveAnim);

		resultAnimation = set;

		return resultAnimation;
	}

	/**
	 * A mirror of getUpAnimation, moving from 25% above to 20% below.
	 */
	protected Animation getDownAnimation()
	{
		Animation resultAnimation = null;

		Animation fadeinAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeinAnim.setDuration(333);

		Animation fadeoutAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeoutAnim.setDuration(166);
		fadeoutAnim.setStartOffset(500);

		Animation moveAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
											 Animation.RELATIVE_TO_SELF, 0.0f,
											 Animation.RELATIVE_TO_SELF, -0.25f,
											 Animation.RELATIVE_TO_SELF, 0.2f);
		moveAnim.setDuration(666);

		AnimationSet set = new AnimationSet(false);
		set.addAnimation(fadeoutAnim);
		set.addAnimation(fadeinAnim);
		set.addAnimation(moveAnim);

		resultAnimation = set;

		return resultAnimation;
	}

	/**
	 * Plays the arrows once now and, unless a drag has started, once more after 666 ms, when the
	 * first pass ends.
	 */
	public void startArrowAnimation()
	{
		_settingUpArrow.startAnimation(getUpAnimation());
		_settingDownArrow.startAnimation(getDownAnimation());

		_handler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				if (_onDownFlag == false)
				{
					_settingUpArrow.startAnimation(getUpAnimation());
					_settingDownArrow.startAnimation(getDownAnimation());
				}
			}
		}, 666);
	}

	protected void startArrowAnimationLoop()
	{
		// Each ACTION_DOWN restarts the loop; removing the old runnable keeps only one chain of
		// reposts.
		if (_animationLoopRunnabale != null)
		{
			_handler.removeCallbacks(_animationLoopRunnabale);
		}
		_animationLoopRunnabale = new Runnable()
		{
			@Override
			public void run() {
				if (_onDownFlag)
				{
					_settingUpArrow.startAnimation(getUpAnimation());
					_settingDownArrow.startAnimation(getDownAnimation());

					startArrowAnimationLoop();
				}
			}
		};

		// Each tick fires 699 ms later (666 + 33), just after the previous 666 ms arrow pass has
		// finished.
		_handler.postDelayed(_animationLoopRunnabale, 666 + 33);
	}

	/**
	 * "A|B|C" gives a three-page guide with bullets and previous/next arrows, while "A" gives a
	 * single page; empty or null input does nothing.
	 */
	public void openSettingGuide(final String helpText)
	{
		if (TextUtils.isEmpty(helpText)) {
			return;
		}

		// split takes a regex, so the pipe must be escaped; trailing empty pieces are dropped, so
		// "A|" counts as one page.
		if (helpText.split("\\|").length > 1) {
			mIsOneStep = false;
			UsabilityLogger.pageLog("SFQ4");
		} else {
			mIsOneStep = true;
			UsabilityLogger.pageLog("SFQ5");
		}

		// Page setup waits one second, and the checks below run again at that point because
		// permission or the activity may have changed.
		_handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (helpText == null || helpText.length() == 0)
				{
					return;
				}
				if (!Settings.canDrawOverlays(_activity.getApplicationContext()))
				{
					return;
				}

				if (_activity == null || _activity.isFinishing())
				{
					return;
				}

				try
				{
					// A failure here is only logged, and setup goes on.
					AppOpsManagerWrapper.obtainSystemAlertWindowPermission(_activity.getApplicationContext());
				}
				catch (Exception e)
				{
					SCareLog.e(TAG, e.getMessage(), e);
				}

				final String[] helpTexts = helpText.split("\\|");

				final ViewGroup multiGuideLayout = (ViewGroup) findViewById(R.id.multiGuideLayout);
				// The navigation area is hidden for a single page; bullets are rebuilt from
				// scratch on each call.
				multiGuideLayout.setVisibility(helpTexts.length > 1 ? View.VISIBLE : View.GONE);

				final ViewGroup indexFrame = (ViewGroup) findViewById(R.id.indexFrame);
				indexFrame.removeAllViews();

				final ArrayList<ImageView> bullets = new ArrayList<ImageView>();

				initPosition();

				final TextView helpTextView = (TextView)findViewById(R.id.helpTextView);

				final TextView helpTempTextView = (TextView)findViewById(R.id.helpTempTextView);

				// One page gets four text lines; several pages get three, leaving room for the
				// navigation row.
				if(helpTexts.length == 1){
					indexFrame.setVisibility(View.GONE);
					helpTextView.setMaxLines(4);
					helpTempTextView.setMaxLines(4);
				}else{
					helpTextView.setMaxLines(3);
					helpTempTextView.setMaxLines(3);
					indexFrame.setVisibility(View.VISIBLE);
					for (int i = 0; i < helpTexts.length; i++) {
						final ImageView bullet = (ImageView) ((LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_setting_guide_pager_bullet, indexFrame, false);
						bullet.setAlpha(0.25f);
						bullets.add(bullet);
						indexFrame.addView(bullet);
					}
					// Page 0 starts highlighted; the other bullets stay at 25% alpha.
					bullets.get(0).setAlpha(1);
				}

				helpTextView.setText(Html.fromHtml(helpTexts[0]));
				// The view's tag holds the current page index, which both arrow handlers read and
				// update.
				helpTextView.setTag(0);
				helpTextView.setVisibility(View.VISIBLE);
				helpTempTextView.setVisibility(View.INVISIBLE);
				if(helpTexts.length > 1) {
					final ImageView previousImageView = (ImageView) findViewById(R.id.previousImageView);

					final ImageView nextImageView = (ImageView) findViewById(R.id.nextImageView);

					// The first page has no previous page, so that arrow starts hidden and the
					// next arrow starts shown.
					CommonAnimationUtil.fadeOut(previousImageView);
					previousImageView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							UsabilityLogger.eventLog("SFQ4", "EFQ31");
							// The new page's text goes into the hidden temp view, and
							// fadeMoveTransition animates between the two text views.
							int index = (int) helpTextView.getTag();
							if (index > 0) {
								index--;
								CommonAnimationUtil.fadeIn(nextImageView);

								if (index == 0) {
									CommonAnimationUtil.fadeOut(previousImageView);
								}else{
									CommonAnimationUtil.fadeIn(previousImageView);
								}

								for (int i = 0; i < bullets.size(); i++) {
									bullets.get(i).setAlpha(0.25f);
								}
								bullets.get(index).setAlpha(1);
								helpTempTextView.setText(Html.fromHtml(helpTexts[index]));
								helpTextView.setTag(index);
								CommonAnimationUtil.fadeMoveTransition(helpTextView, helpTempTextView);
							}
						}
					});

					CommonAnimationUtil.fadeIn(nextImageView);
					nextImageView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							UsabilityLogger.eventLog("SFQ4", "EFQ32");
							int index = (int) helpTextView.getTag();
							// Stops at the last page, where the next arrow fades out.
							if (index < helpTexts.length - 1) {
								index++;
								CommonAnimationUtil.fadeIn(previousImageView);


								if (index == (helpTexts.length - 1)) {
									CommonAnimationUtil.fadeOut(nextImageView);
								}else{
									CommonAnimationUtil.fadeIn(nextImageView);
								}

								for (int i = 0; i < bullets.size(); i++) {
									bullets.get(i).setAlpha(0.25f);
								}
								bullets.get(index).setAlpha(1);
								helpTempTextView.setText(Html.fromHtml(helpTexts[index]));
								helpTextView.setTag(index);
								CommonAnimationUtil.fadeMoveTransition(helpTextView, helpTempTextView);
							}
						}
					});
				}

				// The panel was left GONE in the constructor and appears only once its content is
				// filled in.
				setVisibility(View.VISIBLE);

				startArrowAnimation();
			}
		}, 1000);
	}

	/**
	 * Implemented by an activity that wants the constructor to hand it the guide it creates.
	 */
	@FunctionalInterface
	public interface Viewer
	{
		void setSettingGuide(SettingsGuide settingsGuide);
	}
}
