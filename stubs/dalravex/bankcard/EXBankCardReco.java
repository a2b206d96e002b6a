// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.bankcard;

import java.nio.charset.Charset;

import dalravex.exocrengine.DALRAVEXEngine;

/**
 * STAND-IN of the OCR vendor's native bank card reader.
 */
public class EXBankCardReco {

    /**
     * Writes the engine's version text (GB2312) into version; 0 on success.
     */
    public static int nativeGetVersion(byte[] version) {
        byte[] text = DALRAVEXEngine.VERSION.getBytes(Charset.forName("GB2312"));
        if (text.length > version.length) {
            return -1;
        }
        System.arraycopy(text, 0, version, 0, text.length);
        return 0;
    }
}
