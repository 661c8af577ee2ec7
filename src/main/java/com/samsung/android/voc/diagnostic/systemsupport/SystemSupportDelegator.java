/*
 * Fans data from per-category models out to registered consumers. attachListener records which
 * InterestTypes a consumer wants and, the first time a type is seen, builds the one model that
 * gathers it, with this object as that model's callback target. When a model reports,
 * onDataUpdated reads the model's type and, on the main thread, calls every consumer whose list
 * holds that type with the model's payload map. Both paths share the consumer map and the
 * type-to-model map.
 */
package com.samsung.android.voc.diagnostic.systemsupport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.voc.diagnostic.systemsupport.connector.IDataConsumer;
import com.samsung.android.voc.diagnostic.systemsupport.connector.InterestType;
import com.samsung.android.voc.diagnostic.systemsupport.connector.Type;
import com.samsung.android.voc.diagnostic.systemsupport.model.ISystemSupportDelegator;
import com.samsung.android.voc.diagnostic.systemsupport.model.SystemSupportModel;
import com.samsung.android.voc.diagnostic.systemsupport.model.diagnosis.BatteryModel;
import com.samsung.android.voc.diagnostic.systemsupport.model.optimization.RamStorageModel;
import com.samsung.android.voc.diagnostic.systemsupport.model.optimization.SettingOptimizeModel;
import com.samsung.android.voc.diagnostic.systemsupport.model.optimization.UnusedAppsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SystemSupportDelegator
implements ISystemSupportDelegator {
	private final String TAG = SystemSupportDelegator.class.getSimpleName();
	
	private Context mContext = null;
	
	/**
	 * Keyed by consumer; a second attachListener call for the same consumer replaces its earlier
	 * list rather than adding to it.
	 */
	private HashMap<IDataConsumer, ArrayList<InterestType>> mapListener2InterestType = null;
	/**
	 * One model per InterestType, created lazily, so it stays null until attachListener is called
	 * with at least one type.
	 */
	private HashMap<InterestType, SystemSupportModel> mapInterestType2Model = null;
	
	/**
	 * Each of these four holds the single model for its type; operate checks them before building,
	 * so a model is made once per delegator.
	 */
	private BatteryModel batteryModel = null;
	private RamStorageModel ramStorageModel = null;
	private UnusedAppsModel unusedAppsModel = null;
	private SettingOptimizeModel settingOptimizeModel = null;
	
	//----< C'tor & initialization >-------------------------------------------------------------//
	
	public SystemSupportDelegator(Context context) {
		mContext = context;
		mapListener2InterestType = new HashMap<>();
	}
	
	//----< public methods >---------------------------------------------------------------------//
	
	public void attachListener(IDataConsumer p_listener, InterestType... types) {
		if (p_listener == null) return;
		// A call with no types returns here and leaves any earlier registration of this consumer
		// untouched.
		if (types == null || types.length <= 0) return;
		
		ArrayList<InterestType> list = new ArrayList<InterestType>();
		for (InterestType type : types) {
			list.add(type);
			// A type given twice is stored twice, and the consumer is then called twice for each
			// update of that type.
			uniqueOperatingForEachTypeOfDataGathering(type);
		}
		mapListener2InterestType.put(p_listener, list);
	}
	
	private void uniqueOperatingForEachTypeOfDataGathering(InterestType typeOfInterest) {
		if (mapInterestType2Model == null) {
			mapInterestType2Model = new HashMap<>();
		}
		// Types already mapped skip operate, so repeat attaches reuse the existing model.
		if (mapInterestType2Model.containsKey(typeOfInterest) == false) {
			operate(typeOfInterest);
		}
	}
	
	private void operate(InterestType typeOfInterest) {
		// Only these four types get a model; any other type, such as NONE or WIFI, falls to
		// default, is not put in the map and has no model built here.
		switch(typeOfInterest) {
		case BATTERY:
			if (batteryModel != null) return;
			// Passing this makes the new model call onDataUpdated here whenever it has fresh data.
			batteryModel = new BatteryModel(mContext, this, typeOfInterest);
			mapInterestType2Model.put(typeOfInterest, batteryModel);
			break;
		case RAM_STORAGE:
			if (ramStorageModel != null) return;
			ramStorageModel = new RamStorageModel(mContext, this, typeOfInterest);
			mapInterestType2Model.put(typeOfInterest, ramStorageModel);
			break;
		case UNUSED_APPS:
			if (unusedAppsModel != null) return;
			unusedAppsModel = new UnusedAppsModel(mContext, this, typeOfInterest);
			mapInterestType2Model.put(typeOfInterest, unusedAppsModel);
			break;
		case SETTING_OPTIMIZE:
			if (settingOptimizeModel != null) return;
			settingOptimizeModel = new SettingOptimizeModel(mContext, this, typeOfInterest);
			mapInterestType2Model.put(typeOfInterest, settingOptimizeModel);
			break;
		// TODO: add your own Model hierarchy(child of classes,'SystemSupportModel'.)
		default:
			break;
		}
	}

	//----< implementations of 'ISystemSupportDelegator' >---------------------------------------//
	
	@Override
	public void onDataUpdated(SystemSupportModel model, final HashMap<Type, Object> param) {
		// With no consumers attached the update is dropped, not queued.
		if (mapListener2InterestType != null && mapListener2InterestType.size() > 0) {
			// Read before the hop to the main thread, so the runnable only captures the enum and
			// the payload map.
			final InterestType type = model.getType();
			// Delivery runs on the main looper, so consumers may touch UI; the extra Thread only
			// posts the work there.
			final Handler handler = new Handler(Looper.getMainLooper());
			Thread thread = new Thread(new Runnable() {
				public void run() {
					handler.post(new Runnable() {
						public void run() {
							// Every matching consumer gets the same param map instance, so a
							// change one makes is seen by the next.
							for (Map.Entry<IDataConsumer, ArrayList<InterestType>> entry : mapListener2InterestType.entrySet()) {
								if (entry.getValue() == null || entry.getValue().size() <= 0) continue;
								ArrayList<InterestType> list = entry.getValue();
								for (int i = 0; i < list.size(); i++) {
									// Enum constants are singletons, so == compares types exactly.
									if (list.get(i) == type) {
										entry.getKey().onDataUpdated(type, param);
									}
								}
							}
						}
					});
				}
			});
			thread.start();
		}
	}

}
;
