/*
 * Callbacks that report changes to a ListItem: its addition and removal, and changes of its state,
 * enabled flag, text, index, label, progress and level, each passing the item along.
 */
package com.alraro.support;

public interface ItemListener {
    void onAdded(ListItem item);

    void onStateChanged(ListItem item, int state);

    void onEnabledChanged(ListItem item, boolean enabled);

    void onTextChanged(ListItem item, String text);

    void onIndexChanged(ListItem item, int index);

    void onLabelChanged(ListItem item, String label);

    void onRemoved(ListItem item);

    void onProgressChanged(ListItem item, int progress);

    void onLevelChanged(ListItem item, int level);
}
