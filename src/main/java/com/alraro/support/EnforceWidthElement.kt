package com.alraro.support

class EnforceWidthElement(
    private val width: WidthSpec,
    private val enforceIncoming: Boolean,
    private val inspectorInfo: ValueCallback2
) : DrawCacheModifierNode() {
    override fun create(): EnforceWidthNode = EnforceWidthNode(width, enforceIncoming)
    override fun update(node: ModifierNode) {
        updateNode(node as EnforceWidthNode)
    }
    fun updateNode(node: EnforceWidthNode) {
        node.width = width
        node.enforceIncoming = enforceIncoming
    }
    override fun hashCode(): Int = width.hashCode() * 31 + enforceIncoming.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other2 = other as? EnforceWidthElement ?: return false
        // width is compared by reference, so a distinct but equal WidthSpec counts as different;
        // inspectorInfo takes no part in equality.
        return width === other2.width && enforceIncoming == other2.enforceIncoming
    }
}
