package com.beldetor.business.activity.common.photo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.common.PictureActivity;
import com.beldetor.business.dto.common.FileUploadRequest;
import com.beldetor.business.util.ImageUtils;
import com.beldetor.business.webapi.common.CommonService;
import com.beldetor.library.db.LoginService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base screen that gets a photo from a camera screen or the gallery, passes it through cropping
 * and an editing screen, then uploads it as Base64 and hands the returned URL to report, which
 * subclasses override. clickImage opens a two-item dialog whose choice onClick handles. Every
 * later step is chained through onActivityResult by request code: 102 camera screen, 40 crop, 103
 * gallery pick, 30 capture result, 100 editor. sdcardTempFile, imgUri and imgDesc carry state
 * between these asynchronous steps, so each handler relies on the earlier step having run in the
 * same instance.
 */
public class BasePhotoActivity extends BaseActivity implements DialogInterface.OnClickListener {
    /**
     * Created lazily on the first upload and reused afterwards.
     */
    private CommonService commonService;
    private ProgressDialog progressUploadDialog;
    private Intent intent = null;
    private File sdcardTempFile;
    private File editReturnFile;
    /**
     * Private and never reassigned here, so toCamera always takes the CustomerPhotoActivity route.
     */
    private boolean hasMask = true;
    /**
     * Uri last sent to the crop screen; the request 40 handler falls back to it when the crop
     * result carries no bitmap.
     */
    private Uri imgUri;
    private String imgDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * imgDesc is stored even when no dialog is shown, so a later camera launch sends the latest
     * description.
     */
    protected void clickImage(String imagePath, String imgDesc, boolean isEditingImage) {
        this.imgDesc = imgDesc;
        if (isEditingImage) {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"\n\t相\t机\n", "\n\t图\t片\n"}, this)
                    .create().show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                toCamera();
                break;
            case 1:
                // The gallery path gets a fresh output file first, because the picker is asked to
                // write its cropped result there, and the request 103 handler reads it back.
                sdcardTempFile = PictureActivity.createTmpFile();
                toChoosePicture(Uri.fromFile(sdcardTempFile));
                break;
        }
    }

    /**
     * 跳转到编辑窗口
     */
    private void toEditPicture(Uri uri) {
        // The editor answers under request 100 with the edited file's path.
        intent = new Intent(this, EditPictureActivity.class);
        intent.putExtra("uri", uri);
        startActivityForResult(intent, 100);
    }

    private void toCamera() {
        if (hasMask) {
            intent = new Intent(this, CustomerPhotoActivity.class);
            // CustomerPhotoActivity answers under request 102 with result 31 and a "uri" extra.
            intent.putExtra("imgDesc", imgDesc);
            startActivityForResult(intent, 102);

        } else {
            ImageUtils.selectPhoto(this);
        }
    }

    private void toChoosePicture(Uri uri) {
        intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The crop extras ask for a 4:3 selection scaled to 640 by 480 and written to uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 480);
        startActivityForResult(intent, 103);
    }

    public void toCropPicture(Uri uri) {
        // Stored before launching so the request 40 handler can fall back to it; the crop output
        // overwrites the same uri, and return-data false asks for the file rather than a bitmap
        // extra.
        imgUri = uri;
        intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 480);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, 40);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 直接选取图片后的回调
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // The image is recompressed in place at quality 80. If decoding fails, the file is
            // left untouched and a failure toast is shown.
            if (sdcardTempFile != null && sdcardTempFile.isFile() && sdcardTempFile.exists()) {
                try {
                    Bitmap photo = BitmapFactory.decodeFile(sdcardTempFile.toString());
                    if (photo == null) {
                        Utils.toast(this, "获取图片失败！");
                        return;
                    }
                    // Skipped when decoding returns null, because of the early return above.
                    FileOutputStream fos = new FileOutputStream(sdcardTempFile);
                    if (photo != null)
                        photo.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                    fos.close();
                    editReturnFile = PictureActivity.createTmpFile();
                    toEditPicture(Uri.fromFile(sdcardTempFile));// 跳转到编辑图片页面
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Utils.toast(this, "获取图片失败！");
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toast(this, "获取图片失败！");
                }
            } else
                Utils.toast(this, "获取图片失败！");
            // 获取照片后的回调
        } else if (requestCode == 30 && resultCode == 31) {
            // The captured Uri goes straight to the editor, skipping the crop step.
            Uri imgUri = (Uri) data.getParcelableExtra("imgUri");
            if (imgUri != null) {
                toEditPicture(imgUri);
            }
        } else if (requestCode == 40 && resultCode == RESULT_OK) {
            // Guards against a null intent; when there are neither extras nor a stored imgUri,
            // nothing happens and no toast is shown.
            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null || imgUri != null) {
                // A bitmap in the "data" extra is saved as JPEG to a new temp file, which then
                // goes to the editor; without one, imgUri, where the crop was told to write, goes
                // to the editor.
                Bitmap photo = extras == null ? null : (Bitmap) extras.getParcelable("data");
                if (photo == null) {
                    toEditPicture(imgUri);
                } else {
                    sdcardTempFile = PictureActivity.createTmpFile();
                    try {
                        FileOutputStream fos = new FileOutputStream(sdcardTempFile);
                        try {
                            if (photo != null)
                                photo.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            fos.flush();
                        } finally {
                            // The finally block closes the stream even when compress or flush
                            // throws, and the outer catches then show the failure toast.
                            fos.close();
                        }
                        Uri uri = Uri.fromFile(sdcardTempFile);
                        if (uri != null) {
                            editReturnFile = PictureActivity.createTmpFile();
                            toEditPicture(Uri.fromFile(sdcardTempFile));// 跳转到编辑图片页面
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Utils.toast(this, "获取图片失败！");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Utils.toast(this, "获取图片失败！");
                    }
                }
            }
        } else if (requestCode == 102 && resultCode == 31) {
            // Camera-screen results go to the crop step before editing, so that path runs camera,
            // crop, edit, upload.
            Uri uri = (Uri) data.getParcelableExtra("uri");
            if (uri != null) {
                toCropPicture(uri);
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Uploads only when the editor returned a path that passes Utils.stringIsFormat; every
            // other outcome falls through to the failure toast.
            if (data != null && data.hasExtra(EditPictureActivity.EDIT_IMAGE_KEY)) {
                String imgPath = data.getStringExtra(EditPictureActivity.EDIT_IMAGE_KEY);
                if (Utils.stringIsFormat(imgPath)) {
                    uploadFile(new File(imgPath));
                    return;
                }
            }
            Utils.toast(this, "获取图片失败");
        }
    }


    /**
     * 上传预编辑的图片操作
     */
    private void uploadFile(File file) {
        // Both the service and the dialog are created once and reused on later uploads.
        if (commonService == null) commonService = ServiceUtils.getService(this, CommonService.class);

        // The dialog cannot be cancelled by the user; it is dismissed on a read failure, on a null
        // URL and in onFinish.
        if (progressUploadDialog == null)
            progressUploadDialog = Utils.createNotCanceledDialog(this, "照片上传中...");
        progressUploadDialog.show();

        byte[] bytes;
        try {
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads one byte at a time and holds the whole file in memory. Base64 then grows it by
            // about a third, so a 300 KB file becomes about 400 KB, plus the line breaks
            // Base64.DEFAULT inserts.
            for (int c = bis.read(); c != -1; c = bis.read()) {
                baos.write(c);
            }
            bis.close();

            bytes = baos.toByteArray();
            baos.close();

        } catch (IOException e) {
            e.printStackTrace();

            Utils.toast(this, "上传图片失败,请重新选择...");
            // report(null) tells the subclass the upload failed, the same signal given for a
            // server rejection.
            report(null);
            progressUploadDialog.dismiss();
            return;
        }

        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

        // The request carries the Base64 payload and the stored session id; the callbacks run
        // later and use the same dialog instance.
        commonService.uploadFile(new FileUploadRequest(base64, LoginService.getSessionId(BasePhotoActivity.this)), new BussinessCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String imageUrl = parseImageUrl(responseInfo.result);
                // A null URL shows an alert and reports null. The dialog is dismissed here and
                // again in onFinish.
                if (imageUrl == null) {
                    report(null);
                    Utils.alert(BasePhotoActivity.this, "图片上传失败");
                    progressUploadDialog.dismiss();
                } else {
                    report(imageUrl);
                }
            }

            @Override
            public void onBussinessException(int errorCode,
                                             String errorMessage) {
                // Business errors also report null; dismissing the dialog is left to onFinish.
                report(null);

                Utils.toast(BasePhotoActivity.this, "上传图片失败,请重新选择...");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressUploadDialog.dismiss();
            }

        });
    }

    /**
     * 上传图片完成后的操作
     */
    protected void report(String imgUrl) {

    }

    /**
     * Expects JSON such as {"code":0,"data":"a.jpg"}, which gives "a.jpg"; a negative code or an
     * empty data gives null. Missing keys or unparsable text throw JSONException, which is caught,
     * so those also give null.
     */
    private String parseImageUrl(String result) {
        if (Utils.stringIsValid(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String string = jsonObject.getString("data");
                int errorCode = jsonObject.getInt("code");
                if (errorCode < 0 || "".equals(string)) {
                    return null;
                } else {
                    return string;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
