/*
 * Orders MissItem objects by getMax() descending: compareValues receives the second item's value
 * first, so larger values sort earlier.
 */
package com.alraro.support;

import com.alraro.main.bean.MissItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MaxComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((MissItem) second).getMax(), ((MissItem) first).getMax());
    }
}
