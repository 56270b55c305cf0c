/*
 * Bundles the click handlers of one page into a single value object, so a screen can receive them
 * as one argument. The constructor rejects any null handler and stores each one, and the getters
 * hand them back unchanged. equals, hashCode and toString each walk the handlers in constructor
 * order, comparing, hashing or printing them one by one. Most handlers take no argument; the
 * banner and game handlers take one.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MePageCallbacks {
    /**
     * All fields are final, so a different set of handlers needs a new instance.
     */
    private final Function0 onActivityClick;
    private final Function0 onAvatarClick;
    private final Function0 onBackpackClick;
    /**
     * One-argument handler: whoever invokes it must supply a value.
     */
    private final Function1 onBannerClick;
    private final Function0 onCollectClick;
    private final Function0 onFansClick;
    private final Function0 onFollowClick;
    /**
     * One-argument handler like onBannerClick, invoked with a single value.
     */
    private final Function1 onGameClick;
    private final Function0 onGameRecordClick;
    private final Function0 onIncomeClick;
    private final Function0 onLevelClick;
    private final Function0 onPayPwdClick;
    private final Function0 onPhoneAuthClick;
    private final Function0 onPromoteClick;
    private final Function0 onServiceClick;
    private final Function0 onSettingClick;
    private final Function0 onSystemInfoClick;
    private final Function0 onVipClick;
    private final Function0 onWalletClick;
    private final Function0 onWalletInfoClick;
    private final Function0 onWithdrawalClick;

    /**
     * Parameter order differs from field order: avatar, follow, fans and collect come first.
     * equals, hashCode and toString follow this parameter order, not the field order.
     */
    public MePageCallbacks(Function0 onAvatarClick, Function0 onFollowClick, Function0 onFansClick, Function0 onCollectClick, Function0 onWalletClick, Function0 onWithdrawalClick, Function0 onVipClick, Function0 onActivityClick, Function0 onPromoteClick, Function1 onBannerClick, Function1 onGameClick, Function0 onWalletInfoClick, Function0 onSystemInfoClick, Function0 onIncomeClick, Function0 onGameRecordClick, Function0 onBackpackClick, Function0 onLevelClick, Function0 onServiceClick, Function0 onPayPwdClick, Function0 onPhoneAuthClick, Function0 onSettingClick) {
        // Each check throws a NullPointerException naming the parameter, so a missing handler
        // fails here instead of on the first click.
        Intrinsics.checkNotNullParameter(onAvatarClick, "onAvatarClick");
        Intrinsics.checkNotNullParameter(onFollowClick, "onFollowClick");
        Intrinsics.checkNotNullParameter(onFansClick, "onFansClick");
        Intrinsics.checkNotNullParameter(onCollectClick, "onCollectClick");
        Intrinsics.checkNotNullParameter(onWalletClick, "onWalletClick");
        Intrinsics.checkNotNullParameter(onWithdrawalClick, "onWithdrawalClick");
        Intrinsics.checkNotNullParameter(onVipClick, "onVipClick");
        Intrinsics.checkNotNullParameter(onActivityClick, "onActivityClick");
        Intrinsics.checkNotNullParameter(onPromoteClick, "onPromoteClick");
        Intrinsics.checkNotNullParameter(onBannerClick, "onBannerClick");
        Intrinsics.checkNotNullParameter(onGameClick, "onGameClick");
        Intrinsics.checkNotNullParameter(onWalletInfoClick, "onWalletInfoClick");
        Intrinsics.checkNotNullParameter(onSystemInfoClick, "onSystemInfoClick");
        Intrinsics.checkNotNullParameter(onIncomeClick, "onIncomeClick");
        Intrinsics.checkNotNullParameter(onGameRecordClick, "onGameRecordClick");
        Intrinsics.checkNotNullParameter(onBackpackClick, "onBackpackClick");
        Intrinsics.checkNotNullParameter(onLevelClick, "onLevelClick");
        Intrinsics.checkNotNullParameter(onServiceClick, "onServiceClick");
        Intrinsics.checkNotNullParameter(onPayPwdClick, "onPayPwdClick");
        Intrinsics.checkNotNullParameter(onPhoneAuthClick, "onPhoneAuthClick");
        Intrinsics.checkNotNullParameter(onSettingClick, "onSettingClick");
        // Stores the handlers as given, without wrapping, so later identity comparisons see the
        // caller's own objects.
        this.onAvatarClick = onAvatarClick;
        this.onFollowClick = onFollowClick;
        this.onFansClick = onFansClick;
        this.onCollectClick = onCollectClick;
        this.onWalletClick = onWalletClick;
        this.onWithdrawalClick = onWithdrawalClick;
        this.onVipClick = onVipClick;
        this.onActivityClick = onActivityClick;
        this.onPromoteClick = onPromoteClick;
        this.onBannerClick = onBannerClick;
        this.onGameClick = onGameClick;
        this.onWalletInfoClick = onWalletInfoClick;
        this.onSystemInfoClick = onSystemInfoClick;
        this.onIncomeClick = onIncomeClick;
        this.onGameRecordClick = onGameRecordClick;
        this.onBackpackClick = onBackpackClick;
        this.onLevelClick = onLevelClick;
        this.onServiceClick = onServiceClick;
        this.onPayPwdClick = onPayPwdClick;
        this.onPhoneAuthClick = onPhoneAuthClick;
        this.onSettingClick = onSettingClick;
    }

    /**
     * Getter names drop the on prefix: getActivityClick returns onActivityClick.
     */
    public final Function0 getActivityClick() {
        return this.onActivityClick;
    }

    /**
     * Returns the very instance passed to the constructor.
     */
    public final Function0 getAvatarClick() {
        return this.onAvatarClick;
    }

    public final Function0 getBackpackClick() {
        return this.onBackpackClick;
    }

    /**
     * Returns the one-argument banner handler; it must be invoked with one value.
     */
    public final Function1 getBannerClick() {
        return this.onBannerClick;
    }

    public final Function0 getCollectClick() {
        return this.onCollectClick;
    }

    public final Function0 getFansClick() {
        return this.onFansClick;
    }

    public final Function0 getFollowClick() {
        return this.onFollowClick;
    }

    /**
     * Returns the one-argument game handler, invoked with one value like the banner handler.
     */
    public final Function1 getGameClick() {
        return this.onGameClick;
    }

    public final Function0 getGameRecordClick() {
        return this.onGameRecordClick;
    }

    public final Function0 getIncomeClick() {
        return this.onIncomeClick;
    }

    public final Function0 getLevelClick() {
        return this.onLevelClick;
    }

    /**
     * Like the other no-argument getters, this only returns the handler; nothing in this class
     * ever invokes one.
     */
    public final Function0 getPayPwdClick() {
        return this.onPayPwdClick;
    }

    public final Function0 getPhoneAuthClick() {
        return this.onPhoneAuthClick;
    }

    public final Function0 getPromoteClick() {
        return this.onPromoteClick;
    }

    public final Function0 getServiceClick() {
        return this.onServiceClick;
    }

    public final Function0 getSettingClick() {
        return this.onSettingClick;
    }

    public final Function0 getSystemInfoClick() {
        return this.onSystemInfoClick;
    }

    public final Function0 getVipClick() {
        return this.onVipClick;
    }

    public final Function0 getWalletClick() {
        return this.onWalletClick;
    }

    public final Function0 getWalletInfoClick() {
        return this.onWalletInfoClick;
    }

    public final Function0 getWithdrawalClick() {
        return this.onWithdrawalClick;
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing an instance with itself skips all 21 field checks.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof MePageCallbacks)) {
            return false;
        }
        MePageCallbacks mePageCallbacks = (MePageCallbacks) obj;
        // Compares handlers in constructor order with areEqual and stops at the first difference.
        // A handler that does not override equals matches only the same instance.
        return Intrinsics.areEqual(this.onAvatarClick, mePageCallbacks.onAvatarClick) && Intrinsics.areEqual(this.onFollowClick, mePageCallbacks.onFollowClick) && Intrinsics.areEqual(this.onFansClick, mePageCallbacks.onFansClick) && Intrinsics.areEqual(this.onCollectClick, mePageCallbacks.onCollectClick) && Intrinsics.areEqual(this.onWalletClick, mePageCallbacks.onWalletClick) && Intrinsics.areEqual(this.onWithdrawalClick, mePageCallbacks.onWithdrawalClick) && Intrinsics.areEqual(this.onVipClick, mePageCallbacks.onVipClick) && Intrinsics.areEqual(this.onActivityClick, mePageCallbacks.onActivityClick) && Intrinsics.areEqual(this.onPromoteClick, mePageCallbacks.onPromoteClick) && Intrinsics.areEqual(this.onBannerClick, mePageCallbacks.onBannerClick) && Intrinsics.areEqual(this.onGameClick, mePageCallbacks.onGameClick) && Intrinsics.areEqual(this.onWalletInfoClick, mePageCallbacks.onWalletInfoClick) && Intrinsics.areEqual(this.onSystemInfoClick, mePageCallbacks.onSystemInfoClick) && Intrinsics.areEqual(this.onIncomeClick, mePageCallbacks.onIncomeClick) && Intrinsics.areEqual(this.onGameRecordClick, mePageCallbacks.onGameRecordClick) && Intrinsics.areEqual(this.onBackpackClick, mePageCallbacks.onBackpackClick) && Intrinsics.areEqual(this.onLevelClick, mePageCallbacks.onLevelClick) && Intrinsics.areEqual(this.onServiceClick, mePageCallbacks.onServiceClick) && Intrinsics.areEqual(this.onPayPwdClick, mePageCallbacks.onPayPwdClick) && Intrinsics.areEqual(this.onPhoneAuthClick, mePageCallbacks.onPhoneAuthClick) && Intrinsics.areEqual(this.onSettingClick, mePageCallbacks.onSettingClick);
    }

    @Override
    public int hashCode() {
        // Folds the handlers in constructor order as h = h * 31 + next, with int overflow
        // wrapping. For example, with first two hashes 1 and 2 the running value is 1 * 31 + 2 =
        // 33 before the third is added. The constructor rejects nulls, so no hashCode call here
        // meets a null.
        return (((((((((((((((((((((((((((((((((((((((this.onAvatarClick.hashCode() * 31) + this.onFollowClick.hashCode()) * 31) + this.onFansClick.hashCode()) * 31) + this.onCollectClick.hashCode()) * 31) + this.onWalletClick.hashCode()) * 31) + this.onWithdrawalClick.hashCode()) * 31) + this.onVipClick.hashCode()) * 31) + this.onActivityClick.hashCode()) * 31) + this.onPromoteClick.hashCode()) * 31) + this.onBannerClick.hashCode()) * 31) + this.onGameClick.hashCode()) * 31) + this.onWalletInfoClick.hashCode()) * 31) + this.onSystemInfoClick.hashCode()) * 31) + this.onIncomeClick.hashCode()) * 31) + this.onGameRecordClick.hashCode()) * 31) + this.onBackpackClick.hashCode()) * 31) + this.onLevelClick.hashCode()) * 31) + this.onServiceClick.hashCode()) * 31) + this.onPayPwdClick.hashCode()) * 31) + this.onPhoneAuthClick.hashCode()) * 31) + this.onSettingClick.hashCode();
    }

    @Override
    public String toString() {
        // Copies each field into a local, then prints them in constructor order as name=value
        // pairs using each handler's own toString.
        Function0 onAvatarClick = this.onAvatarClick;
        Function0 onFollowClick = this.onFollowClick;
        Function0 onFansClick = this.onFansClick;
        Function0 onCollectClick = this.onCollectClick;
        Function0 onWalletClick = this.onWalletClick;
        Function0 onWithdrawalClick = this.onWithdrawalClick;
        Function0 onVipClick = this.onVipClick;
        Function0 onActivityClick = this.onActivityClick;
        Function0 onPromoteClick = this.onPromoteClick;
        Function1 onBannerClick = this.onBannerClick;
        Function1 onGameClick = this.onGameClick;
        Function0 onWalletInfoClick = this.onWalletInfoClick;
        Function0 onSystemInfoClick = this.onSystemInfoClick;
        Function0 onIncomeClick = this.onIncomeClick;
        Function0 onGameRecordClick = this.onGameRecordClick;
        Function0 onBackpackClick = this.onBackpackClick;
        Function0 onLevelClick = this.onLevelClick;
        Function0 onServiceClick = this.onServiceClick;
        Function0 onPayPwdClick = this.onPayPwdClick;
        Function0 onPhoneAuthClick = this.onPhoneAuthClick;
        Function0 onSettingClick = this.onSettingClick;
        // Labels are literal text, so renaming a field does not change this output unless the
        // string is edited too.
        return "MePageCallbacks(onAvatarClick=" + onAvatarClick + ", onFollowClick=" + onFollowClick + ", onFansClick=" + onFansClick + ", onCollectClick=" + onCollectClick + ", onWalletClick=" + onWalletClick + ", onWithdrawalClick=" + onWithdrawalClick + ", onVipClick=" + onVipClick + ", onActivityClick=" + onActivityClick + ", onPromoteClick=" + onPromoteClick + ", onBannerClick=" + onBannerClick + ", onGameClick=" + onGameClick + ", onWalletInfoClick=" + onWalletInfoClick + ", onSystemInfoClick=" + onSystemInfoClick + ", onIncomeClick=" + onIncomeClick + ", onGameRecordClick=" + onGameRecordClick + ", onBackpackClick=" + onBackpackClick + ", onLevelClick=" + onLevelClick + ", onServiceClick=" + onServiceClick + ", onPayPwdClick=" + onPayPwdClick + ", onPhoneAuthClick=" + onPhoneAuthClick + ", onSettingClick=" + onSettingClick + ")";
    }
}
