/*
 * Holds the app's storage directories as static strings, each built from rootPath under external
 * storage. The defaults use a fixed folder name. initRootPath rebuilds every path from the package
 * name, so it must run before any path is read, because a value copied earlier keeps the old root.
 */
package com.beldetor.library.constant;

import android.content.Context;
import android.os.Environment;

import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;

public class PathConst {
	
	/**根目录*/
	public static String rootPath = Environment.getExternalStorageDirectory()
			+ "/carwinsbusinessgh";
	
	/**数据库目录*/
	public static String databasePath = rootPath + "/database";
	
	/**缓存目录*/
	public static String cachePath = rootPath + "/cache";
	
	/**图片缓存目录*/
	public static String imageCachePath = cachePath + "/image";
	
	/**临时缓存目录*/
	public static String tempCachePath = cachePath + "/temp";

	/**数据接口bean类以json保存值文件目录*/
	public static String jsonCachePath = tempCachePath + "/response";
	
	/**崩溃日志保存目录*/
	public static String crashCachePath = cachePath + "/crash/bug/";
	
	/**崩溃日志历史保存目录*/
	public static String crashHistroyCachePath = cachePath + "/crash/histroy/";
	
	/**客户实体缓存目录*/
	public static String customerClassCachePath = tempCachePath + "/customer";
	
    /** 初始化根目录为包名目录*/
    public static void initRootPath(Context context) {
        String packageName = DeviceUtils.getPackageName(context);
        // An invalid package name leaves every path on its default root.
        if (Utils.stringIsValid(packageName)) {
            // Each derived path is recomputed here because the field initializers ran only once at
            // class load. For a package a.b, cachePath becomes <external storage>/a.b/cache and
            // imageCachePath becomes <external storage>/a.b/cache/image. A new path must be added
            // both above and here. The two crash paths end with a slash and the others do not.
            rootPath = Environment.getExternalStorageDirectory() + "/" + packageName;

            /**数据库目录*/
            databasePath = rootPath + "/database";

            /**缓存目录*/
            cachePath = rootPath + "/cache";

            /**图片缓存目录*/
            imageCachePath = cachePath + "/image";

            /**临时缓存目录*/
            tempCachePath = cachePath + "/temp";

            /**数据接口bean类以json保存值文件目录*/
            jsonCachePath = tempCachePath + "/response";

            /**崩溃日志保存目录*/
            crashCachePath = cachePath + "/crash/bug/";

            /**崩溃日志历史保存目录*/
            crashHistroyCachePath = cachePath + "/crash/histroy/";

            /**客户实体缓存目录*/
            customerClassCachePath = tempCachePath + "/customer";
        }
    }
}
