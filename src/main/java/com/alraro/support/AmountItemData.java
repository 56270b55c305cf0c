/*
 * Holds one amount entry as two strings, amount and give, plus an isUnionOnly flag. Equality,
 * hashing and text form are built from all three fields.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

public final class AmountItemData {
    private final String amount;
    private final String give;
    /**
     * This flag is read only in equals, hashCode and toString; no getter exposes it.
     */
    private final boolean isUnionOnly;

    public AmountItemData(String amount, String give, boolean isUnionOnly) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(give, "give");
        this.amount = amount;
        this.give = give;
        this.isUnionOnly = isUnionOnly;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getGive() {
        return this.give;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AmountItemData)) {
            return false;
        }
        AmountItemData amountItemData = (AmountItemData) other;
        // Two entries with equal amount and give but different isUnionOnly are not equal.
        return Intrinsics.areEqual(this.amount, amountItemData.amount) && Intrinsics.areEqual(this.give, amountItemData.give) && this.isUnionOnly == amountItemData.isUnionOnly;
    }

    @Override
    public int hashCode() {
        // Combines the fields in order with a 31 multiplier, consistent with equals, so equal
        // entries give equal hashes.
        return (((this.amount.hashCode() * 31) + this.give.hashCode()) * 31) + Boolean.hashCode(this.isUnionOnly);
    }

    @Override
    public String toString() {
        return "AmountItemData(amount=" + this.amount + ", give=" + this.give + ", isUnionOnly=" + this.isUnionOnly + ")";
    }
}
