/*
 * Abstract contract: matches tests an object; resolve maps an object to ResolvedItem entries.
 */
package com.alraro.support;

public abstract class ItemResolver {
    public abstract boolean matches(Object obj);

    public abstract ResolvedItem[] resolve(Object obj);
}
