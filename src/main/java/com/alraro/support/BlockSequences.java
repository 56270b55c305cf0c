/*
 * Turns a suspend block into an iterator: the block becomes an unstarted coroutine whose receiver
 * and completion are both the BlockIterator, stored as its next step.
 */
package com.alraro.support;

import java.util.Iterator;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

abstract class BlockSequences {
    public static Iterator blockIterator(SuspendBlock block) {
        BlockIterator blockIterator = new BlockIterator();
        blockIterator.setNextStep(IntrinsicsKt.createCoroutineUnintercepted(block, blockIterator, blockIterator));
        return blockIterator;
    }

    public static BlockIterable asIterable(SuspendBlock block) {
        return new BlockIterable() {
            @Override
            public Iterator iterator() {
                // Builds a fresh iterator on each call, so each pass reruns the block.
                return BlockSequences.blockIterator(block);
            }
        };
    }
}
