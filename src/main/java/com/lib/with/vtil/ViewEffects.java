/*
 * Wraps an Android view, or a layout that ViewHolders finds, inflates or groups, in a chainable
 * EffectBuilder that styles, animates and wires touch handling for its root, text, image, button
 * and edit parts. The static factories only choose a constructor and, for several of them, a fixed
 * type code that goes on to ViewHolders. Most builder setters pass one call to a styler over the
 * same holder and return this; listener setters store a callback in a field and install Android
 * listeners that read that field when events arrive, so a later call changes what an already
 * installed listener reports. The animation starters store one end callback for each family
 * (scale, motion, slide), return the animation for further configuration, and post the attach
 * after 0.01 seconds. State shared across methods includes the drag origin downX/downY, the drag
 * offsets, the state code read by applyStateValue, and runningAnimator, which the pause, resume,
 * cancel and end methods act on.
 */
package com.lib.with.vtil;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.fram.anim.MotionAnimations;
import com.lib.fram.anim.ScaleAnimations;
import com.lib.fram.anim.SlideAnimations;
import com.lib.fram.anim.ViewAnimation;
import com.lib.fram.animator.AnimatorSpec;
import com.lib.fram.animator.Animators;
import com.lib.fram.animator.Flights;
import com.lib.fram.animator.MoveAnimator;
import com.lib.media.FontProvider;
import com.lib.media.MediaManager;
import com.lib.view.drawnew.Spot;
import com.lib.with.ctil.Grid;
import com.lib.with.ctil.Markup;
import com.lib.with.util.Delay;
import com.lib.with.util.InputHelper;
import com.lib.with.util.NumberText;
import com.lib.with.util.Points;
import com.lib.with.util.RandomText;
import com.lib.with.util.ResourceHelper;
import com.lib.with.util.Scheduler;
import com.lib.with.util.TextMatcher;
import com.lib.with.util.TextUtil;

/**
 * Holds only static factories; the private constructor below keeps it from being instantiated, and
 * every factory returns a new EffectBuilder.
 */
public class ViewEffects {
    /**
     * Uses the constructor that calls ViewHolders.ofLayout with one id; the overloads below pass
     * two to five ids to ofLayout in the same order they are received.
     */
    public static EffectBuilder create(Context context, View view, int layout) {
        return new EffectBuilder(context, view, layout);
    }

    /**
     * These ofLayout constructors never assign the type field, so isType on the result compares
     * against Java's default 0.
     */
    public static EffectBuilder create(Context context, View view, int first, int second) {
        return new EffectBuilder(context, view, first, second);
    }

    public static EffectBuilder create(Context context, View view, int first, int second, int third) {
        return new EffectBuilder(context, view, first, second, third);
    }

    public static EffectBuilder create(Context context, View view, int first, int second, int third, int fourth) {
        return new EffectBuilder(context, view, first, second, third, fourth);
    }

    /**
     * Five ids are the most any ofLayout constructor here accepts.
     */
    public static EffectBuilder create(Context context, View view, int first, int second, int third, int fourth,
            int fifth) {
        return new EffectBuilder(context, view, first, second, third, fourth, fifth);
    }

    /**
     * Resolves the layout name through ResourceHelper.getLayoutId and then builds exactly as
     * create(context, view, layout) would.
     */
    public static EffectBuilder of(Context context, View view, String text) {
        return new EffectBuilder(context, view, ResourceHelper.getInstance(context).getLayoutId(text));
    }

    /**
     * Passes type code 0 and one id, so the holder comes from ViewHolders.ofType(0, first).
     */
    public static EffectBuilder of(Context context, View view, int first) {
        return new EffectBuilder(context, 0, view, first);
    }

    /**
     * Uses the one constructor that stores its type argument, so isType(type) is true on the
     * result; the holder comes from ViewHolders.ofType(type) with no ids.
     */
    public static EffectBuilder inflate(Context context, View view, int type) {
        return new EffectBuilder(context, type, view);
    }

    /**
     * Identical to inflate.
     */
    public static EffectBuilder findPlain(Context context, View view, int type) {
        return new EffectBuilder(context, type, view);
    }

    /**
     * Builds the holder through ViewHolders.inGroup with the given group instead of a type code or
     * layout id.
     */
    public static EffectBuilder withChild(Context context, View view, ViewGroup group) {
        return new EffectBuilder(context, view, group);
    }

    /**
     * The resolved layout id is passed as the type argument of the inflate constructor, so it
     * reaches ViewHolders.ofType and is stored as type.
     */
    public static EffectBuilder withParent(Context context, View view, String text) {
        return new EffectBuilder(context, ResourceHelper.getInstance(context).getLayoutId(text), view);
    }

    /**
     * Fixed type code 10 with one id; like the other fixed-code factories below, it differs from
     * its neighbours only in the code and id count handed to ofType.
     */
    public static EffectBuilder from(Context context, View view, int first) {
        return new EffectBuilder(context, 10, view, first);
    }

    public static EffectBuilder withC(Context context, View view, int first) {
        return new EffectBuilder(context, 2, view, first);
    }

    public static EffectBuilder createWithFour(Context context, View view, int first, int second) {
        return new EffectBuilder(context, 4, view, first, second);
    }

    /**
     * The third id slot is filled with 0, so the fourth argument lands in the fourth position of
     * ofType(9, first, second, 0, fourth).
     */
    public static EffectBuilder createWithNine(Context context, View view, int first, int second, int fourth) {
        return new EffectBuilder(context, 9, view, first, second, 0, fourth);
    }

    public static EffectBuilder createWithEight(Context context, View view, int first, int second, int third,
            int fourth) {
        return new EffectBuilder(context, 8, view, first, second, third, fourth);
    }

    public static EffectBuilder createWithSix(Context context, View view, int first, int second) {
        return new EffectBuilder(context, 6, view, first, second);
    }

    public static EffectBuilder createWithFive(Context context, View view, int first, int second) {
        return new EffectBuilder(context, 5, view, first, second);
    }

    public static EffectBuilder createWithSeven(Context context, View view, int first, int second, int third) {
        return new EffectBuilder(context, 7, view, first, second, third);
    }

    public static EffectBuilder createWithEleven(Context context, View view, int first, int second, int third) {
        return new EffectBuilder(context, 11, view, first, second, third);
    }

    /**
     * Fixed type code 3 with one id, passed to ViewHolders.ofType.
     */
    public static EffectBuilder clickable(Context context, View view, int first) {
        return new EffectBuilder(context, 3, view, first);
    }

    /**
     * Fixed type code 1 with one id, passed to ViewHolders.ofType.
     */
    public static EffectBuilder find(Context context, View view, int first) {
        return new EffectBuilder(context, 1, view, first);
    }

    private ViewEffects() {
    }

    /**
     * Owns one ViewHolders.ViewHolder for its whole life and exposes its parts; parts may be
     * missing, and some methods check each part for null while others call it directly. Data
     * values live in props, which setProps can swap; listener slots and effect state live in the
     * fields below.
     */
    public static class EffectBuilder {
        /**
         * Set by popup(callback) and read by the dismiss listener of every popup built by this
         * builder, so a newer popup call changes what older popups report.
         */
        private OnCompleteCallback completeCallback;
        /**
         * Shape code handed with cornerRadius to each BackgroundStyler.of call: the rounded-corner
         * setters write 0, setOvalShape writes 1, and nothing else changes it.
         */
        private int backgroundShape;
        /**
         * Radius in pixels for later background calls; setCornerRadius stores the raw number,
         * setCornerRadiusDp converts dp and setCornerRadiusRes resolves a dimension resource.
         */
        private int cornerRadius;
        /**
         * Flipped by toggleFlag, which returns the new value, and by flipToggle, which returns the
         * old one.
         */
        private boolean toggled;
        /**
         * Public and written only by setRatio; getRatio reads it back.
         */
        public double ratio;
        private int order;
        /**
         * State code read by the isState checks, applyStateValue and cycleStateValue;
         * setStateNegative stores negative codes, so -3 is the third negative slot.
         */
        int state;
        /**
         * Starts at 0; resetState sets it back to 0 and only decrementCounterClamped keeps it from
         * going below 0.
         */
        int counter;
        /**
         * Controller of the most recent animateRoot, animateText, animateImage or animateButton
         * call; each start replaces it, so the pause, resume, cancel and end methods only reach
         * the latest animation.
         */
        Animators.Controller runningAnimator;
        String label;
        /**
         * Created fresh by each enableDrag call; it stays null before then, which makes
         * isDragEnabled false and setDragEnabled a no-op.
         */
        DragSupport.Handler dragHelper;
        /**
         * Difference between a view's position and the raw finger position at ACTION_DOWN, added
         * to later raw coordinates so the grab point stays under the finger. Example: view x 100
         * and raw x 130 give -30; a finger at raw x 200 then puts the view at 170.
         */
        float dragOffsetX;
        float dragOffsetY;
        // Original position of the dragged view, captured on first use
        float downX;
        /**
         * Shared by every move and drag method and by recordTouchPosition, so whichever writes
         * first sets the origin that resetState, restoreImagePosition and returnRoot go back to.
         */
        float downY;
        /**
         * Filled from getDefaultRect on the first flight call and reused unchanged by every later
         * flight.
         */
        Spot flightTarget;
        // Values applied by applyStateValue() for each state
        int stateZeroValue;
        int stateOneValue;
        int stateEightValue;
        int stateFiveValue;
        /**
         * Read at click time by handleClick, so rebinding a new action through bindClickAction
         * changes what the existing click listeners run.
         */
        private ClickAction clickAction;
        int stateNineValue;
        private OnLongClickFilter longClickFilter;
        /**
         * The negative slots are chosen by applyStateValue when state is -1 through -9, which
         * setStateNegative(1) through setStateNegative(9) produce.
         */
        int negativeOneValue;
        private OnLongPressAction longPressAction;
        int negativeTwoValue;
        private OnDropListener dropListener;
        int negativeThreeValue;
        private OnDragStateListener dragStateListener;
        int negativeFourValue;
        private OnTouchFilter touchFilter;
        int negativeFiveValue;
        private OnTouchStateListener touchStateListener;
        int negativeSixValue;
        private OnScaleListener scaleListener;
        int negativeSevenValue;
        private OnTouchPositionListener tapPositionListener;
        int negativeEightValue;
        private OnTouchValueListener touchValueListener;
        int negativeNineValue;
        private OnTapListener tapListener;
        private OnButtonClickListener buttonClickListener;
        private OnTouchPointListener touchPointListener;
        private OnRectListener rectListener;
        private OnScrollListener scrollListener;
        private OnCancelCheck cancelCheck;
        private OnFinishAction finishAction;
        private OnStopAction stopAction;
        private OnCancelAction cancelAction;
        private OnDoneAction doneAction;
        private OnAnimatorUpdateListener updateListener;
        private OnEndAction endAction;
        private OnAnimationEndAction animationEndAction;
        private OnEnterKeyListener enterKeyListener;
        private OnTextChangedListener textChangedListener;
        /**
         * 0 makes every click run the action; setOnFirstClick sets 1, the first click raises it to
         * 2, and from then on handleClick ignores clicks.
         */
        int clickStage = 0;
        /**
         * One Gesture per builder, created at construction and reused by every enablePinch
         * listener to track the current pinch.
         */
        Gestures.Gesture gesture = Gestures.getInstance().create();
        /**
         * True from the moment a flight attaches its end listener until onFlightEnd runs, so
         * flights built in between get no end listener of their own.
         */
        boolean flightListening = false;
        // Which part applyStateValue() styles: 0 root, 1 text, 2 image, 3 button
        int stateTarget = -1;
        public Context context;
        private int type;
        public EffectProps props;
        private ViewHolders.ViewHolder holder;

        /**
         * The only constructor that stores its type argument; ViewHolders.ofType gets the type
         * with no ids.
         */
        private EffectBuilder(Context context, int type, View view) {
            this.context = context;
            this.type = type;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofType(type);
        }

        /**
         * Picks the value slot for the current state and hands it to dispatchAction with
         * stateTarget. States 0, 1, 8, 9 and 5 have their own fields and -1 to -9 use the negative
         * fields; any other state yields 0, which changes nothing. Example: state -3,
         * negativeThreeValue R and stateTarget 2 lead to setImage(R).
         */
        private void applyStateValue() {
            int value;
            if (isStateZero()) {
                value = stateZeroValue;
            } else if (isStateOne()) {
                value = stateOneValue;
            } else if (isStateEight()) {
                value = stateEightValue;
            } else if (isStateNine()) {
                value = stateNineValue;
            } else if (isStateFive()) {
                value = stateFiveValue;
            } else {
                // Reached only for states other than 0, 1, 5, 8 and 9, for example states set by
                // setStateValue or setStateNegative.
                int current = state;
                value = current == -1 ? negativeOneValue
                        : current == -2 ? negativeTwoValue
                        : current == -3 ? negativeThreeValue
                        : current == -4 ? negativeFourValue
                        : current == -5 ? negativeFiveValue
                        : current == -6 ? negativeSixValue
                        : current == -7 ? negativeSevenValue
                        : current == -8 ? negativeEightValue
                        : current == -9 ? negativeNineValue : 0;
            }
            dispatchAction(stateTarget, value);
        }

        /**
         * A value of 0 counts as no resource and leaves the part untouched, so unset slots are
         * safe to apply; an action outside 0 to 3 also does nothing.
         */
        private void dispatchAction(int action, int value) {
            if (value != 0) {
                if (action == 0) {
                    setBackgroundDrawable(value);
                } else if (action == 1) {
                    setTextBackground(value);
                } else if (action == 2) {
                    setImage(value);
                } else if (action == 3) {
                    setButtonBackground(value);
                }
            }
        }

        /**
         * Ends the forward and the backward scale alike. The end listener runs once; it is cleared
         * before the call, so a listener stored during the callback, for example by starting
         * another scale, is kept.
         */
        private void onScaleEnd() {
            OnCancelAction listener = cancelAction;
            if (listener != null) {
                cancelAction = null;
                listener.onCancel();
            }
        }

        /**
         * Runs from the Delay post in scaleForward, so by then the caller has configured the
         * returned animation; the builder is passed so the animation can act on its views, and the
         * end lambda goes to onScaleEnd.
         */
        private void startScaleForward(ScaleAnimations.Animation animation, EffectBuilder builder) {
            animation.attach(context, builder, () -> onScaleEnd());
        }

        /**
         * Same attach as the forward case; scaleForward and scaleBackward share cancelAction and
         * onScaleEnd.
         */
        private void startScaleBackward(ScaleAnimations.Animation animation, EffectBuilder builder) {
            animation.attach(context, builder, () -> onScaleEnd());
        }

        /**
         * Calls the listener before clearing finishAction, the one slot that motionForward and
         * motionBackward both write, so starting either replaces any listener still pending from
         * the other.
         */
        private void onMotionForwardEnd() {
            OnFinishAction listener = finishAction;
            if (listener != null) {
                listener.onFinish();
                finishAction = null;
            }
        }

        private void startMotionForward(MotionAnimations.Animation animation, EffectBuilder builder) {
            animation.attach(context, builder, () -> onMotionForwardEnd());
        }

        /**
         * Same body as onMotionForwardEnd; both directions finish through the shared finishAction
         * slot.
         */
        private void onMotionBackwardEnd() {
            OnFinishAction listener = finishAction;
            if (listener != null) {
                listener.onFinish();
                finishAction = null;
            }
        }

        private void startMotionBackward(MotionAnimations.Animation animation, EffectBuilder builder) {
            animation.attach(context, builder, () -> onMotionBackwardEnd());
        }

        /**
         * stopAction is written by slideForward, slideBackward and every hide method, so only the
         * latest of these keeps its stop listener.
         */
        private void onSlideForwardEnd() {
            OnStopAction listener = stopAction;
            if (listener != null) {
                listener.onStop();
                stopAction = null;
            }
        }

        /**
         * Posted by slideForward after 0.01 seconds; the lambda routes the end of the animation to
         * onSlideForwardEnd.
         */
        private void startSlideForward(SlideAnimations.Animation animation, EffectBuilder builder) {
            animation.attach(context, builder, () -> onSlideForwardEnd());
        }

