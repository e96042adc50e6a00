/*
 * Checks two mappings: tab names to stored categories, and timestamps to short dates.
 */
package info.Accolade.nammatv.fragments;

import static org.junit.Assert.assertEquals;

import info.Accolade.nammatv.utils.Utils;

import org.junit.Test;

public class RulesTest {

    @Test
    public void tabNamesMapToStoredCategories() {
        // Most names gain -news, saudi arabia becomes hyphenated, and entertainment and qatar stay
        // as they are.
        String[][] cases = {{"regional", "regional-news"}, {"gulf", "gulf-news"}, {"saudi arabia", "saudi-arabia"},
                {"national", "national-news"}, {"mumbai", "mumbai-news"}, {"video", "video-news"},
                {"entertainment", "entertainment"}, {"qatar", "qatar"}};
        for (String[] c : cases) {
            assertEquals(c[1], new NewsContainerFragment(c[0]).category);
        }
    }

    @Test
    public void publishDatesAreShortAndUnparsedTextStays() {
        // The time part is dropped, so 2016-06-03 09:15:00 becomes 03 Jun 2016, while text that
        // doesn't parse comes back unchanged.
        assertEquals("03 Jun 2016", Utils.formattedDate("2016-06-03 09:15:00"));
        assertEquals("yesterday", Utils.formattedDate("yesterday"));
    }
}
