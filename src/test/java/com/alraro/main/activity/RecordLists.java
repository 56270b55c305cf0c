package com.alraro.main.activity;

import com.alraro.testing.Views;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.support.CacheManager2;

/** What the record screens' tests share: the seeded user 10001 signed in, and a list laid out to read its rows. */
final class RecordLists {

    private RecordLists() {
    }

    static void signIn() {
        // the seeded user 10001 (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
    }

    /** The first RecyclerView under the view. */
    static RecyclerView listIn(View view) {
        return Views.first(view, RecyclerView.class);
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
