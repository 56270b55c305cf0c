/*
 * Package-private abstract subclass of ChildBase that adds no members.
 */
package com.alraro.support;

abstract class AbstractChildBase extends ChildBase {
}
