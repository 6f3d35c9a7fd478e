/*
 * Checks the photo flows under Robolectric: choosing from the gallery or shooting with the camera,
 * the crop and edit screens, strokes on the editor's pad, the picture screen's scaled result and
 * cancel code, state kept across recreation, and the photo browser's title and tap handling.
 * Camera, gallery and cropper apps never run. Instead photo writes a black JPEG where the request
 * asked for output, and the test hands a result back with receiveResult. Each flow walks the
 * started-activity queue: it takes or peeks the next started intent, answers it, then checks what
 * the screen starts or returns next.
 */
package com.beldetor.business.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.PhotoBrowserActivity;
import com.beldetor.business.activity.common.PictureActivity;
import com.beldetor.business.activity.common.photo.BasePhotoActivity;
import com.beldetor.business.activity.common.photo.CustomerPhotoActivity;
import com.beldetor.business.activity.common.photo.EditPictureActivity;
import com.beldetor.library.view.photobrowser.adapter.GalleryViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PhotoTest extends AppTestBase {

    /** What a camera or gallery would write to the requested output. */
    private static void photo(Intent request, int width, int height) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A black fill lets the stroke test tell drawn pixels, with red above 200, from untouched
        // ones, with red below 50.
        b.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            // JPEG is lossy, so every pixel check in this class compares against a threshold
            // rather than an exact value.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Sends one single-pointer event in the pad's own coordinates. The down time is left at zero
     * because only the position and action are checked.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        // After each event the view is drawn onto a throwaway 400×400 bitmap, so its drawing code
        // runs between events as it would on screen.
        v.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Each call presses save again and reads the path the editor put in its result under
     * EDIT_IMAGE_KEY. It decodes that file and returns the red channel, 0 to 255, of pixel (x, y),
     * so the value reflects the pad at the moment of the call.
     */
    private static int saved(EditPictureActivity edit, int x, int y) throws Exception {
        edit.findViewById(R.id.tvSavePhoto).performClick();
        String path = shadowOf(edit).getResultIntent().getStringExtra(EditPictureActivity.EDIT_IMAGE_KEY);
        try (FileInputStream in = new FileInputStream(path)) {
            return Color.red(BitmapFactory.decodeStream(in).getPixel(x, y));
        }
    }

    @Test
    public void pickedPhotoIsEditedAndUploaded() throws Exception {
        logIn("zhangsan", "123456");
        BasePhotoActivity screen = Robolectric.setupActivity(BasePhotoActivity.class);
        // Choice 1 is the gallery, which the two asserts below confirm through ACTION_PICK. Choice
        // 0 is the camera, as the camera test shows.
        screen.onClick(null, 1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The pick request also names an output file, and the screen later reads that file, so the
        // result below carries no data.
        photo(pick, 640, 480);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        // The request is peeked, not taken, so follow can still build the editor from it. It is
        // kept so the editor's result can be addressed back to the screen that asked.
        Intent editRequest = shadowOf(screen).peekNextStartedActivity();
        EditPictureActivity edit = follow(screen, EditPictureActivity.class);
        edit.findViewById(R.id.tvSavePhoto).performClick();
        Intent result = shadowOf(edit).getResultIntent();
        // The saved bytes are kept so the upload can be matched byte for byte against what the
        // fake server stored.
        byte[] edited = Files.readAllBytes(new File(result.getStringExtra(EditPictureActivity.EDIT_IMAGE_KEY)).toPath());

        // Passing the editor's own result back to the screen starts the upload, which shows a
        // progress dialog until it ends.
        shadowOf(screen).receiveResult(editRequest, Activity.RESULT_OK, result);
        assertEquals("照片上传中...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The base class's server keeps uploads in a private map from request path to body, read
        // here by reflection.
        Map<String, byte[]> files = ReflectionHelpers.getField(server, "files");
        assertTrue(files.keySet().stream().anyMatch(path -> path.startsWith("/files/Car") && Arrays.equals(edited, files.get(path))));
        // No toast after the upload means no failure was reported.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingPhotoOrUnsavedEditIsReported() throws Exception {
        BasePhotoActivity screen = Robolectric.setupActivity(BasePhotoActivity.class);
        screen.onClick(null, 1);
        // An OK pick result with no file written makes the screen report a failure and start no
        // editor.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals("获取图片失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.onClick(null, 1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        photo(pick, 640, 480);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        // An editor result whose path is empty produces its own failure toast, with no trailing
        // full-width exclamation mark, and no upload dialog ever appears.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(EditPictureActivity.EDIT_IMAGE_KEY, ""));
        assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cameraPhotoGoesThroughCropperToEditor() throws Exception {
        BasePhotoActivity screen = Robolectric.setupActivity(BasePhotoActivity.class);
        // Choice 0 opens the app's own camera screen, which then starts the system capture itself.
        screen.onClick(null, 0);
        Intent cameraRequest = shadowOf(screen).peekNextStartedActivity();
        CustomerPhotoActivity camera = follow(screen, CustomerPhotoActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        photo(capture, 640, 480);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // A good shot ends the camera screen with result code 31, not RESULT_OK. The base screen
        // is fed that same code below.
        assertEquals(31, shadowOf(camera).getResultCode());

        shadowOf(screen).receiveResult(cameraRequest, 31, shadowOf(camera).getResultIntent());
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The cropper answers with a bitmap in the "data" extra rather than a file.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditPictureActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives a file Uri under "uri", and that file keeps the cropped bitmap's
        // 40-pixel width.
        assertEquals(40, BitmapFactory.decodeFile(((Uri) edit.getParcelableExtra("uri")).getPath()).getWidth());
    }

    /**
     * Native graphics mode renders real pixels, so a stroke actually reaches the saved bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void strokeIsDrawnIntoSavedPhotoAndClearRemovesIt() throws Exception {
        Intent pick = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(PictureActivity.createTmpFile()));
        photo(pick, 100, 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPictureActivity.class).putExtra("uri", (Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        EditPictureActivity edit = Robolectric.buildActivity(EditPictureActivity.class, intent).setup().get();
        View pad = edit.findViewById(R.id.handwriteview);
        // The 100×100 photo is taken to sit centred on the screen described by edit.metrics, so
        // left and top are its corner on the pad. For example, a 480-pixel-wide screen gives left
        // = 190.
        int left = (edit.metrics.widthPixels - 100) / 2, top = (edit.metrics.heightPixels - 100) / 2;
        // The down and move events draw a horizontal line along image row 50, from x 10 to x 90.
        touch(pad, MotionEvent.ACTION_DOWN, left + 10, top + 50);
        touch(pad, MotionEvent.ACTION_MOVE, left + 90, top + 50);
        // Pixel (50, 50) lies on the stroke and has a strong red channel. Pixel (50, 80) lies off
        // it and stays black.
        assertTrue(saved(edit, 50, 50) > 200);
        assertTrue(saved(edit, 50, 80) < 50);
        // Clear removes the stroke, so the next save shows the untouched black photo again.
        edit.findViewById(R.id.tvClear).performClick();
        assertTrue(saved(edit, 50, 50) < 50);
    }

    @Test
    public void pictureScreenReturnsSquarePhotoOrTenWhenCancelled() throws Exception {
        // The picture screen starts the capture as soon as it is set up, with no click needed.
        PictureActivity picture = Robolectric.setupActivity(PictureActivity.class);
        Intent capture = shadowOf(picture).getNextStartedActivity();
        photo(capture, 1600, 1200);
        shadowOf(picture).receiveResult(capture, Activity.RESULT_OK, null);
        // Like the camera screen, a good shot returns code 31, with the photo's Uri under
        // "imgUri".
        assertEquals(31, shadowOf(picture).getResultCode());
        Uri uri = shadowOf(picture).getResultIntent().getParcelableExtra("imgUri");
        // The 1600×1200 shot comes back 800 pixels high. Only the height is checked.
        assertEquals(800, BitmapFactory.decodeFile(uri.getPath()).getHeight());

        PictureActivity cancelled = Robolectric.setupActivity(PictureActivity.class);
        // Cancelling the capture ends the screen with result code 10.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(10, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void cameraScreensKeepTheirPhotoWhenRebuilt() throws Exception {
        // The same checks run for both camera screens. Only the result key differs: "imgUri" for
        // the picture screen and "uri" for the camera screen.
        for (Class<? extends Activity> type : Arrays.asList(PictureActivity.class, CustomerPhotoActivity.class)) {
            ActivityController<? extends Activity> camera = Robolectric.buildActivity(type).setup();
            Intent capture = shadowOf(camera.get()).getNextStartedActivity();
            photo(capture, 1600, 1200);
            // The screen is rebuilt while the capture is still pending.
            camera.recreate();
            // The rebuilt screen must not start a second capture.
            assertNull(shadowOf(camera.get()).getNextStartedActivity());
            // The result for the original request still reaches the rebuilt screen and yields a
            // decodable photo, so the output location survived the rebuild.
            shadowOf(camera.get()).receiveResult(capture, Activity.RESULT_OK, null);
            Uri uri = shadowOf(camera.get()).getResultIntent().getParcelableExtra(type == PictureActivity.class ? "imgUri" : "uri");
            assertNotNull(BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    @Test
    public void browserShowsPositionAndTapTogglesTitleBar() {
        // imgUrls is one string with the URLs separated by "|". selectedIndex counts from 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoBrowserActivity.class).putExtra("tag", "车辆照片")
                .putExtra("imgUrls", "http://localhost:18089/img/1.png|http://localhost:18089/img/2.png|http://localhost:18089/img/3.png")
                .putExtra("selectedIndex", 1);
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class, intent).setup().get();
        // The title is the tag, a tab, then the 1-based position over the count: index 1 of 3
        // shows "2/3".
        assertEquals("车辆照片\t2/3", text(browser, R.id.tvTitle));
        GalleryViewPager viewer = browser.findViewById(R.id.viewer);
        viewer.setCurrentItem(2);
        // settle lets the page change reach the title before it is read.
        settle();
        assertEquals("车辆照片\t3/3", text(browser, R.id.tvTitle));
        long t = SystemClock.uptimeMillis();
        // A down and up at the same point 50 ms apart forms a tap. The looper is then idled a
        // second so any delayed tap handling runs before the title bar is checked.
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, browser.findViewById(R.id.layoutTitle).getVisibility());
    }
}
