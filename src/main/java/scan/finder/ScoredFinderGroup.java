/*
 * Pairs a FinderGroup with a centre point and a mutable score that starts at 0.
 */
package scan.finder;

public final class ScoredFinderGroup extends ScanCandidate {

  public int score;
  public final FinderGroup group;

  public ScoredFinderGroup(final int centerX, final int centerY, final FinderGroup group) {
    super(centerX, centerY);
    this.group = group;
  }
}
