/*
 * Builds every page up front. The coin strings are split into pages of 20, and each page is a
 * seven-column grid RecyclerView whose last cell is a "<" entry. The pager only attaches and
 * detaches these ready-made views.
 */
package com.alraro.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargePagerAdapter extends PagerAdapter {
    private List pages;

    public RechargePagerAdapter(Context context, ItemClickListener onItemClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.pages = new ArrayList();
        List<String> coins = CoinRepository.getCoins();
        int size = coins.size();
        // With 45 coins there are 2 full pages and a remainder of 5, so pageCount becomes 3 and 15
        // empty strings are appended, making 60 items. An empty coin list gives no pages.
        int pageCount = size / 20;
        if (size % 20 > 0) {
            pageCount++;
            // Pad the last page with empty cells so every page holds 20 items
            int padding = (pageCount * 20) - size;
            for (int i = 0; i < padding; i++) {
                // The padding is appended to the list returned by CoinRepository.getCoins()
                // itself.
                coins.add("");
            }
        }
        int page = 0;
        int index = 0;
        while (page < pageCount) {
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(LayoutIds3.GRID_PAGE, (ViewGroup) null, false);
            recyclerView.setHasFixedSize(true);
            // Seven spans, orientation 1 (vertical), not reversed.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 7, 1, false));
            int end = index + 20;
            ArrayList pageItems = new ArrayList();
            while (index < end) {
                pageItems.add(coins.get(index));
                index++;
            }
            // The "<" cell after 20 coins makes 21 cells, exactly three rows of seven.
            pageItems.add("<");
            recyclerView.setAdapter(new CoinGridAdapter(pageItems, inflater, onItemClickListener));
            this.pages.add(recyclerView);
            page++;
            index = end;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The view stays in pages, so instantiateItem can attach the same instance again.
        viewGroup.removeView((View) this.pages.get(position));
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.pages.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = (View) this.pages.get(position);
        viewGroup.addView(view);
        return view;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }
}
