/*
 * Gathers image helpers for screens. It starts camera, picker and crop activities whose results
 * come back through onActivityResult under the request codes declared here. It also converts
 * between dp and px, builds square thumbnails from bitmaps or files, uploads a file as a multipart
 * form, and rewrites image URLs to ask for a resized variant. The methods share no state. Callers
 * only have to test, in onActivityResult, for the same request code the starter used.
 */
package com.beldetor.business.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.beldetor.business.activity.common.PictureActivity;
import com.beldetor.library.network.Networks;
import com.beldetor.library.service.BussinessCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * 图片处理相关的
 */
public class ImageUtils {
    /**
     * Request codes passed to startActivityForResult. ZOOM_PICTURE and CROP_CAMER both equal 40,
     * so a result handler sees them as one code.
     */
    public static final int SELECT_NONE = 10; // 选取照片成功
    public static final int SELECT_PICTURE = 20; // 选取照片
    public static final int SELECT_CAMER = 30; // 拍照
    public static final int SELECT_CAMER_RESULT_OK = 31; // 拍照
    public static final int ZOOM_PICTURE = 40;  // 切图
    public static final int CROP_CAMER = 40; // 截图
    public static final int PHOTORESOULT = 3;
    public static final String IMAGE_URI_KEY = "imgUri"; // 图片URI传递的Key值
    public static final String IMAGE_UNSPECIFIED = "image/*";
    public static final int MASK_PHOTO_REQUEST = 102;

    /**
     * 最大的图片尺寸
     */
    public static final int MAX_IMAGE_SIZE = 800;

    /**
     * 正常情况下的图片尺寸
     */
    public static final int NORMAL_SIZE = 800;

    /**
     * Jpeg质量
     */
    public static final int JPEG_QUANLITY = 80;

    /**
     *  编辑图片
     */
    public static final int EDIT_PICTURE = 100;

    /**
     *  前往编辑
     */
    public static final int TO_EDIT_PICTURE = 101;

    /**
     * 态势图图片宽
     */
    public static final int CARINWS_IMAGE_WIDTH = 640;

    /**
     * 态势图图片高
     */
    public static final int CARINWS_IMAGE_HEIGHT = 480;

