/*
 * Loads images as Drawables asynchronously, checking in turn an in-memory cache, a pluggable
 * ImageStore and the network. loadDrawable answers a cache hit on the spot. On a miss it hands the
 * default drawable to the callback, and a pooled worker calls loadImageFromUrl, caches the result
 * and posts it through an InnerHandler, so the callback fires again on the requesting thread.
 * loadImageFromUrl writes downloaded bytes into the store before decoding them. Progress goes to
 * logcat and is appended to a log file on external storage by a single background thread.
 */
package com.beldetor.library.img;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.beldetor.library.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

    private static final String TAG = "AsyncImageLoader";

    /**
     * 图片加在过程的日志文件存在位置
     */
    private static final String LOG_PATH = Environment.getExternalStorageDirectory() + "/beldetor/logs/";

    /**
     * 时间格式化器
     */
    private static DateFormat df;
    private static DateFormat dfFileName;

    /**
     * 图片缓存器
     * 1.软引用缓存 SoftReferenceCache
     * 2.弱类型隐射缓存 WeakHashMapCache
     */
    private ImageCache<Drawable> cache = new SoftReferenceCache<Drawable>();

    /**
     * Cached pool: each concurrent miss may get its own thread, and idle threads are reused.
     */
    private ExecutorService pool = Executors.newCachedThreadPool();

    static {
        Log.d(TAG, "static init.");
        // Both formatters are used only inside log2File's runnable, which runs on the one-thread
        // logPool, so these SimpleDateFormat instances are never shared between threads.
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dfFileName = new SimpleDateFormat("yyyyMMddHHmmss");
        // The declaration of logPool further down has no initializer, so this assignment survives
        // class initialization.
        logPool = Executors.newSingleThreadExecutor(); // 日志处理线程池，只有1个线程
    }

    private static Executor logPool;

    private ImageStore imageStore = null;

    public AsyncImageLoader(ImageStore imageStore) {
        log("init.");
        // A null store is replaced by a no-op one whose load always returns null, so every cache
        // miss goes to the network and nothing is kept on disk.
        if (imageStore != null) {
            this.imageStore = imageStore;
        } else {
            this.imageStore = new ImageStore() {
                @Override
                public void store(String imageUrl, InputStream in) {
                }

                @Override
                public InputStream load(String imageUrl) {
                    return null;
                }
            };
        }
    }

    /**
     * 图片请求器
     */

    public Drawable loadDrawable(final String imageUrl,
                                 final ImageCallback imageCallback, final Drawable defaultDrawable) {
        // A null or empty URL returns the default drawable without calling the callback.
        if (imageUrl == null || imageUrl.equals("")) {
            log("无效的图片地址<" + imageUrl + ">", new RuntimeException("图片地址错误"));
            return defaultDrawable;
        }

        if (imageUrl.indexOf("1374") > 0) {
            System.out.println(imageUrl);
            Throwable t = new Exception();
            t.printStackTrace();
        }


        // On a cache hit the callback gets the cached drawable synchronously, and the same
        // drawable is returned.
        Drawable drawable = cache.get(imageUrl);
        if (drawable != null) {
            log("Load image from cache success -> %s", imageUrl);
            imageCallback.imageLoaded(drawable, imageUrl);
        } else {
            log("Load image from cache FAIL -> %s", imageUrl);
            // On a miss the callback is called twice: now with the default, later with the loaded
            // image, or with the default again if loading fails; the method itself returns null.
            imageCallback.imageLoaded(defaultDrawable, imageUrl);
            // The Handler is built without a Looper, so it binds to the calling thread's Looper;
            // loadDrawable must therefore be called on a thread that has one, such as the main
            // thread.
            final Handler handler = new InnerHandler(imageUrl, imageCallback);
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    // Another request for the same URL may have filled the cache while this task
                    // waited in the pool.
                    Drawable drawable = cache.get(imageUrl); // 每次都再从缓存中读取一次
                    if (drawable == null) {
                        drawable = loadImageFromUrl(imageUrl);
                        if (drawable != null)
                            cache.put(imageUrl, drawable);
                    }
                    if (drawable == null) {
                        drawable = defaultDrawable;
                        log("loadImageFrom Network Fail : %s", imageUrl);
                    }
                    // The drawable travels as obj with what 0; handleMessage reads only obj.
                    Message msg = handler.obtainMessage(0, drawable);
                    msg.sendToTarget();
                }
            });
            return null;
        }
        return drawable;
    }

    /**
     * 先从存储器加载图片，没有时从网络加载
     */
    public Drawable loadImageFromUrl(String imageUrl) {
        Drawable d = null;
        InputStream in = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 每次都先从存储器中读取图片
        in = imageStore.load(imageUrl);
        if (in != null) {
            log("Load image from file success -> %s", imageUrl);
            d = Drawable.createFromStream(in, "src");
            Utils.safeClose(in);
        } else {
            log("Loading image from network -> %s", imageUrl);
            try {
                URL url = new URL(imageUrl);
                URLConnection conn = url.openConnection();
                // 超时控制
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(2000);
                in = (InputStream) conn.getContent();
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                System.err.println("无法读取图片地址：" + imageUrl);
                log("Load image from network FAIL -> %s", imageUrl);
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                log("Load image from network FAIL -> %s", imageUrl);
                return null;
            }

            try {
                byte[] buf = new byte[512];
                int len = 0;
                // Reads 512 bytes at a time until read returns 0 or -1, buffering the whole image
                // in memory.
                while ((len = in.read(buf)) > 0) {
                    baos.write(buf, 0, len);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                log("Load image from network FAIL MalformedURLException -> %s", imageUrl);
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                log("Load image from network FAIL IOException -> %s", imageUrl);
                return null;
            } finally {
                Utils.safeClose(in);
            }

            byte[] array = baos.toByteArray();
            ByteArrayInputStream newIn = new ByteArrayInputStream(array);
            // store consumes newIn, so marking at the start and resetting afterwards rewinds it
            // and decoding rereads the same bytes; ByteArrayInputStream ignores the read limit
            // given to mark.
            newIn.mark(0);
            imageStore.store(imageUrl, newIn);
            newIn.reset();
            d = Drawable.createFromStream(newIn, "src");
            log("Load image from network success -> %s", imageUrl);
        }

        // null when any step fails or when createFromStream cannot decode the bytes.
        return d;
    }

    /**
     * Called on cache hits from the requesting thread, and after a miss from the thread the
     * InnerHandler is bound to.
     */
    public static interface ImageCallback {
        public void imageLoaded(Drawable imageDrawable, String imageUrl);
    }

    /**
     * msg is a String.format pattern and args fill its placeholders; the line always goes to the
     * file log, and to logcat only when DEBUG is loggable for the tag.
     */
    private static void log(String msg, Object... args) {
        String log = String.format(msg, args);

        if (Log.isLoggable(TAG, Log.DEBUG))
            Log.d(TAG, log);

        log2File(log, null);
    }

    private static void log2File(final String msg, final Throwable t) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder buf = new StringBuilder();
                    buf.append(df.format(new Date()));
                    buf.append(" >>> ");
                    buf.append(msg);
                    File dir = new File(LOG_PATH);
                    dir.mkdirs();
                    File file = new File(dir, "images.log");
                    // Rollover: once images.log exceeds 1 MiB (1048576 bytes) it is renamed with a
                    // timestamp suffix in the images_yyyyMMddHHmmss.log pattern, and the append
                    // below creates a fresh file.
                    if (file.exists() && file.canWrite() && file.length() > 1024 * 1024) {
                        file.renameTo(new File(dir, "images_" + dfFileName.format(new Date()) + ".log")); // 源文件太大时换成新的日志文件
                    }
                    PrintStream err = new PrintStream(new FileOutputStream(file, true));// true，追加方式
                    err.println(buf.toString());
                    if (t != null)
                        t.printStackTrace(err);
                    err.close();
                } catch (Exception e) {// 全部的异常都捕获
                    e.printStackTrace();
                }
            }
        };
        logPool.execute(command);
    }

    /**
     * 服务器图片存储器
     */
    public interface ImageStore {
        /**
         * store may read in to its end; load returns null when nothing is stored, and the caller
         * closes the returned stream.
         */
        void store(String imageUrl, InputStream in);

        InputStream load(String imageUrl);
    }

    /**
     * One instance is created per request, carrying that request's URL and callback.
     */
    private static class InnerHandler extends Handler {
        private String imgUrl;
        private ImageCallback callback;

        public InnerHandler(String imgUrl, ImageCallback callback) {
            this.imgUrl = imgUrl;
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (callback != null) {
                log("imageLoaded -> %s", imgUrl);
                // Runs on the Looper of the thread that created the handler.
                callback.imageLoaded((Drawable) msg.obj, imgUrl);
            }
        }
    }
}
