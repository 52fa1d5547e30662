/*
 * Lists fifteen game events in declaration order and exposes them as a Kotlin EnumEntries list.
 * The list is built once from values().
 */
package com.lansanex.hun;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameEvent {
    CREATE,
    START,
    RESUME,
    USER1_QUEST,
    USER2_SHOW,
    USER3_SELECT,
    USER4_RESULT,
    DESC,
    RESULT,
    FAIL,
    CLEAR,
    TIMEOUT,
    END_RETRY,
    END_NEXT,
    END;

    private static final EnumEntries<GameEvent> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GameEvent> getEntries() {
        return entries;
    }
}
