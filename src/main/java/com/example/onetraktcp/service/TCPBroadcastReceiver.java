/*
 * A one-shot receiver for the reply to a request: sendRequest registers it for the action named
 * after the request object's class, then asks TCPTaskService to send the request. onReceive
 * unpacks the broadcast, hands it to processResponse and unregisters itself.
 */
package com.example.onetraktcp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;

public abstract class TCPBroadcastReceiver extends BroadcastReceiver{

	Context context = null;
	IRequestObject requestObject = null;

	public TCPBroadcastReceiver(Context context, IRequestObject requestObject) {
		super();
		this.context = context;
		this.requestObject = requestObject;
	}



	public abstract void processResponse(RequestModel request, ResponseObject responseObject, String message, Boolean isError);

	@Override
	public void onReceive(Context context, Intent intent) {

		RequestModel request = (RequestModel) intent.getSerializableExtra(TCPTaskService.INTENT_REQUEST_MODEL_PARAM_NAME);
		ResponseObject responseObject = null;
		responseObject = (ResponseObject) intent.getSerializableExtra(TCPTaskService.INTENT_RESPONSE_PARAM_NAME);		
		// message and isError are put on the intent only by the service's progress callback;
		// otherwise they arrive as null and false.
		String message = intent.getStringExtra(TCPTaskService.INTENT_MESSAGE_PARAM_NAME);
		Boolean isError = intent.getBooleanExtra(TCPTaskService.INTENT_IS_ERROR_PARAM_NAME, false);
		
		processResponse(request, responseObject, message, isError);	
		
		// Unregisters through the constructor's context, the one registerReceiver used, so the
		// first broadcast for that request class ends the subscription.
		if(this.context != null)
		{
			this.context.unregisterReceiver(this);
		}
	}


	public void sendRequest(int responseProcessorFlag)
	{
		// Registering before sending means a quick reply is not missed. With
		// PROCESS_RESPONSE_NOT_DO_SOMETHING the service broadcasts nothing, so onReceive never
		// runs.
		final IntentFilter intentFilter = new IntentFilter(TCPTaskService.generateResponseAction(requestObject));
		context.registerReceiver(this, intentFilter);

		TCPTaskService.sendRequest(context, requestObject, responseProcessorFlag, null);
	}
	
	
	public void sendRequest(Function function)
	{		
		final IntentFilter intentFilter = new IntentFilter(TCPTaskService.generateResponseAction(requestObject));
		context.registerReceiver(this, intentFilter);

		TCPTaskService.sendRequest(context, requestObject, function);
	}
	
		
}
