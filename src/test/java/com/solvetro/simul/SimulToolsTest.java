/*
 * Tests for the search helpers, each made by a static factory or builder and read back through
 * getters, with no state shared between tests. The first test feeds the codes from ActionCodes
 * into a Simulation, keeps the won result on a copy, and then asks that copy which codes it still
 * accepts. The other tests compare exact lists, order included.
 */
package com.solvetro.simul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SimulToolsTest {

    /**
     * Copies the items into a mutable ArrayList, the type the builders take; with no arguments it
     * gives an empty list.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The action list of a search, then one step back to the solved board; no state is entered twice. */
    @Test
    public void searchStepsBackToTheSolvedBoard() {
        // The arguments change the list: (0, 2, 1) gives four codes and (1, 0, 1) gives five, with
        // 9 before 3; both lists start at -2 and end at 0.
        assertEquals(Arrays.asList(-2, 6, 3, 0), ActionCodes.newBuilder().build(0, 2, 1).getCodes());
        ArrayList<Integer> codes = ActionCodes.newBuilder().build(1, 0, 1).getCodes();
        assertEquals(Arrays.asList(-2, 6, 9, 3, 0), codes);

        SimulationFactory.Simulation sim = SimulationFactory.create()
                .build(list("가", "나"), list("다", "라"), list("마", ""), 7, 1, 4).getSimulation();
        assertEquals(4, sim.getLevel());
        assertEquals(1, sim.getMode());
        assertEquals(4, sim.getRemaining());
        assertTrue(!sim.isLastWon());

        SimulationFactory.Simulation won = null;
        // Every code is tried against sim. A won round is added to sim.copy(), not to sim, and if
        // several codes win, the last one is kept.
        for (int code : codes) {
            QuizDao.QuizRecord next = sim.findNextRound(code);
            if (next != null && next.isWon()) won = sim.copy().addRound(next, code).decreaseRemaining();
        }
        assertTrue(won.isLastWon());
        assertEquals(3, won.getRemaining());
        assertEquals(Arrays.asList("가", "다", "마", "나", "라", ""), won.getRounds().get(1).getItems());
        // of the two moves from there, the one back to the scrambled start (seen) is refused
        int fresh = 0;
        for (int code : codes) {
            if (won.findNextRound(code) != null) fresh++;
        }
        assertEquals(1, fresh);
    }

    /** On a 3 x 3 grid (x * 3 + y) the square 0, 1, 3, 4 is walked both ways round from 0. */
    @Test
    public void pathSearchFindsEveryPathThroughTheTargets() {
        // Cell 0 is (0, 0), 1 is (0, 1), 3 is (1, 0) and 4 is (1, 1). Each path steps to a
        // neighbour and meets all four targets once, and the x-first path comes first.
        ArrayList<PathSearch.Path> paths = PathSearch.create(3, 3)
                .find(0, new ArrayList<>(Arrays.asList(0, 1, 3, 4))).getPath();
        assertEquals(2, paths.size());
        assertEquals(Arrays.asList(0, 3, 4, 1), paths.get(0).getNodes());
        assertEquals(Arrays.asList(0, 1, 4, 3), paths.get(1).getNodes());
        // on a 20 x 20 grid the cell numbers pass 127 and are compared by value
        paths = PathSearch.create(20, 20).find(200, new ArrayList<>(Arrays.asList(200, 201, 220, 221))).getPath();
        assertEquals(2, paths.size());
        assertEquals(Arrays.asList(200, 220, 221, 201), paths.get(0).getNodes());
    }

    /** Repeated characters give each pattern once; a pattern reads as a LIKE pattern. */
    @Test
    public void patternsAreUniqueLikePatterns() {
        ArrayList<PatternFactory.Pattern> patterns = PatternFactory.createBuilder().buildShortPatterns("사사과").getPatterns();
        assertEquals(6, patterns.size());
        // As a SQL LIKE pattern, %사%과% matches any text with 사 somewhere before 과.
        assertEquals("%사%과%", patterns.get(3).toLikePattern());
        assertEquals("사과", patterns.get(3).join());
    }

    @Test
    public void wordsSharingACharacterAreRelated() {
        ArrayList<WordRelationFinder.WordNode> nodes = WordRelationFinder.createFinder()
                .buildRelations(list("사과", "과자", "나무"));
        // 사과 and 과자 share 과, so each lists the other and neither lists itself; 나무 gets an empty
        // list, not null.
        assertEquals(list("과자"), nodes.get(0).getRelated());
        assertEquals(list("사과"), nodes.get(1).getRelated());
        assertEquals(list(), nodes.get(2).getRelated());
    }
}
