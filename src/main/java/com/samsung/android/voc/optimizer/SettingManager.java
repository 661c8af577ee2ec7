/*
 * Checks whether five device settings (Bluetooth, Wi-Fi hotspot, the "intelligent_sleep_mode"
 * system setting, screen brightness and Wi-Fi) should have a recommended change applied, and
 * applies it. Callers use isRecommendedSettingApplicable to decide, then setSettingEnabled to act;
 * both switch on SettingType and hand off to a protected getter or setter per setting. The getters
 * and setters read system services or Settings.System through the stored Context each time, so the
 * class keeps no state beyond that Context. The hotspot calls reach WifiManager methods by
 * reflection.
 */
package com.samsung.android.voc.optimizer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Set;

public class SettingManager
{
	public enum SettingType
	{
		BLUETOOTH,
		BRIGHTNESS,
		WIFI_AP,
		SMART_STAY,
		WIFI,
	}
	
	private static final String _TAG = SettingManager.class.getSimpleName();
	/**
	 * Brightness that setSettingEnabled writes and the level above which
	 * isRecommendedSettingApplicable reports BRIGHTNESS as applicable.
	 */
	protected static final int _DEFAULT_BRIGHTNESS = 134;
	
	protected final Context _context;
	
	public SettingManager(Context context)
	{
		_context = context;
	}
	
	public boolean setSettingEnabled(SettingType type, boolean enable)
	{
		boolean result = false;
		switch(type)
		{
		case BLUETOOTH:
			result = setBluetoothEnabled(enable);
			break;
		case WIFI_AP:
			result = setWifiAPEnabled(enable);
			break;
		case SMART_STAY:
			result = setSmartStayEnabled(enable);
			break;
		case BRIGHTNESS:
			// For BRIGHTNESS the enable flag plays no part; the call always writes
			// _DEFAULT_BRIGHTNESS.
			result = setBrightness(_DEFAULT_BRIGHTNESS);
			break;
		case WIFI:
			result = setWifiEnabled(enable);
			break;
		}
		return result;
	}
	
	/**
	 * True when the setting is in a state the recommendation targets, such as a radio that is on
	 * but has no paired device, client or connection.
	 */
	public boolean isRecommendedSettingApplicable(SettingType type)
	{
		boolean isApplicable = false;
		switch(type)
		{
		case BLUETOOTH:
			isApplicable = isBluetoothEnabled() && !isBluetoothBonded();
			break;
		case WIFI_AP:
			isApplicable = isWifiAPEnabled() && !isWifiAPInUse();
			break;
		case SMART_STAY:
			isApplicable = isSmartStayEnabled();
			break;
		case BRIGHTNESS:
			// A reading of 200 gives true, while exactly 134 gives false; a failed read returns 0,
			// so it gives false too.
			isApplicable = getBrightness() > _DEFAULT_BRIGHTNESS;
			break;
		case WIFI:
			isApplicable = isWifiEnabled() && !isWifiConnected();
			break;
		}
		return isApplicable;
	}
	
	protected boolean setBluetoothEnabled(boolean enable)
	{
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		return enable ? bluetoothAdapter.enable() : bluetoothAdapter.disable();
	}
	
	protected boolean isBluetoothEnabled()
	{
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		return bluetoothAdapter.isEnabled();
	}
	
	protected boolean isBluetoothBonded()
	{
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> bondedDevice = bluetoothAdapter.getBondedDevices();
		// Any bonded device makes this true, whether or not it is connected right now.
		return bondedDevice.size() > 0 ? true : false;
	}

	protected boolean setWifiAPEnabled(boolean enable)
	{
		boolean result = false;
		WifiManager wifiManager = (WifiManager)_context.getSystemService(Context.WIFI_SERVICE);
		try
		{
			// Reads the current hotspot configuration so the same configuration is passed back
			// when the state is changed; any reflection or invocation error leaves the result
			// false.
			Method getWifiApConfigurationMethod = wifiManager.getClass().getMethod("getWifiApConfiguration");
			WifiConfiguration wifiConfiguration = (WifiConfiguration)getWifiApConfigurationMethod.invoke(wifiManager);
			Method setWifiApEnabledMethod = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			result = (boolean)setWifiApEnabledMethod.invoke(wifiManager, wifiConfiguration, enable);
		}
		catch(Exception e)
		{
			Log.e(_TAG, e.getMessage(), e);
		}
		return result;
	}
    
