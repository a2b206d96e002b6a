// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.bankcard;

/**
 * STAND-IN of the OCR vendor's bank card result.
 */
public class EXBankCardInfo {
    public String strNumbers;
    public String strBankName;
}
