/*
 * Lays a RecyclerView out at a fixed 1080x10000 pixel size so its adapter binds the rows, and then
 * reads or taps them. row, rowText and clickRow all pass through rows, which idles the main looper
 * first so that pending adapter updates apply before measuring.
 */
package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Rows of a RecyclerView: laid out so the rows are bound, read and tapped as a user would. */
public final class Rows {

    private Rows() {
    }

    /** Lays the list out and returns the number of rows. */
    public static int rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY specs force the size to 1080 wide by 10000 tall. Every row that fits in 10000
        // pixels gets a bound holder, and a position past that gives null from row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        // A list with no adapter counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at a position of the list (laid out), or null when there is none. */
    public static View row(RecyclerView list, int position) {
        assertNotNull("list", list);
        rows(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of view id in row position of the list. */
    public static String rowText(RecyclerView list, int position, int id) {
        // The found view is cast to TextView, so id must name a TextView, or a subclass of one,
        // inside that row.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps row position of the list (or the view with id inside it when id != 0). */
    public static void clickRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        assertNotNull("row " + position, row);
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
