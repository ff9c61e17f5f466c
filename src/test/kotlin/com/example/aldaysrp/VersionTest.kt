package com.example.aldaysrp

import com.example.aldaysrp.ui.isVersionOlder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionTest {
    @Test
    fun isVersionOlderRules() {
        // the shorter version is padded with zeros
        assertFalse(isVersionOlder("1.2", "1.2.0"))
        assertTrue(isVersionOlder("1.2", "1.2.1"))
        // a part that is not a number counts as 0
        assertTrue(isVersionOlder("1.x", "1.1"))
        assertFalse(isVersionOlder("1.0", "1.beta"))
        // equal and higher current versions are not older
        assertFalse(isVersionOlder("1.0", "1.0"))
        assertFalse(isVersionOlder("2.0", "1.9.9"))
        assertTrue(isVersionOlder("1.9", "1.10"))
    }
}
