package cn.com.zalvidor.android.leziyou_res.util;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.Channel;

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
	 * @param method
	 * @param args
	 * @return
	 */
	public Object invoke(String method,Object... args)
	{
		Class cls = activity.getClass();
		Class[] argclass= null;
		if(args != null)
		{
			argclass = new Class[args.length];
			int j = argclass.length;
			for(int i=0;i < j;i++)
			argclass[i] = args[i].getClass();
		}
		Method m = null;
		try 
		{
			m = cls.getMethod(method, argclass);
		} 
		catch (Exception e) //没有找到指定的方法
		{
			//按方法名遍历所有public方法,并逐个检查参数类型
			Method[] ms = cls.getMethods();
			for(int i=0;i < ms.length ;i++)
			{
				//方法名是否相同
				if(method.equals(ms[i].getName()))
				{
					m= ms[i];//取得该方法
					
					if(args == null)
						break;
					
					if(m.getParameterTypes().length == args.length)//参数个数是否一样 多态也算
					{
						boolean pt = true;
						for(int j=0;j < m.getParameterTypes().length;j++)
						{
							Log.w("type", m.getParameterTypes()[j] +"--" + args[j]);
							if (!m.getParameterTypes()[j].isInstance(args[j]))
							{
								pt = false;
								break;
							}
						}
						if(pt==true)
							break;
						else
							m = null;
					}
				}
			}			
		}
		if (m != null) {
			try {
				return m.invoke(activity, args);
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
	public void startActivityByChannel(Channel channel){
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
