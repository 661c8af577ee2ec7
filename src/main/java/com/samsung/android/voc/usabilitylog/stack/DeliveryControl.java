/*
 * Keeps log entries from failed transfers until they are flushed back for resending; empty or null
 * batches are ignored and reported as false.
 */
package com.samsung.android.voc.usabilitylog.stack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeliveryControl 
{
	private List<Map<String, Object>> oldLogStack = new ArrayList<Map<String, Object>>();
	
	public DeliveryControl()
	{
	}
	
	public boolean logTransferFailed(List<Map<String, Object>> logData)
	{
		boolean b = false;
		if(logData != null && logData.size() > 0)
		{
			oldLogStack.addAll(logData);
			b = true;
		}
		return b;
	}
	
	public boolean checkOldLogData()
	{
		if(oldLogStack != null && oldLogStack.size() > 0)
			return true;
		else
			return false;
	}
	
	public List<Map<String, Object>> flushOldLogStack()
	{
		// The copy is made before the clear, so the caller's list keeps its entries after the held
		// list is emptied.
		List<Map<String, Object>> tempLogStack = new ArrayList<Map<String, Object>>();
		tempLogStack.addAll(oldLogStack);
		
		oldLogStack.clear();
		
		return tempLogStack;
	}

}
