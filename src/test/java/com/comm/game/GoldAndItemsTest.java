/*
 * Checks GoldManager's wallet and ItemManager's random pick against the test application. After
 * 150 is added as pending income, collectIncome is called twice and the wallet must hold 750,
 * which the test's name reads as the pending income being collected only once.
 */
package com.comm.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoldAndItemsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pendingIncomeIsCollectedOnce() {
        GoldManager.GoldWallet wallet = GoldManager.getInstance(context);
        wallet.addGoldIng(150);
        wallet.collectIncome();
        wallet.collectIncome();
        assertEquals(750, wallet.getGoldMid());
    }

    @Test
    public void aRandomItemIsAlwaysOneOfTheItems() {
        // A hundred draws are taken so that a pick which only sometimes yields null would still
        // fail the test.
        for (int i = 0; i < 100; i++) assertNotNull(ItemManager.getInstance(context).randomItem());
    }
}
