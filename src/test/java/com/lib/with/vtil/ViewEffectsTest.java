/*
 * Checks ViewEffects, which wraps one view group found by id under a root and exposes its parts
 * and bindings through an EffectBuilder. Every test builds the same small tree by hand: a group
 * holding an image and a row with a button and a text. That lets the builder's lookups, its text
 * and image setters, its click, first-click and long-press bindings, and its hide and show calls
 * be checked against those exact views. Taps are counted in one field.
 */
package com.lib.with.vtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewEffectsTest {
    /**
     * Any id works as long as no other view in the tree uses it; GROUP + 1 therefore matches
     * nothing.
     */
    private static final int GROUP = 0x7f0a0001;
    private Context context;
    private FrameLayout screen;
    private FrameLayout group;
    private ImageView image;
    private TextView text;
    private Button button;
    /**
     * Starts at zero in every test, because JUnit makes a new instance for each test method.
     */
    private int taps;

    /** A screen holding one group laid out as the resources do: image, then a row with button and text. */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        screen = new FrameLayout(context);
        group = new FrameLayout(context);
        group.setId(GROUP);
        image = new ImageView(context);
        LinearLayout row = new LinearLayout(context);
        button = new Button(context);
        text = new TextView(context);
        row.addView(button);
        row.addView(text);
        group.addView(image);
        group.addView(row);
        screen.addView(group);
    }

    @Test
    public void findsTheGroupsPartsByType() {
        ViewEffects.EffectBuilder builder = ViewEffects.of(context, screen, GROUP);
        // The parts sit at different depths, with the button and text inside the nested row, and
        // are told apart by type; the tree has no EditText, so that getter returns null.
        assertSame(group, builder.getRoot());
        assertSame(image, builder.getImageView());
        assertSame(text, builder.getTextView());
        assertSame(button, builder.getButton());
        assertNull(builder.getEditText());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aMissingGroupThrows() {
        // No view under the screen has this id, so building the builder fails straight away
        // instead of on first use.
        ViewEffects.of(context, screen, GROUP + 1);
    }

    @Test
    public void setsTextAndImage() {
        // Button extends TextView, yet the text goes to the plain TextView and the button stays
        // empty.
        ViewEffects.find(context, screen, GROUP).text("Start").image(android.R.drawable.btn_star);
        assertEquals("Start", text.getText().toString());
        assertEquals("", button.getText().toString());
        assertEquals(android.R.drawable.btn_star, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aClickBindingFiresOncePerTap() {
        ViewEffects.of(context, screen, GROUP).bindClickAction(() -> taps++);
        // The action is bound to both the group and its button, so one tap on each counts 2.
        group.performClick();
        button.performClick();
        assertEquals(2, taps);
    }

    @Test
    public void aFirstClickFiresOnlyOnce() {
        ViewEffects.of(context, screen, GROUP).setOnFirstClick(() -> taps++);
        // By the second tap the binding has already been used up.
        group.performClick();
        group.performClick();
        assertEquals(1, taps);
    }

    @Test
    public void anIfBindingBindsOnlyWhenItsFlagIsTrue() {
        ViewEffects.EffectBuilder builder = ViewEffects.of(context, screen, GROUP);
        // With a false flag nothing is bound and the long press counts nothing; with true it
        // counts once.
        builder.bindLongPressIf(false, () -> taps++);
        group.performLongClick();
        assertEquals(0, taps);
        builder.bindLongPressIf(true, () -> taps++);
        group.performLongClick();
        assertEquals(1, taps);
    }

    @Test
    public void hidesAndShowsTheGroup() {
        // detach() hides the group as GONE and isHidden reports it, and prepare() makes the group
        // visible again.
        ViewEffects.EffectBuilder builder = ViewEffects.of(context, screen, GROUP).detach();
        assertEquals(View.GONE, group.getVisibility());
        assertTrue(builder.isHidden());
        builder.prepare();
        assertEquals(View.VISIBLE, group.getVisibility());
    }
}
