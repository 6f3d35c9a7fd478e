/*
 * Shows the image from the "uri" extra in a HandWriteView for drawing on and lets the user clear
 * the drawing. On save it returns the path from HandWriteView.save() under EDIT_IMAGE_KEY with
 * RESULT_OK. The caller must pass a file Uri, because only its path is used to build the File.
 */
package com.beldetor.business.activity.common.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;

import java.io.File;

/**
 * 编辑图片
 */
public class EditPictureActivity extends BaseActivity implements View.OnClickListener {
    private HandWriteView handWrite = null;
    private TextView tvClear = null;
    private TextView tvSavePhoto = null;
    public DisplayMetrics metrics;

    /**
     * Key that BasePhotoActivity reads from the request 100 result.
     */
    public static final String EDIT_IMAGE_KEY = "editImgPath";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_picture);

        Display display = getWindowManager().getDefaultDisplay();
        metrics = new DisplayMetrics();

        display.getMetrics(metrics);
        Uri uri = (Uri) getIntent().getParcelableExtra("uri");
        handWrite = (HandWriteView) findViewById(R.id.handwriteview);
        // uri.getPath() is taken as a local file path, so a content Uri would not name a readable
        // file here.
        handWrite.setImgFile(new File(uri.getPath()));
        tvClear = (TextView) findViewById(R.id.tvClear);
        tvClear.setOnClickListener(this);
        tvSavePhoto = (TextView) findViewById(R.id.tvSavePhoto);
        tvSavePhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvClear) {
            handWrite.clear();
        } else if (v.getId() == R.id.tvSavePhoto) {
            // The returned string is passed on unchecked; BasePhotoActivity checks it with
            // Utils.stringIsFormat before uploading.
            String imgPath = handWrite.save();
            setResult(RESULT_OK, new Intent().putExtra(EDIT_IMAGE_KEY, imgPath));
            finish();
        }
    }
}
