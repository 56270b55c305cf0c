package com.alraro.support;

/** What a SelectionTask is posted for: the host whose listener it calls. */
public final class SelectionOwner {
    public final SelectionHost host;

    public SelectionOwner(SelectionHost host) {
        this.host = host;
    }
}
