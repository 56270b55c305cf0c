package com.alraro.support;

/**
 * The item ItemListener's events are about; the listener reads no member of it.
 */
interface ListItem {
}
