package com.alraro.support;

/**
 * A modifier element that receives events through onEvent.
 */
public interface ActionListener extends Modifier.Element {
    void onEvent(Event event);
}
