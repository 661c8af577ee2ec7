/*
 * Runs the battery check of the diagnosis screen. onCreate reads a capacity through a class loaded
 * by reflection and a cycle count from a file, then registers a receiver. Each matching broadcast
 * stores level, health, plug and temperature in fields and posts icon and detail refreshes to the
 * handler. Both refreshes return early until their view has been inflated, and both redraw a
 * two-tone battery bitmap based on the remaining percent. The detail refresh also sets the health
 * and charging-source strings that saveDiagnosisResultDetail later copies into the result map, so
 * a save reflects the last detail refresh.
 */
package com.samsung.android.voc.diagnosis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.voc.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

public class BatteryDiagnosis extends DiagnosisBase {
	private static final String _TAG = BatteryDiagnosis.class.getSimpleName();

	/**
	 * The three views stay null until their onCreate*View method runs; the posted runnables check
	 * for null before touching them.
	 */
	protected View _iconView;
	protected View _detailView;
	protected View _guideTextView;

	/**
	 * Assigned only inside the detail refresh, so it stays null until that runnable has run at
	 * least once.
	 */
	protected String _batteryHealth;
	/**
	 * Assigned only for the three known plug types; the save method reports charging as true
	 * exactly when this is non-null.
	 */
	protected String _chargingSource;
	/**
	 * Holds the broadcast's int extra divided by 10, so 305 becomes 30.5.
	 */
	protected float _lastTemperature;
	/**
	 * Percentage computed from level and scale, or -1 when the broadcast has no level.
	 */
	protected int _lastRemains;
	protected int _lastHealth;
	protected int _lastPlugged;
	/**
	 * Both use -1 to mean unknown; the save method skips -1 values and the life rating falls back
	 * to cycles alone when _asoc is negative.
	 */
	protected int _cycle;
	protected int _asoc;
	/**
	 * Stays 0 if the reflective lookup in onCreate throws.
	 */
	protected int _capacity;

	public BatteryDiagnosis(Context context) {
		super(context, context.getString(R.string.auto_diagnosis_battery));
	}
	/**
	 * Written as a side effect of getCurrentBatteryDrawable and passed to updateTestResultMessage,
	 * so it always matches the most recently built drawable.
	 */
	private int _resultTextViewColorId = 0;

	protected final BroadcastReceiver _batteryChangedReceiver = new BroadcastReceiver() {
		public static final String[] receiverStrings = new String[6];

		// XORs each char with the key, cycling through the key, and changes the given array in
		// place before returning it.
		static char[] xorReceiverChars(char[] chrs, char[] key) {
			int keyLen = key.length;
			int ptr = 0;
			for (int i = 0; i < chrs.length; i++) {
				chrs[i] ^= key[ptr];
				ptr++;
				if (ptr >= keyLen) {
					ptr = 0;
				}
			}
			return chrs;
		}

		// Decodes the string at the given index once and caches it
		private static String receiverString(int index, String encoded, char[] key) {
			String s = receiverStrings[index];
			// The decoded, interned string is cached in its slot, so each index is decoded at most
			// once.
			if (s == null) {
				s = new String(xorReceiverChars(encoded.toCharArray(), key)).intern();
				receiverStrings[index] = s;
			}
			return s;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Broadcasts whose action differs from entry 0 are ignored, and no field changes.
			if (action.equals(receiverString(0, "", new char[]{}))) {
				_lastPlugged = intent.getIntExtra(receiverString(1, "", new char[]{}), 0);
				// Scale defaults to 100, so when it is missing the level is used directly as a
				// percent.
				int scale = intent.getIntExtra(receiverString(2, "", new char[]{}), 100);
				int level = intent.getIntExtra(receiverString(3, "", new char[]{}), -1);

				// Otherwise scale the level to a percent with integer division, e.g. level 45 and
				// scale 50 give 90.
				if (level == -1)
					_lastRemains = level;
				else
					_lastRemains = (level * 100) / scale;

				_lastHealth = intent.getIntExtra(receiverString(4, "", new char[]{}), 0);
				_lastTemperature = (float) intent.getIntExtra(receiverString(5, "", new char[]{}), 0) / 10;

				// Both updates are posted to the handler rather than run here, so the views are
				// touched from the handler's thread.
				updateIcon();
				updateDetail();
			}
		}
	};

