/*
 * Wraps an android.app.Dialog shown on an inflated layout, with hooks for the back key, the
 * keyboard and the window size. The two-argument constructor inflates at once; the three-argument
 * one leaves rootView null until initView, initViews, initEditViews or a subclass call such as
 * BasePopup.initPopup inflates it, and findView and hideKeyboard need it set. The init variants
 * differ only in window size and soft-input mode.
 */
package com.lib.view.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lib.with.vtil.ViewEffects;

/**
 * A dialog window on a layout. The style follows DialogFragment's: 2 draws no frame (the layout
 * draws its own on a clear window), 3 takes no input. The back key calls onCancel and onBack.
 */
public class BaseDialog {
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    public Context context;
    public View rootView;
    public ViewGroup group;
    protected final Dialog dialog;
    private final int layout;

    public BaseDialog(Context context, int layout, int mode) {
        this.context = context;
        this.layout = layout;
        dialog = new Dialog(context);
        // A window feature has to be requested before content is set, so this runs ahead of the
        // setContentView in initView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs whenever the dialog is cancelled, as by the back key, calling onCancel before
        // onBack.
        dialog.setOnCancelListener(d -> {
            onCancel();
            onBack();
        });
        setStyle(mode);
    }

    public BaseDialog(Context context, int layout) {
        this(context, layout, 0);
        initView();
    }

    public void setStyle(int style) {
        Window window = dialog.getWindow();
        // Any other style, such as the 0 the two-argument constructor passes, leaves the window as
        // it is.
        if (style == STYLE_NO_FRAME) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else if (style == STYLE_NO_INPUT) {
            // A window that is not focusable gets no key or keyboard input, which gives the
            // no-input style.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Inflates the layout as the dialog's content; rootView and group are set from here on.
     */
    protected void initView() {
        // Returns early once inflated, so the init methods can be called in any order or more than
        // once.
        if (rootView != null) return;
        // With no parent the layout's root loses its own layout parameters, which is why initViews
        // sizes the window itself; the root must be a ViewGroup or the cast below throws.
        rootView = LayoutInflater.from(context).inflate(layout, null);
        group = (ViewGroup) rootView;
        dialog.setContentView(rootView);
    }

    /**
     * The window covers the screen, so the layout's main group is the backdrop around its panel.
     */
    public void initViews() {
        initView();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * As initViews, and the window shrinks to make room for the keyboard.
     */
    public void initEditViews() {
        initViews();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void initFullControls() {
        initViews();
    }

    public void initBasicControls() {
        initViews();
    }

    public ViewEffects.EffectBuilder findView(int id) {
        return ViewEffects.of(context, rootView, id);
    }

    public BaseDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void close() {
        dismiss();
    }

    /**
     * Back key; subclasses report it. The dialog closes after.
     */
    public void onCancel() {
    }

    public void onBack() {
    }

    /**
     * Lets the window take the keyboard (it is kept off it otherwise).
     */
    public void setEditable(boolean editable) {
        if (editable) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    /**
     * Puts the focus and the keyboard on the field's edit text.
     */
    public void focusInput(ViewEffects.EffectBuilder field) {
        EditText edit = field.getEditText();
        edit.requestFocus();
        // Puts the cursor after the last character.
        edit.setSelection(edit.getText().length());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void bindField(ViewEffects.EffectBuilder field) {
        focusInput(field);
    }

    public void hideKeyboard() {
        // Uses rootView's window token, so the layout must already be inflated.
        InputMethodManager input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * Called after dismiss on the closing path: the keyboard goes with the dialog.
     */
    public void notifyClosed() {
        hideKeyboard();
    }
}
