/*
 * Compose modifier element that carries badge text, locator, text measurer and container color
 * into a SeslBadgeNode. Compose calls create to build the node the first time. On later
 * recompositions it compares the new element with the previous one through equals and calls update
 * only when they differ. equals and hashCode cover the same four constructor fields, so a new
 * field must be added to both, or changes to it will not reach the node.
 */
package com.samsung.sesl.compose.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.text.TextMeasurer

import unnamed.BadgeLocator
import unnamed.SeslBadgeNode

internal class SeslBadgeElement(
    val text: String,
    val badgeLocator: BadgeLocator,
    val textMeasurer: TextMeasurer,
    val containerColor: Color
) :
    ModifierNodeElement<SeslBadgeNode>() {
    override fun create(): SeslBadgeNode {
        return SeslBadgeNode(
            text = text,
            badgeLocator = badgeLocator,
            textMeasurer = textMeasurer,
            containerColor = containerColor
        )
    }

    /**
     * Writes every property onto the existing node in place, so the node keeps its identity across
     * recompositions.
     */
    override fun update(node: SeslBadgeNode) {
        node.apply {
            text = this@SeslBadgeElement.text
            badgeLocator = this@SeslBadgeElement.badgeLocator
            textMeasurer = this@SeslBadgeElement.textMeasurer
            containerColor = this@SeslBadgeElement.containerColor
        }
    }

    /**
     * Exposes the same four fields to the layout inspector under their own names.
     */
    override fun InspectorInfo.inspectableProperties() {
        name = "SeslBadgeElement"
        properties["text"] = text
        properties["badgeLocator"] = badgeLocator
        properties["textMeasurer"] = textMeasurer
        properties["containerColor"] = containerColor
    }

    /**
     * Folds each field in with multiplier 31, so elements that are equal under equals yield equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + badgeLocator.hashCode()
        result = 31 * result + textMeasurer.hashCode()
        result = 31 * result + containerColor.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeslBadgeElement) return false
        if (text != other.text) return false
        if (badgeLocator != other.badgeLocator) return false
        if (textMeasurer != other.textMeasurer) return false
        if (containerColor != other.containerColor) return false
        return true
    }

    override fun toString(): String {
        return "SeslBadgeElement(" +
                "text=$text, " +
                "badgeLocator=$badgeLocator, " +
                "textMeasurer=$textMeasurer, " +
                "containerColor=$containerColor)"
    }
}
