/*
 * Checks MoreIdParse rotation: a single id repeats, and "a1, a2" yields a1, a2 and then a1 again,
 * with the space after the comma trimmed.
 */
package com.pririzo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoreIdParseTest {

    @Test
    public void idsComeInTurnAndWrapRound() {
        MoreIdParse one = new MoreIdParse("a1");
        assertEquals("a1", one.getId());
        assertEquals("a1", one.getId());

        MoreIdParse several = new MoreIdParse("a1, a2");
        assertEquals("a1", several.getId());
        assertEquals("a2", several.getId());
        assertEquals("a1", several.getId());
    }
}
