/*
 * Immutable value type for one tab entry: an id, an emoji, a name and an availability flag, all
 * set once in the constructor and exposed by getters. equals and hashCode use all four fields, so
 * two tabs with the same values compare and hash as equal.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

public final class AiFuncTab {
   private final String id;
   private final String emoji;
   private final String name;
   private final boolean available;

   /**
    * Rejects a null id, emoji or name; available is a primitive and needs no check.
    */
   public AiFuncTab(String id, String emoji, String name, boolean available) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(emoji, "emoji");
      Intrinsics.checkNotNullParameter(name, "name");
      this.id = id;
      this.emoji = emoji;
      this.name = name;
      this.available = available;
   }

   public final boolean isAvailable() {
      return this.available;
   }

   public final String getEmoji() {
      return this.emoji;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

      /**
       * Compares the fields in declaration order and returns false at the first difference.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof AiFuncTab)) {
            return false;
         } else {
            AiFuncTab tab = (AiFuncTab)other;
            if (!Intrinsics.areEqual(this.id, tab.id)) {
               return false;
            } else if (!Intrinsics.areEqual(this.emoji, tab.emoji)) {
               return false;
            } else if (!Intrinsics.areEqual(this.name, tab.name)) {
               return false;
            } else {
               return this.available == tab.available;
            }
         }
      }

      /**
       * Example: with available false, the hash is ((idHash * 31 + emojiHash) * 31 + nameHash) *
       * 31 + 1237; with available true, 1231 is added instead.
       */
      public int hashCode() {
         return ((this.id.hashCode() * 31 + this.emoji.hashCode()) * 31 + this.name.hashCode()) * 31 + Boolean.hashCode(this.available);
      }

      public String toString() {
         return "AiFuncTab(id=" + this.id + ", emoji=" + this.emoji + ", name=" + this.name + ", available=" + this.available + ")";
      }
   }
