package com.alraro.support;

import android.content.Context;

/** The topics a topic search found: the same rows as the topic list (ActiveTopicAdapter). */
public class TopicSearchProvider extends ActiveTopicAdapter {

    public TopicSearchProvider(Context context) {
        super(context);
    }
}
