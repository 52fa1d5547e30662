/*
 * Tracks one path through quiz states for testing: a list of rounds, each paired with the action
 * that led to it. The builder makes a starting QuizRecord from names, tags, labels, seed and mode,
 * and begins a Simulation with it and ACTION_NONE. findNextRound steps from the last round with an
 * action. It returns null when the move is refused or when it lands on a round already on the
 * path, so it never returns a repeat. copy starts a branch that shares the round objects and the
 * argument lists but has its own rounds and actions lists.
 */
package com.solvetro.simul;

import com.solvetro.simul.QuizDao.QuizRecord;
import com.lib.with.ctil.ListJoiner;
import com.lib.with.test.TestLog;
import com.lib.with.util.TextMatcher;

import java.util.ArrayList;

public class SimulationFactory {

    // =============================
    // Inner class
    // =============================
    public static class SimulationBuilder {
        private Simulation simulation;

        private SimulationBuilder() {}

        public SimulationBuilder build(ArrayList<String> names, ArrayList<String> tags, ArrayList<String> labels, int seed, int mode, int actionCount) {
            QuizRecord round = QuizDao.create().init(names, tags, labels, seed, mode).build();
            // actionCount is used for both level and the starting remaining count.
            simulation = new Simulation(seed, actionCount, actionCount, mode, names, tags, labels).addRound(round, ActionCodes.ACTION_NONE);
            return this;
        }

        public Simulation getSimulation() { return simulation; }
    }

    public static class Simulation {
        private int seed;
        private int level;
        private int remaining;
        private int mode;
        private ArrayList<String> names;
        private ArrayList<String> tags;
        private ArrayList<String> labels;
        /**
         * When rounds are added through addRound, rounds and actions stay index-aligned:
         * actions.get(i) produced rounds.get(i). dump relies on that pairing and reads actions by
         * the round index.
         */
        private ArrayList<QuizRecord> rounds = new ArrayList<>();
        private ArrayList<Integer> actions = new ArrayList<>();
        
        public Simulation(int seed, int level, int initialRemaining, int mode, ArrayList<String> names, ArrayList<String> tags, ArrayList<String> labels) {
            this.seed = seed;
            this.level = level;
            this.remaining = initialRemaining;
            this.mode = mode;
            this.names = names;
            this.tags = tags;
            this.labels = labels;
        }
        
        /**
         * False on an empty path. Otherwise the answer comes from the last round's canMove.
         */
        private boolean canStep(int action) {
            if (rounds.size() > 0 && rounds.get(rounds.size() - 1).canMove(action)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Matching uses isSameAs, so a distinct object in the same state counts as a repeat.
         */
        private boolean containsRound(QuizRecord round) {
            for(int i = 0; i < rounds.size(); i++) {
                if(rounds.get(i).isSameAs(round)) {
                    return true;
                }
            }

            return false;
        }

        public void addAction(int action) {
            actions.add(action);
        }

        public Simulation addRound(QuizRecord round, int action) {
            rounds.add(round);
            actions.add(action);
            return this;
        }

        public void dump() {
            for(int i = 0; i < rounds.size(); i++) {
                TestLog.print("====> snap: "+ i +" action: "+ actions.get(i));
                rounds.get(i).print();
            }
        }

        /**
         * Reads the last round first, so an empty path throws. The count includes the starting
         * ACTION_NONE: a path of 3 moves has 4 actions, so it is logged only when maxStep is 4 or
         * more. The size is returned whether or not anything was logged.
         */
        public int logState(int maxStep) {
            QuizRecord last = rounds.get(rounds.size() - 1);
            if(actions.size() <= maxStep) {
                TestLog.logCase(seed, level, mode, ListJoiner.ofStrings(names).join(), ListJoiner.ofStrings(tags).join(),
                        ListJoiner.ofStrings(last.getItems()).join(), ListJoiner.ofInts(actions).join());
            }
            return actions.size();
        }

        public void logActions() {
            TestLog.print(ListJoiner.ofInts(actions).join());
        }

        public void addRoundObject(QuizRecord round) { rounds.add(round); }

        public Simulation decreaseRemaining() { remaining--; return this; }

        public ArrayList<Integer> getActions() { return actions; }
        
        /**
         * The copy gets new lists holding the same QuizRecord objects. names, tags and labels are
         * shared, so changes to them show in both simulations.
         */
        public Simulation copy() {
            Simulation copy = new Simulation(seed, level, remaining, mode, names, tags, labels);
            for(int i = 0; i < rounds.size(); i++) {
                copy.addRoundObject(rounds.get(i));
            }
            for(int i = 0; i < actions.size(); i++) {
                copy.addAction(actions.get(i));
            }
            return copy;
        }
        
        public int getSeed() { return seed; }


        public ArrayList<String> getLabels() {
            return labels;
        }

        public ArrayList<String> getTags() {
            return tags;
        }

        public int getLevel() {
            return level;
        }
        
        public ArrayList<QuizRecord> getRounds() {
            return rounds;
        }

        /**
         * Example: on path [A, B] with action 3, if B allows the move but stepping yields a state
         * isSameAs A, the result is null.
         */
        public QuizRecord findNextRound(int action) {
            QuizRecord next = null;
            if(canStep(action)) {
                next = rounds.get(rounds.size() - 1).getStepper().step(action);
                if(containsRound(next)) {
                    next = null;
                }
            }

            return next;
        }

        public int getRemaining() { return remaining; }

        public int getMode() { return mode; }

        public ArrayList<String> getNames() { return names; }

        /**
         * False on an empty path.
         */
        public boolean isLastWon() {
            if(rounds.size() > 0) {
                return rounds.get(rounds.size() - 1).isWon();
            }
            
            return false;
        }

        /**
         * Compares seed, level, mode, and the joined names, tags and actions, then the items of
         * each last round. labels and remaining are not compared.
         */
        public boolean sameAs(Simulation other) {
            if(other.getSeed() == seed && 
                    other.getLevel() == level && 
                    other.getMode() == mode &&
                    TextMatcher.matches(ListJoiner.ofStrings(other.getNames()).join(), ListJoiner.ofStrings(names).join()) &&
                    TextMatcher.matches(ListJoiner.ofStrings(other.getTags()).join(), ListJoiner.ofStrings(tags).join()) &&
                    TextMatcher.matches(ListJoiner.ofInts(other.getActions()).join(), ListJoiner.ofInts(actions).join())) {
                // Reached only after the action lists matched, but an empty rounds list on either
                // side still throws here.
                QuizRecord last = other.getRounds().get(other.getRounds().size() - 1);
                QuizRecord mine = rounds.get(rounds.size() - 1);
                return TextMatcher.matches(ListJoiner.ofStrings(last.getItems()).join(), ListJoiner.ofStrings(mine.getItems()).join());
            }

            return false;
        }
    }

    // ==============================
    // Class methods
    // ==============================
    public static SimulationBuilder create() { return new SimulationBuilder(); }

    private SimulationFactory() { super(); }
}
