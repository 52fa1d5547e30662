/*
 * Assembles a FrameLayout that stacks an ImageView, a TextView and a borderless Button, configured
 * through chainable setters that each return the builder. Setters fill four ParamHolder fields,
 * one for the outer layout and one per child, each wrapping a FrameLayout.LayoutParams. Size and
 * fill setters replace a holder, while gravity and margin setters edit the current one, so a
 * child's size must be chosen before its gravity or margins. buildLayout reads the holders and
 * applies optional corner clipping through RootStyler, and buildChild hands the result to
 * ViewEffects.
 */
package com.wellerel.vtil

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lib.with.vtil.RootStyler
import com.lib.with.vtil.ScreenMetrics
import com.lib.with.vtil.ViewEffects
import com.lib.with.vtil.ViewEffects.EffectBuilder

/*
        Construit, rapidement, une vue formé d'un bouton, d'une image et d'un text view
 */

class ViewBuilder(var context: Context) {

    /**
     * Params of the outer layout; one of the layout setters must run before buildLayout,
     * matchParentButton, sizeTextToParam or sizeImageToParam, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paramEty: ParamHolder

    /**
     * Null until a text size or fill setter runs; while null, text gravity and margin setters do
     * nothing and the TextView is added without explicit params.
     */
    var textParams: ParamHolder? = null

    var imageParams: ParamHolder? = null

    /**
     * While null, the button is built with a 0 by 0 holder, so it takes no space.
     */
    var buttonParams: ParamHolder? = null

    /**
     * Rounds the layout's corners, clipping its children whatever background they get; 0 leaves
     * them square.
     */
    private var cornerRadius = 0

    /**
     * Strips minimum size, background and padding so the button's area is exactly its params, an
     * invisible touch target over the other children.
     */
    private fun createButton(): Button {

        val btn = Button(context)
        btn.minWidth = 0
        btn.minHeight = 0
        btn.background = null
        btn.setPadding(0,0,0, 0)

        if (buttonParams != null) {
            btn.layoutParams = buttonParams!!.param
        }
        else btn.layoutParams = ParamHolder(0, 0).param

        return btn
    }

    /**
     * Without textParams no layout params are set here, so the FrameLayout falls back to its own
     * defaults when the view is added.
     */
    private fun createTextView(): TextView {

        val text = TextView(context)

        if (textParams != null) {
            text.layoutParams = textParams!!.param
        }

        return text
    }

    private fun createImageView(): ImageView {

        val image = ImageView(context)

        if (imageParams != null) {
            image.layoutParams = imageParams!!.param
        }

        return image
    }

    /**
     * Every width, height, margin and radius the public setters receive passes through
     * ScreenMetrics before storage; only values copied from paramEty skip this step.
     */
    private fun toPixels(value: Int): Int {
        return ScreenMetrics.from(context).toPixels(value)
    }

    /**
     * Each call makes new views but reuses the holders' LayoutParams objects, so a later setter
     * edit also changes params already attached to earlier builds.
     */
    fun buildLayout(): FrameLayout {

        val layout = FrameLayout(context)
        layout.layoutParams = paramEty.param
        if (cornerRadius > 0) {
            RootStyler.clipCorners(layout, cornerRadius)
        }

        // FrameLayout draws later children on top, so the image sits at the back and the button,
        // added last, covers the text and takes touches first.
        layout.addView(createImageView())
        layout.addView(createTextView())
        layout.addView(createButton())

        return layout
    }

    /**
     * Builds a fresh layout on each call and passes it with the context to ViewEffects.withChild.
     */
    fun buildChild(): EffectBuilder {
        return ViewEffects.withChild(context, null, buildLayout())
    }

    /**
     * Stores the converted radius; buildLayout clips only when the stored value is above 0, and
     * only layouts built after this call get it.
     */
    fun setCornerRadius(radius: Int): ViewBuilder {
        cornerRadius = toPixels(radius)
        return this
    }

    // ==== Texts ==== //

    fun setTextGravity(value: Int): ViewBuilder {
        // Safe-call means this is a no-op until a text size or fill setter has created textParams.
        textParams?.setGravity(value)
        return this
    }

    /**
     * Kind 3 gives MATCH_PARENT in both directions, the same as matchParentText; it drops any
     * earlier gravity or margins.
     */
    fun fillParentText(): ViewBuilder {
        textParams = ParamHolder(3)
        return this
    }

    fun wrapText(): ViewBuilder {
        textParams = ParamHolder(1)
        return this
    }

    fun centerText(): ViewBuilder {
        textParams?.setGravity(Gravity.CENTER)
        return this
    }

    fun alignLeftText(): ViewBuilder {
        textParams?.setGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
        return this
    }

    fun alignTopText(): ViewBuilder {
        textParams?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        return this
    }

    fun alignBottomText(): ViewBuilder {
        textParams?.setGravity(Gravity.BOTTOM)
        return this
    }

