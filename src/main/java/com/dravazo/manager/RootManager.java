/*
 * Loads a native library when the class is initialized and exposes its operations as static native
 * methods. The singleton only ensures native_setup runs once on creation. Because the methods are
 * static, they can be called without getRootManager, and then native_setup has not run.
 */
package com.dravazo.manager;

public class RootManager {
	private final String TAG = "RootManager_java";
	private int mNativeContext;
	private static RootManager rManager = null;

	public static RootManager getRootManager() {
		if (rManager != null)
			return rManager;
		rManager = new RootManager();
		return rManager;
	}

	static {
		// If the library cannot be loaded, System.load throws UnsatisfiedLinkError and the class
		// cannot be used.
		System.load("/system/lib/libhiveviewroot_jni.so");
	}

	private RootManager() {
		native_setup();
	}
	//java 的初始化
   public final native  static void native_setup();
   //修改文件的mode
   public final native static int chmod(String file , int mode);
   //修改文件的所有者
   public final native static int chown(String dir, int user, int group);
   //安装apk
   public final native static int silentInstall(String apkPath , String packageName);
   //删除指定路径
   public final native static int rmTool(String dir);
   //ping 操作
   public final native static int ping(int nCount , int nIntervalTime , int nTimeOut , String strIP);
   //设置printk的level
   public final native static int setPrintkLevel(int level);
   //获取printk的等级
   public final native static int getPrintkLevel();
	
	
}
