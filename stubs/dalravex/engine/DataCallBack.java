// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.engine;

/**
 * STAND-IN of the OCR vendor's Java layer: what a card scanner reports to its caller.
 */
public interface DataCallBack {
    void onBack();

    void onCameraDenied();

    void onCardDetected(boolean success);

    void onBankCardDetected(boolean success);
}