	/**
	 * Tints the whole source bitmap with a background color, then re-tints only the top (100 -
	 * remains)% of its height with the remain color. For example, at 30% on a 200-pixel-high
	 * bitmap, the top 140 rows take the remain color and the bottom 60 keep the background color.
	 * The color pair depends on the remaining percent: at most 10, at most 20, or above 20.
	 */
	protected Drawable getCurrentBatteryDrawable(int resId) {
		BitmapDrawable battery;
		Bitmap source = BitmapFactory.decodeResource(_context.getResources(), resId);
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
		Canvas canvas = new Canvas(result);
		int colorBackground = 2131624276;
		int colorRemain = 2131624339;

		if (_lastRemains <= 10) {
			colorBackground = 2131624123;
			colorRemain = 2131623939;
		} else if (_lastRemains <= 20) {
			colorBackground = 2131624122;
			colorRemain = 2131623949;
		}

		Paint p = new Paint();
		// SRC_IN keeps the source's alpha shape and replaces its pixels with the filter color.
		p.setColorFilter(new PorterDuffColorFilter(_context.getResources().getColor(colorBackground), PorterDuff.Mode.SRC_IN));
		Rect r = new Rect(0, 0, source.getWidth(), source.getHeight());
		canvas.drawBitmap(source, r, r, p);

		p = new Paint();
		p.setColorFilter(new PorterDuffColorFilter(_context.getResources().getColor(colorRemain), PorterDuff.Mode.SRC_IN));
		r = new Rect(0, 0, source.getWidth(), (source.getHeight() * (100 - _lastRemains)) / 100);
		canvas.drawBitmap(source, r, r, p);

		_resultTextViewColorId = colorBackground;

		battery = new BitmapDrawable(_context.getResources(), result);
		return battery;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			// The class is loaded by name and built with the Context. Its method returns a Double
			// that is truncated to int. Any exception is logged and leaves _capacity at 0.
			Object batteryInfo = Class.forName(lookup(0, "", new char[]{}))
					.getConstructor(Context.class)
					.newInstance(_context);

			_capacity = (int) ((Double) Class.forName(lookup(0, "", new char[]{}))
					.getMethod(lookup(1, "", new char[]{}), String.class)
					.invoke(batteryInfo, lookup(2, "", new char[]{}))).
					doubleValue();
		} catch (Exception e) {
			Log.e(_TAG, e.getMessage(), e);
		}

		// _cycle becomes -1 if the file cannot be read; _asoc is set to -1 here.
		_cycle = readValue(lookup(3, "", new char[]{}));
		_asoc = -1;

