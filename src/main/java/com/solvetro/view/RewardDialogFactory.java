/*
 * Shows a frameless summary of a finished round: the score, the right and pass counts, the item
 * total and one list row per session item. bindRound builds a summary string for each item, stores
 * it on the item with setSummary, and sets a row binder that reads it back by index. The binder
 * uses the hasLongText flag computed in the same call, so every row puts its summary in the same
 * slot. The close button gives result 0 and back gives 9; both notify the listener and then close.
 */
package com.solvetro.view;

import android.content.Context;
import android.view.View;

import com.base.data.GameEtyDao;
import com.comm.game.TweenManager;
import com.comm.view.DialogView;
import com.solvetro.game.RoundFactory;
import com.lib.with.util.TextUtil;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ListAdapters;
import com.lib.with.vtil.ListViewHelper;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class RewardDialogFactory {
    public static RewardDialog create(Context context) {
        return new RewardDialog(context);
    }

    private RewardDialogFactory() {}

    public static class RewardDialog extends DialogView {
        ArrayList<GameEtyDao.GameEty> items;
        private ViewEffects.EffectBuilder headerGroup;
        private ViewEffects.EffectBuilder answerGroup;
        private ViewEffects.EffectBuilder totalGroup;
        /**
         * This is true when any summary in the last bound round is longer than 20 characters, and
         * one long item switches all rows.
         */
        boolean hasLongText;
        RoundFactory.RoundRunner round;
        ListViewHelper.Binding listAdapter;

        private RewardDialog(Context context) {
            super(context, R.layout.gameview_dit_reward, STYLE_NO_FRAME);
            listAdapter = ListViewHelper.create(context,rootView,R.id.listView,R.layout.gameview_dit_reward_adapt);

            initBasicControls();

            closeGroup.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                @Override
                public void onClick() {
                    dismiss(0, true);
                }
            });

            answerGroup = ViewEffects.of(context,rootView,R.id.groAnswer);
            totalGroup = ViewEffects.of(context,rootView,R.id.groTotal);

            com.comm.init.ViewStyler.with(context)
                    .apply(titleGroup)
                    .apply(answerGroup)
                    .apply(totalGroup)
                    ;
        }

        @Override
        public void onBack() {
            dismiss(9, true);
        }

        public RewardDialog setListener(RewardDismissListener l) {
            listener = l;
            return this;
        }

        public RewardDialog bindRound(RoundFactory.RoundRunner round) {
            this.round = round;
            // The score comes from TweenManager, not from the round.
            titleGroup.text(ResUtil.getString(context,R.string.mcu_score)
                    +": "+TweenManager.getInstance(context).getValue());

            answerGroup
                    .text(ResUtil.getString(context,R.string.mcu_right)+": "+ this.round.getSession().getRightCount())
                    .buttonText(ResUtil.getString(context,R.string.mcu_pass)+": "+ this.round.getSession().getPassCount())
                    ;

            totalGroup.text(ResUtil.getString(context,R.string.mcu_total)+": "+ this.round.getSession().getItems().size())
            ;
            items=this.round.getSession().getItems();

            hasLongText=false;
            String summary;
            for(int i=0;i<items.size();i++) {
                // A question alone stays bare. A non-empty answer makes it "Q: question\nA:
                // answer", and a non-empty description adds "\nD: description" whether or not the
                // answer was added.
                summary=items.get(i).getLocalizedQuestion(context);
                if(TextUtil.isNotEmpty(items.get(i).getLocalizedAnswer(context)))
                    summary="Q: "+summary+"\nA: "+items.get(i).getLocalizedAnswer(context);
                if(TextUtil.isNotEmpty(items.get(i).getLocalizedDesc(context)))
                    summary+="\nD: "+items.get(i).getLocalizedDesc(context);
                items.get(i).setSummary(summary);
                // For example, question "2+2", answer "4" and no description give "Q: 2+2\nA: 4",
                // which is 11 characters and does not set the flag.
                if( summary.length()>20 )
                    hasLongText=true;
            }

            // items and hasLongText are dialog fields that are read as each row is bound.
            this.listAdapter.setItems(items)
                    .setRowBinder(new ListAdapters.RowAdapter.RowBinder() {
                        @Override
                        public void bindRow(
                                View contentView, ArrayList datas, int index) {
                            ViewEffects.of(context,contentView,R.id.groMain);

                            ViewEffects.EffectBuilder titleGroup;
                            titleGroup = ViewEffects.of(context,contentView,R.id.groTitle);
                            ViewEffects.of(context,contentView,R.id.groHint);
                            ViewEffects.of(context,contentView,R.id.groLeft)
                                    .buttonBackground(items.get(index).getState()==0?R.drawable.reward_p:R.drawable.reward_o);


                             // Both slots are cleared first so that only the one chosen below
                             // holds the summary.
                             titleGroup.text("").buttonText("");
                            String summary=items.get(index).getSummary();
                            if(hasLongText)
                                titleGroup.buttonText(summary);
                            else titleGroup.text(summary);
                        }
                    })
                    ;

            return this;
        }

        @Override
        public RewardDialog show() {
            super.show();
            return this;
        }

        private void dismiss(int result, boolean dismiss) {
            if (listener != null) listener.onDismiss(result);
            if (dismiss) close();
        }

        RewardDismissListener listener;

        public interface RewardDismissListener {
            void onDismiss(int result);
        }
    }
}
