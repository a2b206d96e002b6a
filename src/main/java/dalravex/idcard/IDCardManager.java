/*
 * Holds the single shared configuration and state for ID card scanning, and links a caller's
 * DataCallBack with the capture screen. A caller sets tip texts, colors, card side and scan mode,
 * then calls recognize. That resets the result and success flag, checks the camera and starts
 * CaptureActivity. The activity registers itself through setmContext and reads the settings
 * through the package-private getters. Detection comes back through onCardDectected, whose
 * behaviour depends on whether the callback is a ViewEvent, and the result is kept in a static
 * field that getResult reads.
 */
package dalravex.idcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import dalravex.engine.DataCallBack;
import dalravex.engine.ViewEvent;
import dalravex.exocrengine.EXIDCardResult;
import dalravex.exocrengine.DALRAVEXEngine;

public class IDCardManager {
	/**
	 * Values passed to setScanMode; setScanMode(int, int) turns them into engine bit flags.
	 */
	public static final int ID_IMAGEMODE_HIGH = 2;
	public static final int ID_IMAGEMODE_LOW = 0;
	public static final int ID_IMAGEMODE_MEDIUM = 1;

	/**
	 * Bit flags that are combined with OR into the engine's extract mode: fast is 1, fine 2,
	 * border 4, detect 8.
	 */
	private final int EXTRACT_IDCARD_IMAGE_MODE_FAST = 1;
	private final int EXTRACT_IDCARD_IMAGE_MODE_FINE = 1 << 1;
	private final int EXTRACT_IDCARD_IMAGE_MODE_BOARDER = 1 << 2;
	private final int EXTRACT_IDCARD_IMAGE_MODE_DETECT = 1 << 3;

	/**
	 * Static, so every caller shares it. The constructor sets it to a new object, recognize sets
	 * it to null and setResult replaces it.
	 */
	private static EXIDCardResult result;
	private static String packageName = null;

	private DataCallBack callBack;
	private Context mContext;
	private CaptureActivity activity;

	private boolean photoRecUseOriginalImg = false;

	private View mView = null;

	private int scanMode = 2;

	private boolean success = false;

	private int scanFrameColor = 0xff1a6cc7;
	private int tipRightColor = 0xff1a6cc7;
	private int tipErrorColor = 0xffff0000;
	private boolean isFront = true;
	/**
	 * True while a ViewEvent callback holds a detected card and recognition is paused.
	 * recoContinueWithSwitchSide and stopRecognize clear it.
	 */
	private boolean isStopReco = false;

	private int tipTextSize = 24;
	private String tipFrontRightText = "请将身份证放在屏幕中央，正面朝上";
	private String tipFrontErrorText = "检测到身份证背面，请将正面朝上";
	private String tipBackRightText = "请将身份证放在屏幕中央，背面朝上";
	private String tipBackErrorText = "检测到身份证正面，请将背面朝上";

	private boolean showLogo = true;
	private boolean showPhoto = true;

	private IDCardManager() {
		result = new EXIDCardResult();
	}

	/**
	 * The holder class is loaded on the first getInstance call, so the class loader creates the
	 * single instance lazily and only once.
	 */
	private static class LazyHolder {
		private static IDCardManager INSTANCE = new IDCardManager();
	}

	public static IDCardManager getInstance() {
		return LazyHolder.INSTANCE;
	}

	public static String getPackageName() {
		return packageName;
	}

	/**
	 * True only if the camera opens and its parameters can be read and written back. A camera that
	 * opened is released either way.
	 */
	public static boolean hardwareSupportCheck() {
		Camera mCamera = null;
		boolean isSupport = false;
		try {
			// This method will throw an exception if the camera is not
			// available.
			mCamera = Camera.open();
			Camera.Parameters cameraParam = mCamera.getParameters();
			mCamera.setParameters(cameraParam);
			isSupport = true;
		} catch (Exception e) {
		}
		// If Camera.open throws, mCamera stays null and the result is false. If open succeeded but
		// a parameter call threw, the camera is still released and isSupport stays false.
		if (null != mCamera) {
			mCamera.release();
			return isSupport;
		} else {
			return false;
		}
	}

	public static void setPackageName(String packageName) {
		IDCardManager.packageName = packageName;
	}

	public EXIDCardResult getResult() {
		return result;
	}

	int getScanFrameColor() {
		// Forces full alpha, so a color set as 0x1a6cc7 is returned as 0xff1a6cc7. The tip colors
		// are returned unchanged.
		return scanFrameColor | 0xff000000;
	}

	public int getScanMode() {
		return scanMode;
	}

	String getTipBackErrorText() {
		return tipBackErrorText;
	}

	String getTipBackRightText() {
		return tipBackRightText;
	}

	int getTipErrorColor() {
		return tipErrorColor;
	}

	String getTipFrontErrorText() {
		return tipFrontErrorText;
	}

	String getTipFrontRightText() {
		return tipFrontRightText;
	}

	int getTipRightColor() {
		return tipRightColor;
	}

	int getTipTextSize() {
		return tipTextSize;
	}

	View getView() {
		return mView;
	}

	public boolean isFront() {
		return isFront;
	}

	boolean isPhotoRecUseOriginalImg() {
		return photoRecUseOriginalImg;
	}

	boolean isShowLogo() {
		return showLogo;
	}

	boolean isShowPhoto() {
		return showPhoto;
	}

	boolean isStopReco() {
		return isStopReco;
	}

	boolean isSuccess() {
		return success;
	}

	void onBack() {
		callBack.onBack();
	}

