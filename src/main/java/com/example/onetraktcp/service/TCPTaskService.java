/*
 * Background service that takes a request object from an Intent, sends it to the server on a
 * single-worker priority pool, and then handles the reply according to the processing flag chosen
 * by the sender. The static sendRequest methods pack the request, the flag and an optional
 * Function into the start Intent. onStartCommand wraps the request in a RequestModel, stores the
 * flag and Function in maps keyed by that model, and queues a ServiceTCPManager. When the reply
 * arrives, the listener looks up the flag and starts a ResponseThread, which broadcasts an Intent
 * whose action is the request object's class name.
 */
package com.example.onetraktcp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Сервис для передачи в фоновом режиме приложения запросов на сервер
 * и обработки или не обработки ответов сервера в соответствии с выбранным значением флага обработки
 *
 */
public class TCPTaskService extends Service {


	/*
	Значение флага обработки, при котором создается событие/интент 
	с данными ответа и отправляется всем приемникам
	*/
	public static final int PROCESS_RESPONSE_USER_REALISATION = 1;

	/*
	Значение флага обработки, при котором вызывается функция processResponse 
	класса запроса, после чего событие/интент с ответом
	отправляется всем приемникам
	*/
	public static final int PROCESS_RESPONSE_METHOD_OF_REQUEST_CLASS = 2;
	
	/*
	Значение флага обработки, при котором ничего не делается с ответом
	*/	
	public static final int PROCESS_RESPONSE_NOT_DO_SOMETHING = 3;

	/*
	Значение флага обработки, при котором вызывается метод,
	описанный в функции указанной в запросе, после чего событие/интент
	с ответом отправляется всем приемникам
	*/	
	public static final int PROCESS_RESPONSE_CALL_STATIC_METHOD = 4;
	
	
	/**
	 * @param context контекст передающего сообщение
	 * @param requestObject информация о запросе, должна быть обязательно переопределена в классе-наследнике IRequestObject
	 *    
	 */
	public static void sendRequest(Context context, IRequestObject requestObject)
	{
		// Uses PROCESS_RESPONSE_NOT_DO_SOMETHING, so the reply produces no broadcast.
		sendRequest(context, requestObject, PROCESS_RESPONSE_NOT_DO_SOMETHING, null);
	}	
	
	public static void sendRequest(Context context, IRequestObject requestObject, Function function)
	{
		sendRequest(context, requestObject, PROCESS_RESPONSE_CALL_STATIC_METHOD, function);
	}	
	
	
	
	/**
	 * The request object, and the Function when present, must be Serializable or the casts throw
	 * ClassCastException; a null function becomes a null extra and is read back as null. A null
	 * context is reported before a null request object.
	 */
	public static void sendRequest(Context context, IRequestObject requestObject, int responseProcessorFlag, Function function)
	{
		if((context != null) && (requestObject != null))
		{
			Intent service = new Intent(context, TCPTaskService.class);
			service.putExtra(TCPTaskService.INTENT_REQUEST_OBJECT_PARAM_NAME, (Serializable)requestObject);
			service.putExtra(TCPTaskService.RESPONSE_PROCESSOR_FLAG, responseProcessorFlag);
			service.putExtra(TCPTaskService.PROCESS_FUNCTION_PARAM, (Serializable)function);		
			
			context.startService(service);			
		}
		else
		{
			if(context == null)
			{
				throw new NullPointerException("Context is null");
			}
			else
			{
				throw new NullPointerException("IRequestObject is null");	
			}
		}
	}	
	
	/**
	 * Генерация события отправки сообщения на основании модели
	 * 
	 * @param request модель запроса, внутри которой располагается объект сообщения
	 * @return event - событие сгенерированное из сообщения
	 */
	public static String generateResponseAction(RequestModel request)
	{
		String result = null;
		
		if(request != null)
		{
			result = generateResponseAction(request.getRequestObject());
		}
		
		return result;		
	}	
	
	/**
	 * Генерация события отправки сообщения на основании запроса
	 * 
	 * @param requestObject объект сообщения
	 * @return event - событие сгенерированное из сообщения
	 */
	public static String generateResponseAction(IRequestObject requestObject)
	{
		String result = null;
		
		if(requestObject != null)
		{
			// The action is the fully qualified class name, so every request of the same class
			// shares one action and any receiver registered for it gets all of their replies.
			result = requestObject.getClass().getName();
		}
		
		return result;
	}	
	
	public static final String INTENT_MESSAGE_PARAM_NAME = "message";
	public static final String INTENT_IS_ERROR_PARAM_NAME = "isError";
	public static final String INTENT_RESPONSE_PARAM_NAME = "responseObject";
	public static final String INTENT_REQUEST_OBJECT_PARAM_NAME = "requestObject";
	public static final String INTENT_REQUEST_MODEL_PARAM_NAME = "requestModel";
	private static final String RESPONSE_PROCESSOR_FLAG = "responseProcessorFlag";	
	private static final String PROCESS_FUNCTION_PARAM = "function";
	
