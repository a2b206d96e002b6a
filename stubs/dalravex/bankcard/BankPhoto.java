// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.bankcard;

import android.graphics.Bitmap;

import dalravex.exocrengine.DALRAVEXEngine;

/**
 * STAND-IN of the OCR vendor's photo reader: a photo shows the card handed to the engine.
 */
public class BankPhoto {

    public EXBankCardInfo photoRec(Bitmap bitmap) {
        return bitmap == null ? null : DALRAVEXEngine.readBankCard();
    }
}
