// Stand-in for the cloud event log: each leaderboard opened is kept in this process and sent
// nowhere.
package com.comm.fire;

import android.content.Context;

import java.util.ArrayList;

public class FireManager {

    private static FireManager instance;
    private static final ArrayList<Integer> leaderboardRecords = new ArrayList<>();

    public static FireManager getInstance(Context context) {
        if (instance == null) instance = new FireManager();
        return instance;
    }

    private FireManager() {}

    public void recordLeaderboard(int gameCode) {
        leaderboardRecords.add(gameCode);
    }
}
