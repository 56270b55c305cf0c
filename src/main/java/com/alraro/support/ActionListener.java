/*
 * Compose Modifier element with one method, onEvent, taking an Event.
 */
package com.alraro.support;

import androidx.compose.ui.Modifier;

public interface ActionListener extends Modifier.Element {
    void onEvent(Event event);
}
