/*
 * A rich text toolbar that inflates its own button layout once inflation of the view finishes. It
 * wires each control to listener objects, using integer action codes. The editor reports the
 * current selection as an array of style tokens to applyStyles. That method records the matching
 * flags, marks buttons as selected, moves the font size and alignment spinners, and recolours the
 * background from an rgb or rgba token. It then enables or disables buttons through
 * updateToolbarState, which is gated by a private enabled flag. Every binding access is null-safe,
 * so calls made before onFinishInflate only update fields.
 */
package com.samsung.android.voc.community.ui.posting

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import java.util.regex.Pattern
import unnamed.DisplayUtils
import unnamed.FontSizes
import unnamed.Logger
import unnamed.PopupHolder
import unnamed.RichTextEditor
import unnamed.RichTextToolbar
import unnamed.SpinnerSelectionListener
import unnamed.StringUtils
import unnamed.ToolbarAccessibilityAction
import unnamed.ToolbarAccessibilityDelegate
import unnamed.ToolbarActions
import unnamed.ToolbarBinding
import unnamed.ToolbarClickListener
import unnamed.ToolbarOnClickListener
import unnamed.ToolbarSpinnerAdapter
import unnamed.ToolbarStateHelper
import unnamed.UsabilityTouchListener
import unnamed.buildColor

/**
 * A rich text tool bar for Editor.
 * Handles UI state change for each toolbar action component
 */
