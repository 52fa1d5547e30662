/*
 * Robolectric tests that drive a StackSession on a host built in code and check its score, the
 * drawables of its views by resource id, their screen tops and their alpha. setUp builds a fresh
 * activity and host before each test. start loads the level, attaches the host and idles two
 * seconds before any check. Moves and boosters get a second of looper time before views are read,
 * but scores are read without idling.
 */
package com.solvetro.stack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcu.game.puzzle.quiz.free.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine on a host built in code: groGrid0..3 one under the other, 100 px apart, and the
 * story and jewel groups it looks up by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StackEngineTest {
    // A red stack of two blocks (slots 0, 1) and a yellow one (slots 2, 3), in one column.
    private static final String LEVEL = "s1,1,s2,2";
    private Activity activity;
    private FrameLayout host;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // content view set below is laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        for (int i = 0; i < 4; i++) host.addView(group("groGrid" + i, i * 100));
        for (int i = 0; i < 4; i++) host.addView(group("groStory" + i, 0));
        for (int i = 0; i < 15; i++) host.addView(group("groJewel" + i, 0));
        activity.setContentView(host);
        // Robolectric's main looper is paused, so nothing posted, layout included, runs until time
        // is advanced here.
        idle(0.1);
    }

    private View group(String name, int top) {
        FrameLayout group = new FrameLayout(activity);
        // getIdentifier turns the name into the app's R.id value, so the session finds these
        // groups as if they were inflated from a layout; an unknown name gives 0.
        group.setId(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
        // The child order is fixed: image 0, text 1, button 2. buttonArt reads child 2.
        group.addView(new ImageView(activity));
        group.addView(new TextView(activity));
        group.addView(new Button(activity));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        params.topMargin = top;
        group.setLayoutParams(params);
        return group;
    }

    private void idle(double seconds) {
        // Runs every message and frame due within the given time; the cast truncates, so 0.1 gives
        // 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private View find(String name) {
        return host.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private int screenY(String name) {
        int[] at = new int[2];
        find(name).getLocationOnScreen(at);
        return at[1];
    }

    private static int resOf(android.graphics.drawable.Drawable drawable) {
        // Under Robolectric a drawable remembers the resource it came from; a null drawable reads
        // as 0 instead of throwing.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private int buttonArt(String name) {
        return resOf(((FrameLayout) find(name)).getChildAt(2).getBackground());
    }

    private StackManager.StackSession start(String level) {
        // All three calls chain on one session; the two idle seconds let whatever start posts or
        // animates finish.
        StackManager.StackSession session = StackManager.getSession(activity).loadLevel(level).attachView(host).start();
        idle(2);
        return session;
    }

    /** Layout, then drags from both stacks down one cell: placed, and the score moves from conflict to neither. */
    @Test
    public void laysOutSolvesAndPlaces() {
        StackManager.StackSession session = start(LEVEL);
        assertEquals(R.drawable.block_grid_back_white, resOf(find("groGrid0").getBackground()));
        assertEquals(R.drawable.block_story_red_white, resOf(find("groStory1").getBackground()));
        assertEquals(R.drawable.block_story_yel_white, resOf(find("groStory2").getBackground()));
        // both red blocks stand on slot 0, the upper one 10 px higher
        assertEquals(screenY("groGrid0") - 10, screenY("groStory1"));
        assertEquals(screenY("groGrid2"), screenY("groStory2"));
        // two empty blocks on one cell conflict
        assertEquals(-1, session.getScore());

        // Path 0 to 1 drags the upper red block down a cell. After a second it stands level with
        // groGrid1, no longer 10 px up, and the path art shows a start on groStory0 and an end on
        // groStory1.
        session.processSelection(0, new ArrayList<>(Arrays.asList(0, 1)), true);
        idle(1);
        assertEquals(screenY("groGrid1"), screenY("groStory1"));
        assertEquals(R.drawable.way_white_start_6, buttonArt("groStory0"));
        assertEquals(R.drawable.way_white_end_0, buttonArt("groStory1"));
        assertEquals(-1, session.getScore());
        // There is no idle before this read, so the score must change as processSelection returns.
        // The red move kept it at -1; the yellow move brings it to 0.
        session.processSelection(0, new ArrayList<>(Arrays.asList(2, 3)), true);
        assertEquals(0, session.getScore());
    }

    /** A stack whose every neighbour is taken is solved: the yellow stack steps up beside the red one. */
    @Test
    public void aSurroundedStackIsSolved() {
        StackManager.StackSession session = start(LEVEL);
        assertEquals(-1, session.getScore());
        // One move against slot order, 2 to 1, takes the score from -1 straight to 1, again read
        // without idling.
        session.processSelection(0, new ArrayList<>(Arrays.asList(2, 1)), true);
        assertEquals(1, session.getScore());
    }

    /** The second hint marks the yellow stack's other cell with a yellow jewel. */
    @Test
    public void boosterShowsTheJewelHint() {
        StackManager.StackSession session = start(LEVEL);
        assertEquals(R.drawable.empty, buttonArt("groJewel1"));
        session.useBooster(1);
        idle(1);
        assertEquals(R.drawable.jewel_yel_white, buttonArt("groJewel1"));
        // Slot 3 is the yellow stack's other cell. The jewel sits 10 dp below groGrid3's top,
        // converted by density and rounded, so at density 1.5 it is 15 px.
        assertEquals(screenY("groGrid3") + Math.round(10 * activity.getResources().getDisplayMetrics().density),
                screenY("groJewel1"));
        assertEquals(R.drawable.empty, buttonArt("groJewel0"));
    }

    private static ArrayList<Integer> path(Integer... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }

    /**
     * Group ids past 127 are compared by value: a start group of kinds 3, 7, 3 on 300 and a kind 3
     * cell on 400, which fits only the kind 7.
     */
    @Test
    public void theSolverFindsRepeatsOfLargeGroupIds() {
        BoardLayouts.StoryGroup start = new BoardLayouts.StoryGroup(0, 1), other = new BoardLayouts.StoryGroup(1, 2);
        for (int kind : new int[] { 3, 7, 3 }) start.addValue(1, kind);
        other.addValue(2, 3);
        // buildCells returns its StoryGroup, and the same list goes to getSolver and to every
        // solve call.
        ArrayList<BoardLayouts.StoryGroup> groups = new ArrayList<>(Arrays.asList(
                start.buildCells(activity, host, "groStory", 300, 0), other.buildCells(activity, host, "groStory", 400, 3)));
        SolverFactory.Solver solver = SolverFactory.getSolver(9, 6, groups);
        // the loop 150, 8, 150 is cut out before the kind is read, and the misfit then dropped
        assertEquals(path(300, 150, 8, 150), solver.solve(groups, path(300, 150, 8, 150, 400)));
        // 400 comes back to where it first stood, where it fits
        assertEquals(path(300, 400, 9, 400), solver.solve(groups, path(300, 400, 9, 400)));
        // the misfit at 400 cuts only the loop 200 .. 200
        assertEquals(path(300, 200, 8), solver.solve(groups, path(300, 200, 400, 200, 8)));
    }

    /** A slot holds two pairs, so a third is not taken and the token reads back whole. */
    @Test
    public void aPatternTakesTwoPairs() {
        LevelCodes.PatternBuilder pattern = new LevelCodes.PatternBuilder();
        pattern.apply(3, 1);
        pattern.apply(5, 1);
        // (3, 1) reads back as t31 and (5, 1) as t51; (7, 1) comes after the slot is full and
        // leaves no trace in the token.
        pattern.apply(7, 1);
        assertEquals("t31t51", pattern.encode());
    }

    @Test
    public void pauseFadesTheBoardOutAndResumeBackIn() {
        StackManager.StackSession session = start(LEVEL);
        session.pause();
        // One second covers the fade both ways; the 0.01 tolerance allows for float rounding of
        // the alpha.
        idle(1);
        assertEquals(0f, find("groGrid1").getAlpha(), 0.01f);
        session.resume();
        idle(1);
        assertEquals(1f, find("groGrid1").getAlpha(), 0.01f);
    }
}
