// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.idcard;

/**
 * STAND-IN of the OCR vendor's camera manager: it only keeps the torch state.
 */
public class CameraManager {
    private static final CameraManager instance = new CameraManager();
    private boolean flashlight;

    public static CameraManager get() {
        return instance;
    }

    public void enableFlashlight() {
        flashlight = true;
    }

    public void disableFlashlight() {
        flashlight = false;
    }

    public boolean isFlashlightOn() {
        return flashlight;
    }
}
