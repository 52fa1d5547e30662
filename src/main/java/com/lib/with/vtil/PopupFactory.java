/*
 * Makes a PopupWindow that closes when touched outside. Callers hear its dismissal through
 * DismissListener, a plain no-argument callback adapted to the framework's listener.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup window made for a builder; callers show it and hear when it closes.
 */
public class PopupFactory {
    public static Popup create(Context context, ViewEffects.EffectBuilder builder) {
        return new Popup(context, builder);
    }

    public static class Popup {
        private final PopupWindow window;

        Popup(Context context, ViewEffects.EffectBuilder builder) {
            window = new PopupWindow(context);
            window.setOutsideTouchable(true);
        }

        public void setOnDismissListener(DismissListener listener) {
            // The window keeps only one listener, so this replaces any listener set before.
            window.setOnDismissListener(listener::onDismiss);
        }

        public interface DismissListener {
            void onDismiss();
        }
    }
}
