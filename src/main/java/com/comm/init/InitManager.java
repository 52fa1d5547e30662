/*
 * Runs the load of the app's game rows: init gives AdLoader the GameEty table's DAO from the app's
 * database helper, plus a supplier that builds new rows.
 */
package com.comm.init;

import android.content.Context;

import com.base.AppDatabaseHelper;
import com.base.data.GameEtyDao;
import com.lib.media.AdLoader;

/**
 * Puts in the party games' built-in stages and questions (DGameEty) that the app ships.
 */
public class InitManager {
    private final Context context;

    private InitManager(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new manager, and nothing but the context is kept between calls.
     */
    public static InitManager getInstance(Context context) {
        return new InitManager(context);
    }

    public void init() {
        AdLoader.of(context, AppDatabaseHelper.getInstance(context).getGameEtyDao()).loadWith(false, () -> new GameEtyDao.GameEty(true));
    }
}
