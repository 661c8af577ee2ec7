package com.samsung.android.voc.usabilitylog.stack;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.usabilitylog.LogSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StackControl 
{
	private String _TAG = StackControl.class.getSimpleName();
	private VocApplication _vocApp = null;
	private List<Map<String, Object>> logDataStack = new ArrayList<Map<String, Object>>();
	private IStackControl _listener = null;
	private DeliveryControl _deliveryControl = null;

	public interface IStackControl
	{
		void readyToFlush();
	}
	
	public StackControl(VocApplication vocApp, IStackControl listener)
	{
		this._vocApp = vocApp;
		_listener = listener;
		_deliveryControl = new DeliveryControl();
	}
	
	/**
	 * The object must be a LogSet or the cast throws; without a listener nothing is stacked.
	 */
	public void stackUp(Object object)
	{
		if(_listener != null && object != null)
		{
			//1. Add log data to stack
			logDataStack.add(((LogSet)object).getLogSetMap());
			
			_listener.readyToFlush();
		}
	}
	
	/**
	 * Queued failed logs are appended to the stack; in every case the live stack itself is
	 * returned, so clearLogData also empties it.
	 */
	public List<Map<String, Object>> getLogData()
	{
		List<Map<String, Object>> _transferDataStack;
		//3. Check old log data and add to the current
		if(_deliveryControl.checkOldLogData())
		{
			List<Map<String, Object>> oldLogsTemp = _deliveryControl.flushOldLogStack();
			if(oldLogsTemp != null && oldLogsTemp.size() > 0)
			{
				 logDataStack.addAll(oldLogsTemp);
				 _transferDataStack = logDataStack;
			}
			else
			{
				_transferDataStack = logDataStack;
			}
		}
		else
		{
			_transferDataStack = logDataStack;
		}

		return _transferDataStack;
	}
	
	public void clearLogData()
	{
		logDataStack.clear();
	}
	
	public void logTransferFailed(List<Map<String, Object>> logData)
	{
		_deliveryControl.logTransferFailed(logData);
	}
	
}
