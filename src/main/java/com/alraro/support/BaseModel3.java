/*
 * Empty abstract base type with no members, fields or behaviour of its own.
 */
package com.alraro.support;

public abstract class BaseModel3 {
}
