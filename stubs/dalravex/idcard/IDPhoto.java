// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.idcard;

import android.graphics.Bitmap;

import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.exocrengine.EXIDCardResult;

/**
 * STAND-IN of the OCR vendor's photo reader: a photo shows the card handed to the engine.
 */
public class IDPhoto {

    public EXIDCardResult photoRec(Bitmap bitmap) {
        return bitmap == null ? null : DALRAVEXEngine.readIDCard();
    }
}
