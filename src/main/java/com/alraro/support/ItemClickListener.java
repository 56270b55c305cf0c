package com.alraro.support;

/**
 * Told of a tapped cell of the emoji pages (RechargePagerAdapter, CoinGridAdapter): an emoji code,
 * "<" for delete, or "" for an empty cell.
 */
public interface ItemClickListener {
    void onItemClick(String item);
}