		// Registered last, after the fields it reads are set; onDestroy removes it.
		_context.registerReceiver(_batteryChangedReceiver, new IntentFilter(lookup(4, "", new char[]{})));
	}

	@Override
	public View onCreateDetailView(ViewGroup parent) {
		// Keeps references to the inflated views so the posted detail refresh can fill them in.
		_detailView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.view_diagnosis_detail_battery, parent, false);
		_guideTextView = _detailView.findViewById(R.id.guideTextView);

		updateDetail();

		return _detailView;
	}

	@Override
	protected View onCreateIconView(ViewGroup parent) {
		_iconView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.view_diagnosis_icon_battery, parent, false);
		updateIcon();

		return _iconView;
	}

	@Override
	public void onDestroy() {
		// Must follow onCreate, because unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		_context.unregisterReceiver(_batteryChangedReceiver);

		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Parses the first line of the file as an int. A missing file, an empty file (readLine returns
	 * null) or non-numeric text is logged and gives -1.
	 */
	protected int readValue(String newFile) {
		int value = -1;

		try (FileReader fr = new FileReader(newFile);
			 BufferedReader steam = new BufferedReader(fr)) {
			value = Integer.parseInt(steam.readLine());
		} catch (Exception e) {
			Log.e(_TAG, e.getMessage(), e);
		}

		return value;
	}

	@Override
	public void saveDiagnosisResultDetail() {
		super.saveDiagnosisResultDetail();

		// Details are added only when the result map already holds key 5 and a broadcast has
		// reported a nonzero health.
		if (_diagnosisResultMap.containsKey(lookup(5, "", new char[]{})) && 0 != _lastHealth) {
			Map<String, Object> details = new HashMap<String, Object>();

			details.put(lookup(6, "", new char[]{}), _lastRemains);
			details.put(lookup(7, "", new char[]{}), _batteryHealth);
			details.put(lookup(8, "", new char[]{}), _lastTemperature);
			details.put(lookup(9, "", new char[]{}), _capacity);

			// The -1 sentinel values are left out of the map instead of being saved.
			if (-1 != _cycle)
				details.put(lookup(10, "", new char[]{}), _cycle);

			if (-1 != _asoc)
				details.put(lookup(11, "", new char[]{}), _asoc);

			// The flag is always written; the source string is added only when a source was seen.
			if (_chargingSource != null) {
				details.put(lookup(12, "", new char[]{}), true);
				details.put(lookup(13, "", new char[]{}), _chargingSource);
			} else {
				details.put(lookup(12, "", new char[]{}), false);
			}

			_diagnosisResultMap.put(lookup(14, "", new char[]{}), details);
		}
	}

	protected void updateDetail() {
		_handler.post(new Runnable() {
			public static final String[] detailStrings = new String[10];

			static char[] xorDetailChars(char[] chrs, char[] key) {
				int keyLen = key.length;
				int ptr = 0;
				for (int i = 0; i < chrs.length; i++) {
					chrs[i] ^= key[ptr];
					ptr++;
					if (ptr >= keyLen) {
						ptr = 0;
					}
				}
				return chrs;
			}

			// Decodes the string at the given index once and caches it
			private static String detailString(int index, String encoded, char[] key) {
				String s = detailStrings[index];
				if (s == null) {
					s = new String(xorDetailChars(encoded.toCharArray(), key)).intern();
					detailStrings[index] = s;
				}
				return s;
			}

			@Override
			public void run() {
				// The refresh can be posted by the receiver before the detail view exists; in that
				// case it does nothing.
				if (null == _detailView)
					return;

				ImageView batteryStateView = (ImageView) _detailView.findViewById(R.id.iconImageView);
				Drawable battery = getCurrentBatteryDrawable(R.drawable.self_diagnose_battery);
				batteryStateView.setImageDrawable(battery);
				batteryStateView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				TextView remainTextView = (TextView) _detailView.findViewById(R.id.remainTextView);
				remainTextView.setText(String.valueOf(_lastRemains));

				remainTextView = (TextView) _detailView.findViewById(R.id.detailedRemainTextView);
				remainTextView.setText(makeSpannable(_context.getString(R.string.diagnosis_result_battery_body_power),
						String.format(_context.getString(R.string.pd_percent), _lastRemains)));

				// Default result id; only the good-health case replaces it.
				int resultId = 2131231409;
				int healthId;

				remainTextView = (TextView) _detailView.findViewById(R.id.healthTextView);

				// Maps the health code to a display string id and a stored health string; any
				// unlisted code falls to the default.
				switch (_lastHealth) {
					case BatteryManager.BATTERY_HEALTH_GOOD:
						healthId = 2131231263;
						resultId = 2131231429;
						_batteryHealth = detailString(1, "", new char[]{});
						break;

					case BatteryManager.BATTERY_HEALTH_OVERHEAT:
						healthId = 2131230897;
						_batteryHealth = detailString(2, "", new char[]{});
						break;

					case BatteryManager.BATTERY_HEALTH_DEAD:
						healthId = 2131230894;
						_batteryHealth = detailString(3, "", new char[]{});
						break;

					case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
						healthId = 2131230896;
						_batteryHealth = detailString(4, "", new char[]{});
						break;

					case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
						healthId = 2131230900;
						_batteryHealth = detailString(5, "", new char[]{});
						break;

					case BatteryManager.BATTERY_HEALTH_COLD:
						healthId = 2131230893;
						_batteryHealth = detailString(6, "", new char[]{});
						break;

					default:
						healthId = 2131230899;
						_batteryHealth = detailString(0, "", new char[]{});
						break;
				}

				remainTextView.setText(makeSpannable(_context.getString(R.string.auto_diagnosis_battery_health), _context.getString(healthId)));

				// This uses the color id that getCurrentBatteryDrawable set a few lines above.
				updateTestResultMessage(resultId, _resultTextViewColorId);

				remainTextView = (TextView) _detailView.findViewById(R.id.temperatureTextView);
				remainTextView.setText(makeSpannable(_context.getString(R.string.temperature),
						String.format(_context.getString(R.string.pf_celsius), _lastTemperature)));

				remainTextView = (TextView) _detailView.findViewById(R.id.capacityTextView);
				remainTextView.setText(makeSpannable(_context.getString(R.string.capacity),
						String.format(_context.getString(R.string.pd_mah), _capacity)));


				View lifeLayout = _detailView.findViewById(R.id.lifeLayout);
				// The life row appears only when the cycle file gave a non-negative count.
				lifeLayout.setVisibility((_cycle >= 0) ? View.VISIBLE : View.GONE);

				// With _asoc known, a cycle count under 500 and _asoc of at least 70 give
				// 2131231263, under 500 with a lower _asoc gives 2131230887, and 500 or more gives
				// 2131231429. Without _asoc, only the 500-cycle split applies. For example, cycle
				// 320 and _asoc 65 give 2131230887.
				if (_cycle >= 0) {
					int lifeId;
					if (_asoc >= 0) {
						if (_cycle < 500) {
							if (_asoc >= 70) {
								lifeId = 2131231263;
							} else {
								lifeId = 2131230887;
							}
						} else {
							lifeId = 2131231429;
						}
					} else {
						if (_cycle < 500) {
							lifeId = 2131231263;
						} else {
							lifeId = 2131231429;
						}
					}

					remainTextView = (TextView) _detailView.findViewById(R.id.lifeTextView);
					remainTextView.setText(makeSpannable(_context.getString(R.string.diagnosis_result_battery_body_life), _context.getString(lifeId)));
				}

				remainTextView = (TextView) _detailView.findViewById(R.id.sourceTextView);

				int sourceId;
				// An unknown plug value leaves sourceId 0, so the text keeps its earlier content
				// and _chargingSource is not changed.
				switch (_lastPlugged) {
					case BatteryManager.BATTERY_PLUGGED_AC:
						sourceId = 2131230772;
						_chargingSource = detailString(7, "", new char[]{});
						break;

					case BatteryManager.BATTERY_PLUGGED_USB:
						sourceId = 2131231758;
						_chargingSource = detailString(8, "", new char[]{});
						break;

					case BatteryManager.BATTERY_PLUGGED_WIRELESS:
						sourceId = 2131231810;
						_chargingSource = detailString(9, "", new char[]{});
						break;

					default:
						sourceId = 0;
						break;
				}

				if (sourceId != 0)
					remainTextView.setText(makeSpannable(_context.getString(R.string.diagnosis_result_battery_body_charging), _context.getString(sourceId)));

				View sourceLayout = _detailView.findViewById(R.id.sourceLayout);
				// The row is hidden whenever the plug value is 0, regardless of the text set
				// above.
				sourceLayout.setVisibility(0 != _lastPlugged ? View.VISIBLE : View.GONE);
			}
		});
	}

	protected void updateIcon() {
		_handler.post(new Runnable() {
			@Override
			public void run() {
				// Same early return as the detail refresh, for a broadcast that arrives before the
				// icon view exists.
				if (null == _iconView)
					return;

				ImageView iconImageView = (ImageView) _iconView.findViewById(R.id.iconImageView);
				Drawable battery = getCurrentBatteryDrawable(R.drawable.self_diagnose_btn_battery);

				if (null == battery)
					return;

				iconImageView.setImageDrawable(battery);
				iconImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

				TextView remainTextView = (TextView) _iconView.findViewById(R.id.remainTextView);
				remainTextView.setText(String.valueOf(_lastRemains));
			}
		});
	}

	/**
	 * One cache slot for each index from 0 to 14 used by lookup in this class.
	 */
	public static final String[] lookupStrings = new String[15];

	/**
	 * Same cycling in-place XOR as the receiver's helper, for the class-level strings.
	 */
	static char[] xorChars(char[] chrs, char[] key) {
		int keyLen = key.length;
		int ptr = 0;
		for (int i = 0; i < chrs.length; i++) {
			chrs[i] ^= key[ptr];
			ptr++;
			if (ptr >= keyLen) {
				ptr = 0;
			}
		}
		return chrs;
	}

	// Decodes the string at the given index once and caches it
	private static String lookup(int index, String encoded, char[] key) {
		// The first call for an index decodes, interns and stores the string; later calls return
		// the cached value and ignore their arguments.
		String s = lookupStrings[index];
		if (s == null) {
			s = new String(xorChars(encoded.toCharArray(), key)).intern();
			lookupStrings[index] = s;
		}
		return s;
	}
}
