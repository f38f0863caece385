/*
 * Checks that the stub returns false from all three action mode callbacks, even with null
 * arguments, so no action mode goes ahead.
 */
package app.ui;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ActionModeCallbackStubTest {

    @Test
    public void refusesEveryActionMode() {
        ActionModeCallbackStub callback = new ActionModeCallbackStub();

        assertFalse(callback.onCreateActionMode(null, null));
        assertFalse(callback.onPrepareActionMode(null, null));
        assertFalse(callback.onActionItemClicked(null, null));
    }
}
