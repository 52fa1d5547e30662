/*
 * Tests DialogView set up as the menu dialog uses it. initViews binds the layout's title, main and
 * close groups to fields, and with old_dit_menu yesGroup stays null. show puts rootView into a
 * dialog, and the close group dismisses it without calling onCancel. Cancelling the dialog, as the
 * back key does, calls onCancel once and closes it. The anonymous subclass counts onCancel calls
 * in cancels, a field of the test instance, so each test starts from 0.
 */
package com.comm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.mcu.game.puzzle.quiz.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogViewTest {
    private int cancels;

    /** The menu dialog as OptionMenu sets it up: its groups, close dismisses, back reports. */
    private DialogView menu() {
        DialogView dialog = new DialogView(RuntimeEnvironment.getApplication(), R.layout.old_dit_menu, 0) {
            @Override
            public void onCancel() {
                cancels++;
            }
        };
        // initViews has to run before closeGroup is bound, since it is what fills the group
        // fields.
        dialog.initViews();
        dialog.closeGroup.bindClickAction(dialog::dismiss);
        return dialog;
    }

    @Test
    public void opensOnItsLayoutAndClosesFromItsCloseGroup() {
        DialogView dialog = menu();
        assertSame(dialog.rootView.findViewById(R.id.groTitle), dialog.titleGroup.getRoot());
        assertSame(dialog.rootView.findViewById(R.id.groMain), dialog.mainGroup.getRoot());
        assertNull(dialog.yesGroup);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // rootView is the parent of the close group inside the shown dialog, so the dialog shows
        // the layout DialogView built.
        assertSame(dialog.rootView, shown.findViewById(R.id.groClose).getParent());
        dialog.closeGroup.getRoot().performClick();
        assertFalse(shown.isShowing());
        assertEquals(0, cancels);
    }

    @Test
    public void backReportsCancelAndCloses() {
        menu().show();
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.cancel();
        // Idling lets the cancel callback run before cancels is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels);
        assertFalse(shown.isShowing());
    }
}
