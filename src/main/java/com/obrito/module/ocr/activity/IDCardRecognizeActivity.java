/*
 * Runs ID card scanning: onCreate loads the layout, initialises the recognition engine, registers
 * this activity as RecognitionManager's callback and starts a scan for the side named by the type
 * extra. Recognised results and upload requests go to the callback held by CardResultManager. When
 * the scanner asks for a photo, TakePictureActivity is launched with request code 8. Its reply
 * either restarts scanning for the chosen side or delivers a finished result, uploads it and
 * closes the screen.
 */
package com.obrito.module.ocr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.obrito.lib.core.file.DataType;
import com.obrito.lib.core.file.FileManager;
import com.obrito.module.ocr.R;
import com.obrito.module.ocr.RecognitionManager;
import com.obrito.module.ocr.core.CardResultManager;
import com.obrito.module.ocr.model.RecognizeResult;
import com.torvora.app.sjkh.ui.TakePictureActivity;

import dalravex.bankcard.BankManager;
import dalravex.engine.EngineManager;

/**
 * 提供对 身份证和银行卡扫描识别的  UI界面
 */
public class IDCardRecognizeActivity extends Activity implements RecognitionManager.OnRecognizeCallBack {
    private static final String TAG = IDCardRecognizeActivity.class.getSimpleName();
    public static final String FROM_RECOGNIZE_IDCARD = "IDCard";//从身份证识别界面来
    public static final String FROM_RECOGNIZE_BANK = "bank";//从银行卡识别界面来
    public static final String PIC_TYPE_FACE = "face"; //头像
    private static final String PIC_TYPE_POLICE = "police";
    private static final String PIC_TYPE_ALL = "all";
    public static final String PIC_TYPE_FRONT = "front";//正面
    public static final String PIC_TYPE_BACK = "back";
    private static final int REQUEST_CODE_TAKE_MODEL = 8;
    public static final String PIC_TYPE_SIGN_PIC = "futureSign";

    private String from;
    private Activity context;
    private String type;//资源显示类型 前、背
    private String saveDir = Environment.getExternalStorageDirectory().getPath() + "/sjkh";

    /**
     * 初始化
     */
    private void bindEvents() {
        type = getIntent().getStringExtra("type");

        Log.d(TAG, ">>>>>>>>>>idcard sdk version=" + EngineManager.getInstance().getSDKVersion());
        Log.d(TAG, ">>>>>>>>>>>bankcard sdk version=" + BankManager.getInstance().getSDKVersion());


        Log.d(TAG, ">>>>>type is " + type);

        // The type extra must be present, since equals is called on it; back scans with false, and
        // every other type, front included, scans with true.
        if (type.equals("back")) {// 身份证背面
            RecognitionManager.getInstance(this).scanIDCard(type, false);
        } else if (type.equals("front")) {//身份证正面
            RecognitionManager.getInstance(this).scanIDCard(type, true);
        } else {//其他类型

            RecognitionManager.getInstance(this).scanIDCard(type, true);

        }
    }

    private void initView() {
        context = this;

        // A tap anywhere on the root view cancels with RESULT_CANCELED.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        RecognitionManager.getInstance(this).setOnRecognizeCallBack(this);
    }

    private void startSannerModel() {
        Log.d(TAG, ">>>>>type is " + type);

        // Unlike bindEvents, types other than back and front start no scan here.
        if (type.equals("back")) {// 身份证背面
            RecognitionManager.getInstance(this).scanIDCard(type, false);
        } else if (type.equals("front")) {//身份证正面
            RecognitionManager.getInstance(this).scanIDCard(type, true);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // finish() does not return, so a non-OK result still falls through to the switch below.
        if (resultCode != RESULT_OK) {
            finish();
        }

        switch (requestCode) {

            case REQUEST_CODE_TAKE_MODEL:
                if (data != null) {

                    // A reply carrying the scanner extra asks for a new scan: picNo 0 selects the
                    // front and any other number the back, so picNo 1 restarts with
                    // scanIDCard(back, false).
                    if (data.hasExtra("scanner")) {
                        int no = data.getIntExtra("picNo", 0);
                        type = no == 0 ? PIC_TYPE_FRONT : PIC_TYPE_BACK;
                        startSannerModel();
                        break;
                    }

                    // Otherwise the reply holds a RecognizeResult parcelable, which is passed on
                    // and uploaded at once before the screen closes.
                    CardResultManager.getInstance().getIDCardCallback().onResult(data.<RecognizeResult>getParcelableExtra("result"));
                    //识别完一次即上传
                    CardResultManager.getInstance().getIDCardCallback().upload();
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();//调用系统的onbackpressed方法,如果super.onbankpress在finish前,这样可以跳至上层相应的Activity
        finish();
    }

    @Override
    public void onBankCardDetected(RecognizeResult result) {


    }

    @Override
    public void onCancel() {
        finish();
    }

    /**
     * Each detection is delivered and uploaded immediately while the activity stays open, unlike
     * onComplete, which uploads and then finishes.
     */
    @Override
    public void onCardDetected(RecognizeResult result) {
        //扫描结束
        CardResultManager.getInstance().getIDCardCallback().onResult(result);
        //识别完一次即上传
        CardResultManager.getInstance().getIDCardCallback().upload();

    }

    @Override
    public void onComplete() {
        //扫描结束
        CardResultManager.getInstance().getIDCardCallback().upload();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_crh_rec_activity_idcard_recognize);
        EngineManager.getInstance().initEngine(this);

        // setContentView must come first because initView looks up R.id.root, and initView
        // registers the recognition callback before bindEvents starts scanning, so scan events
        // reach this activity.
        initView();
        bindEvents();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RecognitionManager.getInstance(this).onResume();

    }


    @Override
    public void onSave(boolean save) {
        // true ends through onComplete with an upload, false through onCancel without one.
        if (save) {
            onComplete();
        } else {
            onCancel();
        }
    }

    @Override
    public void onScannerAgain(boolean again) {
    }

    //拍照
    @Override
    public void onTakePhoto(boolean scanner, String imgType) {
        Intent intent;
        String filePath;

        // Only back maps to picNo 1; front, face and any other type map to 0, the same convention
        // onActivityResult applies to picNo.
        int picNo = imgType.equals(PIC_TYPE_BACK) ? 1 : 0;

        // Nothing is launched when external storage is not mounted, so no activity result arrives
        // in that case.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The photo file is named by the current time in milliseconds with a .png suffix.
            filePath = FileManager.getPhotoFile(DataType.Private,
                    System.currentTimeMillis() + ".png");
            intent = new Intent(IDCardRecognizeActivity.this,
                    TakePictureActivity.class);
            intent.putExtra(TakePictureActivity.PARAM_NAME, filePath);
            intent.putExtra("picNo", picNo);

            startActivityForResult(intent, REQUEST_CODE_TAKE_MODEL);
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }


}
