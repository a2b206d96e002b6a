/*
 * Keeps the settings and shared state for a bank-card recognition session in one lazily created
 * instance. A caller sets colours, tip text, orientations and an optional embedded view, then
 * calls recognize. That call stores the context and callback, checks the camera, and then starts
 * CardRecoActivity or reports onCameraDenied. setActivity supplies the activity and its Handler,
 * so openPhoto, setFlash and stopRecognize work only after it. Results return through setCardInfo,
 * setSuccess and callBackData to the DataCallBack. The card info and both images are static, so
 * every caller shares them.
 */
package dalravex.bankcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.UnsupportedEncodingException;

import dalravex.engine.DataCallBack;
import dalravex.engine.ViewEvent;

public class BankManager {// 银行卡识别管理类 主要获取参数和设置
    public static final int ORIENTATION_LANDSCAPE_LEFT = 3;
    public static final int ORIENTATION_LANDSCAPE_RIGHT = 4;
    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 2;
    /**
     * Static and read back by getMarkedCardImage, so a later recognition overwrites what an
     * earlier caller saw.
     */
    public static Bitmap markedCardImage = null;// 裁剪拍照图
    public static Bitmap fullCardImage = null;// 全部图
    private static String packageName = null;
    /**
     * Created in startDeteted when absent and set to null again by callBackData unless the
     * callback is a ViewEvent.
     */
    private static EXBankCardInfo manageCardInfo = null;
    private boolean photoRecUseOriginalImg;
    private int scanFrameColor;
    private int scanTipColor;
    private String scanTipText;
    private int laserColor;
    private boolean bFilt;
    private Context mContext;
    private boolean success;
    private Handler recoHandler;
    private boolean showLogo;
    private boolean showPhoto;
    private View mView = null;
    private supportOrientations supportOrientation;
    private boolean useView;
    private boolean isPhoto;
    private CardRecoActivity activity;
    private DataCallBack mDataCallBack;
    private ViewEvent mViewEvent;

    private BankManager() {
        supportOrientation = supportOrientations.allSupport;
        photoRecUseOriginalImg = false;
        useView = false;
        isPhoto = false;
        // The colour defaults are opaque blue in ARGB form.
        scanFrameColor = 0xff1A6CC7;
        scanTipColor = 0xff1A6CC7;
        scanTipText = "请将扫描线对准银行卡号";
        laserColor = 0xff1A6CC7;
        showLogo = true;
        showPhoto = true;
        bFilt = false;
        success = false;
    }

    public static BankManager getInstance() {
        // The holder class is initialised on the first call here, and the JVM makes that
        // initialisation happen once even across threads.
        return LazyHolder.INSTANE;
    }

    public static String getPackageName() {
        return packageName;
    }

    /**
     * 判断设备是否支持
     */

    public static boolean hardwareSupportCheck() {
        // Support is reported only when the camera opens and accepts its own parameters back. A
        // camera that opened is released either way, so the recognition activity can open it.
        boolean supported = false;
        Camera camera = null;
        boolean parametersAccepted;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            parametersAccepted = true;
        } catch (Exception exception){
            parametersAccepted = false;
        }

        if (camera != null) {
            camera.release();
            supported = parametersAccepted;
        }

