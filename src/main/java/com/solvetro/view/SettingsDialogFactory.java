/*
 * Shows a framed settings dialog with music and sound toggles and a quit button. The toggles are
 * handed to SoundManager once in the constructor, which binds them and refreshes their icons.
 * Every dismiss first calls SoundManager.onDialogClosed, then the listener, and then closes if
 * asked. Results are 0 for close, 2 for quit and 9 for back, and only back leaves the dialog open.
 */
package com.solvetro.view;

import android.content.Context;

import com.comm.view.DialogView;
import com.solvetro.act.SoundManager;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class SettingsDialogFactory {
    public static SettingsDialog create(Context context) {
        return new SettingsDialog(context);
    }

    private SettingsDialogFactory() {}

    public static class SettingsDialog extends DialogView {
        private ViewEffects.EffectBuilder musicGroup;
        private ViewEffects.EffectBuilder soundGroup;

        private SettingsDialog(Context context) {
            super(context, R.layout.gameview_dit_setting, 0);
            initFullControls();

            closeGroup.bindClickAction(new ViewEffects.EffectBuilder.ClickAction() {
                @Override
                public void onClick() { dismiss(0, true); }
            });

            titleGroup.text(ResUtil.getString(context, R.string.mcu_settings));

            // The yes button acts as quit and reports 2.
            yesGroup.text(ResUtil.getString(context, R.string.mcu_quit))
                    .bindClickAction(
                            new ViewEffects.EffectBuilder.ClickAction() {
                                @Override
                                public void onClick() { dismiss(2, true); }
                            }
                    );

            musicGroup = ViewEffects.of(context,rootView,R.id.groMusic).defaultButtonShadow()
                    .text(ResUtil.getString(context, R.string.mcu_music));
            soundGroup = ViewEffects.of(context,rootView,R.id.groSound).defaultButtonShadow()
                    .text(ResUtil.getString(context, R.string.mcu_sound));

            SoundManager.getInstance(context)
                    .bindSwitches(musicGroup, soundGroup)
                    .refreshIcons()
            ;

            // noGroup is styled here but gets no click action in this class.
            com.comm.init.ViewStyler.with(context)
                    .apply(titleGroup)
                    .apply(noGroup)
                    .apply(yesGroup)
                    .apply(musicGroup)
                    .apply(soundGroup)
            ;
        }

        @Override
        public void onBack() {
            // Back passes false, so SoundManager and the listener are still told but the dialog
            // stays open.
            dismiss(9, false);
        }

        public SettingsDialog setListener(SettingsDismissListener l) {
            listener = l;
            return this;
        }

        /**
         * This changes nothing and returns the dialog so calls can be chained.
         */
        public SettingsDialog configure() {
            return this;
        }

        private void dismiss(int result, boolean dismiss) {
            SoundManager.getInstance(context).onDialogClosed();
            if( listener!=null ) listener.onDismiss(result);
            if( dismiss ) close();
        }

        SettingsDismissListener listener;

        public interface SettingsDismissListener {
            void onDismiss(int result);
        }
    }

}
