/*
 * Locates view groups inside a root view and wraps each one in a ViewHolder. The holder scans its
 * group for the first text, image, button and edit views, can toggle the group's visibility and
 * reports its regions. Groups are reached by a chain of ids, by inflating a layout into the root,
 * or directly; the parts are found again only when update is called.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Finds a group and its parts. A group id names a ViewGroup; its parts are found by type among
 * its descendants: the first ImageView, the first TextView that is neither a Button nor an
 * EditText, the first Button and the first EditText. Any part may be absent (null).
 */
public class ViewHolders {
    private final Context context;
    private final View view;

    private ViewHolders(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public static ViewHolders from(Context context, View view) {
        return new ViewHolders(context, view);
    }

    /**
     * Each id is looked up inside the group found for the one before, the first inside the
     * view, which may itself carry that id. A missing id, or one that names no ViewGroup,
     * throws IllegalArgumentException: every caller names a group ("gro..." ids).
     */
    public ViewHolder ofLayout(int... ids) {
        // With no ids, the view itself becomes the group and must be a ViewGroup.
        View current = view;
        for (int id : ids) {
            // findViewById searches the view and all its descendants, so reaching a deeper id
            // needs no intermediate ids.
            View found = current.findViewById(id);
            if (!(found instanceof ViewGroup)) {
                // The message names the resource entry when one exists, and the number otherwise.
                throw new IllegalArgumentException("No group " + name(id));
            }
            current = found;
        }
        return new ViewHolder((ViewGroup) current);
    }

    /**
     * The type is the caller's tag. With no ids it names the group itself: a layout resource is
     * inflated into the view, any other id is looked up as in ofLayout.
     */
    public ViewHolder ofType(int type, int... ids) {
        if (ids.length > 0) {
            return ofLayout(ids);
        }
        // A resource id that is not a layout, or an id with no resource behind it, is treated as a
        // group id.
        if (!isLayout(type)) {
            return ofLayout(type);
        }
        // Inflating with attachToRoot false and then adding the view returns the inflated view
        // itself, with params built for this parent. The root view must be a ViewGroup.
        View inflated = LayoutInflater.from(context).inflate(type, (ViewGroup) view, false);
        ((ViewGroup) view).addView(inflated);
        return new ViewHolder((ViewGroup) inflated);
    }

    public ViewHolder inGroup(ViewGroup group) {
        return new ViewHolder(group);
    }

    private boolean isLayout(int res) {
        try {
            // getResourceTypeName throws for an unknown id, which counts as not a layout.
            return "layout".equals(context.getResources().getResourceTypeName(res));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    private String name(int id) {
        try {
            return context.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /**
     * One group: the root and the parts found in it.
     */
    public static class ViewHolder {
        private final ViewGroup root;
        /**
         * Each part is the first one found in child order, and null when the group has none.
         */
        private TextView text;
        private ImageView image;
        private Button button;
        private EditText edit;

        ViewHolder(ViewGroup root) {
            this.root = root;
            // Parts are read at construction, so views added later need a call to update.
            update();
        }

        public ViewGroup getRoot() {
            return root;
        }

        public TextView getText() {
            return text;
        }

        public ImageView getImage() {
            return image;
        }

        public Button getButton() {
            return button;
        }

        public EditText getEdit() {
            return edit;
        }

        /**
         * The text part's bounds in the group: the spot a dragged image snaps to.
         */
        public Regions.Region getRegion() {
            return Regions.of(text);
        }

        /**
         * The image part's bounds in the group: the piece being dragged.
         */
        public Regions.Region getTargetRegion() {
            return Regions.of(image);
        }

        public Regions.Region getOuterRegion() {
            return Regions.of(root);
        }

        /**
         * Only VISIBLE counts; INVISIBLE and GONE both read as inactive.
         */
        public boolean isActive() {
            return root.getVisibility() == View.VISIBLE;
        }

        /**
         * Shows the group.
         */
        public void prepare() {
            root.setVisibility(View.VISIBLE);
        }

        /**
         * Hides the group and takes it out of the layout flow (GONE).
         */
        public void detach() {
            root.setVisibility(View.GONE);
        }

        /**
         * Finds the parts again, for a group whose children changed.
         */
        public void update() {
            text = null;
            image = null;
            button = null;
            edit = null;
            collect(root);
        }

        private void collect(ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // EditText and Button both extend TextView, so they are tested first; otherwise
                // they would be taken as the text part.
                if (child instanceof EditText) {
                    if (edit == null) edit = (EditText) child;
                } else if (child instanceof Button) {
                    if (button == null) button = (Button) child;
                } else if (child instanceof TextView) {
                    if (text == null) text = (TextView) child;
                } else if (child instanceof ImageView) {
                    if (image == null) image = (ImageView) child;
                } else if (child instanceof ViewGroup) {
                    // Nested groups are searched inline, depth first, so a TextView inside an
                    // earlier child group wins over a later direct child.
                    collect((ViewGroup) child);
                }
            }
        }
    }
}
