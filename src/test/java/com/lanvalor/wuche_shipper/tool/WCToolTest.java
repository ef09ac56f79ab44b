/*
 * Checks WCTool.checkIdentityCode on pairs of 18-character numbers that differ only in the check
 * character, plus a 17-character one and an empty one. This shows that the check character
 * decides, and that short or empty input gives false rather than throwing.
 */
package com.lanvalor.wuche_shipper.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ID check CertificationActivity applies to the identity number before submitting. */
public class WCToolTest {

    @Test
    public void checkDigitDecides() {
        assertTrue(WCTool.checkIdentityCode("140105199001011238"));
        assertTrue(WCTool.checkIdentityCode("11010519491231002X"));
        assertFalse(WCTool.checkIdentityCode("140105199001011237"));
        assertFalse(WCTool.checkIdentityCode("110105194912310021"));
        assertFalse(WCTool.checkIdentityCode("14010519900101123"));
        assertFalse(WCTool.checkIdentityCode(""));
    }
}
