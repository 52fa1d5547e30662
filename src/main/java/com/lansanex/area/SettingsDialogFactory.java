/*
 * Builds a settings dialog that reports each button press to one optional listener as an integer
 * action code, and binds the shared audio toggles to its views. The constructor inflates the
 * layout, wires close, restart and quit, then sets up music, sound and vibration through the
 * AudioManager singleton. Each press goes through notifyAction, which plays a click sound, calls
 * the listener and may dismiss. Optional items added later lead to the start action, to action 3
 * on a long press when rewards are enabled, or to action 4 for the second item.
 */
package com.lansanex.area;

import android.content.Context;
import android.view.ViewGroup;

import com.base.AdManager;
import com.lib.media.MediaManager;
import com.lib.view.views.BaseDialog;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

public class SettingsDialogFactory {
    public static SettingsDialog create(Context context) {
        return new SettingsDialog(context);
    }

    private SettingsDialogFactory() {
    }

    public static class SettingsDialog extends BaseDialog {
        ActionListener listener;
        ViewEffects.EffectBuilder restartButton;
        ViewEffects.EffectBuilder quitButton;

        private SettingsDialog(Context context) {
            super(context, R.layout.dia12_set_moregame);

            setStyle(5);

            findView(R.id.groClose).onPressClick95(() -> this.onCloseClick());
            // The builder is kept so setRestartLabel can change this button's text after
            // construction.
            restartButton = findView(R.id.groNo).setText(context.getString(R.string.restart)).onPressClick95(() -> this.onRestartClick()).detach();
            quitButton = findView(R.id.groYes).setText(context.getString(R.string.mcu_quit)).onPressClick95(() -> this.onQuitClick());

            // Binds the shared audio toggles to this dialog's views, starts music if it is enabled
            // and paints the icons from stored preferences. The positive icon resources select
            // setBackgroundDrawable instead of tint drawables.
            AudioManager
                    .getInstance(context)
                    .setupWithIcons(
                            (findView(R.id.groMusic)),
                            (findView(R.id.groSound)),
                            (findView(R.id.groVib)),
                            R.drawable.dia_on,
                            R.drawable.dia_off
                    )
                    .startBgm()
                    .refreshToggleIcons();
        }

        private void onFirstActionClick() {
            this.onStart();
        }

        private void onSecondActionClick() {
            this.notifyAction(3, true);
        }

        private void onThirdActionClick() {
            this.notifyAction(4, false);
        }

        /**
         * Codes used in this dialog: 0 close or cancel, 1 start, 2 quit, 3 long press, 4 second
         * item, 5 restart; the click sound plays before the listener, and dismiss() runs only when
         * close is true.
         */
        private void notifyAction(int action, boolean close) {
            MediaManager.getInstance(context).playClick();

            if (listener != null) {
                listener.onAction(action);
            }

            if (close) {
                dismiss();
            }
        }

        private void onCloseClick() {
            this.notifyAction(0, true);
        }

        private void onRestartClick() {
            this.notifyAction(5, true);
        }

        private void onQuitClick() {
            this.notifyAction(2, true);
        }

        public SettingsDialog setRestartLabel(String label) {
            restartButton.prepare().setTextMarkup(label);
            return this;
        }

        /**
         * Inflates layoutRes into layout; a tap runs onStart, and the long press reporting action
         * 3 is bound only if AdManager.rewardEnabled is true at the moment this runs.
         */
        public SettingsDialog addFirstItem(ViewGroup layout, int layoutRes, int backgroundRes) {
            ViewEffects.inflate(context, layout, layoutRes)
                    .textBackground(backgroundRes)
                    .onPressClick95(() -> this.onFirstActionClick())
                    .prepare()
                    .bindLongPressIf(AdManager.rewardEnabled, () -> this.onSecondActionClick());
            return this;
        }

        public SettingsDialog addSecondItem(ViewGroup layout, int firstLayoutRes, int firstBackgroundRes, int altLayoutRes, int altBackgroundRes) {
            // Adds the first item as well, so both are inflated into the same layout in that
            // order; the second one reports action 4 without dismissing.
            addFirstItem(layout, firstLayoutRes, firstBackgroundRes);
            ViewEffects.inflate(context, layout, altLayoutRes)
                    .textBackground(altBackgroundRes)
                    .onPressClick95(() -> this.onThirdActionClick());
            return this;
        }

        @Override
        public void onCancel() {
            notifyAction(0, false);
        }

        public SettingsDialog setListener(ActionListener actionListener) {
            this.listener = actionListener;
            return this;
        }

        /**
         * Returns this unchanged; all setup happens in the constructor.
         */
        public SettingsDialog build() {
            return this;
        }

        public void onStart() {
            // close() comes from BaseDialog; notifyAction then runs with close false, so dismiss()
            // is not called as well.
            close();
            MediaManager.getInstance(context).playStart();
            this.notifyAction(1, false);
        }

        public interface ActionListener {
            void onAction(int action);
        }

    }
}
