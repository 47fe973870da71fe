package app.json;

import app.callbacks.ComposeUtils;

import java.math.BigDecimal;

/**
 * Turns runs of decimal digit characters inside a char buffer into BigDecimal, int or long values.
 * It also holds the long limits as digit strings.
 */
public abstract class NumberParsing {
	public static final String MIN_LONG_STR_NO_SIGN;
	public static final String MAX_LONG_STR;

	static {
		// Drops the leading '-' to give 9223372036854775808.
		MIN_LONG_STR_NO_SIGN = String.valueOf(Long.MIN_VALUE).substring(1);
		MAX_LONG_STR = String.valueOf(Long.MAX_VALUE);
	}

	public static BigDecimal toBigDecimal(char[] buffer, int offset, int len) {
		try {
			return new BigDecimal(buffer, offset, len);
		} catch (NumberFormatException e) {
			String value = new String(buffer, offset, len);
			// The new exception includes the failing text in its message.
			throw new NumberFormatException(ComposeUtils.concat("Value \"", value, "\" can not be represented as BigDecimal"));
		}
	}

	// Reads up to nine decimal digits without validation.
	public static int parseInt(char[] ch, int off, int len) {
		int i = ch[off] - 48;

		// Trace for "123456" (len 6): the first digit gives 1, and four more give 12345. Then len
		// drops to 2 and off moves by 4, and the len > 1 step adds the 6 to give 123456. Exactly
		// nine digits return from the inner block.
		if (len > 4) {
            i = i * 10 + (ch[off + 1] - 48);
            i = i * 10 + (ch[off + 2] - 48);
            i = i * 10 + (ch[off + 3] - 48);
            i = i * 10 + (ch[off + 4] - 48);
            len -= 4;
            if (len > 4) {
                i = i * 10 + (ch[off + 5] - 48);
                i = i * 10 + (ch[off + 6] - 48);
                i = i * 10 + (ch[off + 7] - 48);
                i = i * 10 + (ch[off + 8] - 48);
                return i;
            }
            off += 4;
        }
		if (len > 1) {
            i = i * 10 + (ch[off + 1] - 48);
            if (len > 2) {
                i = i * 10 + (ch[off + 2] - 48);
                if (len > 3) {
                    i = i * 10 + (ch[off + 3] - 48);
                }
            }
        }
		return i;
	}

	public static long parseLong(char[] ch, int off, int len) {
		// Splits the digits into a high part and the last nine. For example, "12345678901" (len
		// 11) becomes 12 * 1,000,000,000 + 345678901. len must be 10 to 18, so that both parts fit
		// parseInt's range of 1 to 9 digits.
		return parseInt(ch, off, len - 9) * 1000000000L + parseInt(ch, off + (len - 9), 9);
	}
}
