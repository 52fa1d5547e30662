/*
 * Handler starts platform drags whose clip label names the pairing and whose text carries the drag
 * id, and answers drag events on a target view by comparing that label. Its enabled flag stops new
 * drags from starting and makes targets refuse them.
 */
package com.lib.with.vtil;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.view.DragEvent;
import android.view.View;

/**
 * Platform drag and drop of a group's text onto a target, matched by a label.
 */
public class DragSupport {
    public static Handler create(Context context, int dragId, ViewHolders.ViewHolder holder) {
        return new Handler();
    }

    public static class Handler {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** Starts dragging the view, labelled so that only the paired target accepts it. */
        public void startDrag(String label, View view, int dragId) {
            if (enabled) {
                // No local state and no flags, so the drag stays within this app and the clip is
                // all that is passed along.
                view.startDragAndDrop(ClipData.newPlainText(label, String.valueOf(dragId)),
                        new View.DragShadowBuilder(view), null, 0);
            }
        }

        /**
         * Accepts only drags carrying the label; a drop reports the drag id to the listener.
         */
        public boolean handleDrag(View view, DragEvent event, String label, int dragId, ViewHolders.ViewHolder holder,
                ViewEffects.EffectBuilder.OnDropListener listener) {
            ClipDescription description = event.getClipDescription();
            // Only the label decides whether a drag belongs here; the clip's text is not read.
            boolean ours = description != null && label.contentEquals(description.getLabel());
            if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
                // Returning true at the start signs the view up for the rest of this drag's
                // events; false leaves it out until the next drag.
                return ours && enabled;
            }
            if (event.getAction() == DragEvent.ACTION_DROP && ours && listener != null) {
                // Reports the dragId given to this call, not the one stored in the clip.
                listener.onDrop(dragId);
            }
            return ours;
        }
    }
}
