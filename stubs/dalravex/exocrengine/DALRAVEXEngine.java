// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.exocrengine;

import dalravex.bankcard.EXBankCardInfo;

/**
 * STAND-IN of the OCR vendor's native engine, which can't be had here. It cannot read a real
 * card: the card "in front of the camera" is what a run or test hands it through showIDCard or
 * showBankCard; with none, it finds nothing.
 */
public class DALRAVEXEngine {
    public static final String VERSION = "stand-in engine 1.0";
    /**
     * The time between two camera frames the scanner screens read.
     */
    public static final long FRAME_MS = 300;
    private static EXIDCardResult idCard;
    private static EXBankCardInfo bankCard;

    public static void showIDCard(EXIDCardResult card) {
        idCard = card;
    }

    public static void showBankCard(EXBankCardInfo card) {
        bankCard = card;
    }

    public static EXIDCardResult readIDCard() {
        return idCard;
    }

    public static EXBankCardInfo readBankCard() {
        return bankCard;
    }

    /**
     * The stand-in extracts no card images, so every mode is accepted and ignored.
     */
    public static int nativeSetExtractImageMode2(int extract, int image) {
        return 0;
    }
}
