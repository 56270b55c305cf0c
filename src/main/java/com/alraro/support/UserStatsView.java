/*
 * Lays out a user's name above their fans count in a vertical column of two text rows. The setters
 * return the same view so calls chain; userId and avatar are only stored, and clear() empties all
 * four.
 */
package com.alraro.support;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A user's name and fans count as the user page last loaded them (its setters chain). */
public class UserStatsView extends LinearLayout {

    private final TextView nameView;
    private final TextView fansView;
    private String userId;
    private String avatar;

    public UserStatsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        fansView = new TextView(context);
        // The order of addView sets the rows: the name first, then the fans count below it.
        addView(nameView);
        addView(fansView);
    }

    public UserStatsView setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserStatsView setUserName(String name) {
        nameView.setText(name);
        return this;
    }

    public UserStatsView setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserStatsView setFansText(String fansText) {
        fansView.setText(fansText);
        return this;
    }

    public void clear() {
        userId = null;
        avatar = null;
        // Null text leaves the row empty.
        nameView.setText(null);
        fansView.setText(null);
    }
}