	/**
	 * Method name looked up on the request object's class for
	 * PROCESS_RESPONSE_METHOD_OF_REQUEST_CLASS.
	 */
	private static final String PROCESS_RESPONSE_METHOD_NAME = "processResponse";
	
	/**
	 * Created in onCreate; onStartCommand submits to it, so it must exist before any start
	 * command.
	 */
	PriorityExecutor executorService = null;
	
	/**
	 * Keyed by the RequestModel built in onStartCommand; the same instance travels through
	 * ServiceTCPManager back to the listener, so lookups find it.
	 */
	Hashtable<RequestModel, Integer> processorFlagsMap = new Hashtable<RequestModel, Integer>();
	Hashtable<RequestModel, Function> processorFunctionsMap = new Hashtable<RequestModel, Function>();
	
	/*
	 Слушатель, вызываемый после получения ответа,
	 создает из ответа отдельный поток, в котором ответ
	 обрабатывается и передаётся конечному пользователю в соответствии
	 с определенным для запроса флагом обработки ответа.
	 
	 Так же производит освобождение основного потока и 
	 использование новых ресурсов пул-потока приема запросов  
	 */
	private ResponseListener responseListener = new ResponseListener() {

		@Override
		public void response(RequestModel request, ResponseObject response) {
			
			// A null flag, for a request that was never registered here, makes ResponseThread do
			// nothing.
			Integer processorFlag = processorFlagsMap.get(request);
			
			ResponseThread responseThread = new ResponseThread(request, response, processorFlag); 
			
			// A new thread per reply keeps processing, including reflective calls into request
			// classes, off the pool's single worker, so the next request can start.
			responseThread.start();
		}
	};
	
	class ResponseThread extends Thread
	{
		private RequestModel requestModel;
		private ResponseObject responseObject;
		private Integer processorFlag;
		
		/**
		 * Set once any broadcast has gone out, so the method-of-request-class branch sends a final
		 * broadcast only if nothing was sent yet.
		 */
		private boolean isActionSent = false;
		
		public ResponseThread(RequestModel requestModel, ResponseObject responseObject, Integer processorFlag) {
			super();
			this.requestModel = requestModel;
			this.responseObject = responseObject;
			this.processorFlag = processorFlag;
		}

		@Override
		public void run() {
			
			if(processorFlag != null)
			{
				final Intent intent = new Intent(generateResponseAction(requestModel));
				intent.putExtra(INTENT_REQUEST_MODEL_PARAM_NAME, requestModel);
				intent.putExtra(INTENT_RESPONSE_PARAM_NAME, responseObject);											
				
				// PROCESS_RESPONSE_NOT_DO_SOMETHING has no case, so such replies end here without
				// a broadcast.
				switch(processorFlag)
				{
					case TCPTaskService.PROCESS_RESPONSE_USER_REALISATION:
					{
						sendBroadcast(intent);
						
						isActionSent = true;
						
						break;
					}
					case TCPTaskService.PROCESS_RESPONSE_METHOD_OF_REQUEST_CLASS:
					{
						Method processResponseMethod = null;
						
						try {
							// First tries a public processResponse(ResponseObject), inherited ones
							// included; the NullPointerException catch covers a request model with
							// no request object.
							processResponseMethod = requestModel.getRequestObject().getClass().getMethod(PROCESS_RESPONSE_METHOD_NAME, new Class[] { ResponseObject.class});
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						}	
								catch(NullPointerException  nullPointerException)
								{
										nullPointerException.printStackTrace();
								}
						
						if(processResponseMethod == null)
						{				
							try {
								// Fallback: processResponse(ResponseObject,
								// ProgressOfProcessingResponse). It is invoked below with a null
								// receiver, so it has to be static for the call to succeed.
								processResponseMethod = requestModel.getRequestObject().getClass().getMethod(PROCESS_RESPONSE_METHOD_NAME, new Class[] { ResponseObject.class , ProgressOfProcessingResponse.class});
							} catch (NoSuchMethodException e) {
								e.printStackTrace();
							} catch(NullPointerException  nullPointerException)
							{
									nullPointerException.printStackTrace();
							}
						
							if(processResponseMethod != null)
							{							
								try {
									
									// Each onProgress call reuses the same intent, overwriting
									// message and isError, and broadcasts it again; a method that
									// reports three times yields three broadcasts.
									final ProgressOfProcessingResponse progressOfProcessing = new ProgressOfProcessingResponse() {
										
										@Override
										public void onProgress(String message, Object result, boolean isError) {										
											intent.putExtra(INTENT_MESSAGE_PARAM_NAME, message);
											intent.putExtra(INTENT_IS_ERROR_PARAM_NAME, isError);
											sendBroadcast(intent);
											
											isActionSent = true;
										}
									};
									
									processResponseMethod.invoke(null, responseObject, progressOfProcessing);
									
								} catch (IllegalAccessException illegalAccessException) {
									illegalAccessException.printStackTrace();
								} catch (InvocationTargetException invocationTargetException) {
									invocationTargetException.printStackTrace();
								}
							}
						}
						else
						{							
							try {
								// The one-argument variant is called on the request object itself,
								// and the broadcast goes out only if the call returns without
								// exception.
								processResponseMethod.invoke(requestModel.getRequestObject(), responseObject);
								
								sendBroadcast(intent);
								
								isActionSent = true;
								
							} catch (IllegalAccessException illegalAccessException) {								
								illegalAccessException.printStackTrace();
							} catch (InvocationTargetException invocationTargetException) {								
								invocationTargetException.printStackTrace();
							}
						}
						
						// Ensures at least one broadcast for this flag even when no method was
						// found, the call failed or no progress was reported.
						if(!isActionSent)
						{
							sendBroadcast(intent);
						}
						
						
						break;
					}
					
					case TCPTaskService.PROCESS_RESPONSE_CALL_STATIC_METHOD:
					{
						Function function = processorFunctionsMap.get(requestModel);
						
						if(function != null)
						{
							// The Function is called with a null ResponseObject as its first
							// argument, not with the server reply; the broadcast follows whether
							// or not the call succeeded.
							ServiceOperations.invokeFunction(function);
						}
						
						sendBroadcast(intent);
						
						break;
					}					
				}
			}
		}
	}
	

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		