    /**
     * 拍照
     * @param activity
     * @param tmpFile
     */
    public static void capturePicture(Activity activity, File tmpFile) {
        // The camera app writes the full-size photo into tmpFile through EXTRA_OUTPUT, so after
        // the SELECT_CAMER result the caller reads the image from that file rather than from the
        // returned intent. tmpFile must be non-null, since its path is logged first.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Log.i("ImageUtils","capture temp file : " + tmpFile.getAbsolutePath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile));
        activity.startActivityForResult(intent, SELECT_CAMER);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Divides by the screen density and adds 0.5 before truncating, which rounds to nearest
        // for positive values: 45 px at density 2.0 gives 22.5 + 0.5 = 23 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dipValue) {
        // Multiplies by density and rounds the same way: 10 dp at density 1.5 gives 15.0 + 0.5,
        // truncated to 15 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 选择照片
     */
    public static void selectPhoto(Activity activity) {
        // Opens PictureActivity; its result returns under SELECT_CAMER, the same request code
        // capturePicture uses.
        Intent intent = new Intent(activity, PictureActivity.class);
        activity.startActivityForResult(intent, SELECT_CAMER);
    }

    /**
     * 选择照片
     */
    public static void selectPhotoFromFragment(Fragment fragment) {
        // Starting from the fragment rather than its activity delivers the result to the
        // fragment's own onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), PictureActivity.class);
        fragment.startActivityForResult(intent, SELECT_CAMER);
    }

    public static void selectPhoto(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), PictureActivity.class);
        fragment.startActivityForResult(intent, SELECT_CAMER);
    }

    /**
     * crop a bitmap to square
     *
     * @param bitmap
     * @return
     */
    public static Bitmap cropSquare(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Takes the shorter side as the square edge and centres the crop on the longer side: a
        // 400x300 bitmap gives wh 300, retX 50, retY 0.
        int wh = w > h ? h : w;

        int retX = w > h ? (w - h) / 2 : 0;
        int retY = w > h ? 0 : (h - w) / 2;

        // A null matrix and no filtering copy the region unscaled. The file-based overload
        // compares this result with its input before recycling either one.
        return Bitmap.createBitmap(bitmap, retX, retY, wh, wh, null, false);
    }

    /**
     * crop file to thumb
     *
     * @param fileName the image file name
     * @param size     the size of thumb
     * @return the bitmap (size x size)
     */
    public static Bitmap cropSquare(String fileName, int size) {
        Log.i("ImageUtils","cropSquare " + fileName + ", size = " + size);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        options.inJustDecodeBounds = false;
        // Subsamples by the shorter side divided by the target edge: a 1600x1200 file with size
        // 200 gives 1200 / 200 = 6. A size of 0 throws ArithmeticException, and a size larger than
        // the shorter side gives 0, which the decoder treats as no subsampling.
        options.inSampleSize = (int) Math.min(options.outWidth, options.outHeight) / size;
        Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
        // A file that is missing or is not an image decodes to null, which is passed straight
        // back.
        if (bitmap == null)
            return null;
        Bitmap cropedBitmap = cropSquare(bitmap);
        // Each intermediate bitmap is recycled only when a new bitmap was actually created, so the
        // returned thumb is never freed here.
        if (cropedBitmap != bitmap)
            bitmap.recycle();
        // Scaling with filtering yields exactly size x size, whatever edge the sampled decode
        // produced.
        Bitmap thumb = Bitmap.createScaledBitmap(cropedBitmap, size, size, true);
        if (thumb != cropedBitmap)
            cropedBitmap.recycle();
        return thumb;
    }

    /**
     * 从返回结果中取出图片
     *
     * @param cr
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    @Deprecated
    public static Bitmap getBitmapOnActivityResult(ContentResolver cr, int requestCode, int resultCode, Intent data) {
        // Returns null when the intent is null, when it carries neither a URI nor a data extra, or
        // when loading fails; failures are printed, not thrown.
        Bitmap image = null;
        if (data != null) {
            // Extract image from file
            final Uri mImageCaptureUri = data.getData();
            // A URI in the result is loaded at full size through the resolver. Without one, the
            // code falls back to the "data" extra, where a result may carry a bitmap directly.
            if (mImageCaptureUri != null) {
                try {
                    image = MediaStore.Images.Media.getBitmap(cr, mImageCaptureUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    image = extras.getParcelable("data");
                }
            }
        }

        return image;
    }

    /**
     * 开启图片裁剪的Intent
     * @param activity
     * @param uri 需要裁剪的图片的uri
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        // Sends an implicit crop intent for a 1:1 region scaled to 64x64. With return-data set,
        // the cropped bitmap comes back inside the result intent under PHOTORESOULT, which the
        // extras path of getBitmapOnActivityResult can read.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX,aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 64);
        intent.putExtra("outputY", 64);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, PHOTORESOULT);
    }

    /**
     * 上传图片
     */
    public static void upload(Context context, File file, String folder, BussinessCallBack<String> callBack) {
        // The path is relative and goes to Networks.send with POST, and the outcome arrives
        // through callBack. The file travels under the form field apifiles and the target folder
        // under folder.
        String uri = "api/File/PostFormData";
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type","multipart/form-data");
        params.addHeader("mimeType","image/jpeg");
        params.addBodyParameter("folder", folder);
        params.addBodyParameter("apifiles", file);
        Networks.send(context, HttpRequest.HttpMethod.POST, uri, params, callBack);
    }

    /**
     * 截取url，拼接成为一个图片大小是specific_size x specific_size的url
     * 例如：.../1_z400_s_x.jpg 以200X200大小显示为 .../1_z400_s_x_200x200_x.jpg
     *
     * @param url           原始图片的url
     * @param specific_size 需要显示的图片的边长
     * @return
     */
    public static String cutToSquare(String url, int specific_size) {
        String resultUrl = "";
        // Null and empty both yield an empty string, and calling equals on the literal keeps the
        // null case from throwing before the null check. Any other url must contain a dot, or
        // substring(0, -1) throws.
        if(!"".equals(url) && url != null){
            // Splitting at the last dot keeps dots in the host or path inside the prefix, so only
            // the extension is moved after the size marker.
            int index = url.lastIndexOf('.');
            String preUrl = url.substring(0, index);
            String suffixUrl = url.substring(index);
            resultUrl = preUrl + "_" + specific_size + "x" + specific_size + "_x" + suffixUrl;
        }
        return resultUrl;
    }

    /**
     * 截取url，拼接成为一个图片的自定义长宽图片的url
     *
     * @param url           原始图片的url
     * @param width_size    需要显示的图片的宽
     * @param height_size   需要显示的图片的高
     * @return
     */
    public static String cutToAppoint(String url, int width_size, int height_size) {
        String resultUrl = "";
        if(!"".equals(url) && url != null){
            int index = url.lastIndexOf('.');
            String preUrl = url.substring(0, index);
            String suffixUrl = url.substring(index);
            // Same split as cutToSquare but with separate edges: "a.png" with 300 and 200 gives
            // "a_300x200_x.png".
            resultUrl = preUrl + "_" + width_size + "x" + height_size + "_x" + suffixUrl;
        }
        return resultUrl;
    }

    /**
     * 截取url，拼接成为宽为width_size宽度的图片的url
     *
     * @param url            原始图片的url
     * @param width_size     需要显示的图片的宽
     * @return
     */
    public static String cutToWidth(String url, int width_size) {
        String resultUrl = "";
        if(!"".equals(url) && url != null){
            int index = url.lastIndexOf('.');
            String preUrl = url.substring(0, index);
            String suffixUrl = url.substring(index);
            // Uses a _w marker with no trailing _x: "a.jpg" with 300 gives "a_w300.jpg".
            resultUrl = preUrl + "_w" + width_size + suffixUrl;
        }
        return resultUrl;
    }

}
