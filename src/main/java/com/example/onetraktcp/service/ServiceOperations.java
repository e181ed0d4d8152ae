/*
 * Finds and calls a public method by name through reflection, matching arguments against the
 * method's parameters after a leading ResponseObject parameter. callToMethod resolves the method
 * with findMethod and puts the response in front of the data arguments. It then invokes the method
 * on the class if it is static, or on a fresh no-argument instance if not. invokeFunction passes a
 * Function's class, method name and arguments, with a null response.
 */
package com.example.onetraktcp.service;

import com.example.onetraktcp.models.ResponseObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ServiceOperations {

	/**
	 * Returns the first public method, in getMethods order, whose name matches, whose first
	 * parameter is exactly ResponseObject and whose other parameters equal the runtime classes of
	 * args; a null arg matches any type. For args ("a", 3), a method (ResponseObject, String,
	 * Integer) matches but (ResponseObject, String, int) does not, since 3 is boxed to Integer.
	 * Returns null when nothing fits.
	 */
	public static Method findMethod(Class<?> classOfInvocation, String callMethodName, Object...args)
	{
		final Method[] methods = classOfInvocation.getMethods(); 
		Method foundMethod = null;
		for(int methodIndex = 0; methodIndex < methods.length; methodIndex++)
		{
			if(methods[methodIndex].getName().equals(callMethodName))
			{

				if((methods[methodIndex].getParameterTypes().length) == (args.length + 1))
				{
					int parameterIndex = 0;
					boolean parametersMatch = false;
					
					Class<?>[] parameterTypes = methods[methodIndex].getParameterTypes();

					if(parameterTypes[0].equals(ResponseObject.class))
					{
						parametersMatch = true;
						// With no args the loop is skipped and parameterIndex stays 1, equal to
						// the parameter count, so a method with a single ResponseObject parameter
						// matches.
						for(parameterIndex = 1; parameterIndex < parameterTypes.length; )
						{
							if(args[parameterIndex - 1] == null)
							{								
								parameterIndex++;
							}
							else if(parameterTypes[parameterIndex].equals(args[parameterIndex - 1].getClass()))
							{								
								parameterIndex++;
							}
							else
							{
								parametersMatch = false;
								break;
							}											
						}
					}

					if((parametersMatch == true) && 
							(parameterIndex == parameterTypes.length))
					{
						foundMethod  = methods[methodIndex];
						break;
					}
				}
			}
		}
		return foundMethod;
	}

	
	public static void callToMethod(Class<?> classOfInvocation, String callMethodName, ResponseObject responseObject, Object...dataParams)
	{
		final Method callMethod = findMethod(classOfInvocation, callMethodName, dataParams);

		if(callMethod != null)
		{	
			final int callModificators = callMethod.getModifiers();
			
			if((callModificators & Modifier.PRIVATE) == 0)
			{				
				try {
					final Object[] args =  new Object[dataParams.length + 1];					
					args[0] = responseObject;					
					for(int index = 1; index < dataParams.length + 1; index++)
					{
						args[index] = dataParams[index-1];
					}
					// invoke ignores the receiver for static methods; otherwise the class needs an
					// accessible no-argument constructor for newInstance.
					if((callModificators & Modifier.STATIC) > 0)
					{
						callMethod.invoke(classOfInvocation, args);	
					}
					else
					{
						callMethod.invoke(classOfInvocation.newInstance(), args);	
					}
					
				} catch (IllegalAccessException e) {
					// Failures, including exceptions thrown inside the called method, are only
					// printed, so the caller gets no signal.
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();					
				}
			}
		}
	}
	


	public static void invokeFunction(Function function) {
		callToMethod(function.getClazz(), function.getMethodName(), null, function.getArgs());
	}

}
