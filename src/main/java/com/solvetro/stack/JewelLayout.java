/*
 * Shows a hint by placing jewel views onto board cells. createJewels binds fifteen jewel views.
 * showHint ranks the board's story groups by cell count, picks one by hint index, and sends a
 * jewel to each cell of that group's type except the group's own cell. Each jewel jumps to its
 * cell at once and, half a second later, takes the themed image for the chosen group and pops in.
 * createJewels must run before showHint, and the board must already be laid out so that its cells
 * have views.
 */
package com.solvetro.stack;

import android.content.Context;
import android.view.View;

import com.lib.fram.anim.Animations;
import com.lib.fram.animator.MoveAnimator;
import com.lib.with.util.Compare;
import com.lib.with.util.Delay;
import com.lib.with.util.AnimFactory;
import com.lib.with.util.ResourceHelper;
import com.lib.with.vtil.Dimensions;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class JewelLayout {


    private static JewelLayout instance;

    private JewelAnimator newBuilder(Context context){
        return new JewelAnimator(context);
    }

    public static JewelAnimator getBuilder(Context context) {
        if (instance==null) instance=new JewelLayout();
        return instance.newBuilder(context);
    }

    private JewelLayout(){}


    public class JewelAnimator{

        Context context;


        ArrayList<ViewEffects.EffectBuilder> jewels;

        private JewelAnimator(Context context) {
            this.context=context;
        }

        /**
         * The 0.01 move places the jewel almost at once while its image is still empty. The
         * delayed callback reads selectedLevel when it fires, so a second showHint within half a
         * second changes the image of the first call's jewels.
         */
        private void animateJewel(ViewEffects.EffectBuilder jewel, int x, int y) {
            jewel.buttonBackground(R.drawable.empty);

            MoveAnimator.of(context,jewel).setListener(new MoveAnimator.Callbacks.OnUpdate() {
                @Override
                public void onUpdate(int index, int value) {
                }}).moveTo(0.01, x, y);
            Delay.seconds(0.5).then(new Delay.Waiter.Callback() {
                @Override
                public void onFinish() {
                    jewel.buttonBackground(ThemeManager.getInstance(context).getJewelId(selectedLevel));
                    jewel.playOnImage(Animations.create().delay(AnimFactory.getInstance().nextDouble(0.1, 0.8)).values(0.5, 1.8, 0.5).pop(),null);
                }
            });
        }


        public JewelAnimator createJewels(View hintPanel) {
            jewels=new ArrayList<>();
            for (int loop=0;loop<15;loop++){
                jewels.add(ViewEffects.find(context,hintPanel, ResourceHelper.get(context).getId("groJewel"+loop)).buttonBackground(R.drawable.empty));
            }
            return this;
        }

        int selectedLevel;

        /**
         * hintIndex 1 and 2 pick the second and third entry when that many groups exist. Any other
         * value, or too few groups, falls back to the first entry.
         */
        public void showHint(int hintIndex, ArrayList<BoardLayouts.StoryGroup> groups, BoardLayouts.BoardBuilder board) {

            ArrayList<BoardLayouts.SortEntry> sortList=new ArrayList<>();
            for (int iloop=0;iloop<groups.size();iloop++){

                sortList.add(new BoardLayouts.SortEntry(groups.get(iloop).getGroupId(), groups.get(iloop).getCells().size(), groups.get(iloop).getValue() ));

            }

            // groups ordered by their cell count
            Collections.sort(sortList, new Comparator<BoardLayouts.SortEntry>() {
                @Override
                public int compare(BoardLayouts.SortEntry a, BoardLayouts.SortEntry b) {
                    // Collections.sort is stable, so groups with equal counts keep their parse
                    // order.
                    return Compare.of(a.getCount(),b.getCount()).result();
                }
            });

            BoardLayouts.SortEntry chosenEntry=sortList.get(0);

            if (hintIndex==1){
                if (sortList.size()>1) chosenEntry=sortList.get(1);

            } else if (hintIndex==2){
                if (sortList.size()>2) chosenEntry=sortList.get(2);

            }

            selectedLevel=chosenEntry.getLevel();

            ArrayList<BoardLayouts.Slot> cells = board.getCells();

            ArrayList<Integer> targetCells=new ArrayList<>();

            for (int loop=0;loop<cells.size();loop++){
                if (cells.get(loop).getType()==chosenEntry.getLevel()) targetCells.add(loop);

            }
            // The jewel is picked by the cell's place in targetCells, so the skipped group cell
            // leaves its jewel unused, and targets past the fifteenth get no jewel.
            for (int loop=0;loop<targetCells.size();loop++){
                if (chosenEntry.getPosition()==targetCells.get(loop)) continue;

                if (loop>=jewels.size()) continue;

                // The y is shifted down by 10 dp, converted to pixels.
                animateJewel(jewels.get(loop), cells.get(targetCells.get(loop)).getView().getScreenX(),cells.get(targetCells.get(loop)).getView().getScreenY()+Dimensions.getInstance(context).toPx(10));

            }
        }
    }
}
