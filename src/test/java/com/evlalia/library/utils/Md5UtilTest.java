/*
 * Checks Md5Util.md5 against well-known MD5 digests; their bytes include 0x00 and 0x04, so each
 * byte must keep its leading zero to give 32 hex digits.
 */
package com.evlalia.library.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {

    @Test
    public void knownDigestsKeepLeadingZeros() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("9e107d9d372bb6826bd81d3542a419d6", Md5Util.md5("The quick brown fox jumps over the lazy dog"));
    }
}
