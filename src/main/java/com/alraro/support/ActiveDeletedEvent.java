/*
 * Carries a deleted post's id. ActiveListFragment removes that post when it receives it.
 */
package com.alraro.support;

public class ActiveDeletedEvent {

    private String activeId;

    public ActiveDeletedEvent(String id) {
        activeId = id;
    }

    public String getActiveId() {
        return activeId;
    }
}
