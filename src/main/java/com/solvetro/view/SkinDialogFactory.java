/*
 * Shows a frameless dialog for choosing one of three themes, with an item count and a check mark
 * on the theme in use. Tapping a theme starts a reward flow for item type 4. Only a result of 0
 * applies the theme, moves the check mark and reports 1 to the listener, and the dialog stays
 * open. refreshSelection reads the item and the current skin index again on each call. Results are
 * 8 for the main group, 0 for close, 9 for back and 1 for a theme change.
 */
package com.solvetro.view;

import android.content.Context;

import com.comm.game.ItemManager;
import com.comm.game.RewardFlowFactory;
import com.comm.view.DialogView;
import com.solvetro.act.SoundManager;
import com.solvetro.stack.ThemeManager;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class SkinDialogFactory {
    public static SkinDialog create(Context context) {
        return new SkinDialog(context);
    }

    private SkinDialogFactory() {}

    public static class SkinDialog extends DialogView {
        private ViewEffects.EffectBuilder itemCountGroup;
        private ViewEffects.EffectBuilder whiteSkinGroup;
        private ViewEffects.EffectBuilder darkSkinGroup;
        private ViewEffects.EffectBuilder walkSkinGroup;
        /**
         * Holds the theme buttons by skin index for refreshSelection.
         */
        ArrayList<ViewEffects.EffectBuilder> skinButtons
                = new ArrayList<ViewEffects.EffectBuilder>();

        private SkinDialog(Context context) {
            super(context, R.layout.gameview_dit_skin, STYLE_NO_FRAME);
            initBasicControls();

            mainGroup.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                @Override
                public void onClick() { dismiss(8, true); }
            });

            closeGroup.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                @Override
                public void onClick() { dismiss(0, true); }
            });

            titleGroup.text("Select Themes");

            itemCountGroup = ViewEffects.of(context,rootView,R.id.groItem);

            whiteSkinGroup = ViewEffects.of(context,rootView,R.id.groSkinWhite)
                    .text("White")
                    .setOnPressClick95(new ViewEffects.EffectBuilder.ClickAction() {
                                         @Override
                                         public void onClick() {
                                             selectSkin(ThemeManager.SKIN_WHITE);
                                         }
                                     }
            )
            ;

            darkSkinGroup = ViewEffects.of(context,rootView,R.id.groSkinDark)
                    .text("Dark")
                    .setOnPressClick95(new ViewEffects.EffectBuilder.ClickAction() {
                                         @Override
                                         public void onClick() {
                                             selectSkin(ThemeManager.SKIN_DARK);
                                         }
                                     }
            )
            ;

            walkSkinGroup = ViewEffects.of(context,rootView,R.id.groSkinWalk)
                    .text("Sidewalk")
                    .setOnPressClick95(new ViewEffects.EffectBuilder.ClickAction() {
                                         @Override
                                         public void onClick() {
                                             selectSkin(ThemeManager.SKIN_WALK);
                                         }
                                     }
            )
            ;

            // This order must match ThemeManager.syncSkinIndex(): 0 is white, 1 is dark, 2 is walk.
            // An index outside 0 to 2 throws in refreshSelection().
            skinButtons.add(whiteSkinGroup);
            skinButtons.add(darkSkinGroup);
            skinButtons.add(walkSkinGroup);

            com.comm.init.ViewStyler.with(context)
                    .apply(titleGroup)

                    .apply(whiteSkinGroup)
                    .apply(darkSkinGroup)
                    .apply(itemCountGroup)
                    .apply(walkSkinGroup)
            ;
        }

        @Override
        public void onBack() {
            // Back reports 9 without closing the dialog.
            dismiss(9, false);
        }

        public SkinDialog setListener(SkinDismissListener l) {
            listener = l;
            return this;
        }

        public SkinDialog refreshSelection() {
            ItemManager.ItemInfo item;
            // Type 4 is the same type passed to the reward flow in selectSkin, and the item must
            // not be null. For example, an id of 3 shows "x3", and 0 or less shows "+".
            item = ItemManager.getInstance(context).findItemByType(4);
            if( item.getId()>0 )
                itemCountGroup.text("x"+item.getId());
            else
                itemCountGroup.text("+");

            // All check marks are cleared first so that only the current skin's button keeps one.
            for(int i=0;i<skinButtons.size();i++)
                skinButtons.get(i).setRootForeground(R.drawable.empty);
            int index=ThemeManager.getInstance(context).syncSkinIndex();
            skinButtons.get(index).setRootForeground(R.drawable.game_theme_grix_check);
            return this;
        }

        /**
         * The parameter is final so the callback below can read the chosen skin.
         */
        private void selectSkin(final String skin) {
            RewardFlowFactory.create(context).show(4, true, false,
                new RewardFlowFactory.RewardFlow.FlowCallback() {
                        @Override
                        public void onResult(int result) {
                            // Any result other than 0 leaves the skin and the dialog as they were.
                            if( result==0 ) {
                                ThemeManager.getInstance(context).setSkin(skin);
                                refreshSelection();
                                // false keeps the dialog open, but SoundManager and the listener
                                // are still told, with result 1.
                                dismiss(1, false);
                            }
                        }
                    }
            )
            ;
        }

        @Override
        public SkinDialog show() {
            super.show();
            return this;
        }

        /**
         * SoundManager is told before the listener on every path, including back and a theme
         * change.
         */
        private void dismiss(int result, boolean dismiss) {
            SoundManager.getInstance(context).onDialogClosed();
            if( listener!=null ) listener.onDismiss(result);
            if( dismiss ) close();
        }

        SkinDismissListener listener;

        public interface SkinDismissListener {
            void onDismiss(int result);
        }
    }

}
