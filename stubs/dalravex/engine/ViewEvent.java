// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.engine;

import android.graphics.Rect;

/**
 * STAND-IN of the OCR vendor's Java layer: a caller that draws its own scanner view.
 */
public interface ViewEvent {
    void refreshScanViewByRecoContnueWithSwitchSide(boolean isFront);

    void recoErrorWithWrongSide();

    Rect getRectByOrientation(int orientation);

    void invalideView(int orientation);
}
