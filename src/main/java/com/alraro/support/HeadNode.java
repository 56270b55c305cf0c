package com.alraro.support;

/** An entry of the list headed at NodeOwner.head. */
final class HeadNode {
}
