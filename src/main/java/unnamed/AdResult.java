/*
 * An immutable ad outcome made of a numeric code and a message.
 */
package unnamed;

public class AdResult {
    private final int code;
    private final String message;

    public AdResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Error results built here always carry code -1.
     */
    public static AdResult fromError(String message) {
        return new AdResult(-1, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
