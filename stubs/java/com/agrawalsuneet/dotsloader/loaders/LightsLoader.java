// Stand-in for the DotsLoader library's LightsLoader (com.agrawalsuneet.dotsloader), which no served registry has:
// a plain View; the app only shows and hides it.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing and reads no XML attributes, where the library's loader draws and animates its
 * dots.
 */
public class LightsLoader extends View {

    public LightsLoader(Context context) {
        super(context);
    }

    public LightsLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightsLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
