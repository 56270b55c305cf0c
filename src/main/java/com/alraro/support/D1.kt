/*
 * Carries a flag and an Xn1 callback: e() builds a fresh Xn1, sets the flag through B, then runs
 * the callback on it; j() creates a VD from both, and k() and m() copy both onto an existing VD.
 */
package com.alraro.support

class D1(
    private val mergeDescendants: Boolean,
    private val properties: (Xn1) -> Unit
) : RI0(), co1 {
    override fun e(): Xn1 {
        val configuration = Xn1()
        configuration.B(mergeDescendants)
        properties.invoke(configuration)
        return configuration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is D1) return false
        // The callback is compared by reference, so two separately created but identical lambdas
        // make unequal D1 instances.
        return mergeDescendants == other.mergeDescendants &&
                properties === other.properties
    }

    override fun hashCode(): Int = 31 * mergeDescendants.hashCode() + properties.hashCode()

    override fun k(node: JI0.c) {
        m(node as VD)
    }

    override fun j(): VD = VD(mergeDescendants, false, properties)

    fun m(node: VD) {
        node.fl(mergeDescendants)
        node.fm(properties)
    }
}
