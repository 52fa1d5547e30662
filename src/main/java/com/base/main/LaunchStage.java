/*
 * Declares nine launch stages in order and caches a Kotlin EnumEntries list built from values(),
 * which getStages returns unchanged on every call.
 */
package com.base.main;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LaunchStage {
    CREATE,
    START,
    USER,
    RESUME,
    FAIL,
    CLEAR,
    END_RETRY,
    END_NEXT,
    END;

    private static final EnumEntries<LaunchStage> stages = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<LaunchStage> getStages() {
        return stages;
    }
}
