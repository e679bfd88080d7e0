package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money is kept in cents; the app sends and reads yuan.
 */
public final class Money {

    private Money() {
    }

    public static long cents(double yuan) {
        return BigDecimal.valueOf(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    public static double yuan(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).doubleValue();
    }
}
