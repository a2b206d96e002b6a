// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.bankcard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import dalravex.exocrengine.DALRAVEXEngine;

/**
 * STAND-IN of the OCR vendor's bank card scanner screen. Each "frame" reads the card the engine
 * was handed and stores it through BankManager; frames are read while the screen is in front.
 * Its handler takes 1002 (stop: the screen closes) and 1003 (torch on or off).
 */
public class CardRecoActivity extends Activity {
    private boolean flashlight;
    private boolean scanning;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                scanning = false;
                finish();
            } else if (msg.what == 1003) {
                flashlight = (Boolean) msg.obj;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BankManager.getInstance().setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        restartPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(frame);
    }

    /**
     * Reads the engine every FRAME_MS until a card is stored or the scanner stops.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!scanning || isFinishing()) {
                return;
            }
            EXBankCardInfo card = DALRAVEXEngine.readBankCard();
            if (card == null) {
                handler.postDelayed(this, DALRAVEXEngine.FRAME_MS);
                return;
            }
            scanning = false;
            BankManager.getInstance().setCardInfo(card);
            BankManager.getInstance().setSuccess(true);
            BankManager.getInstance().callBackData();
        }
    };

    public Handler getmHandler() {
        return handler;
    }

    public void restartPreview() {
        scanning = true;
        handler.postDelayed(frame, DALRAVEXEngine.FRAME_MS);
    }

    public void startPhotoRec() {
        BankManager.getInstance().setPhoto(true);
    }

    public boolean isFlashlightOn() {
        return flashlight;
    }

    @Override
    public void onBackPressed() {
        BankManager.getInstance().onBack();
        finish();
    }
}