		// The factory returns a PriorityExecutor, so the cast holds; with a single thread,
		// requests are sent one after another.
		executorService = (PriorityExecutor) PriorityExecutor.newFixedThreadPool(1);
	}
	
	
	@Override
	public void onDestroy() {
		
		if(executorService != null)
		{
			executorService.shutdown();
			
			try {
				executorService.awaitTermination(0, TimeUnit.MINUTES);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		super.onDestroy();
	}
	
	
	/*Получить переданные в сервис сведения из intent
	 * 
	 * @param intent intent, в котором передаются данные
	 * @param flags флаг процесса, опции старта команды
	 * @param startId идентификатор старта
	 * @return флаг процесса
	 */	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// The intent can be null when the system restarts the service; such starts, and starts
		// without a request object, queue nothing.
		if((intent != null) && (intent.getSerializableExtra(INTENT_REQUEST_OBJECT_PARAM_NAME) != null))
		{
			IRequestObject requestObject = (IRequestObject) intent.getSerializableExtra(INTENT_REQUEST_OBJECT_PARAM_NAME);		
			RequestModel requestModel = new RequestModel(requestObject);
		
			// Falls back to PROCESS_RESPONSE_NOT_DO_SOMETHING when the sender gave no flag.
			int responseProcessorFlag = intent.getIntExtra(RESPONSE_PROCESSOR_FLAG , PROCESS_RESPONSE_NOT_DO_SOMETHING);
			
			Function function = (Function) intent.getSerializableExtra(PROCESS_FUNCTION_PARAM);
			if(function != null)
			{
				processorFunctionsMap.put(requestModel, function);
			}
			
			processorFlagsMap.put(requestModel, responseProcessorFlag);
			
			// Every request is queued at priority 5, so none is preferred over another.
			executorService.submit(new ServiceTCPManager(requestModel, responseListener), 5);
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	/**
	 * Thread pool whose work queue is a PriorityBlockingQueue, so queued tasks must be
	 * ComparableFutureTask objects that the queue can order by priority.
	 */
	public static class PriorityExecutor extends ThreadPoolExecutor{

		public PriorityExecutor(int corePoolSize, int maximumPoolSize,
				long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
			super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		}
		

		public static ExecutorService newFixedThreadPool(int nThreads) {
	        return new PriorityExecutor(nThreads, nThreads, 0L, TimeUnit.MILLISECONDS,
	                                    new PriorityBlockingQueue<Runnable>());
	    }
		

		/**
		 * Returns the argument itself instead of wrapping it, so the ComparableFutureTask built in
		 * submit reaches the queue with its priority intact. A plain FutureTask wrapper is not
		 * Comparable and could not be ordered there.
		 */
		@Override
		protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
			return (RunnableFuture<T>) runnable;
		}

		@Override
		protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
			return (RunnableFuture<T>) callable;
		}
		
		

			/**
			 * Wraps the task with its priority before handing it to the base submit, which passes
			 * it through newTaskFor unchanged.
			 */
			public Future<?> submit(Runnable task, int priorityValue) {
				return super.submit(new ComparableFutureTask<Object>(task, null, priorityValue));
			}

			public void execute(Runnable command, int priorityValue) {
				super.execute(new ComparableFutureTask<Object>(command, null, priorityValue));
			}
		
	}
	
	

	/**
	 * Task carrying an int priority; compareTo orders ascending, so the PriorityBlockingQueue
	 * hands out lower values first, for example 1 before 5.
	 */
	public static class ComparableFutureTask<T>
	extends FutureTask<T> implements Comparable<ComparableFutureTask<T>> {

		volatile int priority = 0;
		
		public ComparableFutureTask(Runnable runnable, T result, int priorityValue) {
			super(runnable, result);
			priority = priorityValue;
		}

		public ComparableFutureTask(Callable<T> callable, int priorityValue) {
			super(callable);
			priority = priorityValue;
		}

		@Override
		public int compareTo(ComparableFutureTask<T> o) {
			return Integer.valueOf(this.priority).compareTo(Integer.valueOf(o.priority));
		}
	}
}
