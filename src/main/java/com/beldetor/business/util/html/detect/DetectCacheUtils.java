/*
 * Stores JSON text as files on disk and records each file's path in a database table under a
 * caller's key. Recently written text is also kept in a static map of soft references keyed by
 * path. saveJsonByKey works on a shared background pool and writes the file before recording its
 * path, so getJsonByKey for that key returns an empty string until both steps finish. Reads go
 * from key to path through getPathByKey, then from path to text through getBytesByPath, which
 * tries the soft cache before the file. Failures are printed and turned into an empty string or
 * false rather than thrown.
 */
package com.beldetor.business.util.html.detect;

import android.content.Context;
import android.util.Base64;

import com.beldetor.business.entity.common.DetectCache;
import com.beldetor.library.constant.PathConst;
import com.beldetor.library.db.Databases;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DetectCacheUtils {
    private DbUtils dbUtils;
    /**
     * Up to five background writes run at once, shared by all instances.
     */
    private static final ExecutorService exec = Executors.newFixedThreadPool(5);
    /**
     * Shared by every instance and thread. Values may be cleared by the garbage collector under
     * memory pressure, so a miss here must fall back to the file.
     */
    public static Map<String, SoftReference<String>> detectCaches = new ConcurrentHashMap<String, SoftReference<String>>();

    private Context context;

    public DetectCacheUtils(Context context) {
        this.context = context;
        this.dbUtils = Databases.create(context);
    }

    /**
     * 创建格式化后的照片路径（字符串）
     *
     * @return String path
     */
    public String createFormatPath() {
        // Creates the directory on first use. The name is the current time in milliseconds plus
        // ".jpg", so two calls in the same millisecond return the same path.
        File dir = new File(PathConst.tempCachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File tmpFile = new File(dir, System.currentTimeMillis() + ".jpg");
        return tmpFile.toString();
    }

    public String createJsonCachePath() {
        File dir = new File(PathConst.jsonCachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The name is the current millisecond, an underscore and Math.round(Math.random() * 1000),
        // an integer from 0 to 1000. The random part lowers the chance of two background writes in
        // the same millisecond sharing a file.
        File tmpFile = new File(dir, System.currentTimeMillis() + "_" + (int) Math.round(Math.random() * 1000));
        return tmpFile.toString();
    }

    /**
     * 根据Key从数据库查出保存路径
     *
     * @param key
     * @return String path
     */
    public String getPathByKey(String key) {
        try {
            // Only the first row with this key is used. With no row or a database error, the
            // result is an empty string.
            DetectCache detectCache = dbUtils.findFirst(Selector.from(DetectCache.class).where("key", "=", key));
            if (detectCache != null) {
                return detectCache.getPath();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存数据到数据库，或更新
     *
     * @param key  主键
     * @param path 保存路径
     * @return boolean
     */
    public boolean saveDetectCache(String key, String path) {
        try {
            // Updates the first matching row in place or inserts a new one, so a key normally maps
            // to one path. Returns true only when the database calls finish without a DbException.
            DetectCache detectCache = dbUtils.findFirst(Selector.from(DetectCache.class).where("key", "=", key));
            if (detectCache != null) {
                detectCache.setPath(path);
                dbUtils.saveOrUpdate(detectCache);
            } else {
                dbUtils.save(new DetectCache(key, path));
            }

            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 根据path获取字符串
     *
     * @param path     数据保存路径
     * @param toEncode 是否需要Base64转码
     * @return String
     */
    public String getBytesByPath(String path, boolean toEncode) {
        // On a soft-cache hit the stored text is returned as is, or as Base64 of its bytes in the
        // platform default charset when toEncode is true. Reading from the file does not add to
        // the soft cache.
        String content = getSoftRef(path);
        if (Utils.stringIsValid(content)) {
            if (toEncode) {
                content = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
            }
        } else {
            try {
                FileInputStream fis = new FileInputStream(new File(path));
                BufferedInputStream bis = new BufferedInputStream(fis);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try {
                    // Reads one byte at a time and holds the whole file in memory before
                    // converting it.
                    int c = bis.read();
                    while (c != -1) {
                        baos.write(c);
                        c = bis.read();
                    }
                } finally {
                    bis.close();
                }

                byte[] bytes = baos.toByteArray();

                if (toEncode) {
                    bytes = Base64.encode(bytes, Base64.DEFAULT);
                }
                // Decodes as UTF-8, so with toEncode the Base64 text is returned. A missing or
                // unreadable file gives an empty string.
                content = new String(bytes, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                content = "";
            }
        }
        return content;
    }

    private String saveJsonToLocal(String json) {
        String jsonCacheFilePath = "";

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // The path is chosen inside the try, so a failure to create the directory or file ends
            // in an empty path.
            jsonCacheFilePath = createJsonCachePath();

            fos = new FileOutputStream(new File(jsonCacheFilePath), false);

            fis = new FileInputStream(new File(jsonCacheFilePath));

            byte[] bytes = json.getBytes();
            for (int i = 0; i < bytes.length; i++) {
                fos.write(bytes[i]);
            }

            int c = fis.read();
            while (c != -1) {
                System.out.println(c);
                c = fis.read();
            }

            fos.flush();

            fos.close();
            fos = null;

            fis.close();
            fis = null;

            // The text is cached under its path only after the file is fully written and closed.
            saveSoftRef(jsonCacheFilePath, json);
        } catch (IOException e) {
            e.printStackTrace();
            // An empty path tells saveJsonByKey not to record anything for the key.
            jsonCacheFilePath = "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonCacheFilePath;
    }

    public void saveJsonByKey(final String key, final String json) {
        // Returns at once; the write and the database update run later on the pool. Separate calls
        // for the same key run in no guaranteed order.
        exec.execute(new Runnable() {
            @Override
            public void run() {
                String path = saveJsonToLocal(json);
                if (Utils.stringIsValid(path))
                    saveDetectCache(key, path);
            }
        });
    }

    public String getJsonByKey(String key) {
        String json = "";
        String path = getPathByKey(key);
        if (Utils.stringIsValid(path)) {
            json = getBytesByPath(path, false);
        }
        return json;
    }

    /**
     * The decoded bytes use the platform default charset. Input that is not valid Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    public String decodeBase64(String string) {
        String base64 = new String(Base64.decode(string, Base64.DEFAULT));
        return base64;
    }

    public String encodeBase64(String string) {
        String base64 = Base64.encodeToString(string.getBytes(), Base64.DEFAULT);
        return base64;
    }

    public void saveSoftRef(String path, String data) {
        detectCaches.put(path, new SoftReference<String>(data));
    }

    /**
     * Returns an empty string when the path was never cached, and null when the referenced string
     * has been collected.
     */
    public String getSoftRef(String path) {
        if (detectCaches.containsKey(path)) {
            SoftReference<String> soft = detectCaches.get(path);
            if (soft != null) {
                return soft.get();
            }
        }
        return "";
    }
}
