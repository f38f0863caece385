/*
 * An animatable float property that stores a fade level in a ViewGroup's tag and copies it to the
 * alpha of each child, so an animator can fade a container's contents while the container itself
 * keeps its own alpha.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import com.karumi.dexter.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override // android.util.Property
    public final Object get(Object object) {
        // Reads back the value last stored by set; a group that was never set reports 1.0, fully
        // opaque.
        Float alpha = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);
        return alpha != null ? alpha : Float.valueOf(1.0f);
    }

    @Override // android.util.Property
    public final void set(Object object, Object value) {
        ViewGroup viewGroup = (ViewGroup) object;
        float floatValue = ((Float) value).floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        // Only children present at the time of the call are changed; children added later keep
        // their own alpha until the next set.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