    fun alignBottomCenterText(): ViewBuilder {
        textParams?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        return this
    }

    fun alignBottomEndText(): ViewBuilder {
        textParams?.setGravity(Gravity.BOTTOM or Gravity.RIGHT)
        return this
    }

    /**
     * Replaces the holder, so with (40, 20) the text gets toPixels(40) by toPixels(20) and loses
     * any gravity or margins set before.
     */
    fun setTextSize(width: Int, height: Int): ViewBuilder {
        textParams = ParamHolder(toPixels(width), toPixels(height))
        return this
    }

    fun setTextSquare(size: Int): ViewBuilder {
        return setTextSize(size, size)
    }

    /**
     * Gives the text the same size as the outer layout; after a kind-based layout setter the
     * copied width and height are 0.
     */
    fun sizeTextToParam(): ViewBuilder {
        // paramEty already holds pixel values
        textParams = ParamHolder(paramEty.width, paramEty.height)
        return this
    }

    /**
     * Order matters: wrapText creates the holder first, then gravity becomes bottom-right with a
     * bottom margin of toPixels(10) and a right margin of toPixels(5).
     */
    fun defaultTextLayout(): ViewBuilder {
        return wrapText()
            .alignBottomEndText()
            .setTextBottomMargin(10)
            .setTextRightMargin(5)
    }

    fun matchParentText(): ViewBuilder {
        textParams = ParamHolder(3)
        return this
    }

    fun setTextMargins(left: Int, top: Int, right: Int, bottom: Int): ViewBuilder {
        // All four values are converted separately and overwrite every margin at once.
        textParams?.setMargins(toPixels(left), toPixels(top), toPixels(right), toPixels(bottom))
        return this
    }

    fun setTextLeftMargin(left: Int): ViewBuilder {
        textParams?.setLeftMargin(toPixels(left))
        return this
    }

    fun setTextRightMargin(right: Int): ViewBuilder {
        textParams?.setRightMargin(toPixels(right))
        return this
    }

    fun setTextTopMargin(top: Int): ViewBuilder {
        textParams?.setTopMargin(toPixels(top))
        return this
    }

    fun setTextBottomMargin(bottom: Int): ViewBuilder {
        textParams?.setBottomMargin(toPixels(bottom))
        return this
    }

    // ==== Buttons ==== //

    fun setButtonGravity(value: Int): ViewBuilder {
        // No-op until wrapButton, setButtonSize, setButtonSquare or matchParentButton has created
        // buttonParams.
        buttonParams?.setGravity(value)
        return this
    }

    /**
     * Kind 1 is WRAP_CONTENT both ways; since the button has no background, padding or text set
     * here, its wrapped size depends on content added later.
     */
    fun wrapButton(): ViewBuilder {
        buttonParams = ParamHolder(1)
        return this
    }

    fun centerButton(): ViewBuilder {
        buttonParams?.setGravity(Gravity.CENTER)
        return this
    }

    fun alignEndButton(): ViewBuilder {
        // Gravity only positions the child inside the FrameLayout, not the button's contents.
        buttonParams?.setGravity(Gravity.CENTER_VERTICAL or Gravity.RIGHT)
        return this
    }

    fun alignTopButton(): ViewBuilder {
        buttonParams?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        return this
    }

    fun alignBottomButton(): ViewBuilder {
        buttonParams?.setGravity(Gravity.BOTTOM)
        return this
    }

    fun alignBottomCenterButton(): ViewBuilder {
        buttonParams?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        return this
    }

    fun setButtonSize(width: Int, height: Int): ViewBuilder {
        buttonParams = ParamHolder(toPixels(width), toPixels(height))
        return this
    }

    fun setButtonSquare(size: Int): ViewBuilder {
        return setButtonSize(size, size)
    }

    fun matchParentButton(): ViewBuilder {
        // Copies the stored layout pixels without conversion, giving a fixed size equal to the
        // layout rather than MATCH_PARENT.
        buttonParams = ParamHolder(paramEty.width, paramEty.height)
        return this
    }

    fun setButtonMargins(left: Int, top: Int, right: Int, bottom: Int): ViewBuilder {
        buttonParams?.setMargins(toPixels(left), toPixels(top), toPixels(right), toPixels(bottom))
        return this
    }

    fun setButtonLeftMargin(left: Int): ViewBuilder {
        buttonParams?.setLeftMargin(toPixels(left))
        return this
    }

    fun setButtonRightMargin(right: Int): ViewBuilder {
        buttonParams?.setRightMargin(toPixels(right))
        return this
    }

    fun setButtonTopMargin(top: Int): ViewBuilder {
        buttonParams?.setTopMargin(toPixels(top))
        return this
    }

    fun setButtonBottomMargin(bottom: Int): ViewBuilder {
        buttonParams?.setBottomMargin(toPixels(bottom))
        return this
    }