        return supported;

    }

    public static void setPackageName(String packname) {
        packageName = packname;
    }

    private void startDeteted() {
        // The info object exists before the camera check, so getCardInfo is non-null even after
        // onCameraDenied.
        if (manageCardInfo == null) {
            manageCardInfo = new EXBankCardInfo();
        }
        if (hardwareSupportCheck()) {
            Intent intent = new Intent(mContext, CardRecoActivity.class);
            mContext.startActivity(intent);
        } else
            mDataCallBack.onCameraDenied();
    }

    public void bankFilt(boolean bBanks) {
        bFilt = bBanks;
    }

    void callBackData() {
        // With a ViewEvent callback the session stays alive: the preview restarts and the card
        // info and success flag are kept. Otherwise recognition stops, and the info and flag are
        // cleared after the callback has read them.
        if (mDataCallBack instanceof ViewEvent) {
            activity.restartPreview();
            mDataCallBack.onBankCardDetected(success);
        } else {
            stopRecognize();
            mDataCallBack.onBankCardDetected(success);
            manageCardInfo = null;
            setSuccess(false);
        }
    }

    /**
     * 获取银行卡识别信息
     */
    public EXBankCardInfo getCardInfo() {
        return manageCardInfo;
    }

    boolean getFilt() {
        return bFilt;
    }

    public Bitmap getFullCardImage() {
        return fullCardImage;
    }

    int getLaserColor() {
        // ORing in 0xff000000 forces full opacity, so setLaserColor(0x1A6CC7) comes back as
        // 0xff1A6CC7, and any alpha the caller gave is replaced.
        return 0xff000000 | laserColor;
    }

    boolean getLogo() {
        return showLogo;
    }

    public Bitmap getMarkedCardImage() {
        return markedCardImage;
    }

    Rect getRectByOrientation(int orientation) {
        // Needs mViewEvent, which only setView or a ViewEvent callback passed to recognize
        // assigns.
        return mViewEvent.getRectByOrientation(orientation);
    }

    public String getSDKVersion() {
        byte version[] = new byte[128];
        // The native call fills a 128-byte buffer. A non-zero result, or a failure to decode as
        // GB2312, yields an empty string.
        int res = EXBankCardReco.nativeGetVersion(version);
        if (res == 0) {
            try {
                // trim also removes the trailing zero bytes of the unused buffer, because
                // String.trim strips every character at or below U+0020.
                return new String(version, "GB2312").trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    int getScanFrameColor() {
        return 0xff000000 | scanFrameColor;
    }

    int getScanTipColor() {
        return 0xff000000 | scanTipColor;
    }

    String getScanTipText() {
        return scanTipText;
    }

    supportOrientations getSupportOrientation() {
        return supportOrientation;
    }

    View getView() {
        return mView;
    }

    void invalideView(int orientation) {
        mViewEvent.invalideView(orientation);
    }

    boolean isPhotoRecUseOriginalImg() {
        return photoRecUseOriginalImg;
    }

    boolean isShowPhoto() {
        return showPhoto;
    }

    boolean isUseView() {
        return useView;
    }

    void onBack() {

        mDataCallBack.onBack();
    }

    /* 拍照识别 */
    public void openPhoto() {
        // Throws if no activity has been registered through setActivity.
        activity.startPhotoRec();
    }

    public EXBankCardInfo recPhoto(Bitmap bmp) {
        // Independent of the scanning session: each call builds a fresh BankPhoto and returns its
        // result directly.
        BankPhoto bkRec = new BankPhoto();
        return bkRec.photoRec(bmp);
    }

    public void recognize(DataCallBack callback, Context context) {
        mContext = context;
        mDataCallBack = callback;
        // A callback that is also a ViewEvent replaces any ViewEvent stored earlier by setView.
        if (callback instanceof ViewEvent) {
            mViewEvent = (ViewEvent) callback;
        }
        startDeteted();
    }

    void setActivity(CardRecoActivity activity) {
        this.activity = activity;
        // The handler stored here is the target for setFlash and stopRecognize.
        recoHandler = activity.getmHandler();
    }

    void setCardInfo(EXBankCardInfo info) {
        manageCardInfo = info;
    }

    public void setFlash(boolean on) {
        // Posting a message makes the change asynchronous: the flash is switched later on the
        // handler's thread, not before this method returns.
        Message msg = recoHandler.obtainMessage(1003, on);
        recoHandler.sendMessage(msg);
    }

    /**
     * 默认为0xff1A6CC7（蓝色）
     */
    public void setLaserColor(int color) {
        laserColor = color;
    }

    void setPhoto(boolean ispohoto) {
        isPhoto = ispohoto;
    }

    public void setPhotoRecUseOriginalImg(boolean usingOriginal) {
        photoRecUseOriginalImg = usingOriginal;
    }

    /**
     * 作用:设置扫描支持方向<br/>
     * 默认为全部支持<br/>
     * <p>
     * <p>
     * 枚举类型：
     * supportOrientations onlyPortrait 仅纵向
     * supportOrientations onlyLandscapeLeft 仅横向
     * supportOrientations allSupport 全部支持
     */
    public void setRecoSupportOrientation(supportOrientations value) {
        supportOrientation = value;
    }

    /**
     * 作用:设置扫描框颜色---默认为0xff1A6CC7（蓝色）
     */
    public void setScanFrameColor(int color) {
        scanFrameColor = color;
    }

    /**
     * 作用:设置扫描提示语字体颜色--默认为0xff1A6CC7（蓝色）
     */
    public void setScanTipColor(int color) {
        scanTipColor = color;
    }

    /**
     * 作用:设置扫描提示语--默认为"请将扫描线对准银行卡号"
     */
    public void setScanTipText(String tip) {
        scanTipText = tip;
    }

    public void setShowPhoto(boolean pho) {
        showPhoto = pho;
    }

    void setSuccess(boolean suc) {
        success = suc;
    }

    /**
     * @param view 要插入的View
     * @param mViewEvent 视图事件回调
     */
    public void setView(View view, ViewEvent mViewEvent) {
        mView = view;
        // Within this class only setView changes useView, so once it is set, later sessions also
        // use the custom view.
        useView = true;
        this.mViewEvent = mViewEvent;
    }

    public void showLogo(boolean bLogo) {
        showLogo = bLogo;
    }

    /**
     * 作用:停止扫描
     */
    public void stopRecognize() {
        // Like setFlash, this only queues a request, so scanning may continue briefly after the
        // call returns.
        Message msg = recoHandler.obtainMessage(1002);
        recoHandler.sendMessage(msg);
    }

    private static class LazyHolder {
        private static BankManager INSTANE = new BankManager();
    }

    /**
     * Returned to the recognition code through getSupportOrientation; allSupport is the default
     * set in the constructor.
     */
    public enum supportOrientations {
        onlyPortrait, onlyLandscapeLeft, allSupport
    }

}
