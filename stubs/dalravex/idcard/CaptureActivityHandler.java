// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.idcard;

import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN of the OCR vendor's capture handler.
 */
public class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * There is no real camera to focus.
     */
    public void restartAutoFocus() {
    }
}
