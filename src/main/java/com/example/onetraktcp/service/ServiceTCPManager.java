/*
 * Sends one request through a TCPAsyncClient on the thread that calls run, and reports the outcome
 * once to a ResponseListener. The client is built from the current or default options and pulls
 * the request through the events callback's getRequest. It reports back through onResponse or
 * onError. Both paths hand the listener the stored RequestModel and then clear the field, so
 * getRequest returns null afterwards.
 */
package com.example.onetraktcp.service;

import android.util.Log;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.client.TCPAsyncClient;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;

public class ServiceTCPManager implements Runnable {

	
	private RequestModel requestModel = null;
	private TCPAsyncManager.TCPClientOptions currentOptions = null;
	
	ResponseListener responseListener = null;
	
	public static final String TAG = "ServiceTCPManager";
	
	private TCPAsyncClient.TCPClientEvents tcp_ClientEvents = new TCPAsyncClient.TCPClientEvents( ) {

		public void onError(TCPAsyncClient.TCPClientErrors errorCode) {
			Log.i(TAG, "onError(" + errorCode + ")");
			errorHandler(errorCode);			
		}
		public TCPAsyncClient.I_TCP_Request getRequest() {
			return requestModel;
		}
		public void onResponse(Object responseObject) {
			Log.i(TAG, "onResponse(" + responseObject + ")");	
			notifyForNewResponse(requestModel, responseObject);
			requestModel = null;
		}
		public void onIOCreated() {			
		}
		public void onConnected(String serverName, int serverPort) {			
		}
		public void onCloseConnection() {
		}
		
	};
	
	
	@Override
	public void run() {
		
		runTCPClientThread();
	}
	
	
	/**
	 * TCPTaskService creates one of these per submitted request and passes its own listener, so
	 * the reply comes back with the same RequestModel instance it keys its maps by.
	 */
	ServiceTCPManager(RequestModel requestModel, ResponseListener responseListener)
	{
		this.requestModel = requestModel;
		this.responseListener = responseListener;
	}
	

	
	/**
	 * The cast assumes the client delivers a ResponseObject; any other type raises
	 * ClassCastException here.
	 */
	private void notifyForNewResponse(RequestModel request, Object responseObject)
	{
		if(responseListener != null)
		{
			responseListener.response(request, (ResponseObject) responseObject);
		}		
	}
	

	private void runTCPClientThread() {
		try {

			TCPAsyncClient tcpAsyncClient;

			tcpAsyncClient = new TCPAsyncClient( this.getOptions().getServerAddress(), this.getOptions().getServerPort());			

			tcpAsyncClient.setCurrentSocketConnectionTimeOut(this.getOptions().getSocketConnectionTimeOut());

			tcpAsyncClient.setCurrentSocketReadTimeOut(this.getOptions().getSocketReadingTimeOut());

			tcpAsyncClient.setTcp_ClientEvents(tcp_ClientEvents);			
			
			Thread tcpClientThread = new Thread(tcpAsyncClient);
			// run() is called directly, not start(), so the client runs on the current executor
			// thread and this method returns only after it finishes; with the service's
			// single-thread pool this keeps requests one at a time.
			tcpClientThread.run();						

		} catch (Exception e) {
			// Setup failures are reported as an error with no code, so the listener still receives
			// a response.
			e.printStackTrace();
			
			errorHandler(null);
		}
	}

	
	
	
	private TCPAsyncManager.TCPClientOptions getOptions()
	{
		TCPAsyncManager.TCPClientOptions result;
		// currentOptions is not assigned anywhere in this class, so the defaults built from
		// ConfigTCP are used.
		if(currentOptions == null)
		{
			result = getDefaultTCPClientOptions();
		}
		else {
			result = currentOptions;
		}		
		return result;		
	}
	
	
	
	private TCPAsyncManager.TCPClientOptions getDefaultTCPClientOptions()
	{
		TCPAsyncManager.TCPClientOptions result = new TCPAsyncManager.TCPClientOptions();		
		result.setServerAddress(ConfigTCP.SERVER_ADDRESS).setServerPort(ConfigTCP.SERVER_PORT);		
		return result;
	}
	
	
	
	
	private void errorHandler(TCPAsyncClient.TCPClientErrors errorCode) {

		Log.i(TAG, "errorHandler(" + errorCode + ")");
		
		// On error the listener gets a ResponseObject wrapping null, so a failed request still
		// produces exactly one response.
		notifyForNewResponse(requestModel, new ResponseObject(null));
		requestModel = null;		
		
		if (errorCode != null) switch (errorCode) {
		
		default:
		}

	}

	
}
