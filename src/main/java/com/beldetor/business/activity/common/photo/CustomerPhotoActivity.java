/*
 * Starts the camera to take one photo into a temporary file and returns that file's Uri to the
 * caller. onCreate shows the optional imgDesc hint, creates the file and launches the capture with
 * request code 30. onSaveInstanceState keeps the file path, so a recreated activity reuses the
 * same file.
 */
package com.beldetor.business.activity.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.PictureActivity;
import com.beldetor.library.util.Utils;

import java.io.File;

/**
 * 按拍摄说明(imgDesc)拍照的临时页面，拍好后以 31 和 "uri" 返回
 */
public class CustomerPhotoActivity extends Activity {
	private File tmpFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);
		String imgDesc = getIntent().getStringExtra("imgDesc");
		if (Utils.stringIsValid(imgDesc)) {
			Utils.toast(this, imgDesc);
		}
		// After recreation the capture has already been started, so only the saved path is
		// restored and the camera is not launched a second time.
		if (savedInstanceState != null && savedInstanceState.getString("tmpFile") != null) {
			tmpFile = new File(savedInstanceState.getString("tmpFile"));
			return;
		}
		tmpFile = PictureActivity.createTmpFile();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile));
		startActivityForResult(intent, 30);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (tmpFile != null) {
			outState.putString("tmpFile", tmpFile.getAbsolutePath());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The caller receives result code 31, not RESULT_OK. A cancelled or failed capture
		// finishes with no result set.
		if (requestCode == 30 && resultCode == RESULT_OK) {
			Intent resultData = new Intent();
			resultData.putExtra("uri", Uri.fromFile(tmpFile));
			setResult(31, resultData);
		}
		finish();
	}
}
