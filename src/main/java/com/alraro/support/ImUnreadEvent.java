package com.alraro.support;

/**
 * The number of unread IM messages changed.
 */
public class ImUnreadEvent {

    private final int count;

    public ImUnreadEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