    // ==== Image view ==== //

    fun setImageGravity(value: Int): ViewBuilder {
        // No-op until an image size or fill setter has created imageParams.
        imageParams?.setGravity(value)
        return this
    }

    fun matchParentImage(): ViewBuilder {
        imageParams = ParamHolder(3)
        return this
    }

    fun wrapImage(): ViewBuilder {
        imageParams = ParamHolder(1)
        return this
    }

    fun centerImage(): ViewBuilder {
        imageParams?.setGravity(Gravity.CENTER)
        return this
    }

    fun alignLeftImage(): ViewBuilder {
        imageParams?.setGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
        return this
    }

    fun alignTopImage(): ViewBuilder {
        imageParams?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        return this
    }

    fun setImageSize(width: Int, height: Int): ViewBuilder {
        imageParams = ParamHolder(toPixels(width), toPixels(height))
        return this
    }

    fun setImageSquare(size: Int): ViewBuilder {
        return setImageSize(size, size)
    }

    /**
     * Same copy as sizeTextToParam: values already in pixels, 0 by 0 after a kind-based layout
     * setter.
     */
    fun sizeImageToParam(): ViewBuilder {
        imageParams = ParamHolder(paramEty.width, paramEty.height)
        return this
    }

    fun setImageMargins(left: Int, top: Int, right: Int, bottom: Int): ViewBuilder {
        imageParams?.setMargins(toPixels(left), toPixels(top), toPixels(right), toPixels(bottom))
        return this
    }

    fun setImageLeftMargin(left: Int): ViewBuilder {
        imageParams?.setLeftMargin(toPixels(left))
        return this
    }

    fun setImageRightMargin(right: Int): ViewBuilder {
        imageParams?.setRightMargin(toPixels(right))
        return this
    }

    fun setImageTopMargin(top: Int): ViewBuilder {
        imageParams?.setTopMargin(toPixels(top))
        return this
    }

    fun setImageBottomMargin(bottom: Int): ViewBuilder {
        imageParams?.setBottomMargin(toPixels(bottom))
        return this
    }

    // ==== layout ==== //

    fun setParamSize(width: Int, height: Int): ViewBuilder {
        // Only this setter and setParamSquare record real width and height, which the child
        // size-to-layout setters copy.
        paramEty = ParamHolder(toPixels(width), toPixels(height))
        return this
    }

    fun setParamSquare(size: Int): ViewBuilder {
        paramEty = ParamHolder(toPixels(size), toPixels(size))
        return this
    }

    fun matchParentParam(): ViewBuilder {
        paramEty = ParamHolder(3)
        return this
    }

    fun wrapParam(): ViewBuilder {
        paramEty = ParamHolder(1)
        return this
    }

    /**
     * Kind 2 wraps content and sets CENTER gravity, which positions the layout within a
     * FrameLayout parent.
     */
    fun centerParam(): ViewBuilder {
        paramEty = ParamHolder(2)
        return this
    }



    /**
     * Holds one LayoutParams plus the values it was built from: the size constructor leaves kind
     * at 0, the kind constructor leaves width and height at 0.
     */
    class ParamHolder {

        var width = 0
        var height = 0
        var kind = 0
        lateinit var param: FrameLayout.LayoutParams

        constructor(width: Int, height: Int) {
            this.width = width
            this.height = height
            param = FrameLayout.LayoutParams(width, height)
        }

        /**
         * Only kinds 1, 2 and 3 create param; any other value leaves it unset, and later use
         * throws UninitializedPropertyAccessException.
         */
        constructor(kind: Int) {
            this.kind = kind
            when (kind) {

                1 -> param = FrameLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT
                )

                2 -> {
                    param = FrameLayout.LayoutParams(
                        WRAP_CONTENT, WRAP_CONTENT
                    )
                    param.gravity = Gravity.CENTER
                }

                3 -> param = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
        }

        /**
         * Each margin setter writes straight into the shared LayoutParams and returns the holder
         * for chaining.
         */
        fun setMargins(left: Int, top: Int, right: Int, bottom: Int): ParamHolder {
            param.leftMargin = left
            param.topMargin = top
            param.rightMargin = right
            param.bottomMargin = bottom
            return this
        }

        fun setLeftMargin(left: Int): ParamHolder {
            param.leftMargin = left
            return this
        }

        fun setRightMargin(right: Int): ParamHolder {
            param.rightMargin = right
            return this
        }

        fun setTopMargin(top: Int): ParamHolder {
            param.topMargin = top
            return this
        }

        fun setBottomMargin(bottom: Int): ParamHolder {
            param.bottomMargin = bottom
            return this
        }

        /**
         * Replaces any gravity already present, including the CENTER set by kind 2.
         */
        fun setGravity(gravity: Int): ParamHolder {
            param.gravity = gravity
            return this
        }
    }
}
