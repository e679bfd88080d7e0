package standin;

/**
 * A refused request: the reply carries success=false and this message.
 */
public class Fail extends RuntimeException {

    public final int code;

    public Fail(String message) {
        this(400, message);
    }

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
