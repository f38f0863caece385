/*
 * Shared helpers for a one-dimensional reader built on OneDReader. They match run-length counts
 * against pattern variants, adjust single counts by score, and check the proportions of a four-run
 * pattern. The per-instance arrays have fixed sizes: four and eight entries, with the half arrays
 * at bins8.length / 2, which is 4.
 */
package scan.finder;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class FinderPatternDetector extends OneDReader {
  public final int[] bins4 = new int[4];
  public final int[] bins8 = new int[8];
  public final float[] weights4 = new float[4];
  public final float[] scores4 = new float[4];
  public final int[] halfBins = new int[bins8.length / 2];
  public final int[] halfCounts = new int[bins8.length / 2];

  // Returns the index of the first variant whose match score stays below 0.2.
  public static int findMatchIndex(int[] counts, int[][] patternVariants) throws NotFoundException {
    // patternMatchVariance rejects any single run that is off by more than 0.45. When several
    // variants match, the earliest one wins.
    for (int i = 0; i < patternVariants.length; i++) {
      if (patternMatchVariance(counts, patternVariants[i], 0.45f) < 0.2f) {
        return i;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Lowers by one the count with the smallest score, and ties go to the lowest index. scores must
   * be at least as long as counts. For example, scores {0.3, 0.1, 0.1} decrement counts[1].
   */
  public static void decrementSmallestCount(int[] counts, float[] scores) {
    int index = 0;
    float min = scores[0];
    for (int i = 1; i < counts.length; ++i) {
      if (scores[i] < min) {
        min = scores[i];
        index = i;
      }
    }
    --counts[index];
  }

  /**
   * Raises by one the count with the largest score, and ties go to the lowest index. For example,
   * scores {0.2, 0.5, 0.5} increment counts[1].
   */
  public static void incrementLargestCount(int[] counts, float[] scores) {
    int index = 0;
    float max = scores[0];
    for (int i = 1; i < counts.length; ++i) {
      if (scores[i] > max) {
        max = scores[i];
        index = i;
      }
    }
    ++counts[index];
  }

  // The first two counts must make up the expected share of all four,
  // and the largest count may not reach ten times the smallest.
  public static boolean hasFinderRatio(int[] counts) {
    // Example: counts {8, 2, 1, 1} give 10 / 12 ≈ 0.833, which is inside the band, and 8 < 10 × 1,
    // so the check passes.
    int sum = counts[0] + counts[1];
    float middle = (float) sum / (float) (sum + counts[2] + counts[3]);
    if (middle < 0.7916667f || middle > 0.89285713f) {
      return false;
    }
    int maxCount = Integer.MIN_VALUE;
    int minCount = Integer.MAX_VALUE;
    for (int count : counts) {
      if (count > maxCount) {
        maxCount = count;
      }
      if (count < minCount) {
        minCount = count;
      }
    }
    // Any zero count makes the bound 0, so a pattern with an empty run always fails here.
    return maxCount < 10 * minCount;
  }
}
