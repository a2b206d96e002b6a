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
 * was handed and stores it through BankManager. Its handler takes 1002 (stop: the screen closes)
 * and 1003 (torch on or off).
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

    private void scanFrame() {
        EXBankCardInfo card = DALRAVEXEngine.readBankCard();
        if (card == null || !scanning || isFinishing()) {
            return;
        }
        scanning = false;
        BankManager.getInstance().setCardInfo(card);
        BankManager.getInstance().setSuccess(true);
        BankManager.getInstance().callBackData();
    }

    public Handler getmHandler() {
        return handler;
    }

    public void restartPreview() {
        scanning = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanFrame();
            }
        }, DALRAVEXEngine.FRAME_MS);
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
