/*
 * Holds one finder group: its id, the positions array as given by the caller, and two result
 * points. The points mark startX and endX on the single row startY.
 */
package scan.finder;

import com.google.zxing.ResultPoint;

public final class FinderGroup {

  public final int groupId;
  public final int[] positions;
  public final ResultPoint[] points;

  public FinderGroup(final int groupId, final int[] positions, final int startX, final int endX, final int startY) {
    this.groupId = groupId;
    this.positions = positions;
    float y = (float) startY;
    points = new ResultPoint[]{
            new ResultPoint((float) startX, y), new ResultPoint((float) endX, y)
    };
  }

  /**
   * Equality and hashing use only groupId, so two groups with the same id are equal even when
   * their positions or points differ.
   */
  @Override
  public final boolean equals(final Object other) {
    if (!(other instanceof FinderGroup)) {
      return false;
    }
    FinderGroup that = (FinderGroup) other;
    return this.groupId == that.groupId;
  }

  @Override
  public final int hashCode() {
    return groupId;
  }
}
