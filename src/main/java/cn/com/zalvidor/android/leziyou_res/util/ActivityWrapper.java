/*
 * Lets view classes call methods of their hosting Activity by name through reflection. invoke does
 * the lookup and the call, and the other methods are named shortcuts over it. Reflection errors
 * from lookup or invocation are caught and end in a null result.
 */
package cn.com.zalvidor.android.leziyou_res.util;

import android.app.Activity;
import android.util.Log;

import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * view以反射形式调用Activity中的方法
 */
public class ActivityWrapper {

	private Activity activity;
	public ActivityWrapper(Activity activity){
		this.activity = activity;
	}
	
	public Activity getActivity()
	{
		return activity;
	}
	/**
	 * 以反射形式调用activity的方法
	 * @param methodName
	 * @param args
	 * @return
	 */
	public Object invoke(String methodName,Object... args)
	{
		Class activityClass = activity.getClass();
		// A null args array leaves argClasses null, which getMethod treats as an empty parameter
		// list, so only a no-argument method matches exactly.
		Class[] argClasses= null;
		if(args != null)
		{
			argClasses = new Class[args.length];
			int count = argClasses.length;
			// Each argument's runtime class is used, so the exact lookup fails when the method
			// declares a supertype or interface, and the scan below takes over.
			for(int i=0;i < count;i++)
			argClasses[i] = args[i].getClass();
		}
		Method target = null;
		try 
		{
			target = activityClass.getMethod(methodName, argClasses);
		} 
		catch (Exception e) //没有找到指定的方法
		{
			//按方法名遍历所有public方法,并逐个检查参数类型
			Method[] methods = activityClass.getMethods();
			// With args null, the first public method with this name is taken. Otherwise a
			// candidate needs the same argument count and each argument must be an instance of the
			// declared parameter type; for example, a String argument matches an Object parameter.
			for(int i=0;i < methods.length ;i++)
			{
				//方法名是否相同
				if(methodName.equals(methods[i].getName()))
				{
					target= methods[i];//取得该方法
					
					if(args == null)
						break;
					
					if(target.getParameterTypes().length == args.length)//参数个数是否一样 多态也算
					{
						boolean argsMatch = true;
						for(int j=0;j < target.getParameterTypes().length;j++)
						{
							Log.w("type", target.getParameterTypes()[j] +"--" + args[j]);
							if (!target.getParameterTypes()[j].isInstance(args[j]))
							{
								argsMatch = false;
								break;
							}
						}
						if(argsMatch)
							break;
						else
							target = null;
					}
				}
			}			
		}
		if (target != null) {
			try {
				// The result is whatever the activity method returns, and a void method yields
				// null.
				return target.invoke(activity, args);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 动态加载DatabaseHelper
	 * @return
	 */
	public Object getDatabaseHelper()
	{
		return invoke("getDatabaseHelper", (Object[]) null);
	}
	/**
	 * 通过自定义channel类型启动本地功能模块
	 * @param channel
	 */
	public void startActivityByChannel(MarChannel channel){
		invoke("startActivityByChannel",channel);
	}
	/**
	 * 取缓存值
	 * 
	 * @param key
	 * @return string
	 */
	public String getStoreValue(String key) {

		Object value = invoke("getStoreValue",key);
		// Any non-null result is turned into text with String.valueOf, so non-String returns still
		// come back as strings.
		return value == null ? null : String.valueOf(value);
	}

	/**
	 * 存储缓存值
	 * 
	 * @param key
	 * @param value
	 */
	public void saveStoreValue(String key, String value) {
        invoke("saveStoreValue",key,value);
	}
}
