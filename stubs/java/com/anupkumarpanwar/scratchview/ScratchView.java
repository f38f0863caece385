// Stand-in for the ScratchView library (com.anupkumarpanwar.scratchview), which no served registry has: only the
// members this app calls. reveal() (or a touch) reveals the view at once and tells the listener.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {

    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    private IRevealListener revealListener;
    private boolean revealed;

    public ScratchView(Context context) {
        super(context);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRevealListener(IRevealListener listener) {
        this.revealListener = listener;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public void reveal() {
        if (revealed) {
            return;
        }
        revealed = true;
        invalidate();
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, 1f);
            revealListener.onRevealed(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any finished touch reveals everything at once, where the library erases the cover along
        // the finger's path and reveals only once enough of it is scratched away.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            reveal();
        }
        return true;
    }
}
