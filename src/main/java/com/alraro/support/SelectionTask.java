/*
 * Runnable that passes its stored position to the selection listener of the owner's host when run.
 */
package com.alraro.support;

public final class SelectionTask implements Runnable {
    public final SelectionOwner owner;
    public final int position;

    public SelectionTask(SelectionOwner owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        // The listener is looked up when run is called, not at construction.
        SelectionHost.getSelectionListener(owner.host).onPositionSelected(position);
    }
}
