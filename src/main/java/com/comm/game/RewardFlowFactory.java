/*
 * Runs the step that grants one use of an item. If the player owns the item, or the use is free,
 * it reports success right away; otherwise it shows a rewarded-ad dialog and reports that dialog's
 * outcome. The caller's FlowCallback receives 0 for success and 9 when the dialog reports any
 * result other than 1.
 */
package com.comm.game;

import android.content.Context;

import com.comm.dit.RewardedAdDialogBuilder;
import com.solvetro.act.SoundManager;

public class RewardFlowFactory {

    public static RewardFlow create(Context context) {
        return new RewardFlow(context);
    }

    private RewardFlowFactory(){}


    public static class RewardFlow {

        public interface FlowCallback {
            void onResult(int resultFlag);
        }

        FlowCallback callback = null;

        Context context;

        private RewardFlow(Context context) {
            this.context = context;
        }

        static void notifyResult(RewardFlow flow, int resultFlag) {

            flow.finish(resultFlag);
        }

        private void finish(int resultFlag) {
            if (callback != null) {
                callback.onResult(resultFlag);
            }
        }

        public RewardFlow show(int itemType, boolean playSound, boolean free, final FlowCallback callback) {

            this.callback = callback;

            // Precondition: itemType must be one of the catalogue types 1 to 4, or item is null
            // and the next line throws a NullPointerException.
            ItemManager.ItemInfo item = ItemManager.getInstance(context).findItemByType(itemType);

            // getId holds the count captured when the ItemStore was built, so an id above 0 means
            // the item is owned. A free use skips the deduction here and after the ad.
            if (item.getId() > 0 || free) {
                if (playSound) SoundManager.getInstance(context).playConfirm();
                if (!free) {
                    ItemManager.getInstance(context).useItem(item.getType());
                }
                finish(0);
            } else {
                if (playSound) SoundManager.getInstance(context).playAlert();
                // 아이템이 없으면 광고를 보여주고 결과를 전달한다.
                RewardedAdDialogBuilder.create(context).setListener(new RewardedAdDialogBuilder.Builder.ResultListener() {
                    @Override
                    public void onResult(int resultFlag) {
                        int cbCode;
                        if (resultFlag == 1) {
                            if (!free) {
                                ItemManager.getInstance(context).useItem(item.getType());
                            }
                            cbCode = 0;
                        } else {
                            cbCode = 9;
                        }
                        notifyResult(RewardFlow.this, cbCode);
                    }
                }).setItem(item).show();
            }

            return this;
        }
    }
}
