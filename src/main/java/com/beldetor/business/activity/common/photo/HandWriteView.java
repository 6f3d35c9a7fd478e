/*
 * A drawing surface that loads an image file into a mutable bitmap, centres it on the screen, lets
 * the user draw white strokes on it with a finger, and saves the result as a JPEG. Touch events
 * only record the latest point and ask for a redraw. onDraw then calls HandWriting, which draws a
 * segment from the previous point to the new one straight into the bitmap and moves the start
 * point forward. Strokes therefore build up in the bitmap itself over successive redraws, and save
 * reuses HandWriting to get that bitmap.
 */
package com.beldetor.business.activity.common.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.beldetor.business.activity.common.PictureActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HandWriteView extends View {
	private Paint paint = null;
	private Bitmap originalBitmap = null;
	private Bitmap new1Bitmap = null;// 记录最新的画布
	private Bitmap new2Bitmap = null;// 新的清除之后的画布（额外记录）
	private File imgFile;
	private File sdcardTempFile;

	private float clickX = 0;
	private float clickY = 0;
	private float startX = 0;
	private float startY = 0;
	private boolean isMove = true;
	private boolean isClear = false;// 是否被清空

	private int color = Color.WHITE;// 画笔颜色
	private float strokeWidth = 5;// 画笔粗细

	/**
	 * Offsets at which the bitmap is drawn; they are also subtracted from raw touch coordinates so
	 * that touches map onto bitmap pixels. Both stay 0 unless the context is an
	 * EditPictureActivity.
	 */
	private int left = 0;
	private int top = 0;

	public File getImgFile() {
		return imgFile;
	}

	public void setImgFile(File imgFile) {
		this.imgFile = imgFile;

		if (imgFile != null && imgFile.isFile() && imgFile.exists()) {
			try {
				FileInputStream fis = new FileInputStream(imgFile);
				if (fis != null) {
					Bitmap decoded = BitmapFactory.decodeStream(fis);
					fis.close();
					originalBitmap = decoded.copy(
							Bitmap.Config.ARGB_8888, true);
					new1Bitmap = Bitmap.createBitmap(originalBitmap);

					if (super.getContext() instanceof EditPictureActivity) {
						DisplayMetrics metrics = ((EditPictureActivity) super
								.getContext()).metrics;

						int widthPixels = metrics.widthPixels;
						int heightPixels = metrics.heightPixels;
						int mWidth = new1Bitmap.getWidth();
						int mHeight = new1Bitmap.getHeight();

						// Centres the image on the screen: a 1080-pixel-wide screen and an
						// 800-pixel-wide bitmap give left = (1080 - 800) / 2 = 140. A bitmap wider
						// than the screen makes the offset negative.
						left = (widthPixels - mWidth) / 2;
						top = (heightPixels - mHeight) / 2;
					}
					invalidate();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public HandWriteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void clear() {
		if (originalBitmap == null) {
			return;
		}
		isClear = true;
		// After clear, HandWriting draws on new2Bitmap, which is built from the decoded image, and
		// returns it instead of new1Bitmap, so the displayed strokes start over. isClear is not
		// reset here.
		new2Bitmap = Bitmap.createBitmap(originalBitmap);
		invalidate();
	}

	public void setstyle(float width) {
		this.strokeWidth = width;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (new1Bitmap == null) {
			return;
		}
		canvas.drawBitmap(HandWriting(new1Bitmap), left, top, null);
	}

	public Bitmap HandWriting(Bitmap originalBitmap) {
		if (originalBitmap == null) {
			return null;
		}
		Canvas myCanvas;
		if (isClear) {
			myCanvas = new Canvas(new2Bitmap);
		} else {
			myCanvas = new Canvas(originalBitmap);
		}
		paint = new Paint();

		paint.setStyle(Paint.Style.STROKE);// 避免画圈
		paint.setAntiAlias(true);// 抗锯齿

		// 设置画笔
		paint.setColor(color);
		paint.setStrokeWidth(strokeWidth);
		// On ACTION_DOWN isMove is false, so no line is drawn and only the start point jumps to
		// the touch point. This keeps a new stroke from joining the end of the previous one.
		if (isMove) {
			myCanvas.drawLine(startX, startY, clickX, clickY, paint);// 进行画线
		}
		startX = clickX;// 这里必不可少！这样每次画线都只是在上一次的基础上增加一个点，而不至于每次都进行多个线的重复绘制！
		startY = clickY;// 这里必不可少！这样每次画线都只是在上一次的基础上增加一个点！

		return isClear ? new2Bitmap : originalBitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean ret = true;

		// Raw screen coordinates minus the same offsets onDraw draws at, so the point lands in
		// bitmap space.
		clickX = event.getRawX() - left;
		clickY = event.getRawY() - top;

		// 点击笔
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isMove = false;
			invalidate(); // 通知重新绘图(画新的点)
		}
		// 拖动笔
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			isMove = true;
			invalidate(); // 通知重新绘图(画线)
		} else {
			ret = super.onTouchEvent(event);
		}
		return ret;
	}

	/**
	 * 保存
	 */
	public String save() {
		try {
			sdcardTempFile = PictureActivity.createTmpFile();

			FileOutputStream outputStream = new FileOutputStream(sdcardTempFile);
			// HandWriting returns the bitmap currently shown, which is new2Bitmap after a clear,
			// and it is written as a JPEG at quality 80. On a file or I/O failure the method
			// returns an empty string instead of a path.
			Bitmap mBitmap = HandWriting(new1Bitmap);
			if (mBitmap != null) {
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
			}
			outputStream.flush();
			outputStream.close();
			return sdcardTempFile.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
