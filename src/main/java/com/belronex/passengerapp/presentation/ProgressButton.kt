/*
 * Material button that shows either its upper-cased label or, while loading, a spinning circular
 * progress drawable in place of the text. The constructor reads an optional colour, sizes the
 * drawable to the font height and wraps it in an image span. setProgressState sets the enabled
 * flag and calls setIsLoading, which swaps the text between the span and the saved label.
 */
package com.belronex.passengerapp.presentation

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.payment.ButtonState
import app.payment.ProgressButtonDrawableCallback
import com.google.android.material.button.MaterialButton
import com.vip.taxi.R
import kotlin.math.max
import kotlin.math.roundToInt

class ProgressButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, R.attr.materialButtonStyle) {

    /**
     * -1 means no colour attribute was given, so the drawable keeps its default colours.
     */
    private var progressColorResId: Int = -1
    private val drawableCallback = ProgressButtonDrawableCallback(this)
    private lateinit var progressDrawable: CircularProgressDrawable
    private lateinit var drawableSpan: ProgressDrawableSpan
    private var startText = ""

    init {
        attrs?.let { a ->
            val styledAttrs = this.context.obtainStyledAttributes(a, R.styleable.ProgressButton)
            try {
                // Index 0 is the first entry of the ProgressButton styleable; recycle in finally
                // runs even if reading fails.
                progressColorResId = styledAttrs.getResourceId(0, -1)
            } finally {
                styledAttrs.recycle()
            }
        }

        isAllCaps = false
        // Upper-cased by hand after all-caps is turned off, so the stored label and content
        // description match the shown text; setStartText does not upper-case its argument.
        startText = text.toString().uppercase()
        text = startText

        progressDrawable = CircularProgressDrawable(this.context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)

            invalidateSelf()

            if (progressColorResId != -1) {
                setColorSchemeColors(ContextCompat.getColor(this@ProgressButton.context, progressColorResId))
            }
            // Zero width, with height from the font's top to bottom, which the span uses to centre
            // itself on the line.
            setBounds(0, paint.fontMetricsInt.top, 0, paint.fontMetricsInt.bottom)
        }
        drawableSpan = ProgressDrawableSpan(progressDrawable)

        progressDrawable.callback = drawableCallback
    }

    private fun setIsLoading(isLoading: Boolean) {
        text = if (isLoading) {
            contentDescription = context.getString(R.string.label_for_loading_button_progress)
            progressDrawable.start()
            // A one-space string carries the span, so the drawable takes that one character's
            // place.
            SpannableString(" ").apply {
                setSpan(drawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        } else {
            contentDescription = startText
            progressDrawable.stop()
            startText
        }
    }

    /**
     * A null state changes nothing.
     */
    fun setProgressState(state: ButtonState?) {
        when (state) {
            ButtonState.ENABLED -> {
                isEnabled = true
                setIsLoading(false)
            }
            ButtonState.DISABLED -> {
                isEnabled = false
                setIsLoading(false)
            }
            ButtonState.LOADING -> {
                isEnabled = false
                setIsLoading(true)
            }
            else -> {
            }
        }
    }

    /**
     * Only stores the label; the shown text changes on the next ENABLED or DISABLED state.
     */
    fun setStartText(text: String?) {
        this.startText = text.orEmpty()
    }

    private class ProgressDrawableSpan(d: Drawable) : ImageSpan(d) {

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
            val bounds = drawable.bounds

            fmi?.let {
                paint.fontMetricsInt.let {
                    val fontHeight = it.bottom - it.top
                    val drHeight = max(fontHeight, bounds.bottom - bounds.top)

                    // For example, font top -30 and bottom 10 give height 40 and centre -10, so
                    // ascent and top become -30 and bottom and descent 10.
                    val centerY = it.top + fontHeight / 2

                    fmi.ascent = (centerY - drHeight / 2.0).roundToInt()
                    fmi.top = fmi.ascent
                    fmi.bottom = (centerY + drHeight / 2.0).roundToInt()
                    fmi.descent = fmi.bottom
                }
            }

            return bounds.width() + start
        }
    }
}
