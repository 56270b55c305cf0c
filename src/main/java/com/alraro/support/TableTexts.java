/*
 * Carries the fifteen display strings of a table screen, from seat and banker labels to betting
 * hints and the balance and room labels, as an immutable value. Callers either pass every string
 * to the checked constructor, or use the mask constructor, which fills chosen slots with built-in
 * defaults and then delegates. equals, hashCode and toString all walk the fields in declaration
 * order, and no field is null once construction succeeds.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TableTexts {
   /**
    * All fields are final and set once, so an instance never changes; a different text means
    * building a new TableTexts.
    */
   private final String emptySeat;
   private final String ready;
   private final String bankerBadge;
   private final String grabBanker;
   private final String noGrab;
   private final String specialBet;
   private final String settling;
   private final String totalBetLabel;
   private final String myBetLabel;
   private final String actionReady;
   private final String actionReveal;
   private final String bettingHint;
   private final String selectBetTarget;
   private final String balanceLabel;
   private final String roomLabel;

   public TableTexts(String emptySeat, String ready, String bankerBadge, String grabBanker, String noGrab, String specialBet, String settling, String totalBetLabel, String myBetLabel, String actionReady, String actionReveal, String bettingHint, String selectBetTarget, String balanceLabel, String roomLabel) {
      // Each check throws before any field is set and names the offending parameter. A null in any
      // of the fifteen slots therefore fails construction, which lets hashCode call hashCode on
      // every field without null guards.
      Intrinsics.checkNotNullParameter(emptySeat, "emptySeat");
      Intrinsics.checkNotNullParameter(ready, "ready");
      Intrinsics.checkNotNullParameter(bankerBadge, "bankerBadge");
      Intrinsics.checkNotNullParameter(grabBanker, "grabBanker");
      Intrinsics.checkNotNullParameter(noGrab, "noGrab");
      Intrinsics.checkNotNullParameter(specialBet, "specialBet");
      Intrinsics.checkNotNullParameter(settling, "settling");
      Intrinsics.checkNotNullParameter(totalBetLabel, "totalBetLabel");
      Intrinsics.checkNotNullParameter(myBetLabel, "myBetLabel");
      Intrinsics.checkNotNullParameter(actionReady, "actionReady");
      Intrinsics.checkNotNullParameter(actionReveal, "actionReveal");
      Intrinsics.checkNotNullParameter(bettingHint, "bettingHint");
      Intrinsics.checkNotNullParameter(selectBetTarget, "selectBetTarget");
      Intrinsics.checkNotNullParameter(balanceLabel, "balanceLabel");
      Intrinsics.checkNotNullParameter(roomLabel, "roomLabel");
      this.emptySeat = emptySeat;
      this.ready = ready;
      this.bankerBadge = bankerBadge;
      this.grabBanker = grabBanker;
      this.noGrab = noGrab;
      this.specialBet = specialBet;
      this.settling = settling;
      this.totalBetLabel = totalBetLabel;
      this.myBetLabel = myBetLabel;
      this.actionReady = actionReady;
      this.actionReveal = actionReveal;
      this.bettingHint = bettingHint;
      this.selectBetTarget = selectBetTarget;
      this.balanceLabel = balanceLabel;
      this.roomLabel = roomLabel;
   }

   // Uses the default text for every argument whose bit is set in mask
   public TableTexts(String emptySeat, String ready, String bankerBadge, String grabBanker, String noGrab, String specialBet, String settling, String totalBetLabel, String myBetLabel, String actionReady, String actionReveal, String bettingHint, String selectBetTarget, String balanceLabel, String roomLabel, int mask, DefaultConstructorMarker marker) {
      // The bit with value 1 picks the default for emptySeat, 2 the default for ready, and so on,
      // doubling in parameter order up to 16384 for roomLabel; defaults are chosen before the
      // checked constructor runs. For mask 3, only emptySeat and ready take defaults and the other
      // thirteen arguments are used. Mask 0 uses every argument, and mask 32767 uses only
      // defaults. A slot whose bit is set may be passed null, because that null never reaches the
      // checks; bits above 16384 are ignored.
      this((mask & 1) != 0 ? "空位" : emptySeat,
         (mask & 2) != 0 ? "已准备" : ready,
         (mask & 4) != 0 ? "庄" : bankerBadge,
         (mask & 8) != 0 ? "抢庄" : grabBanker,
         (mask & 16) != 0 ? "不抢" : noGrab,
         (mask & 32) != 0 ? "比胜" : specialBet,
         (mask & 64) != 0 ? "结算中" : settling,
         (mask & 128) != 0 ? "总注" : totalBetLabel,
         (mask & 256) != 0 ? "我的下注" : myBetLabel,
         (mask & 512) != 0 ? "准备" : actionReady,
         (mask & 1024) != 0 ? "摊牌" : actionReveal,
         (mask & 2048) != 0 ? "请下注" : bettingHint,
         (mask & 4096) != 0 ? "点击座位下注" : selectBetTarget,
         (mask & 8192) != 0 ? "余额" : balanceLabel,
         (mask & 16384) != 0 ? "房号" : roomLabel);
   }

   /**
    * There are only getters and no setters; each returns the stored string, which is never null.
    */
   public final String getActionReady() {
      return this.actionReady;
   }

   public final String getActionReveal() {
      return this.actionReveal;
   }

   public final String getBalanceLabel() {
      return this.balanceLabel;
   }

   public final String getBankerBadge() {
      return this.bankerBadge;
   }

   public final String getBettingHint() {
      return this.bettingHint;
   }

   public final String getEmptySeat() {
      return this.emptySeat;
   }

   public final String getGrabBanker() {
      return this.grabBanker;
   }

   public final String getMyBetLabel() {
      return this.myBetLabel;
   }

   public final String getNoGrab() {
      return this.noGrab;
   }

   public final String getReady() {
      return this.ready;
   }

   public final String getRoomLabel() {
      return this.roomLabel;
   }

   public final String getSelectBetTarget() {
      return this.selectBetTarget;
   }

   public final String getSettling() {
      return this.settling;
   }

   public final String getSpecialBet() {
      return this.specialBet;
   }

   public final String getTotalBetLabel() {
      return this.totalBetLabel;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference skips all fifteen comparisons.
      if (this == other) {
         return true;
      }
      // A null or non-TableTexts argument fails here, so the cast below cannot throw.
      if (!(other instanceof TableTexts)) {
         return false;
      }
      TableTexts texts = (TableTexts) other;
      // Fields are compared in declaration order, and the first mismatch returns false. Any new
      // field must be added here and in hashCode to keep the two consistent.
      if (!Intrinsics.areEqual(this.emptySeat, texts.emptySeat)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.ready, texts.ready)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.bankerBadge, texts.bankerBadge)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.grabBanker, texts.grabBanker)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.noGrab, texts.noGrab)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.specialBet, texts.specialBet)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.settling, texts.settling)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.totalBetLabel, texts.totalBetLabel)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.myBetLabel, texts.myBetLabel)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.actionReady, texts.actionReady)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.actionReveal, texts.actionReveal)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.bettingHint, texts.bettingHint)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.selectBetTarget, texts.selectBetTarget)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.balanceLabel, texts.balanceLabel)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.roomLabel, texts.roomLabel)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Folds the field hashes from left to right, multiplying the running value by 31 before
      // adding the next one, so two instances that differ only by a swap of two texts usually hash
      // apart. Int overflow simply wraps. Equal instances hash equally because equals checks the
      // same fifteen fields.
      return (((((((((((((this.emptySeat.hashCode() * 31 + this.ready.hashCode()) * 31 + this.bankerBadge.hashCode()) * 31
         + this.grabBanker.hashCode()) * 31 + this.noGrab.hashCode()) * 31 + this.specialBet.hashCode()) * 31
         + this.settling.hashCode()) * 31 + this.totalBetLabel.hashCode()) * 31 + this.myBetLabel.hashCode()) * 31
         + this.actionReady.hashCode()) * 31 + this.actionReveal.hashCode()) * 31 + this.bettingHint.hashCode()) * 31
         + this.selectBetTarget.hashCode()) * 31 + this.balanceLabel.hashCode()) * 31 + this.roomLabel.hashCode();
   }

   @Override
   public String toString() {
      // Lists every field as name=value in declaration order inside TableTexts(...).
      return "TableTexts(emptySeat=" + this.emptySeat + ", ready=" + this.ready + ", bankerBadge=" + this.bankerBadge
         + ", grabBanker=" + this.grabBanker + ", noGrab=" + this.noGrab + ", specialBet=" + this.specialBet
         + ", settling=" + this.settling + ", totalBetLabel=" + this.totalBetLabel + ", myBetLabel=" + this.myBetLabel
         + ", actionReady=" + this.actionReady + ", actionReveal=" + this.actionReveal + ", bettingHint=" + this.bettingHint
         + ", selectBetTarget=" + this.selectBetTarget + ", balanceLabel=" + this.balanceLabel + ", roomLabel="
         + this.roomLabel + ")";
   }
}
