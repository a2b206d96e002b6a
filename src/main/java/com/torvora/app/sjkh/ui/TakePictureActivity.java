/*
 * Runs a full-screen camera screen that shows a live preview behind an ID-card outline (front when
 * the "picNo" extra is 0, back otherwise) and takes one JPEG. It crops the JPEG by fixed screen
 * margins, saves it to a timestamped file under saveDir, and hands that path plus the caller's
 * file name to CompressAndRecognizeTask. onCreate reads the extras and the screen size, then
 * registers the activity as the surface callback; surfaceCreated opens and starts the camera
 * through initCamera, and surfaceDestroyed or onDestroy releases it. The isPreview flag and
 * mHandler are shared by preview start, the repeating autofocus loop and capture, which must clear
 * both before calling takePicture.
 */
package com.torvora.app.sjkh.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvora.app.sjkh.R;
import com.torvora.app.sjkh.common.CompressAndRecognizeTask;
import com.torvora.app.sjkh.common.MResource;
import com.torvora.app.sjkh.util.ImageUtil;
import com.torvora.app.sjkh.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Description : <拍照ui><br>
 */
public class TakePictureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    private ImageView takePicture;
    /**
     * Computed once when the class loads, from the external storage root; createFile creates the
     * folder on demand.
     */
    public static String saveDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";//照片保存路径
    /**
     * Key of the intent extra read in onCreate; its value reaches the recognition task as the
     * second execute argument.
     */
    public static String PARAM_NAME = "fileFullName";//返回参数名称
    private String fileName;
    private ImageView back;
    private ImageView frontMasker; //身份证正面图片
    private ImageView backMasker;//身份证反面图片
    /**
     * Any value other than 0 selects the back-side outline and label in initViews.
     */
    private int picNo;//正面图片(0)或反面图片(1)(默认为0)

    Camera camera;
    SurfaceView sView;
    SurfaceHolder surfaceHodler;
    int screenWidth, screenHeight;
    /**
     * Guards initCamera against reopening a running camera; capture and onRestart clear it, and
     * the autofocus loop stops re-arming once it is false.
     */
    boolean isPreview = false;//相机是否处于预览状态
    private String bizStr = ""; //业务办理字段
    boolean isOpen = false;
    private boolean isTake = true;
    private boolean isFront; //区分正反面标识
    private CompressAndRecognizeTask compressAndRecognizeTask;//图片压缩和识别
    /**
     * Every delayed autofocus post goes through this handler, so removeCallbacksAndMessages(null)
     * cancels the whole loop at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //为了实现拍照,实现一个PictureCallback接口
    Camera.PictureCallback myJpegCallback = new Camera.PictureCallback() {
        // Receives the JPEG from takePicture, crops away a 20dp left/right and 15dp top/bottom
        // margin scaled into image pixels, saves the crop, and starts recognition.
        @Override
        public void onPictureTaken(byte[] data, final Camera camera) {
            Log.d(">>>>>", ">>>>>>>>>onPictureTaken");
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // 获取摄像头返回的图片的高度和宽度
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            //计算出去头部和底部的距离后拍照的图像矩形框的实际宽高(*1.0是为了变成浮点型)
            int sW = (int) ((screenWidth - dip2px(TakePictureActivity.this, 20) * 2) * 1.0F);
            int sH = (int) ((screenHeight - dip2px(TakePictureActivity.this, 15) * 2) * 1.0F);
            int offsetX = dip2px(TakePictureActivity.this, 20);
            int offsetY = dip2px(TakePictureActivity.this, 15);
            //计算获取的图像 和 图像矩形框的 比例
            float tmpW = sW * 1.0F / screenWidth * w;
            float tmpH = sH * 1.0F / screenHeight * h;
            int cW = (int) tmpW;
            int cH = (int) tmpH;
            //裁剪图片
            Bitmap bmp = Bitmap.createBitmap(bitmap, (int) (w * (offsetX * 1.0F / screenWidth)), (int) (h * (offsetY * 1.0F / screenHeight)), cW, cH);
            // 保存图片
            File file = createFile();
            // Written at JPEG quality 100 by bitmap2File; afterwards only the full-size source
            // bitmap is recycled.
            bitmap2File(file.getAbsolutePath(), bmp);
            //回收bitmap
            if (bitmap != null)
                bitmap.recycle();
            // The preview stays stopped. isPreview was already cleared in capture, so the
            // autofocus loop does not restart.
            camera.stopPreview();
            // The field is set to null right after execute, so each picture builds a new task
            // instance with its own callback.
            if (compressAndRecognizeTask == null) {
                compressAndRecognizeTask = new CompressAndRecognizeTask(TakePictureActivity.this, new CompressAndRecognizeTask.RecognizeCallback() {
                    @Override
                    public void onSuccess(String fileBase64) {
                        // An empty result finishes with RESULT_CANCELED, so the caller treats it
                        // like backing out.
                        if (TextUtils.isEmpty(fileBase64)) {
                            setResult(RESULT_CANCELED);
                            finish();
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }
            // Passes the cropped file's path and the file name the caller supplied under
            // PARAM_NAME.
            compressAndRecognizeTask.execute(file.getAbsolutePath(), fileName);

            compressAndRecognizeTask = null;
        }

    };

    /**
     * Multiplies by the display density and adds 0.5 so the cast rounds to nearest. Example: 15dp
     * at density 1.5 gives 22.5 + 0.5 = 23.
     */
    public static int dip2px(Context context, float f) {
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5F);
    }

    /**
     * Looks up the views by resource name, shows the outline for the chosen side, builds the
     * coloured prompt, and registers this activity for surface events.
     */
    private void initViews() {
        back = (ImageView) findViewById(R.id.back);
        takePicture = (ImageView) findViewById(MResource.getIdByName("id", "take"));
        sView = (SurfaceView) findViewById(MResource.getIdByName("id", "sView"));
        frontMasker = (ImageView) findViewById(MResource.getIdByName("id", "iv_id_front"));
        backMasker = (ImageView) findViewById(MResource.getIdByName("id", "iv_id_back"));
        Bitmap masker;
        // picNo 0 loads the front outline drawable; every other value loads the back one.
        if (picNo == 0) {
            masker = ((BitmapDrawable) getResources().getDrawable(MResource.getIdByName("drawable", "crh_rec_ic_id_front"))).getBitmap();
        } else {
            masker = ((BitmapDrawable) getResources().getDrawable(MResource.getIdByName("drawable", "crh_rec_ic_id_back"))).getBitmap();
        }
        String picSide;
        if (picNo == 0) {
            frontMasker.setVisibility(View.VISIBLE);
            frontMasker.setImageBitmap(masker);
            backMasker.setVisibility(View.GONE);
            picSide = getString(MResource.getIdByName("string", "string_front"));
        } else {
            picSide = getString(MResource.getIdByName("string", "string_back"));
            frontMasker.setVisibility(View.GONE);
            backMasker.setImageBitmap(masker);
            backMasker.setVisibility(View.VISIBLE);
        }
        // The side label is inserted into the prompt template, and characters 5 to 9 are coloured
        // orange. The formatted text must therefore be at least 9 characters long, or setSpan
        // throws.
        String mCameraMsg = String.format(getString(MResource.getIdByName("string", "tip_take_photo_front")), picSide);
        SpannableStringBuilder cameraMsgSpan = new SpannableStringBuilder(mCameraMsg);
        cameraMsgSpan.setSpan(new ForegroundColorSpan(getResources().getColor(MResource.getIdByName("color", "crh_orange"))),
                5, 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView) findViewById(MResource.getIdByName("id", "cameraMsg"))).setText(cameraMsgSpan);
        TextView llBottomTxt = (TextView) findViewById(MResource.getIdByName("id", "tc_tip"));
        String bottomMsg = String.format(getString(MResource.getIdByName("string", "string_recognoze_tip_bottom")), "深色背景");
        SpannableStringBuilder bottomSpan = new SpannableStringBuilder(bottomMsg);
        bottomSpan.setSpan(new ForegroundColorSpan(getResources().getColor(MResource.getIdByName("color", "crh_orange"))),
                6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        llBottomTxt.setText("");
        sView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHodler = sView.getHolder();
        // Registering here makes surfaceCreated, and with it initCamera, run once the SurfaceView
        // is laid out.
        surfaceHodler.addCallback(this);
        isTake = true;
    }

    private void bindEvents() {
        takePicture.setOnClickListener(this);
        back.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature is rejected once content
        // has been added.
        this.fullScreen(this);
        hideBottomUIMenu(this);
        setContentView(R.layout.crh_rec_activity_take_picture);
        picNo = getIntent().getIntExtra("picNo", 0);
        bizStr = getIntent().getStringExtra("bizStr");
        // The launching intent must carry extras; otherwise getExtras() returns null here.
        fileName = getIntent().getExtras().getString(PARAM_NAME);
        //获取屏幕尺寸
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Measured once. These pixel sizes drive both the preview-size choice and the crop ratios
        // in onPictureTaken.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        initViews();
        bindEvents();
    }

    //全屏显示
    private void fullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //隐藏底部虚拟按键
    private void hideBottomUIMenu(Activity activity) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 only hides the navigation bar; 19 and later also hide the status bar
            // and use sticky immersive mode.
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //初始化相机
    @SuppressLint("NewApi")
    private void initCamera() {
        // Camera.open() with no argument opens the first back-facing camera and returns null on a
        // device that has none.
        if (!isPreview) {
            camera = Camera.open();
            camera.setDisplayOrientation(0);
        }
        if (camera != null && !isPreview) {
            Camera.Parameters parameters = camera.getParameters();
			/*
			设置预览照片的大小

			注意：若不设置此大小，预览图像会变形
			从相机支持的previewSize中找一对与屏幕尺寸最接近的宽高值来设置
			*/
            Camera.Size previewSize = ImageUtil.getCloselyPreSize(false, screenWidth, screenHeight, parameters
                    .getSupportedPreviewSizes());
            // Uses the size ImageUtil.getCloselyPreSize picks from the supported preview sizes for
            // the screen dimensions.
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            //还是先获取相机支持的mPictureSizes，设置生成照片的宽高
            Camera.Size pictureSize = ImageUtil.getCloselyPreSize(false, 640, 480, parameters.getSupportedPictureSizes());
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // The picture size is a request near 640x480. The crop math in onPictureTaken scales
            // by whatever size the JPEG actually has.
            if (pictureSize != null) {
                LogUtil.e(">>>picSize=" + pictureSize.width + ">>>>" + pictureSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            // Applied once before computing the display orientation, then applied again below
            // after the JPEG format and quality are added.
            camera.setParameters(parameters);
            // Camera.open() above opened the back camera, ID 0; its facing and sensor orientation
            // give the rotation.
            setCameraDisplayOrientation(this, 0, camera);
            // =========== 显示画面 =================
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Raw parameter key setting JPEG quality to its maximum of 100.
            parameters.set("jpeg-quality", 100);
            try {
                camera.setParameters(parameters);
                camera.setPreviewDisplay(surfaceHodler);  //通过surfaceview显示取景画面
                camera.startPreview();  //开始预览
                // Set only after startPreview succeeds; an IOException from setPreviewDisplay
                // leaves it false.
                isPreview = true;
                // The first autofocus fires 2 seconds after the preview starts; exceptions from it
                // are swallowed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (camera != null) {
                            try {
                                camera.autoFocus(autoFocusCallback);
                            } catch (Exception e) {
                            }
                        }
                    }
                }, 2000);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // ============ 显示画面完毕================
        }
    }

    //自动对焦回调
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Re-arms autofocus every 2 seconds while previewing, forming a loop that stops when
            // capture clears isPreview or when handler posts are removed.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isPreview && TakePictureActivity.this.camera != null) {
                        TakePictureActivity.this.camera.autoFocus(autoFocusCallback);
                    }
                }
            }, 2000);
        }
    };


    //保存Bitmap到本地—— path：路径 bitmap:位图资源
    private void bitmap2File(String path, Bitmap bitmap) {
        // Replaces any existing file at path and writes the bitmap at JPEG quality 100.
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            // Failures are only printed, so the caller continues with the path whether or not the
            // write succeeded.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 把位图输出到指定的文件中
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released even when compress or createNewFile
            // throws.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 拍照
    public void capture(View v) {
        if (camera != null) {
            isPreview = false;
            // Drops pending autofocus posts so none fire on the camera while it is taking the
            // picture.
            mHandler.removeCallbacksAndMessages(null);
            if (camera != null) {
                camera.takePicture(null, null,
                        myJpegCallback);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName("id", "take")) {
            // Disabled so a second tap cannot call takePicture again; it is not re-enabled,
            // because the activity finishes once the task reports back.
            takePicture.setClickable(false);
            capture(v);
        } else if (v.getId() == MResource.getIdByName("id", "back")) {
            mHandler.removeCallbacksAndMessages(null);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("info", ">>>>>onRestart");
        // Cleared so that initCamera opens and starts the camera again when the surface is
        // recreated after the activity returns.
        isPreview = false;
        if (camera == null)
            surfaceHodler.addCallback(this);
    }

    /**
     * Clears the preview callback before release and nulls the field, so later checks skip the
     * released camera.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("info", ">>>>>onDestroy");
        // Cancels pending autofocus posts before the camera is released, so none run against it.
        mHandler.removeCallbacksAndMessages(null);
        releaseCamera();
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any failure while opening or configuring the camera, such as a denied permission,
            // shows a toast instead of closing the screen.
            initCamera();
        } catch (Exception e) {
            Toast.makeText(TakePictureActivity.this, MResource.getIdByName("string", "tip_camera_permisson_dien"), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // isPreview is left as it was here; onRestart resets it before the surface returns.
        if (camera != null) {
            if (isPreview) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
    }


    /**
     * 创建文件
     */
    private File createFile() {
        // The name is "temp_" plus the current time in milliseconds. Two captures in the same
        // millisecond map to one file, and the older one is deleted.
        StringBuffer stringBuffer = new StringBuffer("temp");
        stringBuffer.append("_").append(new Date().getTime()).append(".jpg");
        File file = new File(saveDir, stringBuffer.toString());
        if (file.exists()) {
            file.delete();
        }
        try {
            File path = new File(saveDir);
            // Creates the folder before the file; an IOException is only printed, and the File
            // object is returned regardless.
            if (!path.exists()) {
                path.mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;

    }

    /**
     * Combines the sensor's mounting angle with the current display rotation and replaces the
     * orientation of 0 set in initCamera. Example: a back camera mounted at 90 with the display at
     * ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraID, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int rotation;
        Camera.getCameraInfo(cameraID, info);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0: // This is display orientation
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }
        int degree;
        // Front example: sensor at 270 and display at 0 gives 270, and the mirror correction turns
        // it into (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degree = (info.orientation + rotation) % 360;
            degree = (360 - degree) % 360; // compensate the mirror
        } else { // back-facing
            degree = (info.orientation - rotation + 360) % 360;
        }
        camera.setDisplayOrientation(degree);
    }

}
