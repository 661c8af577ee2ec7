/*
 * Forwards collected log entries to a listener for sending, but only while a network is connected
 * or connecting, and relays the engine's response and exception callbacks back to that listener.
 * requestLogTransfer signals completion for any non-empty batch, whether or not the batch was
 * actually handed over.
 */
package com.samsung.android.voc.usabilitylog.transfer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferControl implements VocEngine.IListener
{
	private ITransferControl _listener = null;
	
	private ConnectivityManager _connManager = null;
	
	public interface ITransferControl
	{
		void requestLogTransfer(Map<String, Object> params);
		void requestComplete();
		void onLogTransferServerResponse();
		void onLogTransferException();
	}
	
	public TransferControl(Context context, ITransferControl listener)
	{
		_listener = listener;
		if(context != null)
		{
			// Without a context the manager stays null, and sendUsabilityLogToServer then forwards
			// nothing.
			_connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
	}
	
	
	public void requestLogTransfer(List<Map<String, Object>> logData)
	{
		if(_listener != null)
		{
			if(logData != null && logData.size()>0)
			{
				// Send data to server
				sendUsabilityLogToServer(logData);
				
				// Everythiing is done, tell to the container. 
				_listener.requestComplete();
			}
		}
	}
	
	
	
	/**
	 * Send the collected usability log to the server.
	 */
	public void sendUsabilityLogToServer(List<Map<String, Object>> logStack)
	{
		if(_connManager != null)
		{
			NetworkInfo network = _connManager.getActiveNetworkInfo();
			// A null active network counts as disconnected; a network that is still connecting
			// counts as connected.
			boolean isNetworkConnected = (network != null && network.isConnectedOrConnecting()) ? true : false;

			if(logStack.size() > 0 && isNetworkConnected)
			{
				Map<String, Object> params = new HashMap<String, Object>();
				// The whole batch goes under the single key requestMapList as one request
				// parameter.
				params.put("requestMapList", logStack);
				_listener.requestLogTransfer(params);
			}
		}
	}
	

	
	@Override
	public void onServerResponse(int id, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) 
	{
		// The request id, status and result maps are not passed on; the listener only learns that
		// a response arrived.
		_listener.onLogTransferServerResponse();
	}


	@Override
	public void onException(int id, VocEngine.RequestType requestType, int statusCode, int exceptionType, String message)
	{
		_listener.onLogTransferException();
	}

	@Override
	public void onUploadProgress(int id,long totalNumberOfObjectsUploaded,long totalSizeOfObjectsUploaded) {}

	@Override
	public void onDownloadProgress(int id,long totalNumberOfObjectsDownloaded,long totalBytesReceived){} 
}
