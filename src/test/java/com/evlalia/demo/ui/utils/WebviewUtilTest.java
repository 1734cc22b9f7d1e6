/*
 * Checks WebviewUtil.getParameters on URLs with no query, and on a query with percent-encoded,
 * raw, nested-equals, empty, valueless and fragment-tagged parts.
 */
package com.evlalia.demo.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * getParameters: the query of a tapped link, as the pages read appFlag and title from it.
 */
public class WebviewUtilTest {

    @Test
    public void noQueryGivesEmptyMap() {
        assertTrue(WebviewUtil.getParameters("http://h/html/Index.html").isEmpty());
        // A bare "?" with nothing after it also gives an empty map.
        assertTrue(WebviewUtil.getParameters("http://h/html/Index.html?").isEmpty());
    }

    @Test
    public void valuesAreDecodedAndSplitAtTheFirstEquals() {
        Map<String, String> map = WebviewUtil.getParameters(
                "http://h/a.html?appFlag=deal&title=%E5%BE%85%E5%8A%9E&raw=企业&sign=a%3Db=c&empty=&flag#top");
        assertEquals("deal", map.get("appFlag"));
        assertEquals("待办", map.get("title"));
        assertEquals("企业", map.get("raw"));
        // The pair is split at its first '=', so the value "a%3Db=c" decodes to "a=b=c".
        assertEquals("a=b=c", map.get("sign"));
        assertEquals("", map.get("empty"));
        // A key without '=' maps to "", and the "#top" fragment is not part of its key.
        assertEquals("", map.get("flag"));
        assertEquals(6, map.size());
    }
}
