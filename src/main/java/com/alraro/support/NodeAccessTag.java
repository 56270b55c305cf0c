package com.alraro.support;

/** Passed to an AtomicLinkedNodeAccess constructor to mark it as one of the node-access implementations. */
final class NodeAccessTag {
}
