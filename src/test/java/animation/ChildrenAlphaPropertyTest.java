/*
 * Checks that ChildrenAlphaProperty reads and writes alpha on a group's children rather than on
 * the group itself.
 */
package animation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChildrenAlphaPropertyTest {

    @Test
    public void setsTheAlphaOfEveryChild() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout group = new FrameLayout(context);
        View first = new View(context);
        View second = new View(context);
        group.addView(first);
        group.addView(second);
        // Fresh views have alpha 1, so the property reads 1 before anything is set.
        assertEquals(1.0f, (Float) ChildrenAlphaProperty.INSTANCE.get(group), 0f);

        ChildrenAlphaProperty.INSTANCE.set(group, 0.25f);

        assertEquals(0.25f, (Float) ChildrenAlphaProperty.INSTANCE.get(group), 0f);
        assertEquals(0.25f, first.getAlpha(), 0f);
        assertEquals(0.25f, second.getAlpha(), 0f);
        // The group's own alpha stays 1 while both children take 0.25, so the property touches
        // only the children.
        assertEquals(1.0f, group.getAlpha(), 0f);
    }
}
