/*
 * Describes an item kind by numeric type and name, and builds a MainDispatcherBase from a list,
 * letting reflection exceptions reach the caller.
 */
package com.alraro.support;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface ItemDescriptor {

    int getType();

    String getName();

    MainDispatcherBase create(List items) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
