/*
 * Runs TakePictureActivity under Robolectric with native graphics. It checks the card-side mask
 * and tip for picNo 0 and 1, the crop and compression of a taken picture into the requested file,
 * and the cases that give no picture. A picture is taken by calling surfaceCreated and the JPEG
 * callback by hand. The test then polls the main looper until the activity finishes, because the
 * result only arrives after work the activity posts.
 */
package com.torvora.app.sjkh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.torvora.app.sjkh.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePictureActivityTest {
    /**
     * A new folder for each test holds the output files, so one test's picture cannot satisfy
     * another's checks.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A device with only a back camera.
     */
    private static void addCameras() {
        // Camera 0 is registered facing back with orientation 90; without this call no camera is
        // listed.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    private TakePictureActivity open(int picNo, String fileFullName) {
        // PARAM_NAME carries the output path; picNo 0 selects the front side and 1 the back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePictureActivity.class)
                .putExtra(TakePictureActivity.PARAM_NAME, fileFullName).putExtra("picNo", picNo);
        return Robolectric.buildActivity(TakePictureActivity.class, intent).setup().get();
    }

    /**
     * The camera hands over a JPEG and the screen waits for the compression to finish.
     */
    private static void takePicture(TakePictureActivity activity) throws Exception {
        // Calling surfaceCreated opens the back camera and starts its preview.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.sView)).getHolder());
        assertTrue("the back camera previews", shadowOf(activity.camera).isPreviewing());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 640x480 JPEG at quality 90 goes to the activity's picture callback; this size is what
        // the crop check compares against.
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        activity.myJpegCallback.onPictureTaken(jpeg.toByteArray(), activity.camera);
        // Polls up to 500 times, 10 ms apart, for about 5 s, idling the main looper each time so
        // posted results run, and stops early once the activity finishes.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp")
    public void theMaskAndTipOfTheSideShow() {
        // No picture is taken here, so the file name is never used.
        TakePictureActivity front = open(0, "unused.jpg");
        assertEquals(View.VISIBLE, front.findViewById(R.id.iv_id_front).getVisibility());
        assertEquals(View.GONE, front.findViewById(R.id.iv_id_back).getVisibility());
        CharSequence tip = ((TextView) front.findViewById(R.id.cameraMsg)).getText();
        assertEquals("请拍摄证件人像正面，确保四角完整", tip.toString());
        // Only the side name inside the tip is coloured, checked through the first span's bounds.
        ForegroundColorSpan span = ((Spanned) tip).getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        assertEquals("人像正面", tip.subSequence(((Spanned) tip).getSpanStart(span), ((Spanned) tip).getSpanEnd(span)).toString());
        assertTrue("on a 320dp screen the tip starts right of the back button",
                front.findViewById(R.id.cameraMsg).getLeft() >= front.findViewById(R.id.back).getRight());

        TakePictureActivity back = open(1, "unused.jpg");
        assertEquals(View.GONE, back.findViewById(R.id.iv_id_front).getVisibility());
        assertEquals(View.VISIBLE, back.findViewById(R.id.iv_id_back).getVisibility());
        // The back side's tip holds its own side name instead.
        assertTrue(((TextView) back.findViewById(R.id.cameraMsg)).getText().toString().contains("国徽反面"));
    }

    @Test
    public void aPictureIsCroppedSavedAndCompressedIntoTheFileAsked() throws Exception {
        // Cameras are added before opening, so the activity finds the back camera.
        addCameras();
        File result = new File(folder.getRoot(), "front.jpg");
        TakePictureActivity activity = open(0, result.getPath());
        takePicture(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap compressed = BitmapFactory.decodeFile(result.getPath());
        // Both sides being below 640x480 shows the frame crop ran before compression.
        assertTrue("cropped to the frame", compressed.getWidth() < 640 && compressed.getHeight() < 480);
        // A copy is also kept in saveDir, which must therefore hold at least one file.
        File[] saved = new File(TakePictureActivity.saveDir).listFiles();
        assertTrue(saved != null && saved.length > 0);
    }

    @Test
    public void aFailedCompressionBackOrNoCameraGiveNoPicture() throws Exception {
        addCameras();
        // The parent folders of this path do not exist, so compression fails and the result code
        // stays 0, RESULT_CANCELED, though the activity still finishes.
        TakePictureActivity unwritable = open(0, new File(folder.getRoot(), "missing/dir/front.jpg").getPath());
        takePicture(unwritable);
        assertEquals(0, shadowOf(unwritable).getResultCode());

        TakePictureActivity backed = open(0, "unused.jpg");
        // The back button finishes with no result set.
        backed.findViewById(R.id.back).performClick();
        assertEquals(0, shadowOf(backed).getResultCode());
        assertTrue(backed.isFinishing());

        // With no camera info, surfaceCreated shows the camera permission tip as a toast.
        ShadowCamera.clearCameraInfo();
        TakePictureActivity noCamera = open(0, "unused.jpg");
        noCamera.surfaceCreated(((SurfaceView) noCamera.findViewById(R.id.sView)).getHolder());
        assertEquals(noCamera.getString(R.string.tip_camera_permisson_dien), ShadowToast.getTextOfLatestToast());
    }
}
