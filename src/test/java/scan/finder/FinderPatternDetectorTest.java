/*
 * Checks three static helpers of FinderPatternDetector: the ratio test on four counts, choosing
 * which variant a set of counts matches, and raising the count whose weight is largest.
 */
package scan.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FinderPatternDetectorTest {

    @Test
    public void matchesFinderPatterns() throws Exception {
        // (5 + 6) / 13 = 0.846 lies in the finder range; 1:1:1:1 gives 0.5 and does not.
        assertTrue(FinderPatternDetector.hasFinderRatio(new int[]{5, 6, 1, 1}));
        assertFalse(FinderPatternDetector.hasFinderRatio(new int[]{1, 1, 1, 1}));

        int[][] variants = {{3, 8, 2, 1}, {3, 5, 5, 1}};
        // {6, 10, 10, 2} is exactly twice {3, 5, 5, 1}, which is variants[1], so index 1 is
        // expected.
        assertEquals(1, FinderPatternDetector.findMatchIndex(new int[]{6, 10, 10, 2}, variants));

        int[] counts = {4, 4, 4, 4};
        // 0.9 is the largest weight, at index 1, so counts[1] goes from 4 to 5 and the others stay
        // 4.
        FinderPatternDetector.incrementLargestCount(counts, new float[]{0.1f, 0.9f, 0.2f, 0.3f});
        assertEquals(5, counts[1]);
    }
}
