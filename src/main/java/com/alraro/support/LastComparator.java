/*
 * Orders MissItem objects by getLast() descending, so the largest value comes first.
 */
package com.alraro.support;

import com.alraro.main.bean.MissItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class LastComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // A null last value becomes -1, so items without one fall behind every value of zero or
        // more. For example, last values 5, null and 2 order as 5, 2, null.
        int secondLast;
        Integer last = ((MissItem) second).getLast();
        if (last != null) {
            secondLast = last.intValue();
        } else {
            secondLast = -1;
        }

        last = ((MissItem) first).getLast();
        if (last != null) {
            last = last.intValue();
        } else {
            last = -1;
        }

        return ComparisonsKt.compareValues(secondLast, last);
    }
}
