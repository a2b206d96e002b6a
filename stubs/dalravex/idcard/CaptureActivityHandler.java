// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.idcard;

import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN of the OCR vendor's capture handler.
 */
public class CaptureActivityHandler extends Handler {
    private int autoFocusRestarts;

    public CaptureActivityHandler() {
        super(Looper.getMainLooper());
    }

    public void restartAutoFocus() {
        autoFocusRestarts++;
    }
}
