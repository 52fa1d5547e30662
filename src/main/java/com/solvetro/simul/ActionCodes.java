package com.solvetro.simul;

import com.lib.with.util.ListTool;

import java.util.ArrayList;

public class ActionCodes {

    public static final int CODE_NINE = 9;
    public static final int CODE_SIX = 6;
    public static final int CODE_THREE = 3;
    public static final int CODE_ZERO = 0;
    public static final int ACTION_PASS = -2;
    public static final int ACTION_NONE = -1;

    public static class ActionListBuilder {
        private ArrayList<Integer> codes = new ArrayList<>();

        private ActionListBuilder() {}

        /**
         * Always adds ACTION_PASS and CODE_SIX first. A positive nineCount adds CODE_NINE and
         * CODE_THREE, so threeCount counts only when nineCount is 0. build(0, 2, 1) adds -2, 6, 3,
         * 0.
         */
        public ActionListBuilder build(int nineCount, int threeCount, int zeroCount) {

            codes.add(ACTION_PASS);
            codes.add(CODE_SIX);

            if(nineCount > 0) {
                codes.add(CODE_NINE);
                codes.add(CODE_THREE);
            } else if(threeCount > 0) {
                codes.add(CODE_THREE);
            }

            if(zeroCount > 0) {
                codes.add(CODE_ZERO);
            }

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
