/*
 * Checks that DrawableDecoder wraps a drawable in a Glide Resource holding a new BitmapDrawable
 * instance, and returns null for a null drawable.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableDecoderTest {

    @Test
    public void wrapsTheDrawableInASizedResource() {
        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888));
        DrawableDecoder decoder = new DrawableDecoder();

        Resource resource = decoder.decode(drawable, 10, 20, new Options());

        // The size is the bitmap's byte count: 10 by 20 pixels at 4 bytes each in ARGB_8888 gives
        // 800.
        assertEquals(800, resource.getSize());
        assertEquals(BitmapDrawable.class, resource.getResourceClass());
        // assertNotSame shows the resource hands out a different object from the one that was
        // decoded.
        assertNotSame(drawable, resource.get());
        assertNull(decoder.decode(null, 10, 20, new Options()));
    }
}
