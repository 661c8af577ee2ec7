package unnamed

/**
 * The glass (blur) effect of a page's floating bars over its scrolled content, shared by the page's
 * list and button. The effect is drawn by nothing in this build; it keeps its two start offsets.
 */
class ScrollableGlassEffectManager(val topOffset: Int, val bottomOffset: Int)