    protected boolean isWifiAPEnabled()
    {
    	boolean result = false;
    	WifiManager wifiManager = (WifiManager)_context.getSystemService(Context.WIFI_SERVICE);
    	try
    	{
    		// A failed reflective lookup or call is logged and reported as not enabled.
    		Method method = wifiManager.getClass().getMethod("getWifiApState");
    		// 13 is the hidden WifiManager.WIFI_AP_STATE_ENABLED
    		result = (int)method.invoke(wifiManager) == 13 ? true : false;
    	}
    	catch(Exception e)
    	{
    		Log.e(_TAG, e.getMessage(), e);
    	}
    	return result;
    }
    
    protected boolean isWifiAPInUse()
    {
    	int macCount = 0;
    	// Counts ARP entries on the device; if the file can't be read, the count stays 0 and the
    	// hotspot counts as unused.
    	try(BufferedReader br = new BufferedReader(new FileReader("/proc/net/arp")))
		{
    		String line;
    		while ((line = br.readLine()) != null)
    		{
    			// the fourth column of the ARP table holds the hardware address
    			String[] columns = line.split(" +");
    			// The header line's fourth field is a column title, so it never matches. A line
    			// with fewer than four fields throws, and the catch keeps whatever was counted
    			// before it.
    			if(columns[3].matches("..:..:..:..:..:.."))
    			{
    				macCount += 1;
    			}
    		}
		}
    	catch(Exception e)
		{
			Log.e(_TAG, e.getMessage(), e);
		}
    	return macCount > 0;
    }
    
    protected boolean setSmartStayEnabled(boolean enable)
    {
    	// Writes 1 to turn the setting on and 0 to turn it off, the same values isSmartStayEnabled
    	// checks for.
    	return Settings.System.putInt(_context.getContentResolver(), "intelligent_sleep_mode", enable ? 1 : 0);
    }
    
    protected boolean isSmartStayEnabled()
    {
    	boolean result = false;
    	try
    	{
    		// Any stored value other than 1, or a missing setting, counts as disabled.
    		result = Settings.System.getInt(_context.getContentResolver(), "intelligent_sleep_mode") == 1;
    	}
    	catch(Settings.SettingNotFoundException e)
    	{
    		Log.e(_TAG, e.getMessage(), e);
    	}
    	return result;
    }
    
    protected boolean setBrightness(int brightness)
    {
    	// Mode 0 is manual brightness and is written first, so automatic adjustment can't override
    	// the new level; if that write fails, the && skips the brightness write.
    	return Settings.System.putInt(_context.getContentResolver(), "screen_brightness_mode", 0) && Settings.System.putInt(_context.getContentResolver(), "screen_brightness", brightness);
    }
    
    protected int getBrightness()
    {
    	int result = 0;
    	try
    	{
    		// A missing setting is logged and gives 0.
    		result = Settings.System.getInt(_context.getContentResolver(), "screen_brightness");
    	}
    	catch(Settings.SettingNotFoundException e)
    	{
    		Log.e(_TAG, e.getMessage(), e);
    	}
    	return result;
    }
    
    protected boolean setWifiEnabled(boolean enable)
    {
    	WifiManager wifiManager = (WifiManager)_context.getSystemService(Context.WIFI_SERVICE);
    	return wifiManager.setWifiEnabled(enable);
    }
    
    protected boolean isWifiEnabled()
    {
    	WifiManager wifiManager = (WifiManager)_context.getSystemService(Context.WIFI_SERVICE);
    	return wifiManager.isWifiEnabled();
    }
    
    protected boolean isWifiConnected()
    {
    	ConnectivityManager connectivityManger = (ConnectivityManager)_context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo networkInfo = connectivityManger.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    	// Only reports whether the Wi-Fi network is connected right now, not whether it is merely
    	// available.
    	return networkInfo.isConnected();
    }
}
