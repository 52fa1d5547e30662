/*
 * Defines integer action codes for the simulator, plus a builder that lists which actions are
 * available for given counts. Each builder owns one list. build appends to that list, so calling
 * build twice on one builder adds the codes again.
 */
package com.solvetro.simul;

import com.lib.with.util.ListTool;

import java.util.ArrayList;

public class ActionCodes {

    /**
     * All six codes are distinct, and pass and no-action use negative values. SimulationFactory
     * records ACTION_NONE as the action of the starting round.
     */
    public static final int ACTION_LEFT = 9;
    public static final int ACTION_DOWN = 6;
    public static final int ACTION_RIGHT = 3;
    public static final int ACTION_UP = 0;
    public static final int ACTION_PASS = -2;
    public static final int ACTION_NONE = -1;

    public static class ActionListBuilder {
        private ArrayList<Integer> codes = new ArrayList<>();

        private ActionListBuilder() {}

        /**
         * Always adds ACTION_PASS and ACTION_DOWN first. A positive leftCount adds ACTION_LEFT and
         * ACTION_RIGHT, so rightCount counts only when leftCount is 0. build(0, 2, 1) adds -2, 6, 3,
         * 0.
         */
        public ActionListBuilder build(int leftCount, int rightCount, int upCount) {

            codes.add(ACTION_PASS);
            codes.add(ACTION_DOWN);

            if(leftCount > 0) {
                codes.add(ACTION_LEFT);
                codes.add(ACTION_RIGHT);
            } else if(rightCount > 0) {
                codes.add(ACTION_RIGHT);
            }

            if(upCount > 0) {
                codes.add(ACTION_UP);
            }

            // codes is replaced by the list ListTool returns, and getCodes hands out that result.
            codes = ListTool.wrap(codes).values();

            return this;
        }

        public ArrayList<Integer> getCodes() { return codes; }
    }

    public static ActionListBuilder newBuilder() {
        return new ActionListBuilder();
    }

    private ActionCodes() { super(); }
}