	void onCardDectected() {
		// With a ViewEvent callback the capture screen stays open: recognition is paused and
		// autofocus restarted, so the caller can go on through recoContinueWithSwitchSide. With
		// any other callback the screen is closed before the callback is told.
		if (callBack instanceof ViewEvent) {
			isStopReco = true;
			activity.getHandler().restartAutoFocus();
			callBack.onCardDetected(success);
		} else {
			stopRecognize();
			callBack.onCardDetected(success);
		}
	}

	public void openPhoto() {
		activity.onPhotoBtnClickID();
	}

	/**
	 * Recognizes a still bitmap through a new IDPhoto on each call, apart from the camera flow and
	 * the stored result.
	 */
	public EXIDCardResult recPhoto(Bitmap bitmap) {
		IDPhoto idPhoto = new IDPhoto();
		return idPhoto.photoRec(bitmap);
	}

	public void recoContinueWithSwitchSide(boolean isFront) {
		isStopReco = false;
		this.isFront = isFront;
		// The cast needs the callback given to recognize to be a ViewEvent; any other type throws
		// ClassCastException.
		ViewEvent viewEvent = (ViewEvent) callBack;
		viewEvent.refreshScanViewByRecoContnueWithSwitchSide(isFront);
	}

	void recoErrorWithWrongSide() {
		if (callBack instanceof ViewEvent) {
			ViewEvent mViewEvent = (ViewEvent) callBack;
			mViewEvent.recoErrorWithWrongSide();
		}
	}

	public void recognize(DataCallBack callBack, Context context) {
		this.callBack = callBack;
		// Cleared before each run so that getResult and isSuccess do not report an earlier scan.
		// The camera check opens and releases the camera before the capture screen starts.
		result = null;
		success = false;
		if (hardwareSupportCheck()) {
			Intent intent = new Intent(context, CaptureActivity.class);
			intent.putExtra("isFont", isFront);
			context.startActivity(intent);
		} else {
			callBack.onCameraDenied();
		}
	}

	/**
	 * Acts on the CameraManager singleton, so it applies to whichever camera is open at the time.
	 */
	public void setFlash(boolean isChecked) {
		if (isChecked) {
			CameraManager.get().enableFlashlight();
		} else {
			CameraManager.get().disableFlashlight();
		}
	}

	public void setFront(boolean isFront) {
		this.isFront = isFront;
	}

	public void setPhotoRecUseOriginalImg(boolean photoRecUseOriginalImg) {
		this.photoRecUseOriginalImg = photoRecUseOriginalImg;
	}

	void setResult(EXIDCardResult result) {
		IDCardManager.result = result;
	}

	// 0x00~(alpha) 0x00~(red) 0x00~(green) 0x00~(blue)
	public void setScanFrameColor(int c) {
		scanFrameColor = c;
	}

	public void setScanMode(int scanMode) {
		this.scanMode = scanMode;
	}

	public void setScanMode(int scanMode, int extractMode) {
		this.scanMode = scanMode;
		// Fine and border scan unless a lower mode is chosen
		int extractMode_inner = EXTRACT_IDCARD_IMAGE_MODE_FINE
				| EXTRACT_IDCARD_IMAGE_MODE_BOARDER
				| EXTRACT_IDCARD_IMAGE_MODE_DETECT;
		// getInstance returns this same object, so this reads the mode just stored. Mode 0 gives 1
		// (fast), mode 1 gives 2 (fine), and mode 2 or any other value gives 2|4|8 = 14.
		switch (getInstance().getScanMode()) {
		case ID_IMAGEMODE_LOW:
			extractMode_inner = EXTRACT_IDCARD_IMAGE_MODE_FAST; // Fast
			break;
		case ID_IMAGEMODE_MEDIUM:
			extractMode_inner = EXTRACT_IDCARD_IMAGE_MODE_FINE; // Fine
			break;
		default:
			break;
		}
		// The caller's extractMode is passed on unchanged as the second argument.
		DALRAVEXEngine.nativeSetExtractImageMode2(extractMode_inner, extractMode);
	}

	public void setShowLogo(boolean showLogo) {
		this.showLogo = showLogo;
	}

	public void setShowPhoto(boolean showPhoto) {
		this.showPhoto = showPhoto;
	}

	void setStopReco(boolean isStopReco) {
		this.isStopReco = isStopReco;
	}

	void setSuccess(boolean success) {
		this.success = success;
	}

	public void setTipBackErrorText(String tipBackErrorText) {
		this.tipBackErrorText = tipBackErrorText;
	}

	public void setTipBackRightText(String tipBackRightText) {
		this.tipBackRightText = tipBackRightText;
	}

	// 0x00~(alpha) 0x00~(red) 0x00~(green) 0x00~(blue)
	public void setTipErrorColor(int c) {
		tipErrorColor = c;
	}

	public void setTipFrontErrorText(String tipFrontErrorText) {
		this.tipFrontErrorText = tipFrontErrorText;
	}

	public void setTipFrontRightText(String tipFrontRightText) {
		this.tipFrontRightText = tipFrontRightText;
	}

	// 0x00~(alpha) 0x00~(red) 0x00~(green) 0x00~(blue)
	public void setTipRightColor(int c) {
		tipRightColor = c;
	}

	public void setTipTextSize(int tipTextSize) {
		this.tipTextSize = tipTextSize;
	}

	public void setView(View view) {
		mView = view;
	}

	void setmContext(CaptureActivity activity) {
		// Must run from the capture activity before openPhoto, onCardDectected or stopRecognize,
		// since all three use the stored activity.
		this.activity = activity;
		mContext = activity.getApplicationContext();
	}

	public void stopRecognize() {
		// Clears the pause flag so that a later run starts recognizing, then closes the capture
		// screen.
		isStopReco = false;
		activity.finish();
	}

}
