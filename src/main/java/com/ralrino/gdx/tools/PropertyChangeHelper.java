/*
 * Static registry of named values of any type, shared by the whole process. registProperty adds or
 * silently replaces an entry without notifying anyone. updateProperty changes only names already
 * registered and then tells the single listener. getPropertyValue returns the stored object
 * through an unchecked cast. There is one listener slot, so registering a new listener replaces
 * the old one.
 */
package com.ralrino.gdx.tools;

import java.util.HashMap;

/**
 * 变量状态管理
 * 由于不是直接操作变量，所以变量变动并不会触发程序反应
 */
public class PropertyChangeHelper {

	private static HashMap<String,Object> properties=new HashMap<String,Object>();
	// 保存所有注册的变量值，其类型可以不同
	
	private static PropertyChangeListener listener=null;
	
	/**
	 * 变量变化的监听接口
	 */
	public interface PropertyChangeListener {
		public void changed(String name,Object val);
	}
	
	/**
	 * 注册监听事件 状态变了的时候会触发该事件，具体响应办法在外部     只需要注册一次
	 */
	public static void registEventListener(PropertyChangeListener pcl)
	{
		// Replaces any earlier listener; passing null stops notifications.
		listener=pcl;
	}
	
	/**
	 * 注册一个变量值， 传入名称，值
	 * 为了在update的时候检验名称是否存在，只能使用注册法。
	 */
	static public void registProperty(String sName,Object Val)
	{
		// Overwrites an existing value under the same name and does not call the listener.
		properties.put(sName, Val);
	}

	/**
	 * 获取某个变量值，传入名称，返回值
	 */
	static public <T> T getPropertyValue(String sName)
	{
		// An unknown name gives null. The cast is unchecked, so a wrong target type only fails
		// when the caller assigns or uses the result.
		Object val=properties.get(sName);
		
		@SuppressWarnings("unchecked")
		T v=(T)val;

		return v;
	}
	
	/**
	 * 变量更新，传入名称，变更值
	 * 返回此变更值  true，变更成功  false，变更失败
	 * 若不存在就，不变更，返回false
	 */
	static public boolean updateProperty(String sName,Object val)
	{
		boolean bUpdated;
		
		if(properties.containsKey(sName))
		{
			// The value is stored before the listener runs, so getPropertyValue called inside
			// changed sees the new value.
			properties.put(sName, val);
			
			if(listener!=null)
				listener.changed(sName, val); // 某个值发生变化的时候，通知此次变化
			
			bUpdated=true;
		}
		else
		{
			bUpdated=false;
		}
		
		return bUpdated;
	}
	
	/*
	 * 主函数
	 */
    public static void main(String args[])
    {
    	registProperty("p1","aaa");
    	registProperty("p2",2);
    	registProperty("p3",1.2f);
    	registProperty("p4","bbb");      
 
    	// These updates run before a listener is registered, so nothing is printed.
    	updateProperty("p1","aaabbb");
    	updateProperty("p3",3.0f);

    	getPropertyValue("p1");

    	
    	// 注册监听事件 状态变了之后会触发状态改变事件
    	PropertyChangeHelper.registEventListener(
    			new PropertyChangeListener(){
                 /**
                  * 当某一个状态发生变化的时候，激发本次事件的响应
                  */
					@Override
					public void changed(String name, Object val) {
						
						System.out.println(val.toString());
					}
    			
    			}
    			);
    }

}