        /**
         * Posted by slideBackward; its end goes to onSlideBackwardEnd, which shares stopAction
         * with the forward case.
         */
        private void startSlideBackward(SlideAnimations.Animation animation, EffectBuilder builder) {
            animation.attach(context, builder, () -> onSlideBackwardEnd());
        }

        private void onSlideBackwardEnd() {
            OnStopAction listener = stopAction;
            if (listener != null) {
                listener.onStop();
                stopAction = null;
            }
        }

        /**
         * Stores the touch position inside the image into downX/downY, the same fields the drag
         * and move methods use as their origin. Returning false lets Android's normal touch
         * handling run, so the click listener set alongside it still receives the tap.
         */
        private boolean recordTouchPosition(View view, MotionEvent event) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }

        /**
         * A stored 0 counts as not yet captured, so x and y are filled independently from the
         * view's current position and kept on later calls; a view sitting exactly at 0 is read
         * again each time.
         */
        private void captureInitialPosition(View view) {
            if (downX == 0.0F) {
                downX = view.getX();
            }
            if (downY == 0.0F) {
                downY = view.getY();
            }
        }

        /**
         * Builds a Spot from the last recorded down position, truncated to int, and passes it to
         * the listener captured at setup rather than the field.
         */
        private void notifyTouchPoint(OnTouchPointListener listener, View view) {
            if (listener != null) {
                listener.onTouch(new Spot((int) downX, (int) downY, 1));
            }
        }

        /**
         * Reports index 0, the root, matching the indices the text, image and button click
         * listeners in setOnButtonClickListener use.
         */
        private void notifyRootClick(View view) {
            OnButtonClickListener listener = buttonClickListener;
            if (listener != null) {
                listener.onClick(0);
            }
        }

        /**
         * Scheduled by shakeLater; it starts a fresh forward motion with no finish listener, which
         * clears any pending finishAction.
         */
        private void shakeNow() {
            motionForward(null).shake();
        }

        private void bounceNow() {
            motionForward(null).bounce();
        }

        private void wobbleNow() {
            motionForward(null).wobble();
        }

