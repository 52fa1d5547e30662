/*
 * Parses the table once into a list of scores; rankOf() then counts how many of them are strictly
 * higher.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * A table of recorded scores as comma-separated numbers, e.g. "120,80,45". A score's rank is one
 * more than the number of recorded scores above it, so 80 ranks 2 and 200 ranks 1.
 */
public class RankTable {
    private final ArrayList<Long> scores = new ArrayList<>();

    private RankTable(String table) {
        // A null table leaves the list empty, so every score ranks 1.
        if (table == null) return;
        for (String part : table.split(",")) {
            try {
                scores.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                // blank or non-numeric parts hold no score
            }
        }
    }

    public static RankTable parse(String table) {
        return new RankTable(table);
    }

    public int rankOf(int score) {
        int rank = 1;
        // Ties share a rank: in "120,80,80" each 80 ranks 2.
        for (long s : scores) if (s > score) rank++;
        return rank;
    }
}
