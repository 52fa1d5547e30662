/*
 * Ten game phases in fixed declaration order; getEntries returns one EnumEntries list built from
 * values() at class initialization.
 */
package com.lansanex.zoo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GamePhase {
    CREATE,
    START,
    USER,
    RESUME,
    FAIL,
    CLEAR,
    TIMEOUT,
    END_RETRY,
    END_NEXT,
    END;

    private static final EnumEntries<GamePhase> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GamePhase> getEntries() {
        return ENTRIES;
    }
}
