/*
 * Holds the item catalogue (hint, restart, stage and skin) and the player's count of each, plus a
 * background colour index that cycles from 0 to 3. Counts are stored under "item" plus the type
 * code and read as 1 when unset. Each getInstance call returns a new ItemStore, whose constructor
 * rebuilds the catalogue with the counts stored at that moment. ItemInfo is the catalogue record,
 * and RewardFlowFactory treats its id as the owned count.
 */
package com.comm.game;

import android.content.Context;

import com.base.cont.ThemeProvider;
import com.lib.base.cont.ContextBaseManager;
import com.lib.with.util.AnimFactory;
import com.lib.with.util.NumberText;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class ItemManager {

    private static ItemManager instance = null;
    private ItemManager(){}
    public static ItemStore getInstance(Context context) {

        if (instance == null) instance = new ItemManager();

        return instance.newStore(context);
    }
    private ItemStore newStore(Context context) {
        return new ItemStore(context);
    }

    // 아이템의 종류
    public final static int ITEM_BLANK = 0;
    public final static int ITEM_HINT = 1;
    public final static int ITEM_RESTART = 2;
    public final static int ITEM_STAGE = 3;
    public final static int ITEM_SKIN = 4;

    /**
     * RATE_HIGH is 0.1 and RATE_LOW is half of it, 0.05.
     */
    public static final double RATE_HIGH = 1 / 10d;
    public static final double RATE_LOW = RATE_HIGH / 2;


    /**
     * A mutable catalogue record. The image stays null until withImage sets it.
     */
    public static class ItemInfo {
        int type;
        int id;
        String name;
        int amount;
        int price;
        int maxCount;
        private ViewEffects.EffectBuilder imageRef;

        public ItemInfo(int type, int id, String name, int amount, int price, int maxCount) {
            this.type = type;
            this.id = id;
            this.name = name;
            this.amount = amount;
            this.price = price;
            this.maxCount = maxCount;
        }

        public String getEffectLevel() {
            // Adds 1 to a random draw bounded by amount and returns the sum as text.
            return "" + (AnimFactory.getInstance().nextInt(amount) + 1);
        }

        public int getPrice() {
            return price;
        }

        public int getAmount() {
            return amount;
        }

        public String getPriceText() {
            return NumberText.of(price).format();
        }

        public ViewEffects.EffectBuilder getImage() {
            return imageRef;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameWithAmount() {
            return name + " : " + amount;
        }

        public String getNameWithId() {
            return name + " : " + id;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        /**
         * Returns this so that the call can be chained onto the constructor.
         */
        public ItemInfo withImage(ViewEffects.EffectBuilder image) {
            this.imageRef = image;
            return this;
        }
    }

    public class ItemStore extends ContextBaseManager {

        private static final int DEFAULT_COUNT = 1;

        private ItemStore(Context context) {
            super(context);

            items = new ArrayList<>();
            items.clear();
            // The second argument, which lands in the id field, is the count stored right now.
            // Later useItem or addItem calls do not change that snapshot. The last argument, a
            // drawable resource, lands in maxCount.
            items.add(new ItemInfo(ITEM_HINT, getItemCount(ITEM_HINT), "Hint", 2, 400, R.drawable.empty));
            items.add(new ItemInfo(ITEM_RESTART, getItemCount(ITEM_RESTART), "Restart", 10, 600, R.drawable.empty));
            items.add(new ItemInfo(ITEM_STAGE, getItemCount(ITEM_STAGE), "Stage", 1, 3000, R.drawable.empty));
            items.add(new ItemInfo(ITEM_SKIN, getItemCount(ITEM_SKIN), "Skin", 2, 800, R.drawable.empty));
        }

        /**
         * The initializer to null runs before the constructor body, so the list assigned in the
         * constructor is the one kept.
         */
        ArrayList<ItemInfo> items = null;

        // 현재 아이템의 백컬러 가져옴.
        private int getBackColor() {
            return loadInt("backColor", 0);
        }

        private void setBackColorInternal(int backColorCode) {
            saveInt("backColor", backColorCode);
        }

        private void setItemCountInternal(int itemType, int amount) {
            saveInt("item" + itemType, amount);
        }

        public int getItemColor(int itemType) {
            // Folds any code into 0 to 9; for example, 23 and -23 both give 3. Only
            // Integer.MIN_VALUE, whose absolute value stays negative, gives -8 and so reaches the
            // fixed colour branches.
            itemType = Math.abs(itemType) % 10;
            if (itemType <= -2) {
                return 0xFF400C0C;
            }

            else if (itemType <= -1) {
                return 0xFF434242;
            }

            // Indexes 0 to 9 are passed on to the theme's colour table.
            return ThemeProvider.get(context).getColor(itemType);
        }

        public int getBackColorValue() {
            return ThemeProvider.get(context).getBackgroundColor(getBackColor());
        }

        public boolean hasItem(int itemType) {
            return getItemCount(itemType) > 0;
        }

        public ArrayList<ItemInfo> getItems() {
            return items;
        }

        public void saveItemCount(int type, int amount) {
            saveInt("item" + type, amount);
        }


        public void useItem(int itemType) {
            // Clamps at zero: a stored count of 0 gives -1, which is saved as 0, and an unset type
            // reading 1 is saved as 0 after one use.
            int userItemCount = getItemCount(itemType) - 1;

            userItemCount = userItemCount < 0 ? 0 : userItemCount;

            setItemCountInternal(itemType, userItemCount);
        }

        public int getItemCount(int itemType) {
            // An unset type reads as DEFAULT_COUNT, 1, so hasItem is true for it.
            return loadInt("item" + itemType, DEFAULT_COUNT);
        }

        public ItemInfo findItemByType(int itemType) {

            ItemInfo matchedItem = null;

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType() == itemType) {
                    matchedItem = items.get(i);
                    break;
                }
            }

            return matchedItem;
        }

        public ItemInfo randomItem() {

            // Only types 1 to 4 have items, so the draw is one of them.
            int itemType = AnimFactory.getInstance().between(1, 4);

            return findItemByType(itemType);
        }

        public void addItem(int type) {
            setItemCountInternal(type, getItemCount(type) + 1);
        }

        public void addItemCount(int type, int amount) {
            setItemCountInternal(type, getItemCount(type) + amount);
        }

        public void cycleBackColor() {
            // Steps through 0, 1, 2 and 3 and then wraps: 3 + 1 = 4 is stored as 0.
            int toColor = getBackColor() + 1;
            setBackColorInternal(toColor >= 4 ? 0 : toColor);
        }
    }
}
