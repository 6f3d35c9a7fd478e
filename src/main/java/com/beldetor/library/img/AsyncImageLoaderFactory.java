/*
 * Lazily creates one shared AsyncImageLoader backed by a RealNameImageStore built from the first
 * context passed; later contexts are ignored.
 */
package com.beldetor.library.img;

import android.content.Context;

public class AsyncImageLoaderFactory {

    private static AsyncImageLoader instance = null;

    public static AsyncImageLoader getImageLoader(Context ctx) {
        if (instance == null) {

            // 保存网络图片名称和本地存储图片名称一致
            AsyncImageLoader.ImageStore imageStore = new RealNameImageStore(ctx);
            instance = new AsyncImageLoader(imageStore);
        }
        return instance;
    }
}
