/*
 * Pairs one ButtonStyle with an ordered list of ButtonModel entries.
 */
package com.google.android.material.appbar.model

class ButtonListModel (
    val buttonStyle: ButtonStyle,
    val buttonModels: List<ButtonModel>,
)
