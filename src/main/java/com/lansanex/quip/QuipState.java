package com.lansanex.quip;

import java.util.ArrayList;

/**
 * Enumeration of all possible game states in the Quip quiz flow.
 *
 * <p>Defines the complete range of states from game creation through
 * question display, answer selection, and round conclusion.</p>
 */
public enum QuipState {
    CREATE,
    START,
    USER,
    RESUME,
    FAIL,
    CLEAR,
    END,
    TIMEOUT,
    RESULT,
    END_RETRY,
    END_NEXT;

    /**
     * Checks if a state is one of the provided states.
     *
     * @param state the state to check
     * @param states the set of states to compare against
     * @return true if the state is in the list
     */
    public static boolean isOneOf(QuipState state, QuipState... states) {
        // Compares by identity. With no arguments the result is always false.
        ArrayList<QuipState> list = new ArrayList<>();
        for (QuipState i : states) {
            list.add(i);
        }
        for (int i = 0; i < list.size(); i++) {
            if (state == list.get(i)) {
                return true;
            }
        }
        return false;
    }
}