        /**
         * Touch handler that enableDropDrag puts on the image. DOWN raises the root, records the
         * origin and offsets and reports phase 0; MOVE makes the image follow the finger at once;
         * UP reports 2 when the holder's region is within slop of the target region and 1
         * otherwise. When the filter returns true for a reported phase, the image's touch listener
         * is removed, which ends dragging. Every event is consumed.
         */
        private boolean handleDragTouch(OnTouchFilter listener, int slop, View target, MotionEvent event) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                    // A zero duration makes the animator jump straight to the finger position on
                    // each move event.
                    target.animate().x(event.getRawX() + dragOffsetX).y(event.getRawY() + dragOffsetY)
                            .setDuration(0L).start();
                    return true;
                }
                // The image snaps to the bounds of the holder's own region before phase 2 is
                // reported, while nearness is measured against the target region with the slop in
                // pixels.
                Regions.Region region = holder.getRegion();
                if (region.isNear(slop, holder.getTargetRegion())) {
                    target.animate().x(region.getBounds().getX()).y(region.getBounds().getY()).setDuration(0L)
                            .start();
                    if (listener == null || !listener.onTouch(2)) {
                        return true;
                    }
                } else if (listener == null || !listener.onTouch(1)) {
                    return true;
                }
            } else {
                // Raising the root first keeps the dragged image drawn above its siblings for the
                // whole drag.
                bringToFront();
                captureInitialPosition(target);
                dragOffsetX = target.getX() - event.getRawX();
                dragOffsetY = target.getY() - event.getRawY();
                if (listener == null || !listener.onTouch(0)) {
                    return true;
                }
            }
            // Reached only when the filter returned true for the reported phase; without this the
            // image would keep answering drag touches.
            holder.getImage().setOnTouchListener(null);
            return true;
        }

        /**
         * Scheduled by slideLeftLater; the slide gets no stop listener, which clears any pending
         * stopAction.
         */
        private void slideLeftNow() {
            slideForward(null).left();
        }

        private void slideRightNow() {
            slideForward(null).right();
        }

        private void slideUpNow() {
            slideForward(null).up();
        }

        /**
         * Static, so it reports to the listener passed at setup and ignores later changes to
         * touchStateListener. DOWN reports 0, MOVE 1 and UP 2; returning true for every event
         * keeps the root's onTouchEvent from running, so a click listener on the root stops
         * firing.
         */
        private static boolean dispatchTouchState(OnTouchStateListener listener, View view, MotionEvent event) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE && listener != null) {
                        listener.onTouchState(1);
                    }
                } else if (listener != null) {
                    listener.onTouchState(2);
                }
            } else if (listener != null) {
                listener.onTouchState(0);
            }
            return true;
        }

        /**
         * Clears flightListening before calling the listener so a flight started inside the
         * callback can attach its own end listener.
         */
        private void onFlightEnd() {
            flightListening = false;
            OnEndAction listener = endAction;
            if (listener != null) {
                listener.onEnd();
            }
        }

        /**
         * With clickStage 0 the action runs on every click. With clickStage 1 the first click
         * raises it to 2, resets the press scale to 1.0 and runs the action; from stage 2 on,
         * clicks return early. If no action is bound at stage 1, the stage stays at 1.
         */
        private void handleClick(View view) {
            int stage = clickStage;
            ClickAction action;
            if (stage > 0) {
                if (stage != 1 || clickAction == null) {
                    return;
                }
                clickStage = stage + 1;
                setPressScale100(0);
                action = clickAction;
            } else {
                action = clickAction;
                if (action == null) {
                    return;
                }
            }
            action.onClick();
        }

        /**
         * The listener reads longPressAction at press time. Returning false leaves the long press
         * unconsumed, so Android can still deliver a click when the finger lifts.
         */
        private void bindLongPress(View view) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longPressAction != null) {
                        longPressAction.onLongPress();
                    }
                    return false;
                }
            });
        }

        /**
         * Part 0 is the root, 1 text, 2 image and 3 button; any other value leaves the array
         * untouched, so callers read the zeros of a fresh int[2].
         */
        private void getLocationOf(int part, int[] location) {
            View view;
            if (part == 0) {
                view = holder.getRoot();
            } else if (part == 1) {
                view = holder.getText();
            } else if (part == 2) {
                view = holder.getImage();
            } else {
                if (part != 3) {
                    return;
                }
                view = holder.getButton();
            }
            view.getLocationOnScreen(location);
        }

        /**
         * The listener is stored even when spec is null, and the installed update listener reads
         * the field, so a later call with a null spec swaps the listener of the animation already
         * running. Otherwise a new controller replaces runningAnimator.
         */
        private EffectBuilder bindUpdateAnimation(AnimatorSpec spec, View view, OnAnimatorUpdateListener listener) {
            updateListener = listener;
            if (spec == null) {
                return this;
            }
            runningAnimator = Animators.of(context, view).setUpdateListener(new Animators.Controller.UpdateListener() {
                @Override
                public void onUpdate(int phase, ValueAnimator animator, Animator source) {
                    if (updateListener != null) {
                        updateListener.onUpdate(phase, animator, source);
                    }
                }
            }).start(spec);
            return this;
        }

        /**
         * The filter's return value decides whether Android treats the long press as consumed.
         * This and bindLongPress write the same listener slot on each view, so the last one set
         * wins.
         */
        private void bindLongClickFilter(View view) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickFilter != null) {
                        return longClickFilter.onLongClick();
                    }
                    return false;
                }
            });
        }

        /**
         * Same pattern as bindUpdateAnimation but with an end listener; the end callback reads
         * animationEndAction when the animation ends, not when it starts.
         */
        private EffectBuilder bindEndAnimation(AnimatorSpec spec, View view, OnAnimationEndAction listener) {
            animationEndAction = listener;
            if (spec == null) {
                return this;
            }
            runningAnimator = Animators.of(context, view).setEndListener(new Animators.Controller.EndListener() {
                @Override
                public void onEnd() {
                    if (animationEndAction != null) {
                        animationEndAction.onEnd();
                    }
                }
            }).start(spec);
            return this;
        }

        /**
         * All parts share handleClick, so a click on any of them runs the one bound action with no
         * part index.
         */
        private void bindClick(View view) {
            view.setOnClickListener(clicked -> handleClick(clicked));
        }

        /**
         * Uses the same pixel size for all three size arguments of setShadow with a black shadow
         * color.
         */
        private EffectBuilder applyTextShadow(int size) {
            TextStyler.of(holder).setShadow(size, size, size, Color.BLACK);
            return this;
        }

        /**
         * Same as the single-size form but with a caller-chosen color.
         */
        private EffectBuilder applyTextShadow(int size, int color) {
            TextStyler.of(holder).setShadow(size, size, size, color);
            return this;
        }

        /**
         * The check is stored even when animation is null. On finish the field is read, not the
         * argument, and it is cleared only when shouldClear returns true, so a check returning
         * false stays in place for later plays.
         */
        private EffectBuilder playOn(ViewAnimation animation, View view, OnCancelCheck check) {
            cancelCheck = check;
            if (animation == null) {
                return this;
            }
            animation.play(context, view, new ViewAnimation.Callback() {
                @Override
                public void onFinished() {
                    if (cancelCheck != null && cancelCheck.shouldClear()) {
                        cancelCheck = null;
                    }
                }
            });
            return this;
        }

        /**
         * Stores the end listener, builds the animation and returns it for configuration such as
         * delay or enter; the attach is posted after 0.01 seconds. scaleIn, for example, calls
         * enter on the returned animation.
         */
        public ScaleAnimations.Animation scaleForward(OnCancelAction listener) {
            cancelAction = listener;
            ScaleAnimations.Animation animation = ScaleAnimations.forward();
            Delay.seconds(0.01).post(() -> startScaleForward(animation, this));
            return animation;
        }

        /**
         * Starts a forward motion with no finish listener, which clears any pending finishAction.
         */
        public EffectBuilder shake(int count) {
            motionForward(null).shake(count);
            return this;
        }

        /**
         * Forward slide with no stop listener; any pending stopAction is cleared.
         */
        public EffectBuilder slideUp() {
            slideForward(null).up();
            return this;
        }

        /**
         * Any exception, for example from a holder without a text part, is turned into an empty
         * string.
         */
        public String getLabelText() {
            try {
                return getTextView().getText().toString();
            } catch (Exception e) {
                return "";
            }
        }

        public boolean isStateFive() {
            return state == 5;
        }

        /**
         * Converts each of the four dp values to pixels separately before handing them to the
         * button styler.
         */
        public EffectBuilder setButtonPadding(int left, int top, int right, int bottom) {
            Dimensions dimensions = Dimensions.getInstance(context);
            ButtonStyler.of(holder).setPadding(dimensions.toPx(left), dimensions.toPx(top), dimensions.toPx(right),
                    dimensions.toPx(bottom));
            return this;
        }

        /**
         * Converts the dp margin to pixels and applies the same margin on every side through
         * RootStyler.
         */
        public EffectBuilder setMarginDp(int margin) {
            RootStyler.of(holder).setMargin(Dimensions.getInstance(context).toPx(margin));
            return this;
        }

        /**
         * Returns whatever TextStyler.scaleSize computes for the value; scaleText is the same call
         * under another name.
         */
        public int scaleTextSize(int value) {
            return TextStyler.of(holder).scaleSize(value);
        }

        /**
         * Shares cancelAction with scaleForward, so starting either replaces the other's pending
         * end listener.
         */
        public ScaleAnimations.Animation scaleBackward(OnCancelAction listener) {
            cancelAction = listener;
            ScaleAnimations.Animation animation = ScaleAnimations.backward();
            Delay.seconds(0.01).post(() -> startScaleBackward(animation, this));
            return animation;
        }

        public EffectBuilder bounce() {
            motionForward(null).bounce();
            return this;
        }

        /**
         * Schedules slideUpNow after the delay in seconds; nothing here cancels the scheduled
         * slide.
         */
        public EffectBuilder slideUpLater(double delay) {
            Delay.seconds(delay).schedule(() -> slideUpNow());
            return this;
        }

        public TextView getTextView() {
            return holder.getText();
        }

        public boolean isStateNine() {
            return state == 9;
        }

        /**
         * Records shape 0 and the raw radius so later background calls keep the same rounded
         * corners, then fills with the resolved color resource.
         */
        public EffectBuilder setRoundedFill(int colorRes, int radius) {
            backgroundShape = 0;
            cornerRadius = radius;
            BackgroundStyler.of(holder, 0, radius).fill(ColorResolver.getInstance().resolve(context, colorRes));
            return this;
        }

        /**
         * Both dp values are converted to pixels before RootStyler sets the size.
         */
        public EffectBuilder setSizeDp(int width, int height) {
            RootStyler.of(holder).setSize(Dimensions.getInstance(context).toPx(width),
                    Dimensions.getInstance(context).toPx(height));
            return this;
        }

        /**
         * The dp size is converted to pixels; setTextSize passes its value unconverted and
         * setTextSizeRes resolves a dimension resource.
         */
        public EffectBuilder setTextSizeDp(int size) {
            TextStyler.of(holder).setTextSize(Dimensions.getInstance(context).toPx(size));
            return this;
        }

        /**
         * Stores the finish listener in the slot shared with motionBackward, returns the animation
         * for configuration and posts the attach after 0.01 seconds.
         */
        public MotionAnimations.Animation motionForward(OnFinishAction listener) {
            finishAction = listener;
            MotionAnimations.Animation animation = MotionAnimations.forward();
            Delay.seconds(0.01).post(() -> startMotionForward(animation, this));
            return animation;
        }

        /**
         * Schedules bounceNow, which starts a forward motion with no finish listener.
         */
        public EffectBuilder bounceLater(double delay) {
            Delay.seconds(delay).schedule(() -> bounceNow());
            return this;
        }

        public EffectBuilder slideDown() {
            slideForward(null).down();
            return this;
        }

        public int getGroup() {
            return props.group;
        }

        public boolean isStateEight() {
            return state == 8;
        }

        /**
         * Two dp values, converted separately, for the two-argument button padding.
         */
        public EffectBuilder setButtonPadding(int horizontal, int vertical) {
            ButtonStyler.of(holder).setPadding(Dimensions.getInstance(context).toPx(horizontal),
                    Dimensions.getInstance(context).toPx(vertical));
            return this;
        }

        /**
         * Passes the ratio and the context to RootStyler, which computes the width from them.
         */
        public EffectBuilder setWidthRatio(double widthRatio) {
            RootStyler.of(holder).setWidthRatio(context, widthRatio);
            return this;
        }

        public EffectBuilder setTextLines(int lines) {
            TextStyler.of(holder).setMaxLines(lines);
            return this;
        }

        /**
         * Stored unconverted; setPropSizeDp stores the pixel conversion instead.
         */
        public EffectBuilder setPropSize(int size) {
            props.size = size;
            return this;
        }

        /**
         * Stores the finish listener in the slot shared with motionForward and posts the attach
         * after 0.01 seconds.
         */
        public MotionAnimations.Animation motionBackward(OnFinishAction listener) {
            finishAction = listener;
            MotionAnimations.Animation animation = MotionAnimations.backward();
            Delay.seconds(0.01).post(() -> startMotionBackward(animation, this));
            return animation;
        }

        /**
         * Forward motion with the given count; no finish listener is stored.
         */
        public EffectBuilder bounce(int count) {
            motionForward(null).bounce(count);
            return this;
        }

        /**
         * Only stores the radius and shape 0; corners change on the next background call, not now.
         */
        public EffectBuilder setCornerRadius(int radius) {
            backgroundShape = 0;
            cornerRadius = radius;
            return this;
        }

        public EffectBuilder getLinked() {
            return props.linked;
        }

        /**
         * Delegates to TextMatcher.matches with the stored tag first; matchesKey does the same
         * with the key.
         */
        public boolean matchesTag(String other) {
            if (TextMatcher.matches(props.tag, other)) {
                return true;
            }
            return false;
        }

        public EffectBuilder setButtonText(String text) {
            ButtonStyler.of(holder).setText(text);
            return this;
        }

        public EffectBuilder resetImage() {
            ImageStyler.of(holder).reset();
            return this;
        }

        /**
         * Shadow sized by the step1 dimension plus 120 percent text size; applyMediumShadow uses
         * step1 with 110 percent and applySmallShadow uses stepSmall with 105 percent.
         */
        public EffectBuilder applyLargeShadow() {
            applyTextShadow(DimenResolver.getInstance(context).resolve(ResourceIds.Res.Dimens.step1));
            setTextSizePercent(120);
            return this;
        }

        /**
         * Converts the dp size to pixels before storing it in props.
         */
        public EffectBuilder setPropSizeDp(int size) {
            props.size = Dimensions.getInstance(context).toPx(size);
            return this;
        }

        /**
         * Stores the stop listener in the slot shared with slideBackward and the hide methods,
         * returns the animation and posts the attach after 0.01 seconds.
         */
        public SlideAnimations.Animation slideForward(OnStopAction listener) {
            stopAction = listener;
            SlideAnimations.Animation animation = SlideAnimations.forward();
            Delay.seconds(0.01).post(() -> startSlideForward(animation, this));
            return animation;
        }

        /**
         * Bounces after the given delay; when the bounce finishes, slideRight starts a forward
         * slide to the right.
         */
        public EffectBuilder bounceThenSlide(double delay) {
            motionForward(new OnFinishAction() {
                @Override
                public void onFinish() {
                    EffectBuilder.this.slideRight();
                }
            }).delay(delay).bounce();
            return this;
        }

        /**
         * Resolves the dimension resource to pixels and stores it with shape 0 for the next
         * background call.
         */
        public EffectBuilder setCornerRadiusRes(int radiusRes) {
            backgroundShape = 0;
            cornerRadius = DimenResolver.getInstance(context).resolve(radiusRes);
            return this;
        }

        public EffectBuilder getPartner() {
            return props.partner;
        }

        /**
         * False when no enableDrag method has created a helper yet.
         */
        public boolean isDragEnabled() {
            DragSupport.Handler handler = dragHelper;
            if (handler != null) {
                return handler.isEnabled();
            }
            return false;
        }

        public EffectBuilder setButtonBold(boolean bold) {
            ButtonStyler.of(holder).setBold(bold);
            return this;
        }

        public EffectBuilder setImageScaleType(int scaleType) {
            ImageStyler.of(holder).setScaleType(scaleType);
            return this;
        }

        public EffectBuilder applyMediumShadow() {
            applyTextShadow(DimenResolver.getInstance(context).resolve(ResourceIds.Res.Dimens.step1));
            setTextSizePercent(110);
            return this;
        }

        public EffectBuilder setTag(String tag) {
            props.tag = tag;
            return this;
        }

        public SlideAnimations.Animation slideBackward(OnStopAction listener) {
            stopAction = listener;
            SlideAnimations.Animation animation = SlideAnimations.backward();
            Delay.seconds(0.01).post(() -> startSlideBackward(animation, this));
            return animation;
        }

        /**
         * The given duration is the middle of the three timing values applied to a backward motion
         * before blink.
         */
        public EffectBuilder blink(double duration) {
            motionBackward(null).timing(0.3, duration, 0.2).blink();
            return this;
        }

        /**
         * Converts dp to pixels and stores the radius with shape 0 for later background calls.
         */
        public EffectBuilder setCornerRadiusDp(int radius) {
            backgroundShape = 0;
            cornerRadius = Dimensions.getInstance(context).toPx(radius);
            return this;
        }

        public EffectProps getProps() {
            return props;
        }

        /**
         * Delegates to the holder.
         */
        public boolean isActive() {
            return holder.isActive();
        }

        public EffectBuilder setButtonTextColor(int color) {
            ButtonStyler.of(holder).setTextColor(color);
            return this;
        }

        public EffectBuilder setImage(Drawable drawable) {
            ImageStyler.of(holder).setImage(drawable);
            return this;
        }

        public EffectBuilder applySmallShadow() {
            applyTextShadow(DimenResolver.getInstance(context).resolve(ResourceIds.Res.Dimens.stepSmall));
            setTextSizePercent(105);
            return this;
        }

        public EffectBuilder setGroup(int group) {
            props.group = group;
            return this;
        }

        /**
         * Plays on the button part; playOnImage and playOnText do the same for the image and text
         * parts.
         */
        public EffectBuilder playOnButton(ViewAnimation animation, OnCancelCheck check) {
            return playOn(animation, holder.getButton(), check);
        }

        /**
         * Forward motion without a finish listener; wobble(listener) keeps one.
         */
        public EffectBuilder wobble() {
            motionForward(null).wobble();
            return this;
        }

        /**
         * Installs swipe listeners on text (index 0), image (1) and button (2), skipping missing
         * parts; these indices differ from the ones setOnButtonClickListener uses. They replace
         * any touch listener on those views, so drag, tap and pinch handlers there stop.
         */
        public EffectBuilder setOnScrollListener(OnScrollListener listener) {
            scrollListener = listener;
            if (holder.getText() != null) {
                holder.getText().setOnTouchListener(new SwipeTouch.Listener(context) {
                    @Override
                    public void onSwipe(int direction, boolean fast, int distance) {
                        if (scrollListener != null) {
                            scrollListener.onScroll(0, direction, fast, distance);
                        }
                    }
                });
            }
            if (holder.getImage() != null) {
                holder.getImage().setOnTouchListener(new SwipeTouch.Listener(context) {
                    @Override
                    public void onSwipe(int direction, boolean fast, int distance) {
                        if (scrollListener != null) {
                            scrollListener.onScroll(1, direction, fast, distance);
                        }
                    }
                });
            }
            if (holder.getButton() != null) {
                holder.getButton().setOnTouchListener(new SwipeTouch.Listener(context) {
                    @Override
                    public void onSwipe(int direction, boolean fast, int distance) {
                        if (scrollListener != null) {
                            scrollListener.onScroll(2, direction, fast, distance);
                        }
                    }
                });
            }
            return this;
        }

        public ViewGroup getRoot() {
            return holder.getRoot();
        }

        /**
         * Edges are inclusive. Example: a root at window x 100 with width 50 contains x from 100
         * to 150; the same test then runs on y with the height.
         */
        public boolean containsInWindow(int x, int y) {
            int[] location = new int[2];
            holder.getRoot().getLocationInWindow(location);
            int left = location[0];
            if (left <= x && x <= left + holder.getRoot().getWidth()) {
                int top = location[1];
                if (top <= y && y <= top + holder.getRoot().getHeight()) {
                    return true;
                }
            }
            return false;
        }

        public EffectBuilder setButtonTextColorRes(int colorRes) {
            ButtonStyler.of(holder).setTextColor(ColorResolver.getInstance().resolve(context, colorRes));
            return this;
        }

        /**
         * Delegates the drawable resource id to ImageStyler; image(int) and the state dispatch
         * with target 2 reach this same method.
         */
        public EffectBuilder setImage(int imageRes) {
            ImageStyler.of(holder).setImage(imageRes);
            return this;
        }

        /**
         * Passes the font name to TextStyler, which finds the typeface.
         */
        public EffectBuilder setTextFont(String font) {
            TextStyler.of(holder).setFont(font);
            return this;
        }

        public EffectBuilder setLinked(EffectBuilder linked) {
            props.linked = linked;
            return this;
        }

        public EffectBuilder playOnImage(ViewAnimation animation, OnCancelCheck check) {
            return playOn(animation, holder.getImage(), check);
        }

        /**
         * Schedules wobbleNow after the delay in seconds.
         */
        public EffectBuilder wobbleLater(double delay) {
            Delay.seconds(delay).schedule(() -> wobbleNow());
            return this;
        }

        /**
         * Scale 1.0 undoes the shrink of setPressScale90; handleClick calls it with duration 0
         * after the first click.
         */
        public EffectBuilder setPressScale100(int duration) {
            RootStyler.of(holder).setPressScale(1.0F, duration);
            return this;
        }

        /**
         * Reads the root's laid-out width, which Android reports as 0 before the first layout
         * pass.
         */
        public int getWidth() {
            return holder.getRoot().getWidth();
        }

        /**
         * Compares the stored key through TextMatcher, like matchesTag does for the tag.
         */
        public boolean matchesKey(String other) {
            if (TextMatcher.matches(props.key, other)) {
                return true;
            }
            return false;
        }

        public EffectBuilder setButtonTextSizeRes(int sizeRes) {
            ButtonStyler.of(holder).setTextSize(DimenResolver.getInstance(context).resolve(sizeRes));
            return this;
        }

        /**
         * Looks up the drawable id by name through ResourceHelper and sets it on the image.
         */
        public EffectBuilder setImageByName(String name) {
            ImageStyler.of(holder).setImage(ResourceHelper.getInstance(context).getDrawableId(name));
            return this;
        }

        public EffectBuilder setTextTypeface(Typeface typeface) {
            TextStyler.of(holder).setTypeface(typeface);
            return this;
        }

        /**
         * Stores a reference to another builder in props; nothing here links it back.
         */
        public EffectBuilder setPartner(EffectBuilder partner) {
            props.partner = partner;
            return this;
        }

        public EffectBuilder playOnText(ViewAnimation animation, OnCancelCheck check) {
            return playOn(animation, holder.getText(), check);
        }

        /**
         * Forward motion whose finish listener is stored in the shared finishAction slot.
         */
        public EffectBuilder wobble(OnFinishAction listener) {
            motionForward(listener).wobble();
            return this;
        }

        public EffectBuilder setPressScale90(int duration) {
            RootStyler.of(holder).setPressScale(0.9F, duration);
            return this;
        }

        /**
         * Converts the root's pixel width to dp.
         */
        public int getWidthDp() {
            return Dimensions.getInstance(context).toDp(getWidth());
        }

        public EffectBuilder setButtonSingleLine(boolean singleLine) {
            ButtonStyler.of(holder).setSingleLine(singleLine);
            return this;
        }

        /**
         * Passes one color to ImageStyler; the two-argument form also passes an amount.
         */
        public EffectBuilder setImageTint(int color) {
            ImageStyler.of(holder).setTint(color);
            return this;
        }

        public EffectBuilder setNoteFlag(boolean flag) {
            props.noteFlag = flag;
            return this;
        }

        /**
         * Without a helper from an enableDrag method the call does nothing.
         */
        public EffectBuilder setDragEnabled(boolean enabled) {
            DragSupport.Handler handler = dragHelper;
            if (handler != null) {
                handler.setEnabled(enabled);
            }
            return this;
        }

        /**
         * Zeroes counter and state without applying the state value, disables dragging, and moves
         * the text back to the stored origin when one was captured. The final step applies a
         * ViewAnimation built with 0 to this builder.
         */
        public EffectBuilder resetState() {
            counter = 0;
            state = 0;
            setDragEnabled(false);
            // Both fields at 0 count as no captured origin, so the move is skipped.
            if ((downX != 0.0F || downY != 0.0F) && holder.getText() != null) {
                holder.getText().animate().x(downX).y(downY).setDuration(0L).start();
            }
            new ViewAnimation(0).apply(context, this);
            return this;
        }

        /**
         * A fresh 7-character random label ties the drag started here to the drop handler on the
         * target. Touch down on the text starts the drag and returns false, so other touch
         * handling still runs; the target root's drag events go to dragHelper.handleDrag with this
         * builder's holder and drop listener.
         */
        public EffectBuilder enableDragTo(int dragId, EffectBuilder target, OnDropListener listener) {
            dropListener = listener;
            String dragLabel = RandomText.getInstance().next(7);
            dragHelper = DragSupport.create(context, dragId, holder);
            holder.getText().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dragHelper.startDrag(dragLabel, view, dragId);
                    }
                    return false;
                }
            });
            target.getRoot().setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent event) {
                    // dropListener is read at drag time, so a later enableDrag call on this
                    // builder changes which listener this target reports to.
                    return dragHelper.handleDrag(view, event, dragLabel, dragId, holder, dropListener);
                }
            });
            return this;
        }

        public EffectBuilder setPressScale95(int duration) {
            RootStyler.of(holder).setPressScale(0.95F, duration);
            return this;
        }

        /**
         * Integer division, so an odd width of 101 gives 50.
         */
        public int getHalfWidth() {
            return holder.getRoot().getWidth() / 2;
        }

        /**
         * A 4 dp shadow in black, converted to pixels and used for all three size arguments.
         */
        public EffectBuilder applyButtonShadow() {
            int size = Dimensions.getInstance(context).toPx(4);
            ButtonStyler.of(holder).setShadow(size, size, size, Color.BLACK);
            return this;
        }

        public EffectBuilder setImageTint(int color, double amount) {
            ImageStyler.of(holder).setTint(color, amount);
            return this;
        }

        /**
         * Unlike setStateOne and the other named setters, this only stores the state and does not
         * apply its value.
         */
        public EffectBuilder setStateValue(int state) {
            this.state = state;
            return this;
        }

        /**
         * Replaces the whole props object; if the same object is given to several builders, they
         * share its values.
         */
        public void setProps(EffectProps props) {
            this.props = props;
        }

        /**
         * Captures the root's origin before the first move so returnRoot can go back. Seconds
         * become milliseconds by times 1000 and truncation: 0.25 gives 250.
         */
        public EffectBuilder moveRootTo(int x, int y, double seconds) {
            if (downX == 0.0F) {
                downX = holder.getRoot().getX();
            }
            if (downY == 0.0F) {
                downY = holder.getRoot().getY();
            }
            holder.getRoot().animate().x(x).y(y).setDuration((long) (seconds * 1000.0)).start();
            return this;
        }

        /**
         * Text drags start on touch down and drop onto the image, handled by dragHelper. Clicks
         * report 8 on the image and 9 on the button; they replace existing click listeners on
         * those views.
         */
        public EffectBuilder enableDrag(int dragId, OnDropListener listener) {
            dropListener = listener;
            String dragLabel = RandomText.getInstance().next(7);
            dragHelper = DragSupport.create(context, dragId, holder);
            holder.getText().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dragHelper.startDrag(dragLabel, view, dragId);
                    }
                    return false;
                }
            });
            holder.getImage().setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent event) {
                    return dragHelper.handleDrag(view, event, dragLabel, dragId, holder, dropListener);
                }
            });
            holder.getImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dropListener != null) {
                        dropListener.onDrop(8);
                    }
                }
            });
            holder.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dropListener != null) {
                        dropListener.onDrop(9);
                    }
                }
            });
            return this;
        }

        /**
         * Shakes after the delay; when the shake finishes, a right slide starts with an empty stop
         * listener, which replaces any pending stopAction.
         */
        public EffectBuilder shakeThenSlide(double delay) {
            motionForward(new OnFinishAction() {
                @Override
                public void onFinish() {
                    EffectBuilder.this.slideForward(new OnStopAction() {
                        @Override
                        public void onStop() {}
                    }).right();
                }
            }).delay(delay).shake();
            return this;
        }

        /**
         * Half the root width in pixels, truncated, then converted to dp.
         */
        public int getHalfWidthDp() {
            return Dimensions.getInstance(context).toDp(getHalfWidth());
        }

        public EffectBuilder setButtonTextSizeDp(int size) {
            ButtonStyler.of(holder).setTextSize(Dimensions.getInstance(context).toPx(size));
            return this;
        }

        /**
         * Passes the source string to ImageStyler.loadImage unchanged; the overloads below add a
         * cache flag or a placeholder.
         */
        public EffectBuilder loadImage(String source) {
            ImageStyler.of(holder).loadImage(source);
            return this;
        }

        /**
         * Stored as a raw color and copied into the Spot returned by getCenterRect.
         */
        public EffectBuilder setPropColor(int color) {
            props.color = color;
            return this;
        }

        public EffectBuilder setKey(String key) {
            props.key = key;
            return this;
        }

        /**
         * Moves only x of the image; y is left where it is, and no origin is captured.
         */
        public EffectBuilder moveImageX(int x, double seconds) {
            holder.getImage().animate().x(x).setDuration((long) (seconds * 1000.0)).start();
            return this;
        }

        /**
         * Same as enableDrag except that the image gets no click listener; only the button click
         * reports 9.
         */
        public EffectBuilder enableDragWithButton(int dragId, OnDropListener listener) {
            dropListener = listener;
            String dragLabel = RandomText.getInstance().next(7);
            dragHelper = DragSupport.create(context, dragId, holder);
            holder.getText().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        dragHelper.startDrag(dragLabel, view, dragId);
                    }
                    return false;
                }
            });
            holder.getImage().setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent event) {
                    return dragHelper.handleDrag(view, event, dragLabel, dragId, holder, dropListener);
                }
            });
            holder.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dropListener != null) {
                        dropListener.onDrop(9);
                    }
                }
            });
            return this;
        }

        /**
         * Installs tap listeners that report view index 0 for root, 1 for text, 2 for image and 3
         * for button; the root is used without a null check. Each listener reads
         * tapPositionListener at tap time and replaces the view's previous touch listener.
         */
        public EffectBuilder setOnTapPositionListener(OnTouchPositionListener listener) {
            tapPositionListener = listener;
            holder.getRoot().setOnTouchListener(new TapTouch.Listener(context) {
                @Override
                public void onTap(int taps) {
                    if (tapPositionListener != null) {
                        tapPositionListener.onTap(taps, 0);
                    }
                }
            });
            if (holder.getText() != null) {
                holder.getText().setOnTouchListener(new TapTouch.Listener(context) {
                    @Override
                    public void onTap(int taps) {
                        if (tapPositionListener != null) {
                            tapPositionListener.onTap(taps, 1);
                        }
                    }
                });
            }
            if (holder.getImage() != null) {
                holder.getImage().setOnTouchListener(new TapTouch.Listener(context) {
                    @Override
                    public void onTap(int taps) {
                        if (tapPositionListener != null) {
                            tapPositionListener.onTap(taps, 2);
                        }
                    }
                });
            }
            if (holder.getButton() != null) {
                holder.getButton().setOnTouchListener(new TapTouch.Listener(context) {
                    @Override
                    public void onTap(int taps) {
                        if (tapPositionListener != null) {
                            tapPositionListener.onTap(taps, 3);
                        }
                    }
                });
            }
            return this;
        }

        /**
         * Same result as getWidthDp, read directly from the root.
         */
        public int getRootWidthDp() {
            return Dimensions.getInstance(context).toDp(holder.getRoot().getWidth());
        }

        public EffectBuilder setButtonLines(int lines) {
            ButtonStyler.of(holder).setMaxLines(lines);
            return this;
        }

        /**
         * Passes the address to ImageStyler.loadUrl; loadRemoteImage makes the same call.
         */
        public EffectBuilder loadImageUrl(String url) {
            ImageStyler.of(holder).loadUrl(url);
            return this;
        }

        public EffectBuilder setPropColorRes(int colorRes) {
            props.color = ColorResolver.getInstance().resolve(context, colorRes);
            return this;
        }

        /**
         * Shorthand for setTextBold(true); setNormal passes false.
         */
        public EffectBuilder setBold() {
            return setTextBold(true);
        }

        /**
         * Unlike moveTextToSpot and centerTextOnSpot, this does not capture the origin first, so
         * resetState may have no origin to return to.
         */
        public EffectBuilder moveTextTo(int x, int y, double seconds) {
            holder.getText().animate().x(x).y(y).setDuration((long) (seconds * 1000.0)).start();
            return this;
        }

        /**
         * Converts the slop from dp to pixels, captures the image origin if none is stored, and
         * installs handleDragTouch on the image with the filter passed here.
         */
        public EffectBuilder enableDropDrag(int slopDp, OnTouchFilter listener) {
            touchFilter = listener;
            int slop = Dimensions.getInstance(context).toPx(slopDp);
            if (downX == 0.0F) {
                downX = holder.getImage().getX();
            }
            if (downY == 0.0F) {
                downY = holder.getImage().getY();
            }
            holder.getImage().setOnTouchListener((view, event) -> handleDragTouch(listener, slop, view, event));
            return this;
        }

        /**
         * The listener is also stored in the field, but the installed handler uses the argument it
         * was given.
         */
        public EffectBuilder setOnTouchStateListener(OnTouchStateListener listener) {
            touchStateListener = listener;
            holder.getRoot().setOnTouchListener((view, event) -> dispatchTouchState(listener, view, event));
            return this;
        }

        /**
         * Reads the root's position on screen; getWindowX reads it within the window instead.
         */
        public int getScreenX() {
            int[] location = new int[2];
            holder.getRoot().getLocationOnScreen(location);
            return location[0];
        }

        public EffectBuilder setButtonTextDp(int size) {
            ButtonStyler.of(holder).setTextSize(Dimensions.getInstance(context).toPx(size));
            return this;
        }

        /**
         * A null source returns at once without touching the image.
         */
        public EffectBuilder loadImage(String source, boolean cache) {
            if (source == null) {
                return this;
            }
            ImageStyler.of(holder).loadImage(source, cache);
            return this;
        }

        /**
         * Sets the counter directly; no clamping is applied.
         */
        public EffectBuilder setCounter(int counter) {
            this.counter = counter;
            return this;
        }

        public EffectBuilder setNormal() {
            return setTextBold(false);
        }

        /**
         * A null spot is ignored; otherwise the text's origin is captured before the move so
         * resetState can put it back.
         */
        public EffectBuilder moveTextToSpot(Spot spot, double seconds) {
            if (spot == null) {
                return this;
            }
            captureInitialPosition(holder.getText());
            holder.getText().animate().x(spot.getX()).y(spot.getY()).setDuration((long) (seconds * 1000.0)).start();
            return this;
        }

        /**
         * Moves the image back at once to the stored origin; when nothing was captured both fields
         * are 0 and the call does nothing.
         */
        public EffectBuilder restoreImagePosition() {
            if ((downX != 0.0F || downY != 0.0F) && holder.getImage() != null) {
                holder.getImage().animate().x(downX).y(downY).setDuration(0L).start();
            }
            return this;
        }

        /**
         * Hands this builder to props.register; what registration does lives in EffectProps.
         */
        public EffectBuilder register() {
            props.register(this);
            return this;
        }

        /**
         * Uses getLocationOf, so an unknown part gives 0.
         */
        public int getScreenXOf(int part) {
            int[] location = new int[2];
            getLocationOf(part, location);
            return location[0];
        }

        /**
         * Converts the dp size to pixels and applies a black button shadow; applyButtonShadowDp
         * makes the same call.
         */
        public EffectBuilder applyButtonShadow(int sizeDp) {
            int size = Dimensions.getInstance(context).toPx(sizeDp);
            ButtonStyler.of(holder).setShadow(size, size, size, Color.BLACK);
            return this;
        }

        public EffectBuilder clearImage() {
            ImageStyler.of(holder).clear();
            return this;
        }

        /**
         * Can go below zero; decrementCounterClamped stops at 0.
         */
        public void decrementCounter() {
            counter--;
        }

        public EffectBuilder textColorRes(int colorRes) {
            return setTextColorRes(colorRes);
        }

        /**
         * Centers the text on the spot using integer halves. Example: spot (200, 300) and a text
         * of 80 by 40 put the text at (160, 280). The origin is captured first so resetState can
         * undo the move.
         */
        public EffectBuilder centerTextOnSpot(Spot spot, double seconds) {
            captureInitialPosition(holder.getText());
            holder.getText().animate().x(spot.getX() - holder.getText().getWidth() / 2)
                    .y(spot.getY() - holder.getText().getHeight() / 2)
                    .setDuration((long) (seconds * 1000.0)).start();
            return this;
        }

        /**
         * Puts the image at the text's position at once and removes the image's touch listener,
         * which ends a drag set up by enableDropDrag.
         */
        public EffectBuilder alignImageToText() {
            if (holder.getImage() != null) {
                holder.getImage().animate().x(holder.getText().getX()).y(holder.getText().getY()).setDuration(0L)
                        .start();
                holder.getImage().setOnTouchListener(null);
            }
            return this;
        }

        public EffectBuilder remove() {
            return detach();
        }

        public int getScreenXDp() {
            return Dimensions.getInstance(context).toDp(getScreenX());
        }

        public EffectBuilder applyButtonShadowDp(int sizeDp) {
            int size = Dimensions.getInstance(context).toPx(sizeDp);
            ButtonStyler.of(holder).setShadow(size, size, size, Color.BLACK);
            return this;
        }

        /**
         * Uses the current shape and corner radius, like every BackgroundStyler call here.
         */
        public EffectBuilder setBackgroundAlpha(int alpha) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).setAlpha(alpha);
            return this;
        }

        /**
         * Example: a counter of 0 becomes -1 and is then reset to 0, so it never stays negative.
         */
        public void decrementCounterClamped() {
            if (--counter < 0) {
                counter = 0;
            }
        }

        public Regions.Region getRegion() {
            return holder.getRegion();
        }

        /**
         * Animates the root to downX/downY; when nothing has captured an origin, both are 0 and
         * the root moves to (0, 0).
         */
        public EffectBuilder returnRoot(double seconds) {
            holder.getRoot().animate().x(downX).y(downY).setDuration((long) (seconds * 1000.0)).start();
            return this;
        }

        /**
         * Pinch and drag handler on the text that shares the builder's gesture object; config
         * supplies the scale limits, the drag and release scales and the snap-back rule. DOWN sets
         * the limits and begins tracking from the text's screen location and reports 0, MOVE
         * reports 1 and UP reports 2. Every event is consumed.
         */
        public EffectBuilder enablePinch(Gestures.Gesture config, OnScaleListener listener) {
            scaleListener = listener;
            holder.getText().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int[] location = new int[2];
                    holder.getText().getLocationOnScreen(location);
                    // The text's current size is copied into the gesture on every event, so a
                    // resize between events is picked up.
                    gesture.setWidth(holder.getText().getWidth());
                    gesture.setHeight(holder.getText().getHeight());
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action == MotionEvent.ACTION_MOVE) {
                                // The gesture computes the new position from the event; the view
                                // is then moved and scaled to the config's drag scale at once.
                                gesture.track(event);
                                float x = gesture.getX();
                                float y = gesture.getY();
                                view.animate().scaleX(config.getDragScale()).scaleY(config.getDragScale()).x(x).y(y)
                                        .setDuration(0L).start();
                                if (scaleListener != null) {
                                    scaleListener.onScale(1, gesture, config);
                                }
                            }
                        } else {
                            view.animate().scaleX(config.getReleaseScale()).scaleY(config.getReleaseScale());
                            // Snap-back returns to the gesture's start position at scale 1 over
                            // the configured seconds times 1000 milliseconds.
                            if (config.isSnapBack()) {
                                view.animate().scaleX(1.0F).scaleY(1.0F).x(gesture.getStartX()).y(gesture.getStartY())
                                        .setDuration((long) (config.getSnapDuration() * 1000.0)).start();
                            }
                            if (scaleListener != null) {
                                scaleListener.onScale(2, gesture, config);
                            }
                        }
                    } else {
                        // The limits are set before begin so the new pinch starts with this
                        // config's minimum and maximum scale.
                        gesture.limit(config.getMinScale(), config.getMaxScale()).begin(view, event, location);
                        if (scaleListener != null) {
                            scaleListener.onScale(0, gesture, config);
                        }
                    }
                    return true;
                }
            });
            return this;
        }

        /**
         * Delegates to the holder; remove is the same call.
         */
        public EffectBuilder detach() {
            holder.detach();
            return this;
        }

        /**
         * Screen x of the root plus half its width, using integer division.
         */
        public int getScreenCenterX() {
            return getScreenX() + getWidth() / 2;
        }

        /**
         * Converts the dp size to pixels and resolves the color resource for a button shadow.
         */
        public EffectBuilder setShadowColor(int sizeDp, int colorRes) {
            int size = Dimensions.getInstance(context).toPx(sizeDp);
            ButtonStyler.of(holder).setShadow(size, size, size, ColorResolver.getInstance().resolve(context, colorRes));
            return this;
        }

        /**
         * Passes the asset path to ImageStyler.loadAsset.
         */
        public EffectBuilder loadAssetImage(String path) {
            ImageStyler.of(holder).loadAsset(path);
            return this;
        }

        public EffectBuilder incrementCounter() {
            counter++;
            return this;
        }

        /**
         * Same as scaleTextSize.
         */
        public int scaleText(int value) {
            return scaleTextSize(value);
        }

        /**
         * Raises the root among its siblings and returns this, which lets flight use it as an
         * argument.
         */
        public EffectBuilder bringToFront() {
            holder.getRoot().bringToFront();
            return this;
        }

        /**
         * An animation of the root: a fade in, or a move onto another group.
         */
        public MoveAnimator.Builder animation() {
            return MoveAnimator.of(context, this);
        }

        /**
         * Drags the text freely. DOWN captures the origin and offsets and reports 0; MOVE follows
         * the finger, then reports 2 while the text lies wholly inside the image and 3 while it
         * lies wholly inside the button, both in one move if both hold; UP reports 1. Every event
         * is consumed.
         */
        public EffectBuilder enableDragOverTargets(OnDragStateListener listener) {
            dragStateListener = listener;
            holder.getText().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    OnDragStateListener current;
                    int phase;
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            if (dragStateListener != null) {
                                dragStateListener.onDragState(1);
                            }
                            return true;
                        }
                        if (action != MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        // The new position is computed once and used both for the move and for the
                        // area tests below.
                        float x = event.getRawX() + dragOffsetX;
                        float y = event.getRawY() + dragOffsetY;
                        view.animate().x(x).y(y).setDuration(0L).start();
                        // Over the image area
                        if (x >= holder.getImage().getX()
                                && x <= holder.getImage().getX() + holder.getImage().getWidth() - view.getWidth()
                                && y >= holder.getImage().getY()
                                && y <= holder.getImage().getY() + holder.getImage().getHeight() - view.getHeight()
                                && dragStateListener != null) {
                            dragStateListener.onDragState(2);
                        }
                        // Over the button area
                        if (!(x >= holder.getButton().getX()) || !(x
                                <= holder.getButton().getX() + holder.getButton().getWidth() - view.getWidth())
                                || !(y >= holder.getButton().getY()) || !(y
                                <= holder.getButton().getY() + holder.getButton().getHeight() - view.getHeight())
                                || dragStateListener == null) {
                            return true;
                        }
                        current = dragStateListener;
                        phase = 3;
                    } else {
                        captureInitialPosition(view);
                        dragOffsetX = view.getX() - event.getRawX();
                        dragOffsetY = view.getY() - event.getRawY();
                        if (dragStateListener == null) {
                            return true;
                        }
                        current = dragStateListener;
                        phase = 0;
                    }
                    // Shared exit for phase 0 on DOWN and phase 3 over the button; a null listener
                    // returns earlier.
                    current.onDragState(phase);
                    return true;
                }
            });
            return this;
        }

        /**
         * Part 0 is the root, 1 text, 2 button and 3 image, which swaps 2 and 3 compared with
         * getLocationOf; missing parts and other values do nothing.
         */
        public EffectBuilder showPart(int part) {
            View view;
            if (part == 0) {
                if (holder.getRoot() == null) {
                    return this;
                }
                view = holder.getRoot();
            } else if (part == 1) {
                if (holder.getText() == null) {
                    return this;
                }
                view = holder.getText();
            } else {
                if (part != 2) {
                    if (part == 3 && holder.getImage() != null) {
                        holder.getImage().setVisibility(View.VISIBLE);
                    }
                    return this;
                }
                if (holder.getButton() == null) {
                    return this;
                }
                view = holder.getButton();
            }
            view.setVisibility(View.VISIBLE);
            return this;
        }

        public int getWindowX() {
            int[] location = new int[2];
            holder.getRoot().getLocationInWindow(location);
            return location[0];
        }

        public EffectBuilder setButtonDefaultFont() {
            ButtonStyler.of(holder).setTypeface(FontProvider.getInstance(context).getDefault());
            return this;
        }

        public EffectBuilder loadImage(String source, int placeholder) {
            ImageStyler.of(holder).loadImage(source, placeholder);
            return this;
        }

        public EffectBuilder setIndex(int index) {
            props.index = index;
            return this;
        }

        /**
         * Truncates the text's float position to int pixels.
         */
        public Points.Point getTextPosition() {
            return Points.of((int) holder.getText().getX(), (int) holder.getText().getY()).build();
        }

        /**
         * Same as the five-argument form with no done listener, which also clears any listener
         * stored before.
         */
        public EffectBuilder showTextSequence(double delay, double duration, String first, String second) {
            return showTextSequence(delay, duration, first, second, null);
        }

        /**
         * Touching the text moves the whole root. DOWN captures the root's origin and offsets and
         * reports 0, MOVE follows the finger at once, and UP reports 1; every event is consumed.
         */
        public EffectBuilder enableFreeDrag(OnDragStateListener listener) {
            dragStateListener = listener;
            holder.getText().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The text is where the finger takes the group, which moves as a whole.
                    view = holder.getRoot();
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action == MotionEvent.ACTION_MOVE) {
                                view.animate().x(event.getRawX() + dragOffsetX).y(event.getRawY() + dragOffsetY)
                                        .setDuration(0L).start();
                            }
                        } else if (dragStateListener != null) {
                            dragStateListener.onDragState(1);
                        }
                    } else {
                        captureInitialPosition(view);
                        dragOffsetX = view.getX() - event.getRawX();
                        dragOffsetY = view.getY() - event.getRawY();
                        if (dragStateListener != null) {
                            dragStateListener.onDragState(0);
                        }
                    }
                    return true;
                }
            });
            return this;
        }

        /**
         * endAction is replaced on every call. Only a flight built while flightListening is false
         * gets the end listener; since onFlightEnd reads the field, the latest stored listener is
         * the one called.
         */
        public Flights.Flight flight(OnEndAction listener) {
            endAction = listener;
            if (flightTarget == null) {
                flightTarget = getDefaultRect();
            }
            // bringToFront raises the root and returns this builder, which becomes the flight's
            // subject.
            Flights.Flight flight = Flights.of(bringToFront(), flightTarget);
            if (!flightListening) {
                flightListening = true;
                flight.setOnEndListener(() -> onFlightEnd());
            }
            return flight;
        }

        public int getWindowXDp() {
            return Dimensions.getInstance(context).toDp(getWindowX());
        }

        public EffectBuilder setButtonTypeface(Typeface typeface) {
            ButtonStyler.of(holder).setTypeface(typeface);
            return this;
        }

        public EffectBuilder loadRemoteImage(String url) {
            ImageStyler.of(holder).loadUrl(url);
            return this;
        }

        /**
         * The index comes from Grid.of(span).indexOf(row, column), so setIndex and this method
         * write the same props.index.
         */
        public EffectBuilder setGridPosition(int section, int span, int row, int column) {
            EffectProps current = props;
            current.section = section;
            current.span = span;
            current.index = Grid.of(span).indexOf(row, column);
            return this;
        }

        /**
         * Offsets own bounds so the other region would sit centered on this one. Example: own at
         * (100, 200) sized 80 by 60 and another sized 40 by 20 give (120, 220).
         */
        public Points.Point getCenteredPosition(Regions.Region other) {
            Regions.Bounds own = getRegion().getBounds();
            Regions.Bounds target = other.getBounds();
            return Points.of(own.getX() + own.getWidth() / 2 - target.getWidth() / 2,
                    own.getY() + (own.getHeight() / 2 - target.getHeight() / 2)).build();
        }

        public EffectBuilder boldButton() {
            return setButtonBold(true);
        }

        /**
         * After the delay the first text is shown; the duration is then measured from that moment.
         * doneAction is read when the second text appears, so a later call replaces the listener
         * of a sequence still running.
         */
        public EffectBuilder showTextSequence(double delay, double duration, String first, String second,
                OnDoneAction listener) {
            doneAction = listener;
            Delay.seconds(delay).schedule(() -> {
                // Show the first text, then the second one once the duration has passed
                setText(first);
                Delay.seconds(duration).schedule(() -> {
                    setText(second);
                    if (doneAction != null) {
                        doneAction.onDone();
                    }
                });
            });
            return this;
        }

        /**
         * Each call adds another watcher, so earlier watchers keep firing. The watcher reports
         * through the listener captured here, and only while the edit field is focusable and the
         * text is not null.
         */
        public EffectBuilder setOnTextChangedListener(OnTextChangedListener listener) {
            textChangedListener = listener;
            holder.getEdit().addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    if (holder.getEdit().isFocusable() && sequence != null) {
                        OnTextChangedListener current = listener;
                        if (current != null) {
                            current.onTextChanged(sequence.toString());
                        }
                    }
                }
            });
            return this;
        }

        /**
         * Cancels the latest animation; stopAnimation does the same call.
         */
        public EffectBuilder cancelAnimation() {
            Animators.Controller controller = runningAnimator;
            if (controller != null) {
                controller.cancel();
            }
            return this;
        }

        /**
         * Window position in dp, built from the two dp getters.
         */
        public Points.Point getWindowPosition() {
            return Points.of(getWindowXDp(), getWindowYDp()).build();
        }

        /**
         * Converts the icon size from dp to pixels.
         */
        public EffectBuilder setButtonIconSize(int sizeDp) {
            ButtonStyler.of(holder).setIconSize(Dimensions.getInstance(context).toPx(sizeDp));
            return this;
        }

        /**
         * Side index 2 is the one setTextDrawableRight and setButtonDrawableRight also use; the
         * top, bottom and left variants pass 1, 3 and 0.
         */
        public EffectBuilder setImagePaddingRight(int paddingDp) {
            ImageStyler.of(holder).setPadding(Dimensions.getInstance(context).toPx(paddingDp), 2);
            return this;
        }

        public EffectBuilder setFrame(int frame) {
            props.frame = frame;
            return this;
        }

        public EffectBuilder textGravity(int gravity) {
            return setTextGravity(gravity);
        }

        public EffectBuilder buttonTextColorRes(int colorRes) {
            return setButtonTextColorRes(colorRes);
        }

        /**
         * No initial delay and no done listener.
         */
        public EffectBuilder showTextSequence(double duration, String first, String second) {
            return showTextSequence(0.0, duration, first, second, null);
        }

        /**
         * The key action is not checked, so a press and its release each reach the listener and
         * both are consumed; other keys return false and go on to normal handling.
         */
        public EffectBuilder setOnEnterKeyListener(OnEnterKeyListener listener) {
            enterKeyListener = listener;
            holder.getEdit().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (enterKeyListener != null) {
                            enterKeyListener.onKey(KeyEvent.KEYCODE_ENTER);
                        }
                        return true;
                    }
                    return false;
                }
            });
            return this;
        }

        /**
         * Installs a value listener on the text whose callback reads the field, so a later call
         * changes what is reported.
         */
        public EffectBuilder setOnTouchValueListener(boolean horizontal, OnTouchValueListener listener) {
            touchValueListener = listener;
            holder.getText().setOnTouchListener(new ValueTouch.Listener(context, horizontal) {
                @Override
                public void onValue(int value) {
                    if (touchValueListener != null) {
                        touchValueListener.onValue(value);
                    }
                }
            });
            return this;
        }

        /**
         * Screen position in dp, built from the two dp getters.
         */
        public Points.Point getScreenPosition() {
            return Points.of(getScreenXDp(), getScreenYDp()).build();
        }

        /**
         * Uses the current shape and corner radius, so a rounded or oval shape set earlier carries
         * over.
         */
        public EffectBuilder setBackgroundColor(int color) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).setColor(color);
            return this;
        }

        public EffectBuilder setImagePaddingBottom(int paddingDp) {
            ImageStyler.of(holder).setPadding(Dimensions.getInstance(context).toPx(paddingDp), 3);
            return this;
        }

        public EffectBuilder setOrder(int order) {
            this.order = order;
            return this;
        }

        public EffectBuilder centerText() {
            return setTextGravity(Gravity.CENTER);
        }

        /**
         * GONE also removes the button from layout; hidePart(2) does the same with a null check.
         */
        public EffectBuilder hideButton() {
            getButton().setVisibility(View.GONE);
            return this;
        }

        public EffectBuilder showTextSequence(double duration, String first, String second, OnDoneAction listener) {
            return showTextSequence(0.0, duration, first, second, listener);
        }

        /**
         * Prepares the holder, then exits with a scale after the delay in seconds.
         */
        public EffectBuilder prepareAndScaleOut(double delay) {
            prepare().scaleOut(delay);
            return this;
        }

        public EffectBuilder backgroundColorRes(int colorRes) {
            return setBackgroundColorRes(colorRes);
        }

        public int getScreenY() {
            int[] location = new int[2];
            holder.getRoot().getLocationOnScreen(location);
            return location[1];
        }

        /**
         * The colors are passed as given, together with the current shape and corner radius.
         */
        public EffectBuilder setGradient(GradientDrawable.Orientation orientation, int... colors) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).setGradient(orientation, colors);
            return this;
        }

        public EffectBuilder setImagePaddingTop(int paddingDp) {
            ImageStyler.of(holder).setPadding(Dimensions.getInstance(context).toPx(paddingDp), 1);
            return this;
        }

        public EffectBuilder bottomCenterText() {
            return setTextGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }

        public EffectBuilder buttonGravity(int gravity) {
            return setButtonGravity(gravity);
        }

        /**
         * Prepares the holder, then plays a forward scale with the given delay and duration and no
         * end listener.
         */
        public EffectBuilder prepareAndPlay(double delay, double duration) {
            prepare().scaleForward(null).delay(delay).duration(duration).play();
            return this;
        }

        public EffectBuilder prepare() {
            holder.prepare();
            return this;
        }

        public Regions.Region getOuterRegion() {
            return holder.getOuterRegion();
        }

        public int getScreenYOf(int part) {
            int[] location = new int[2];
            getLocationOf(part, location);
            return location[1];
        }

        public EffectBuilder setStrokeWidth(int width) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).setStrokeWidth(width);
            return this;
        }

        public EffectBuilder setImagePaddingLeft(int paddingDp) {
            ImageStyler.of(holder).setPadding(Dimensions.getInstance(context).toPx(paddingDp), 0);
            return this;
        }

        /**
         * Stored in props for other code to read; nothing in this builder uses it.
         */
        public EffectBuilder setVersionText(String text) {
            props.versionText = text;
            return this;
        }

        public EffectBuilder leftCenterText() {
            return setTextGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        public EffectBuilder centerButton() {
            return setButtonGravity(Gravity.CENTER);
        }

        /**
         * Forward scale that enters without an end listener.
         */
        public EffectBuilder scaleIn() {
            scaleForward(null).enter();
            return this;
        }

        /**
         * Same part mapping as showPart, with GONE instead of VISIBLE.
         */
        public EffectBuilder hidePart(int part) {
            View view;
            if (part == 0) {
                if (holder.getRoot() == null) {
                    return this;
                }
                view = holder.getRoot();
            } else if (part == 1) {
                if (holder.getText() == null) {
                    return this;
                }
                view = holder.getText();
            } else {
                if (part != 2) {
                    if (part == 3 && holder.getImage() != null) {
                        holder.getImage().setVisibility(View.GONE);
                    }
                    return this;
                }
                if (holder.getButton() == null) {
                    return this;
                }
                view = holder.getButton();
            }
            view.setVisibility(View.GONE);
            return this;
        }

        /**
         * Sets the placeholder drawable as the root background.
         */
        public EffectBuilder setDefaultBackground() {
            return setRootBackground(ResourceIds.Res.Drawables.placeholder);
        }

        public int getScreenYDp() {
            return Dimensions.getInstance(context).toDp(getScreenY());
        }

        public EffectBuilder setStroke(int width, int color) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).setStroke(width, color);
            return this;
        }

        public EffectBuilder setText(String text) {
            TextStyler.of(holder).setText(text);
            return this;
        }

        public EffectBuilder setStateOneValue(int value) {
            stateOneValue = value;
            return this;
        }

        public EffectBuilder topCenterText() {
            return setTextGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        public EffectBuilder bottomCenterButton() {
            return setButtonGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }

        public EffectBuilder scaleIn(double delay) {
            scaleForward(null).delay(delay).enter();
            return this;
        }

        /**
         * A root already GONE is left alone; otherwise a backward slide to the left starts with no
         * stop listener.
         */
        public EffectBuilder hideLeft() {
            if (isHidden()) {
                return this;
            }
            slideBackward(null).left();
            return this;
        }

        public EffectBuilder setRootBackground(int backgroundRes) {
            RootStyler.of(holder).setBackground(backgroundRes);
            return this;
        }

        public int getScreenCenterY() {
            return getScreenY() + getHeight() / 2;
        }

        public EffectBuilder setStroke(int width, int color, float dash) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).setStroke(width, color, dash);
            return this;
        }

        /**
         * Passes both strings to TextStyler, which decides how they combine.
         */
        public EffectBuilder setText(String text, String extra) {
            TextStyler.of(holder).setText(text, extra);
            return this;
        }

        public EffectBuilder setStateZeroValue(int value) {
            stateZeroValue = value;
            return this;
        }

        /**
         * 34 dp text, the title color resource and the default font, in that order.
         */
        public EffectBuilder applyTitleStyle() {
            return textSizeDp(34).textColorRes(ResourceIds.Res.Colors.title).defaultTextFont();
        }

        public EffectBuilder topCenterButton() {
            return setButtonGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        /**
         * Backward scale playing pulse with no end listener.
         */
        public EffectBuilder pulseBack() {
            scaleBackward(null).pulse();
            return this;
        }

        /**
         * When the root is already hidden the listener is never stored, so it is never called.
         */
        public EffectBuilder hideLeft(OnStopAction listener) {
            if (isHidden()) {
                return this;
            }
            slideBackward(listener).left();
            return this;
        }

        public EffectBuilder setRootBackgroundByName(String name) {
            RootStyler.of(holder).setBackground(ResourceHelper.getInstance(context).getDrawableId(name));
            return this;
        }

        public int getWindowY() {
            int[] location = new int[2];
            holder.getRoot().getLocationInWindow(location);
            return location[1];
        }

        public EffectBuilder setStroke(int width, int color, int gap, float dash) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).setStroke(width, color, gap, dash);
            return this;
        }

        public EffectBuilder setTextBackground(int backgroundRes) {
            TextStyler.of(holder).setBackground(backgroundRes);
            return this;
        }

        public EffectBuilder setNegativeOneValue(int value) {
            negativeOneValue = value;
            return this;
        }

        /**
         * Turns a percent into the offset TextStyler expects: 120 gives 0.2, 100 gives 0 and 80
         * gives -0.2.
         */
        public EffectBuilder setTextSpacing(int percent) {
            TextStyler.of(holder).setSpacing(percent / 100.0F - 1.0F);
            return this;
        }

        public EffectBuilder defaultButtonFont() {
            return setButtonDefaultFont();
        }

        /**
         * Forward scale that exits, with no end listener.
         */
        public EffectBuilder scaleOut() {
            scaleForward(null).exit();
            return this;
        }

        public EffectBuilder hideRight() {
            if (isHidden()) {
                return this;
            }
            slideBackward(null).right();
            return this;
        }

        public EffectBuilder sizeDp(int width, int height) {
            return setSizeDp(width, height);
        }

        public int getWindowYDp() {
            return Dimensions.getInstance(context).toDp(getWindowY());
        }

        /**
         * The color resource is resolved first; the current shape and corner radius apply.
         */
        public EffectBuilder setBackgroundColorRes(int colorRes) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius)
                    .setColor(ColorResolver.getInstance().resolve(context, colorRes));
            return this;
        }

        public EffectBuilder setTextBackgroundByName(String name) {
            TextStyler.of(holder).setBackground(ResourceHelper.getInstance(context).getDrawableId(name));
            return this;
        }

        public EffectBuilder setNegativeTwoValue(int value) {
            negativeTwoValue = value;
            return this;
        }

        public EffectBuilder defaultTextFont() {
            return setDefaultTextFont();
        }

        /**
         * Sets the text as given, then picks the bold or default font from the parsed markup.
         */
        public EffectBuilder setButtonMarkup(String text) {
            buttonText(text);
            if (Markup.parse(text).isBold()) {
                return boldButton();
            }
            return defaultButtonFont();
        }

        /**
         * Like scaleOut but with the exit delayed by the given seconds.
         */
        public EffectBuilder scaleOut(double delay) {
            scaleForward(null).delay(delay).exit();
            return this;
        }

        public EffectBuilder hideUp() {
            if (isHidden()) {
                return this;
            }
            slideBackward(null).up();
            return this;
        }

        /**
         * Any exception, for example from a missing button, becomes an empty string.
         */
        public String getButtonText() {
            try {
                return getButton().getText().toString();
            } catch (Exception e) {
                return "";
            }
        }

        public EffectBuilder removeImage() {
            return clearImage();
        }

        /**
         * Java's remainder keeps the sign, so 3 picks the odd color while -3 gives -1 and picks
         * the even color.
         */
        public EffectBuilder setAlternatingBackground(int evenColorRes, int oddColorRes, int position) {
            if (position % 2 == 1) {
                setBackgroundColorRes(oddColorRes);
            } else {
                setBackgroundColorRes(evenColorRes);
            }
            return this;
        }

        /**
         * Converts dp to pixels and applies a black text shadow of that size.
         */
        public EffectBuilder setTextShadowDp(int sizeDp) {
            applyTextShadow(Dimensions.getInstance(context).toPx(sizeDp));
            return this;
        }

        public EffectBuilder setNegativeThreeValue(int value) {
            negativeThreeValue = value;
            return this;
        }

        /**
         * Sets the text as given, then bolds it or sets the default font according to the parsed
         * markup.
         */
        public EffectBuilder setTextMarkup(String text) {
            text(text);
            if (Markup.parse(text).isBold()) {
                return setBold();
            }
            return defaultTextFont();
        }

        public EffectBuilder buttonDrawableRight(int paddingDp) {
            return setButtonDrawableRight(paddingDp);
        }

        /**
         * Leaves cornerRadius as it was; only the shape code changes for later background calls.
         */
        public EffectBuilder setOvalShape() {
            backgroundShape = 1;
            return this;
        }

        public EffectBuilder hideDown() {
            if (isHidden()) {
                return this;
            }
            slideBackward(null).down();
            return this;
        }

        /**
         * Returns whatever button the holder holds, which may be null for holders without one.
         */
        public Button getButton() {
            return holder.getButton();
        }

        public EffectBuilder bringImageToFront() {
            getImageView().bringToFront();
            return this;
        }

        public EffectBuilder setGradient(int startColor, int endColor, float angle) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).setGradient(startColor, endColor, angle);
            return this;
        }

        /**
         * Converts the dp size and uses the given raw color for the text shadow.
         */
        public EffectBuilder setTextShadow(int sizeDp, int color) {
            applyTextShadow(Dimensions.getInstance(context).toPx(sizeDp), color);
            return this;
        }

        public EffectBuilder setNegativeFourValue(int value) {
            negativeFourValue = value;
            return this;
        }

        public EffectBuilder textDrawableRight(int paddingDp) {
            return setTextDrawableRight(paddingDp);
        }

        public EffectBuilder buttonDrawableBottom(int paddingDp) {
            return setButtonDrawableBottom(paddingDp);
        }

        /**
         * Binds handleClick on each part that exists; these replace the views' click listeners,
         * including those from setOnButtonClickListener and the drag methods.
         */
        public EffectBuilder bindClickAction(ClickAction action) {
            clickAction = action;
            if (holder.getRoot() != null) {
                bindClick(holder.getRoot());
            }
            if (holder.getImage() != null) {
                bindClick(holder.getImage());
            }
            if (holder.getText() != null) {
                bindClick(holder.getText());
            }
            if (holder.getButton() != null) {
                bindClick(holder.getButton());
            }
            return this;
        }

        public EffectBuilder refresh() {
            return update();
        }

        public int getState() {
            return state;
        }

        public Regions.Region getTargetRegion() {
            return holder.getTargetRegion();
        }

        public EffectBuilder setGradient(int startColor, int centerColor, int endColor) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).setGradient(startColor, centerColor, endColor);
            return this;
        }

        public EffectBuilder setDarkTextShadowDp(int sizeDp) {
            applyTextShadow(Dimensions.getInstance(context).toPx(sizeDp), Color.BLACK);
            return this;
        }

        public EffectBuilder setNegativeFiveValue(int value) {
            negativeFiveValue = value;
            return this;
        }

        public EffectBuilder textDrawableBottom(int paddingDp) {
            return setTextDrawableBottom(paddingDp);
        }

        public EffectBuilder buttonDrawableTop(int paddingDp) {
            return setButtonDrawableTop(paddingDp);
        }

        /**
         * When disabled, the existing action and click listeners stay as they were.
         */
        public EffectBuilder setOnClickIf(boolean enabled, ClickAction action) {
            if (!enabled) {
                return this;
            }
            return bindClickAction(action);
        }

        /**
         * Delegates to the holder; refresh is the same call.
         */
        public EffectBuilder update() {
            holder.update();
            return this;
        }

        public int getRow() {
            return props.getRow();
        }

        public EffectBuilder hideImage() {
            getImageView().setVisibility(View.GONE);
            return this;
        }

        /**
         * Replaces any input filters the edit field had with a single length filter; an exception,
         * for example from a missing edit field, is ignored.
         */
        public void setMaxLength(int length) {
            try {
                getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            } catch (Exception e) {}
        }

        /**
         * Converts the dp size to pixels and resolves the color resource for the text shadow.
         */
        public EffectBuilder setTextShadowRes(int sizeDp, int colorRes) {
            applyTextShadow(Dimensions.getInstance(context).toPx(sizeDp),
                    ColorResolver.getInstance().resolve(context, colorRes));
            return this;
        }

        public EffectBuilder setNegativeSixValue(int value) {
            negativeSixValue = value;
            return this;
        }

        public EffectBuilder textDrawableTop(int paddingDp) {
            return setTextDrawableTop(paddingDp);
        }

        public EffectBuilder buttonDrawableLeft(int paddingDp) {
            return setButtonDrawableLeft(paddingDp);
        }

        /**
         * Installs one long-press listener on every part that exists; all of them run the same
         * action.
         */
        public EffectBuilder bindLongPressAction(OnLongPressAction action) {
            longPressAction = action;
            if (holder.getRoot() != null) {
                bindLongPress(holder.getRoot());
            }
            if (holder.getImage() != null) {
                bindLongPress(holder.getImage());
            }
            if (holder.getText() != null) {
                bindLongPress(holder.getText());
            }
            if (holder.getButton() != null) {
                bindLongPress(holder.getButton());
            }
            return this;
        }

        /**
         * The filter decides on each part whether the long press is consumed; it replaces
         * listeners set by bindLongPressAction.
         */
        public EffectBuilder setOnLongClickFilter(OnLongClickFilter filter) {
            longClickFilter = filter;
            if (holder.getRoot() != null) {
                bindLongClickFilter(holder.getRoot());
            }
            if (holder.getImage() != null) {
                bindLongClickFilter(holder.getImage());
            }
            if (holder.getText() != null) {
                bindLongClickFilter(holder.getText());
            }
            if (holder.getButton() != null) {
                bindLongClickFilter(holder.getButton());
            }
            return this;
        }

        public int getCounter() {
            return counter;
        }

        public EffectBuilder imagePaddingRight(int paddingDp) {
            return setImagePaddingRight(paddingDp);
        }

        /**
         * Exceptions are ignored, so a holder without an edit field leaves the call silent.
         */
        public void setEditText(String text) {
            try {
                getEditText().setText(text);
            } catch (Exception e) {}
        }

        public EffectBuilder setTextBold(boolean bold) {
            TextStyler.of(holder).setBold(bold);
            return this;
        }

        public EffectBuilder setNegativeSevenValue(int value) {
            negativeSevenValue = value;
            return this;
        }

        public EffectBuilder textDrawableLeft(int paddingDp) {
            return setTextDrawableLeft(paddingDp);
        }

        public EffectBuilder buttonPadding(int paddingDp) {
            return setButtonPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        }

        /**
         * When disabled, the stored action and listeners stay as they were.
         */
        public EffectBuilder bindLongPressIf(boolean enabled, OnLongPressAction action) {
            if (!enabled) {
                return this;
            }
            longPressAction = action;
            if (holder.getRoot() != null) {
                bindLongPress(holder.getRoot());
            }
            if (holder.getImage() != null) {
                bindLongPress(holder.getImage());
            }
            if (holder.getText() != null) {
                bindLongPress(holder.getText());
            }
            if (holder.getButton() != null) {
                bindLongPress(holder.getButton());
            }
            return this;
        }

        /**
         * Same as popup(null), which also clears any callback stored before.
         */
        public PopupFactory.Popup popup() {
            return popup(null);
        }

        /**
         * Mode 0 gives window pixels, 1 window dp, 2 screen pixels and 3 screen dp; any other mode
         * returns a fresh Spot with no position set.
         */
        public Spot getRect(int mode) {
            Spot spot = new Spot();
            int y;
            if (mode == 0) {
                spot.setX(getWindowX());
                y = getWindowY();
            } else if (mode == 1) {
                spot.setX(getWindowXDp());
                y = getWindowYDp();
            } else if (mode == 2) {
                spot.setX(getScreenX());
                y = getScreenY();
            } else {
                if (mode != 3) {
                    return spot;
                }
                spot.setX(getScreenXDp());
                y = getScreenYDp();
            }
            spot.setY(y);
            return spot;
        }

        public EffectBuilder imagePaddingBottom(int paddingDp) {
            return setImagePaddingBottom(paddingDp);
        }

        public EffectBuilder focusEdit() {
            EditStyler.of(holder).requestFocus();
            return this;
        }

        public EffectBuilder setTextColor(int color) {
            TextStyler.of(holder).setTextColor(color);
            return this;
        }

        public EffectBuilder setNegativeEightValue(int value) {
            negativeEightValue = value;
            return this;
        }

        /**
         * Formats through NumberText and sets the result as the text.
         */
        public EffectBuilder setFormattedNumber(int number) {
            return setText(NumberText.format(number));
        }

        public EffectBuilder buttonPadding(int left, int top, int right, int bottom) {
            return setButtonPadding(left, top, right, bottom);
        }

        public EffectBuilder onPressClick(ClickAction action) {
            return setOnPressClick(action);
        }

        /**
         * Builds a popup for this builder; the dismiss listener reads completeCallback when
         * dismissed.
         */
        public PopupFactory.Popup popup(OnCompleteCallback callback) {
            completeCallback = callback;
            PopupFactory.Popup popup = PopupFactory.create(context, this);
            popup.setOnDismissListener(new PopupFactory.Popup.DismissListener() {
                @Override
                public void onDismiss() {
                    if (completeCallback != null) {
                        completeCallback.onComplete();
                    }
                }
            });
            return popup;
        }

        /**
         * x and y are the root's center. Example: a root at screen (50, 80) sized 100 by 40 gives
         * (100, 100). Color and size come from props when it is present.
         */
        public Spot getCenterRect(boolean onScreen) {
            Spot spot = new Spot();
            int y;
            if (onScreen) {
                spot.setX(getScreenX() + holder.getRoot().getWidth() / 2);
                y = getScreenY();
            } else {
                spot.setX(getWindowX() + holder.getRoot().getWidth() / 2);
                y = getWindowY();
            }
            spot.setY(y + holder.getRoot().getHeight() / 2);
            EffectProps current = props;
            if (current != null) {
                spot.setColor(current.color);
                spot.setSize(props.size);
            }
            return spot;
        }

        public EffectBuilder imagePaddingTop(int paddingDp) {
            return setImagePaddingTop(paddingDp);
        }

        public EffectBuilder setHint(String hint) {
            EditStyler.of(holder).setHint(hint);
            return this;
        }

        public EffectBuilder setTextColorRes(int colorRes) {
            TextStyler.of(holder).setTextColor(ColorResolver.getInstance().resolve(context, colorRes));
            return this;
        }

        public EffectBuilder setNegativeNineValue(int value) {
            negativeNineValue = value;
            return this;
        }

        public EffectBuilder textPadding(int paddingDp) {
            return setTextPadding(paddingDp, paddingDp, paddingDp, paddingDp);
        }

        public EffectBuilder buttonPaddingBottom(int paddingDp) {
            return setButtonPadding(0, 0, 0, paddingDp);
        }

        public EffectBuilder setOnPressClickIf(boolean enabled, ClickAction action) {
            if (!enabled) {
                return this;
            }
            return setOnPressClick(action);
        }

        /**
         * Runs only when props holds a non-zero move offset and the root exists; the move animates
         * by those offsets with linear timing.
         */
        public EffectBuilder startOffsetMove() {
            EffectProps current = props;
            if ((current.moveX != 0 || current.moveY != 0) && holder.getRoot() != null) {
                MoveAnimator.Builder move = MoveAnimator.of(context, this);
                EffectProps values = props;
                move.start(0, 0.0, 0.0, values.moveX, values.moveY, new LinearInterpolator(), false);
            }
            return this;
        }

        /**
         * Window position in dp with no color or size; flight uses it as its default target.
         */
        public Spot getDefaultRect() {
            Spot spot = new Spot();
            spot.setX(getWindowXDp());
            spot.setY(getWindowYDp());
            return spot;
        }

        public EffectBuilder imagePaddingLeft(int paddingDp) {
            return setImagePaddingLeft(paddingDp);
        }

        public EffectBuilder setInputType(int inputType) {
            EditStyler.of(holder).setInputType(inputType);
            return this;
        }

        public EffectBuilder setTextSizeRes(int sizeRes) {
            TextStyler.of(holder).setTextSize(DimenResolver.getInstance(context).resolve(sizeRes));
            return this;
        }

        public EffectBuilder setStateFiveValue(int value) {
            stateFiveValue = value;
            return this;
        }

        public EffectBuilder textPadding(int left, int top, int right, int bottom) {
            return setTextPadding(left, top, right, bottom);
        }

        public EffectBuilder buttonPaddingLeft(int paddingDp) {
            return setButtonPadding(paddingDp, 0, 0, 0);
        }

        /**
         * Shrinks the press scale to 0.9 until the first click, which handleClick resets to 1.0
         * before running the action once.
         */
        public EffectBuilder setOnFirstClick(ClickAction action) {
            clickStage = 1;
            setPressScale90(0);
            bindClickAction(action);
            return this;
        }

        /**
         * The installed listener reads rectListener, so a later call changes the receiver; it
         * replaces the image's touch listener.
         */
        public EffectBuilder setOnRectListener(OnRectListener listener) {
            rectListener = listener;
            holder.getImage().setOnTouchListener(new RectTouch.Listener(context) {
                @Override
                public void onRect(int x, int y, int width, int height) {
                    if (rectListener != null) {
                        rectListener.onRect(x, y, width, height);
                    }
                }
            });
            return this;
        }

        public EditText getEditText() {
            return holder.getEdit();
        }

        /**
         * Sets the placeholder drawable on the image.
         */
        public EffectBuilder setDefaultImage() {
            return image(ResourceIds.Res.Drawables.placeholder);
        }

        public EffectBuilder clearEditFocus() {
            EditStyler.of(holder).clearFocus();
            return this;
        }

        public EffectBuilder setTextGravity(int gravity) {
            TextStyler.of(holder).setGravity(gravity);
            return this;
        }

        public EffectBuilder setStateNineValue(int value) {
            stateNineValue = value;
            return this;
        }

        public EffectBuilder textPaddingBottom(int paddingDp) {
            return setTextPadding(0, 0, 0, paddingDp);
        }

        public EffectBuilder buttonPaddingRight(int paddingDp) {
            return setButtonPadding(0, 0, paddingDp, 0);
        }

        public EffectBuilder onPressClick95(ClickAction action) {
            return setOnPressClick95(action);
        }

        /**
         * Any exception, such as from a missing edit field, becomes an empty string.
         */
        public String getEditValue() {
            try {
                return getEditText().getText().toString();
            } catch (Exception e) {
                return "";
            }
        }

        public EffectBuilder image(int imageRes) {
            return setImage(imageRes);
        }

        public EffectBuilder disableEdit() {
            EditStyler.of(holder).setEditable(false);
            return this;
        }

        public EffectBuilder setTextSingleLine(boolean singleLine) {
            TextStyler.of(holder).setSingleLine(singleLine);
            return this;
        }

        public EffectBuilder setStateText(String text) {
            props.stateText = text;
            return this;
        }

        public EffectBuilder textPaddingLeft(int paddingDp) {
            return setTextPadding(paddingDp, 0, 0, 0);
        }

        public EffectBuilder buttonPaddingTop(int paddingDp) {
            return setButtonPadding(0, paddingDp, 0, 0);
        }

        /**
         * The touch listener records where the image was touched and the click listener then
         * reports that point, so both are needed; both overwrite what the image had.
         */
        public EffectBuilder setOnTouchPointListener(OnTouchPointListener listener) {
            touchPointListener = listener;
            if (holder.getImage() != null) {
                holder.getImage().setOnTouchListener((view, event) -> recordTouchPosition(view, event));
                holder.getImage().setOnClickListener(view -> notifyTouchPoint(listener, view));
            }
            return this;
        }

        public int getIndex() {
            return props.index;
        }

        public EffectBuilder imageByName(String name) {
            return setImageByName(name);
        }

        public EffectBuilder enableEdit() {
            EditStyler.of(holder).setEditable(true);
            return this;
        }

        /**
         * Uses the default typeface from FontProvider; setAlternateTextFont uses its alternate
         * field.
         */
        public EffectBuilder setDefaultTextFont() {
            TextStyler.of(holder).setTypeface(FontProvider.getInstance(context).getDefault());
            return this;
        }

        /**
         * Only stores the target; the styling happens on the next state setter that calls
         * applyStateValue.
         */
        public EffectBuilder setStateTarget(int target) {
            stateTarget = target;
            return this;
        }

        public EffectBuilder textPaddingRight(int paddingDp) {
            return setTextPadding(0, 0, paddingDp, 0);
        }

        public EffectBuilder buttonBackground(int backgroundRes) {
            return setButtonBackground(backgroundRes);
        }

        /**
         * Reports 0 for root, 1 for text, 2 for image and 3 for button. This shares the click slot
         * with bindClickAction and the drag methods, so whichever is set last wins on each view.
         */
        public EffectBuilder setOnButtonClickListener(OnButtonClickListener listener) {
            buttonClickListener = listener;
            if (holder.getRoot() != null) {
                holder.getRoot().setOnClickListener(view -> notifyRootClick(view));
            }
            if (holder.getText() != null) {
                holder.getText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onClick(1);
                        }
                    }
                });
            }
            if (holder.getImage() != null) {
                holder.getImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onClick(2);
                        }
                    }
                });
            }
            if (holder.getButton() != null) {
                holder.getButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onClick(3);
                        }
                    }
                });
            }
            return this;
        }

        /**
         * Starts the spec on the root and reports updates; animateButton, animateImage and
         * animateText do the same on their parts.
         */
        public EffectBuilder animateRoot(AnimatorSpec spec, OnAnimatorUpdateListener listener) {
            bindUpdateAnimation(spec, holder.getRoot(), listener);
            return this;
        }

        public int getFrame() {
            return props.frame;
        }

        /**
         * Any source containing http is treated as an address; everything else, including an empty
         * or null source, goes to the drawable name lookup. Example: icon_star is looked up by
         * name.
         */
        public EffectBuilder loadImageAuto(String source) {
            if (TextUtil.hasText(source) && source.contains("http")) {
                return loadImageUrl(source);
            }
            return imageByName(source);
        }

        /**
         * Returns the shared MediaManager for this context; playSound, pauseSound and stopSound
         * use the same instance.
         */
        public MediaManager.Player getPlayer() {
            return MediaManager.getInstance(context);
        }

        /**
         * Same call as setRootBackground; dispatchAction uses it for target 0.
         */
        public EffectBuilder setBackgroundDrawable(int backgroundRes) {
            RootStyler.of(holder).setBackground(backgroundRes);
            return this;
        }

        public EffectBuilder setDefaultFonts() {
            return setDefaultTextFont().setButtonDefaultFont();
        }

        public EffectBuilder setUnitText(String text) {
            props.unitText = text;
            return this;
        }

        public EffectBuilder textPaddingTop(int paddingDp) {
            return setTextPadding(0, paddingDp, 0, 0);
        }

        public EffectBuilder buttonBackgroundByName(String name) {
            return setButtonBackgroundByName(name);
        }

        public EffectBuilder setRootGravity(int gravity, int layoutGravity) {
            RootStyler.of(holder).setGravity(gravity, layoutGravity);
            return this;
        }

        public EffectBuilder animateRootWithEnd(AnimatorSpec spec, OnAnimationEndAction listener) {
            bindEndAnimation(spec, holder.getRoot(), listener);
            return this;
        }

        public int getHeight() {
            return holder.getRoot().getHeight();
        }

        public EffectBuilder image(String source, boolean cache) {
            return loadImage(source, cache);
        }

        /**
         * Ignores its argument and returns this.
         */
        public EffectBuilder setNoop(boolean value) {
            return this;
        }

        /**
         * Passes 0 for margin, gravity and weight; the overloads below supply more of them.
         */
        public EffectBuilder setLayout(int width, int height) {
            RootStyler.of(holder).setLayout(width, height, 0, 0, 0);
            return this;
        }

        public EffectBuilder setTextDrawableRight(int paddingDp) {
            TextStyler.of(holder).setDrawablePadding(Dimensions.getInstance(context).toPx(paddingDp), 2);
            return this;
        }

        public EffectBuilder setStateEightValue(int value) {
            stateEightValue = value;
            return this;
        }

        public EffectBuilder textSize(int size) {
            return setTextSize(size);
        }

        public EffectBuilder defaultButtonShadow() {
            return applyButtonShadowDp(4);
        }

        /**
         * Levels 1 to 5 choose step1 to step5; any other level passes 0 as the resource to
         * DimenResolver.
         */
        public EffectBuilder setCornerLevel(int level) {
            int radiusRes = level == 1 ? ResourceIds.Res.Dimens.step1
                    : level == 2 ? ResourceIds.Res.Dimens.step2
                    : level == 3 ? ResourceIds.Res.Dimens.step3
                    : level == 4 ? ResourceIds.Res.Dimens.step4
                    : level == 5 ? ResourceIds.Res.Dimens.step5 : 0;
            RootStyler.of(holder).setCornerRadius(DimenResolver.getInstance(context).resolve(radiusRes));
            return this;
        }

        public EffectBuilder animateButton(AnimatorSpec spec, OnAnimatorUpdateListener listener) {
            bindUpdateAnimation(spec, holder.getButton(), listener);
            return this;
        }

        public int getHeightDp() {
            return Dimensions.getInstance(context).toDp(getHeight());
        }

        public EffectBuilder setImagePadding(int paddingDp) {
            ImageStyler.of(holder).setPadding(Dimensions.getInstance(context).toPx(paddingDp));
            return this;
        }

        /**
         * Plays through the shared MediaManager.
         */
        public EffectBuilder playSound() {
            MediaManager.getInstance(context).play();
            return this;
        }

        public EffectBuilder backgroundByName(String name) {
            RootStyler.of(holder).setBackground(ResourceHelper.getInstance(context).getDrawableId(name));
            return this;
        }

        public EffectBuilder setTextDrawableBottom(int paddingDp) {
            TextStyler.of(holder).setDrawablePadding(Dimensions.getInstance(context).toPx(paddingDp), 3);
            return this;
        }

        public EffectBuilder setTextTag(String text) {
            props.textTag = text;
            return this;
        }

        public EffectBuilder textBackground(int backgroundRes) {
            return setTextBackground(backgroundRes);
        }

        public EffectBuilder buttonShadowColor(int colorRes) {
            return setShadowColor(4, colorRes);
        }

        public EffectBuilder setLayout(int margin, int width, int height) {
            RootStyler.of(holder).setLayout(width, height, margin, 0, 0);
            return this;
        }

        public EffectBuilder animateImage(AnimatorSpec spec, OnAnimatorUpdateListener listener) {
            bindUpdateAnimation(spec, holder.getImage(), listener);
            return this;
        }

        public int getHalfHeight() {
            return holder.getRoot().getHeight() / 2;
        }

        public boolean isNoteFlag() {
            return props.noteFlag;
        }

        public EffectBuilder pauseSound() {
            MediaManager.getInstance(context).pause();
            return this;
        }

        public EffectBuilder setRootBackgroundColor(int color) {
            RootStyler.of(holder).setBackgroundColor(color);
            return this;
        }

        public EffectBuilder setTextDrawableTop(int paddingDp) {
            TextStyler.of(holder).setDrawablePadding(Dimensions.getInstance(context).toPx(paddingDp), 1);
            return this;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public EffectBuilder textBackgroundByName(String name) {
            return setTextBackgroundByName(name);
        }

        public EffectBuilder buttonTextSize(int sizeDp) {
            return setButtonTextDp(sizeDp);
        }

        public EffectBuilder setLayout(int margin, int width, int height, int gravity, int weight) {
            RootStyler.of(holder).setLayout(width, height, margin, gravity, weight);
            return this;
        }

        public EffectBuilder animateText(AnimatorSpec spec, OnAnimatorUpdateListener listener) {
            bindUpdateAnimation(spec, holder.getText(), listener);
            return this;
        }

        public int getHalfHeightDp() {
            return Dimensions.getInstance(context).toDp(getHalfHeight());
        }

        /**
         * Only GONE counts as hidden; an INVISIBLE root still returns false, so the hide methods
         * would slide it.
         */
        public boolean isHidden() {
            return holder.getRoot().getVisibility() == View.GONE;
        }

        public EffectBuilder stopSound() {
            MediaManager.getInstance(context).stop();
            return this;
        }

        public EffectBuilder setRootForeground(int foreground) {
            RootStyler.of(holder).setForeground(foreground);
            return this;
        }

        public EffectBuilder setTextDrawableLeft(int paddingDp) {
            TextStyler.of(holder).setDrawablePadding(Dimensions.getInstance(context).toPx(paddingDp), 0);
            return this;
        }

        public EffectBuilder setRatio(double ratio) {
            this.ratio = ratio;
            return this;
        }

        public EffectBuilder clearTextShadow() {
            return setTextShadowDp(0);
        }

        public EffectBuilder setButtonNumber(int number) {
            return setButtonText("" + number);
        }

        public EffectBuilder setOnPressClick(ClickAction action) {
            setPressScale90(0);
            bindClickAction(action);
            return this;
        }

        public EffectBuilder pauseAnimation() {
            Animators.Controller controller = runningAnimator;
            if (controller != null) {
                controller.pause();
            }
            return this;
        }

        public int getRootHeightDp() {
            return Dimensions.getInstance(context).toDp(holder.getRoot().getHeight());
        }

        /**
         * Compares with the stored type, which only the inflate-style constructor sets.
         */
        public boolean isType(int type) {
            return this.type == type;
        }

        /**
         * Returns the new value; flipToggle returns the old one.
         */
        public boolean toggleFlag() {
            toggled = !toggled;
            return toggled;
        }

        /**
         * Passes the color with a fixed 0.9 to RootStyler.
         */
        public EffectBuilder setRootPressColor(int color) {
            RootStyler.of(holder).setPressColor(color, 0.9F);
            return this;
        }

        public EffectBuilder setTextPadding(int left, int top, int right, int bottom) {
            Dimensions dimensions = Dimensions.getInstance(context);
            TextStyler.of(holder).setPadding(dimensions.toPx(left), dimensions.toPx(top), dimensions.toPx(right),
                    dimensions.toPx(bottom));
            return this;
        }

        public EffectBuilder setToggled(boolean toggled) {
            this.toggled = toggled;
            return this;
        }

        public EffectBuilder defaultTextShadow() {
            return setDefaultTextShadow();
        }

        public EffectBuilder buttonText(String text) {
            return setButtonText(text);
        }

        /**
         * Same 0.9 scale as setPressScale90 but through the overload without a duration.
         */
        public EffectBuilder setTouchScale90() {
            RootStyler.of(holder).setPressScale(0.9F);
            return this;
        }

        public EffectBuilder stopAnimation() {
            Animators.Controller controller = runningAnimator;
            if (controller != null) {
                controller.cancel();
            }
            return this;
        }

        public int getOrder() {
            return order;
        }

        /**
         * Same inclusive test as containsInWindow but with screen coordinates.
         */
        public boolean containsOnScreen(int x, int y) {
            int[] location = new int[2];
            holder.getRoot().getLocationOnScreen(location);
            int left = location[0];
            if (left <= x && x <= left + holder.getRoot().getWidth()) {
                int top = location[1];
                if (top <= y && y <= top + holder.getRoot().getHeight()) {
                    return true;
                }
            }
            return false;
        }

        public EffectBuilder setButtonBackground(int backgroundRes) {
            ButtonStyler.of(holder).setBackground(backgroundRes);
            return this;
        }

        public EffectBuilder clearRootBackground() {
            RootStyler.of(holder).clearBackground();
            return this;
        }

        public EffectBuilder setTextPaddingPx(int left, int top, int right, int bottom) {
            TextStyler.of(holder).setPadding(left, top, right, bottom);
            return this;
        }

        public EffectBuilder setMediaFlag(boolean flag) {
            props.mediaFlag = flag;
            return this;
        }

        public EffectBuilder textShadowColor(int colorRes) {
            return setTextShadowRes(4, colorRes);
        }

        public EffectBuilder buttonPadding(int horizontal, int vertical) {
            return setButtonPadding(horizontal, vertical);
        }

        public EffectBuilder setOnPressClick95(ClickAction action) {
            setPressScale95(0);
            bindClickAction(action);
            return this;
        }

        /**
         * Returns false whether or not an animation was reversed.
         */
        public boolean reverseAnimation() {
            Animators.Controller controller = runningAnimator;
            if (controller != null) {
                controller.reverse();
            }
            return false;
        }

        public ImageView getImageView() {
            return holder.getImage();
        }

        /**
         * Compares the spot's screen coordinates with the root's screen bounds, edges included.
         */
        public boolean containsSpot(Spot spot) {
            int[] location = new int[2];
            holder.getRoot().getLocationOnScreen(location);
            return location[0] <= spot.getScreenX() && spot.getScreenX() <= location[0] + holder.getRoot().getWidth()
                    && location[1] <= spot.getScreenY()
                    && spot.getScreenY() <= location[1] + holder.getRoot().getHeight();
        }

        public EffectBuilder setButtonBackgroundByName(String name) {
            ButtonStyler.of(holder).setBackground(ResourceHelper.getInstance(context).getDrawableId(name));
            return this;
        }

        public EffectBuilder setRootPaddingDp(int paddingDp) {
            RootStyler.of(holder).setPadding(Dimensions.getInstance(context).toPx(paddingDp));
            return this;
        }

        public EffectBuilder setTextSize(int size) {
            TextStyler.of(holder).setTextSize(size);
            return this;
        }

        /**
         * Sets state 1 and applies stateOneValue to the chosen target at once.
         */
        public EffectBuilder setStateOne() {
            state = 1;
            applyStateValue();
            return this;
        }

        public EffectBuilder textSizeDp(int sizeDp) {
            return setTextSizeDp(sizeDp);
        }

        /**
         * Requests focus through EditStyler first, then asks InputHelper to focus the edit field.
         */
        public EffectBuilder focusAndShowKeyboard() {
            focusEdit();
            InputHelper.getInstance(context).focus(getEditText());
            return this;
        }

        public EffectBuilder setTouchScale95() {
            RootStyler.of(holder).setPressScale(0.95F);
            return this;
        }

        public EffectBuilder resumeAnimation() {
            Animators.Controller controller = runningAnimator;
            if (controller != null) {
                controller.resume();
            }
            return this;
        }

        public int getMinHeight() {
            return holder.getRoot().getMinimumHeight();
        }

        /**
         * A GONE root never contains the spot; an INVISIBLE one still can.
         */
        public boolean containsSpotIfVisible(Spot spot) {
            int[] location = new int[2];
            holder.getRoot().getLocationOnScreen(location);
            int width = holder.getRoot().getWidth();
            int height = holder.getRoot().getHeight();
            if (holder.getRoot().getVisibility() == View.GONE) {
                return false;
            }
            return location[0] <= spot.getScreenX() && spot.getScreenX() <= location[0] + width
                    && location[1] <= spot.getScreenY() && spot.getScreenY() <= location[1] + height;
        }

        public EffectBuilder setFill(int color) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius).fill(color);
            return this;
        }

        public EffectBuilder setRootMinHeight(int height) {
            RootStyler.of(holder).setMinHeight(height);
            return this;
        }

        /**
         * Records shape 0 and the raw radius for later background calls before setting the pressed
         * color.
         */
        public EffectBuilder setPressedColor(int colorRes, int radius) {
            backgroundShape = 0;
            cornerRadius = radius;
            BackgroundStyler.of(holder, 0, radius).setPressedColor(ColorResolver.getInstance().resolve(context, colorRes));
            return this;
        }

        /**
         * Sets state 0 and applies stateZeroValue at once.
         */
        public EffectBuilder setStateZero() {
            state = 0;
            applyStateValue();
            return this;
        }

        public EffectBuilder setAlternateTextFont() {
            TextStyler.of(holder).setTypeface(FontProvider.getInstance(context).alternate);
            return this;
        }

        public String getEditTextValue() {
            return getEditValue();
        }

        public EffectBuilder setTouchScale95(int duration) {
            RootStyler.of(holder).setPressScale(0.95F, duration);
            return this;
        }

        public EffectBuilder endAnimation() {
            Animators.Controller controller = runningAnimator;
            if (controller != null) {
                controller.end();
            }
            return this;
        }

        public int getMinWidth() {
            return holder.getRoot().getMinimumWidth();
        }

        public boolean isToggled() {
            return toggled;
        }

        /**
         * Resolves the color resource and fills with the current shape and radius.
         */
        public EffectBuilder setFillRes(int colorRes) {
            BackgroundStyler.of(holder, backgroundShape, cornerRadius)
                    .fill(ColorResolver.getInstance().resolve(context, colorRes));
            return this;
        }

        public EffectBuilder setRootMinHeightDp(int heightDp) {
            RootStyler.of(holder).setMinHeight(Dimensions.getInstance(context).toPx(heightDp));
            return this;
        }

        /**
         * Passes the percent to TextStyler; the shadow presets use 105, 110 and 120.
         */
        public EffectBuilder setTextSizePercent(int percent) {
            TextStyler.of(holder).setSizePercent(percent);
            return this;
        }

        /**
         * Stores the negated value and applies it. Example: 3 gives state -3 and
         * negativeThreeValue; 0 gives state 0 and stateZeroValue; 10 gives -10, which has no slot,
         * so nothing changes.
         */
        public EffectBuilder setStateNegative(int value) {
            state = -value;
            applyStateValue();
            return this;
        }

        public EffectBuilder text(int number) {
            return setText("" + number);
        }

        public EffectBuilder hint(String hint) {
            return setHint(hint);
        }

        /**
         * Forward motion that flashes, with no finish listener.
         */
        public EffectBuilder flash() {
            motionForward(null).flash();
            return this;
        }

        /**
         * Restarts only the latest controller; a null controller is skipped.
         */
        public EffectBuilder restartAnimation() {
            Animators.Controller controller = runningAnimator;
            if (controller != null) {
                controller.restart();
            }
            return this;
        }

        public int getColumn() {
            return props.getColumn();
        }

        /** Flips the toggle and returns the value it had before. */
        public boolean flipToggle() {
            boolean previous = toggled;
            toggled = !previous;
            return previous;
        }

        public EffectBuilder setButtonGravity(int gravity) {
            ButtonStyler.of(holder).setGravity(gravity);
            return this;
        }

        public EffectBuilder setRootMinWidth(int width) {
            RootStyler.of(holder).setMinWidth(width);
            return this;
        }

        public EffectBuilder setDefaultTextShadow() {
            applyTextShadow(Dimensions.getInstance(context).toPx(4), Color.BLACK);
            return this;
        }

        public EffectBuilder setStateFive() {
            state = 5;
            applyStateValue();
            return this;
        }

        public EffectBuilder text(String text) {
            return setText(text);
        }

        public EffectBuilder maxLength(int length) {
            setMaxLength(length);
            return this;
        }

        /**
         * Uses Scheduler.after instead of Delay; the motion is built when the job runs, not now.
         */
        public EffectBuilder flashAfter(double delay) {
            Scheduler.after(delay, new Scheduler.Job() {
                @Override
                public void execute() {
                    EffectBuilder.this.motionForward(null).flash();
                }
            });
            return this;
        }

        public EffectBuilder slideLeft() {
            slideForward(null).left();
            return this;
        }

        public String getLabel() {
            return label;
        }

        public boolean isMediaFlag() {
            return props.mediaFlag;
        }

        public EffectBuilder setButtonDrawableRight(int paddingDp) {
            ButtonStyler.of(holder).setDrawablePadding(Dimensions.getInstance(context).toPx(paddingDp), 2);
            return this;
        }

        public EffectBuilder setRootMinWidthDp(int widthDp) {
            RootStyler.of(holder).setMinWidth(Dimensions.getInstance(context).toPx(widthDp));
            return this;
        }

        public EffectBuilder setStateNine() {
            state = 9;
            applyStateValue();
            return this;
        }

        public EffectBuilder editText(String text) {
            setEditText(text);
            return this;
        }

        /**
         * Same as the one-argument form but with the flash duration set on the motion.
         */
        public EffectBuilder flashAfter(double delay, double duration) {
            Scheduler.after(delay, new Scheduler.Job() {
                @Override
                public void execute() {
                    EffectBuilder.this.motionForward(null).duration(duration).flash();
                }
            });
            return this;
        }

        /**
         * Schedules slideLeftNow after the delay in seconds.
         */
        public EffectBuilder slideLeftLater(double delay) {
            Delay.seconds(delay).schedule(() -> slideLeftNow());
            return this;
        }

        public double getRatio() {
            return ratio;
        }

        public boolean isStateOne() {
            return state == 1;
        }

        public EffectBuilder setButtonDrawableBottom(int paddingDp) {
            ButtonStyler.of(holder).setDrawablePadding(Dimensions.getInstance(context).toPx(paddingDp), 3);
            return this;
        }

        public EffectBuilder setRootElevation(int elevation) {
            RootStyler.of(holder).setElevation(elevation);
            return this;
        }

        /**
         * Sets state 8 and applies stateEightValue at once.
         */
        public EffectBuilder setStateEight() {
            state = 8;
            applyStateValue();
            return this;
        }

        public EffectBuilder shake() {
            motionForward(null).shake();
            return this;
        }

        /**
         * Forward slide to the right with no stop listener; bounceThenSlide uses this as its
         * follow-up.
         */
        public EffectBuilder slideRight() {
            slideForward(null).right();
            return this;
        }

        public int getPropSize() {
            return props.size;
        }

        public boolean isStateZero() {
            return state == 0;
        }

        public EffectBuilder setButtonDrawableTop(int paddingDp) {
            ButtonStyler.of(holder).setDrawablePadding(Dimensions.getInstance(context).toPx(paddingDp), 1);
            return this;
        }

        public EffectBuilder setRootElevationDp(int elevationDp) {
            RootStyler.of(holder).setElevation(Dimensions.getInstance(context).toPx(elevationDp));
            return this;
        }

        /**
         * Both offsets are converted from dp to pixels; setTextOffset passes raw pixels.
         */
        public EffectBuilder setTextOffsetDp(int dx, int dy) {
            TextStyler.of(holder).setOffset(Dimensions.getInstance(context).toPx(dx),
                    Dimensions.getInstance(context).toPx(dy));
            return this;
        }

        /**
         * 8 and 5 go to 0, 0 goes to 8, and 1 and 9 swap; any other state stays as it is, yet its
         * value is still applied. Example: 5 becomes 0, then 8, then 0 again.
         */
        public EffectBuilder cycleStateValue() {
            int current = state;
            if (current != 8) {
                if (current == 9) {
                    state = 1;
                } else if (current == 1) {
                    state = 9;
                } else if (current == 0) {
                    state = 8;
                } else if (current == 5) {
                    state = 0;
                }
            } else {
                state = 0;
            }
            applyStateValue();
            return this;
        }

        /**
         * Same as playOn, but the animation is played on the builder instead of a single view.
         */
        public EffectBuilder play(ViewAnimation animation, OnCancelCheck check) {
            cancelCheck = check;
            if (animation == null) {
                return this;
            }
            animation.play(context, this, new ViewAnimation.Callback() {
                @Override
                public void onFinished() {
                    if (cancelCheck != null && cancelCheck.shouldClear()) {
                        cancelCheck = null;
                    }
                }
            });
            return this;
        }

        /**
         * Schedules shakeNow after the delay in seconds.
         */
        public EffectBuilder shakeLater(double delay) {
            Delay.seconds(delay).schedule(() -> shakeNow());
            return this;
        }

        public EffectBuilder slideRightLater(double delay) {
            Delay.seconds(delay).schedule(() -> slideRightNow());
            return this;
        }

        public String getTag() {
            return props.tag;
        }

        /**
         * Compares with the negated value, so isStateNegative(3) is true for state -3.
         */
        public boolean isStateNegative(int value) {
            return state == -value;
        }

        public EffectBuilder setButtonDrawableLeft(int paddingDp) {
            ButtonStyler.of(holder).setDrawablePadding(Dimensions.getInstance(context).toPx(paddingDp), 0);
            return this;
        }

        public EffectBuilder setRootMargin(int margin) {
            RootStyler.of(holder).setMargin(margin);
            return this;
        }

        public EffectBuilder setTextOffset(int dx, int dy) {
            TextStyler.of(holder).setOffset(dx, dy);
            return this;
        }

        /**
         * Like applyStateValue but with the five values given here instead of the stored slots,
         * and without skipping 0; negative and unlisted states change nothing.
         */
        public EffectBuilder dispatchStateMatrix(int action, int zeroValue, int oneValue, int fiveValue,
                int eightValue, int nineValue) {
            if (action == 0) {
                if (isStateZero()) {
                    setBackgroundDrawable(zeroValue);
                } else if (isStateOne()) {
                    setBackgroundDrawable(oneValue);
                } else if (isStateEight()) {
                    setBackgroundDrawable(eightValue);
                } else if (isStateNine()) {
                    setBackgroundDrawable(nineValue);
                } else if (isStateFive()) {
                    setBackgroundDrawable(fiveValue);
                }
            } else if (action == 1) {
                if (isStateZero()) {
                    setTextBackground(zeroValue);
                } else if (isStateOne()) {
                    setTextBackground(oneValue);
                } else if (isStateEight()) {
                    setTextBackground(eightValue);
                } else if (isStateNine()) {
                    setTextBackground(nineValue);
                } else if (isStateFive()) {
                    setTextBackground(fiveValue);
                }
            } else if (action == 2) {
                if (isStateZero()) {
                    setImage(zeroValue);
                } else if (isStateOne()) {
                    setImage(oneValue);
                } else if (isStateEight()) {
                    setImage(eightValue);
                } else if (isStateNine()) {
                    setImage(nineValue);
                } else if (isStateFive()) {
                    setImage(fiveValue);
                }
            } else if (action == 3) {
                if (isStateZero()) {
                    setButtonBackground(zeroValue);
                } else if (isStateOne()) {
                    setButtonBackground(oneValue);
                } else if (isStateEight()) {
                    setButtonBackground(eightValue);
                } else if (isStateNine()) {
                    setButtonBackground(nineValue);
                } else if (isStateFive()) {
                    setButtonBackground(fiveValue);
                }
            }
            return this;
        }

        /**
         * These type-and-id constructors pass their type on to ViewHolders.ofType but leave the
         * type field at 0.
         */
        private EffectBuilder(Context context, int type, View view, int first) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofType(type, first);
        }

        private EffectBuilder(Context context, int type, View view, int first, int second) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofType(type, first, second);
        }

        private EffectBuilder(Context context, int type, View view, int first, int second, int third) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofType(type, first, second, third);
        }

        private EffectBuilder(Context context, int type, View view, int first, int second, int third, int fourth) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofType(type, first, second, third, fourth);
        }

        /**
         * The ofLayout constructors differ only in how many ids they pass on.
         */
        private EffectBuilder(Context context, View view, int layout) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofLayout(layout);
        }

        private EffectBuilder(Context context, View view, int first, int second) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofLayout(first, second);
        }

        private EffectBuilder(Context context, View view, int first, int second, int third) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofLayout(first, second, third);
        }

        private EffectBuilder(Context context, View view, int first, int second, int third, int fourth) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofLayout(first, second, third, fourth);
        }

        private EffectBuilder(Context context, View view, int first, int second, int third, int fourth, int fifth) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).ofLayout(first, second, third, fourth, fifth);
        }

        /**
         * The holder comes from ViewHolders.inGroup for the given group.
         */
        private EffectBuilder(Context context, View view, ViewGroup group) {
            this.context = context;
            props = new EffectProps();
            holder = ViewHolders.from(context, view).inGroup(group);
        }

        /**
         * Receives KeyEvent.KEYCODE_ENTER, the only key code setOnEnterKeyListener passes.
         */
        public interface OnEnterKeyListener {
            void onKey(int keyCode);
        }

        public interface OnTextChangedListener {
            void onTextChanged(String text);
        }

        public interface ClickAction {
            void onClick();
        }

        /**
         * Receives 0 for root, 1 for text, 2 for image and 3 for button.
         */
        public interface OnButtonClickListener {
            void onClick(int which);
        }

        public interface OnTouchPointListener {
            void onTouch(Spot spot);
        }

        public interface OnLongClickFilter {
            boolean onLongClick();
        }

        public interface OnLongPressAction {
            void onLongPress();
        }

        /**
         * Receives 8 or 9 from the image and button clicks of the drag methods, plus whatever
         * dragHelper.handleDrag passes.
         */
        public interface OnDropListener {
            void onDrop(int target);
        }

        /**
         * Phases used here: 0 on down, 1 on up, 2 over the image and 3 over the button.
         */
        public interface OnDragStateListener {
            void onDragState(int phase);
        }

        /**
         * Receives 0 on down, 1 on a release away from the target and 2 on a snap; returning true
         * removes the image's touch listener.
         */
        public interface OnTouchFilter {
            boolean onTouch(int phase);
        }

        /**
         * Receives 0 on down, 1 on move and 2 on up.
         */
        public interface OnTouchStateListener {
            void onTouchState(int state);
        }

        public interface OnCompleteCallback {
            void onComplete();
        }

        /**
         * enablePinch ignores the returned gesture; phases are 0 on down, 1 on move and 2 on up.
         */
        public interface OnScaleListener {
            Gestures.Gesture onScale(int phase, Gestures.Gesture gesture, Gestures.Gesture config);
        }

        /**
         * The view index is 0 for root, 1 for text, 2 for image and 3 for button.
         */
        public interface OnTouchPositionListener {
            void onTap(int taps, int viewIndex);
        }

        public interface OnRectListener {
            void onRect(int x, int y, int width, int height);
        }

        public interface OnTouchValueListener {
            void onValue(int value);
        }

        /**
         * The view index is 0 for text, 1 for image and 2 for button.
         */
        public interface OnScrollListener {
            void onScroll(int viewIndex, int direction, boolean fast, int distance);
        }

        public interface OnAnimatorUpdateListener {
            void onUpdate(int phase, ValueAnimator animator, Animator source);
        }

        public interface OnAnimationEndAction {
            void onEnd();
        }

        /**
         * Returning true clears the stored check after an animation finishes; false keeps it.
         */
        public interface OnCancelCheck {
            boolean shouldClear();
        }

        public interface OnEndAction {
            void onEnd();
        }

        public interface OnDoneAction {
            void onDone();
        }

        public interface OnStopAction {
            void onStop();
        }

        public interface OnFinishAction {
            void onFinish();
        }

        public interface OnCancelAction {
            void onCancel();
        }

        public interface OnTapListener {
            void onTap(int tapCount);
        }
    }
}
