// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.exocrengine.EXIDCardResult;

/**
 * STAND-IN of the OCR vendor's ID card scanner screen. Each "frame" reads the card the engine
 * was handed; the side asked for is stored through IDCardManager, the other side is reported as
 * the wrong side. Frames are read while the screen is in front.
 */
public class CaptureActivity extends Activity {
    private static final int REQUEST_PHOTO = 1;
    private CaptureActivityHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new CaptureActivityHandler();
        IDCardManager.getInstance().setmContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(frame, DALRAVEXEngine.FRAME_MS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(frame);
    }

    /**
     * Reads the engine every FRAME_MS, while recognition isn't paused, until the screen closes.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            IDCardManager manager = IDCardManager.getInstance();
            EXIDCardResult card = DALRAVEXEngine.readIDCard();
            if (card != null && !manager.isStopReco()) {
                if ((card.type == EXIDCardResult.TYPE_FRONT) != manager.isFront()) {
                    manager.recoErrorWithWrongSide();
                } else {
                    manager.setResult(card);
                    manager.setSuccess(true);
                    manager.onCardDectected();
                }
            }
            handler.postDelayed(this, DALRAVEXEngine.FRAME_MS);
        }
    };

    public CaptureActivityHandler getHandler() {
        return handler;
    }

    public void onPhotoBtnClickID() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            EXIDCardResult card = IDCardManager.getInstance().recPhoto(photo);
            if (card != null) {
                IDCardManager.getInstance().setResult(card);
                IDCardManager.getInstance().setSuccess(true);
                IDCardManager.getInstance().onCardDectected();
            }
        } catch (Exception e) {
            // no photo to read
        }
    }

    @Override
    public void onBackPressed() {
        IDCardManager.getInstance().onBack();
        finish();
    }
}
