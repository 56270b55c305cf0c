package com.alraro.support;

/** Holds the listener that SelectionTask tells which position was selected. */
public final class SelectionHost {

    public interface SelectionListener {
        void onPositionSelected(int position);
    }

    private final SelectionListener selectionListener;

    public SelectionHost(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    static SelectionListener getSelectionListener(SelectionHost host) {
        return host.selectionListener;
    }
}
