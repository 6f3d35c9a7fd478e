/*
 * Captures a photo with the system camera into a timestamped file under the temp cache directory.
 * It crops the photo to a square through ImageUtils, re-encodes it as JPEG into a new temp file,
 * and returns that file's Uri to the caller. onCreate starts the capture unless a saved tmpFile
 * path is restored. onSaveInstanceState stores that path so the result handler still finds the
 * camera's output after the activity is recreated. The caller gets result code 10 unless a
 * successful capture replaces it with 31 and an "imgUri" extra.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.beldetor.business.R;
import com.beldetor.business.util.ImageUtils;
import com.beldetor.library.constant.PathConst;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 从相机拍照的临时页面
 */
public class PictureActivity extends Activity {
	/**
	 * Target of the current capture. After a successful capture it is replaced by the re-encoded
	 * output file.
	 */
	private File tmpFile;
	public static final String IMAGE_UNSPECIFIED = "image/*";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);
		// A restored path means a capture was already started before recreation, so only the file
		// reference is rebuilt and no second camera intent is sent.
		if (savedInstanceState != null && savedInstanceState.getString("tmpFile") != null)
			tmpFile = new File(savedInstanceState.getString("tmpFile"));
		else
			capturePicture();
		// Default result the caller gets if the activity finishes without a successful capture;
		// the success branch overrides it with 31.
		this.setResult(10);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Null when no capture was started; nothing is saved then, and the next onCreate starts a
		// new capture.
		if (tmpFile != null)
			outState.putString("tmpFile", tmpFile.getAbsolutePath());
	}

	public static File createTmpFile() {
		return createTmpFile(".jpg");
	}

	/**
	 * Builds the name from the current millisecond time plus suffix, so two calls in the same
	 * millisecond with the same suffix give the same path; the file itself is not created here.
	 */
	public static File createTmpFile(String suffix) {
		File dir = new File(PathConst.tempCachePath);
		if (!dir.exists()) {
			// A failed mkdirs is only logged; the returned File then points into a missing
			// directory, and opening a stream on it throws.
			boolean mdResult = dir.mkdirs();
			Log.i("PictureActivity", "创建目录 " + dir.getAbsolutePath() + " " + (mdResult ? "成功" : "失败"));
		}
		File tmpFile = new File(dir, System.currentTimeMillis() + suffix);
		return tmpFile;
	}

	public void capturePicture() {
		tmpFile = createTmpFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Log.i("PictureActivity", "capture to temp file : " + tmpFile.getAbsolutePath());
		// The camera writes the full-size image into this file instead of returning a thumbnail in
		// the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile));
		startActivityForResult(intent, 30);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 拍照完成
		if (resultCode == RESULT_OK && requestCode == 30) {
			// Crops the captured file to a square through ImageUtils with a size argument of 800;
			// a null bitmap means the direct decode did not work.
			Bitmap bmp = ImageUtils.cropSquare(tmpFile.getAbsolutePath(), 800);
			if (bmp == null) {
				// Fallback: the file is inserted into the media store and the crop is retried on
				// the path the store reports; an empty path skips the retry and leaves bmp null.
				String originalImagePath = getOriginalImagePath(tmpFile);
				if (!"".equals(originalImagePath))
					bmp = ImageUtils.cropSquare(originalImagePath, 800);
			}
			// Output goes to a fresh timestamped file, so the camera's own file is left as it was.
			tmpFile = createTmpFile();
			// 保存后重新写到tmpFile里
			try {
				FileOutputStream fos = new FileOutputStream(tmpFile);
				// If both crop attempts gave null, the stream is still opened and closed, leaving
				// an empty file whose Uri is returned with result 31.
				if (bmp != null)
					bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				finish();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				finish();
				return;
			}

			// BasePhotoActivity's handler for request 30 expects result code 31 and reads the Uri
			// from this "imgUri" extra.
			Uri uri = Uri.fromFile(tmpFile);
			Intent resultData = new Intent();
			resultData.putExtra("imgUri", uri);
			setResult(31, resultData);
			finish();
		} else if (resultCode == RESULT_OK && requestCode == 40) {
			// Expects a bitmap in the "data" extra; it is written as JPEG at quality 80 to a
			// crop*.jpg file in the default temp directory.
			Bitmap bmp = data.getParcelableExtra("data");
			System.out.println("裁剪图片结果: " + bmp);
			FileOutputStream outputStream = null;
			try {
				File imageFile = File.createTempFile("crop", ".jpg");
				outputStream = new FileOutputStream(imageFile);
				bmp.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (outputStream != null)
						outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		} else {
			// Any other outcome, including a cancelled camera, closes the activity with the
			// default result 10.
			finish();
		}
	}

	/**
	 * 将图片插入媒体库后查询其实际路径，失败时返回空字符串
	 */
	public String getOriginalImagePath(File tmpFile) {
		String str = "";
		try {
			// insertImage returns the new media store row's Uri as a string, and that row's DATA
			// column holds a file path; a null return, an empty cursor or any exception is caught
			// and leaves the empty string.
			Uri originalUri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), tmpFile.getAbsolutePath(), null, null));
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(originalUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			str = cursor.getString(column_index);
			System.out.println(str);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
