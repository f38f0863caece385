/*
 * Resolves a drawable by id, first through f.a_2.a and otherwise through the framework
 * Resources.getDrawable with the given theme or the context's own.
 */
package app.drawable;

import a0.f_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class DrawableLoader {

    /**
     * Shared by all threads; once a NoClassDefFoundError turns it off, every later call goes
     * straight to the framework path.
     */
    public static volatile boolean enabled = true;

    public static Drawable loadDrawable(Context base, Context context, int drawableId, Resources.Theme theme) {
        try {
            if (enabled) {
                return f.a_2.a(theme != null ? new i.c_2(context, theme) : context, drawableId);
            }
        } catch (NoClassDefFoundError ex) {
            enabled = false;
        } catch (IllegalStateException ex) {
            // Own resources rethrow; resources of another package use the compat loader instead.
            if (base.getPackageName().equals(context.getPackageName())) {
                throw ex;
            }
            Object compatField = z.a_2.a;
            return z.a_2.c_2.b(context, drawableId);
        } catch (Resources.NotFoundException ex) {
            // ignore.
        }

        // Reached when loading is disabled, after the NoClassDefFoundError, or after a missing
        // resource; a null theme means the context's theme is used.
        final Resources.Theme resolvedTheme = theme != null ? theme : context.getTheme();
        Resources resources = context.getResources();
        ThreadLocal<TypedValue> typedValues = f_2.a;
        return resources.getDrawable(drawableId, resolvedTheme);
    }
}
