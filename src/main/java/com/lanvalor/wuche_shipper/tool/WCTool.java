package com.lanvalor.wuche_shipper.tool;

/**
 * Checks of the values a person enters.
 */
public class WCTool {
    /**
     * One weight for each of the first 17 digits, in order.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11; remainder 2 gives X.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * An 18-character resident ID: 17 digits and a check character computed from them (X for 10).
     */
    public static boolean checkIdentityCode(String code) {
        if (code == null || !code.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * WEIGHTS[i];
        }
        // A lowercase x is accepted as X.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(code.charAt(17));
    }
}
