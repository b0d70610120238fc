/*
 * Checks Utility's three format checks under Robolectric, each with one valid sample and a few
 * invalid ones: ten-digit contact numbers, six-digit pincodes and email addresses.
 */
package com.bravito.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void formatChecksOfTheForms() {
        assertTrue(Utility.IsValidContactNumber("9876543210"));
        // Nine and eleven digits both fail, and a space fails too, so only exactly ten digits
        // pass.
        assertFalse(Utility.IsValidContactNumber("987654321"));
        assertFalse(Utility.IsValidContactNumber("98765432101"));
        assertFalse(Utility.IsValidContactNumber("98765 43210"));

        assertTrue(Utility.IsValidPincode("411001"));
        // 011001 has the right length but fails, so a leading zero is rejected.
        assertFalse(Utility.IsValidPincode("011001"));
        assertFalse(Utility.IsValidPincode("41100"));
        assertFalse(Utility.IsValidPincode("41100a"));

        assertTrue(Utility.IsValidEmailAddress("ravi@greenpark.example"));
        assertFalse(Utility.IsValidEmailAddress("ravi.greenpark"));
        assertFalse(Utility.IsValidEmailAddress("ravi@"));
    }
}