class ToolbarView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs), RichTextToolbar {
    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Only groups with at least one child change. Of that child, only an ImageView gets the
         * new enabled state; the group itself always does.
         */
        fun setGroupEnabled(group: ViewGroup, enabled: Boolean) {
            if (group.childCount > 0) {
                val child = group.getChildAt(0)
                (child as? ImageView)?.isEnabled = enabled
                group.isEnabled = enabled
            }
        }
    }


    // attach a binding to support data-binding
    private var binding: ToolbarBinding? = null

    private var richTextEditor: RichTextEditor? = null

    /**
     * Toolbar action handler.
     */
    var actions: ToolbarActions? = null

    /**
     * A popup view holder.
     */
    var popupHolder: PopupHolder? = null

    /**
     * These mirror the tokens last passed to applyStyles. Each flag is reset to false when its
     * token is missing.
     */
    var bold = false
    var italic = false
    var strikeThrough = false
    var underline = false
    var unorderedList = false
    var blockquote = false
    var textArea = false
    private var figcaption = false

    /**
     * Example: with the cursor in a figcaption, the gallery, camera and screenshot buttons are
     * disabled even though the toolbar is enabled.
     */
    private val enableAttachMenu get() = !figcaption && !unorderedList

    /**
     * Inflates the toolbar layout and wires up each action component.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is attached to this view. The binding is kept so that later style updates can
        // reach each button.
        binding = DataBindingUtil.inflate<ToolbarBinding>(
            LayoutInflater.from(context), R.layout.composer_icon_container, this, true
        ).also { binding ->
            binding.actionAttachGallery.setOnClickListener(ToolbarClickListener(this, 4))
            binding.actionAttachCamera.setOnClickListener(ToolbarClickListener(this, 7))
            binding.actionAttachScreenshot.setOnClickListener(ToolbarClickListener(this, 6))
            // This uses the initial backgroundColor field; applyStyles replaces it later.
            binding.background.setBackgroundColor(backgroundColor)
            binding.actionTxtColor.apply {
                setOnClickListener(ToolbarClickListener(this@ToolbarView, 1))
                // The text colour button gets an accessibility delegate carrying two custom
                // actions.
                setAccessibilityDelegate(
                    ToolbarAccessibilityDelegate(
                        ToolbarAccessibilityAction(this@ToolbarView, 0),
                        ToolbarAccessibilityAction(this@ToolbarView, 1),
                        false
                    )
                )
            }
            binding.actionBold.setOnClickListener(ToolbarClickListener(this, 9))
            binding.actionItalic.setOnClickListener(ToolbarClickListener(this, 0))
            binding.actionUnderline.setOnClickListener(ToolbarClickListener(this, 3))
            binding.actionStrikethrough.setOnClickListener(ToolbarClickListener(this, 2))
            binding.actionFontSize.apply {
                adapter = ToolbarSpinnerAdapter(this@ToolbarView)
                background = this@ToolbarView.context.getDrawable(R.drawable.toolbar_spinner_ripple)
                onItemSelectedListener = SpinnerSelectionListener(this@ToolbarView, 1)
                // Position 2 is the same default that applyStyles falls back to when no font size
                // token is present.
                setSelection(2)
                setOnTouchListener(
                    UsabilityTouchListener(
                        InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_FONTSIZE,
                        7
                    )
                )
            }
            binding.actionBlockquote.setOnClickListener(
                ToolbarOnClickListener(
                    28,
                    this@ToolbarView,
                    binding
                )
            )
            binding.actionTextArea.setOnClickListener(ToolbarClickListener(this, 8))
            binding.actionInsertBullets.setOnClickListener(ToolbarClickListener(this, 5))

            binding.actionAlign.apply {
                // The three drawables fill positions 0, 1 and 2, matching the alignment values
                // that applyStyles derives.
                adapter = ToolbarSpinnerAdapter(
                    2,
                    this@ToolbarView,
                    intArrayOf(
                        R.drawable.editor_toolbar_align_left, R.drawable.editor_toolbar_align_center,
                        R.drawable.editor_toolbar_align_right
                    )
                )
                background = this@ToolbarView.context.getDrawable(R.drawable.toolbar_spinner_ripple)
                onItemSelectedListener = SpinnerSelectionListener(this@ToolbarView, 0)
                // The starting position is 2 on tablets and 0 otherwise, taken from the alignment
                // field.
                setSelection(alignment)
                setOnTouchListener(
                    UsabilityTouchListener(
                        InteractionObjectID.COMMUNITY_POSTING_TOOLBAR_ALIGNMENT,
                        7
                    )
                )
            }
        }
    }

    /**
     * Keeps the popup window positioned after each layout pass.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Re-positions any open popup after each layout pass, so that it follows the toolbar.
        popupHolder?.popupWindow?.update()
    }

    /**
     * Starts at spinner position 2, the same default used by both spinner setups.
     */
    private var fontSizeIndex = 2

    /**
     * Updates the toolbar components from the given list of current styles.
     */
    fun applyStyles(value: Array<String>) {
        // The list gives contains and indexOf lookups over the tokens.
        val styles = listOf(*value)
        // An empty array means there is no style context, and the else branch resets the toolbar.
        if (value.isNotEmpty()) {
            // Flags match only exact tokens.
            blockquote = styles.contains("blockquot")
            textArea = styles.contains("textarea")
            figcaption = styles.contains("figcaption")
            unorderedList = styles.contains("unorderedList")
            bold = styles.contains("bold")
            italic = styles.contains("italic")
            strikeThrough = styles.contains("strikeThrough")
            underline = styles.contains("underline")
            binding?.let {
                it.actionBold.isSelected = bold
                it.actionItalic.isSelected = italic
                it.actionStrikethrough.isSelected = strikeThrough
                it.actionUnderline.isSelected = underline
                it.actionInsertBullets.isSelected = unorderedList
                it.actionBlockquote.isSelected = blockquote
                it.actionTextArea.isSelected = textArea
            }

            // update font size spinner selection
            if (styles.contains("fontsize")) {
                // The size value is the token right after "fontsize".
                val index = styles.indexOf("fontsize") + 1
                val value1 = styles[index]
                if (value1.isNotEmpty()) {
                    // A value that is not a number falls back to 3, which selects position 2 when
                    // the size table has at least three entries.
                    val i = try {
                        value1.toInt()
                    } catch (ignored: Exception) {
                        3
                    }

                    // might be out of reach, do not trust the "fontsize" value
                    if (i in 1..FontSizes.sizes.size) {
                        val position = i - 1
                        binding?.actionFontSize?.setSelection(position)
                    }
                }
            } else {
                binding?.actionFontSize?.setSelection(2)
            }

            // The default matches Color.rgb(37, 37, 37), the initial background value.
            var color = "#252525"
            // according to the existed color, update text foreground color button
            if (styles.contains("fontcolor")) {
                // The value token after "fontcolor" is matched against colorPattern. When it fails
                // to match, the list stays empty and the default colour is kept.
                val list = mutableListOf<String?>()
                val index = styles.indexOf("fontcolor") + 1
                val value2 = styles[index]
                colorPattern.matcher(value2).apply {
                    if (this.matches()) {
                        // The pattern has four groups, so a match always adds four entries. The
                        // fourth is null when there is no alpha.
                        for (i in 1..groupCount()) {
                            list.add(this.group(i))
                        }
                    }
                }
                val colorArray = list.toTypedArray()
                if (colorArray.size >= 3) {
                    for (i in 0..2) {
                        val number = colorArray[i]
                        val integer = try {
                            number!!.toInt()
                        } catch (ignored: Exception) {
                            0
                        }
                        // two hex digits per component
                        val numberString = if (integer > 15) {
                            integer.toString(16)
                        } else {
                            StringUtils.concat("0", integer.toString(16))
                        }
                        colorArray[i] = numberString
                    }
                    val alphaNumber = colorArray.getOrNull(3)
                    // Example: "rgba(255, 0, 16, 0.5)" gives an alpha of 127, so "7f" is passed to
                    // buildColor ahead of ff, 00 and 10.
                    color = if (colorArray.size == 4 && alphaNumber != null) {
                        val alpha = try {
                            alphaNumber.toDouble()
                        } catch (ignored: Exception) {
                            1.0
                        }
                        val alphaIndex = (alpha * 255).toInt()
                        val alphaString = alphaIndex.toString(16).padStart(2, '0')
                        buildColor("#", alphaString, colorArray[0], colorArray[1], colorArray[2])
                    } else {
                        // Example: "rgb(255, 0, 16)" gives "#ff0010".
                        StringUtils.concat("#", colorArray[0], colorArray[1], colorArray[2])
                    }
                }
                Logger.debug("$value2 => $color")
            }

            // An unparsable colour throws. It is logged here, and both the view and the field keep
            // their previous colour.
            try {
                binding?.background?.setBackgroundColor(Color.parseColor(color))
                backgroundColor = Color.parseColor(color)
            } catch (e: Exception) {
                Logger.error(e.message)
            }
            binding?.background?.invalidate()

            // parse current alignment
            val newAlign = when {
                styles.contains("justifyCenter") -> 1
                styles.contains("justifyRight") -> 2
                else -> 0
            }

            alignment = newAlign
            binding?.actionAlign?.setSelection(alignment)

            // enable other buttons
            updateToolbarState(true, false)
            binding?.let {
                setGroupEnabled(it.actionTextArea, !unorderedList)
                setGroupEnabled(it.actionBlockquote, !unorderedList)
                setGroupEnabled(it.actionAttachGallery, enableAttachMenu)
                setGroupEnabled(it.actionAttachCamera, enableAttachMenu)
                setGroupEnabled(it.actionAttachScreenshot, enableAttachMenu)
            }
        } else {
            // With no styles, only the text area and blockquote selections are cleared. The other
            // flags and selected states keep their previous values.
            binding?.let {
                it.actionTextArea.isSelected = false
                it.actionBlockquote.isSelected = false
                it.background.setBackgroundColor(Color.parseColor("#252525"))
            }
            backgroundColor = Color.parseColor("#252525")
            // resetAll also re-enables the selection-dependent buttons.
            updateToolbarState(true, true)
        }
        invalidate()
    }

    /**
     * According to current selection and layout.
     * Change toolbar components' state.
     *
     * @param enabled expected enabled state
     * @param resetAll force change all component
     */
    fun updateToolbarState(enabled: Boolean, resetAll: Boolean) {
        // A request to enable still yields disabled when the private enabled flag is false.
        val targetEnabled = enabled && this.enabled
        binding?.let {
            setGroupEnabled(it.actionBold, targetEnabled)
            setGroupEnabled(it.actionItalic, targetEnabled)
            setGroupEnabled(it.actionUnderline, targetEnabled)
            setGroupEnabled(it.actionStrikethrough, targetEnabled)
            setGroupEnabled(it.actionInsertBullets, targetEnabled)
            setGroupEnabled(it.actionAlign, targetEnabled)
            setGroupEnabled(it.actionFontSize, targetEnabled)
            setGroupEnabled(it.actionTxtColor, targetEnabled)
            // Spinners are dimmed to 0.4 alpha when disabled. This happens only when the spinner
            // currently has a selected view.
            it.actionFontSize.selectedView?.apply {
                it.actionFontSize.alpha = if (targetEnabled && this@ToolbarView.enabled) 1f else 0.4f
            }
            it.actionAlign.selectedView?.apply {
                it.actionAlign.alpha = if (targetEnabled && this@ToolbarView.enabled) 1f else 0.4f
            }

            // button state/enability depends on current selection
            if (resetAll) {
                setGroupEnabled(it.actionTextArea, targetEnabled)
                setGroupEnabled(it.actionBlockquote, targetEnabled)
                setGroupEnabled(it.actionAttachGallery, targetEnabled)
                setGroupEnabled(it.actionAttachCamera, targetEnabled)
                setGroupEnabled(it.actionAttachScreenshot, targetEnabled)
            }
        }
    }

    /**
     * This is separate from the View's own isEnabled state.
     */
    private var enabled = true

    /**
     * Indexes into the alignment spinner: 0 left, 1 center, 2 right.
     */
    private var alignment = if (DisplayUtils.isTablet()) 2 else 0

    /**
     * Toolbar state change helper
     */
    val stateHelper = ToolbarStateHelper(this)

    /**
     * A regex pattern to extract rgb value from a color text
     */
    private val colorPattern = Pattern.compile(".*rgb(?:a)?\\s*\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*(?:,\\s*([0-9.]+)\\s*)?\\)", Pattern.CASE_INSENSITIVE)

    /**
     * Toolbar background color.
     */
    private var backgroundColor = Color.rgb(37, 37, 37)

    /**
     * Ensure that [android.view.inputmethod.InputMethodManager.showSoftInput] is called
     * to show soft-input-method.
     */
    fun showSoftInputFor(view: View?) {
        // Does nothing for a null view or a view without focus. DEFAULT_FLAG passes no flags.
        if (view != null && view.hasFocus()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, DEFAULT_FLAG)
        }
    }

    /**
     * Only stores the editor reference.
     */
    fun setRichTextEditor(editor: RichTextEditor?) {
        richTextEditor = editor
    }
}
