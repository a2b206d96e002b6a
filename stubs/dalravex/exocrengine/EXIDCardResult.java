// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.exocrengine;

/**
 * STAND-IN of the OCR vendor's ID card result.
 */
public class EXIDCardResult {
    public static final int TYPE_FRONT = 1;
    public static final int TYPE_BACK = 2;
    public int type;
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardnum;
    public String office;
    public String validdate;
}
