package com.alraro.support;

import com.alraro.support.rf0;

public final class AiFuncTab {
   private final String id;
   private final String emoji;
   private final String name;
   private final boolean available;

   public AiFuncTab(String id, String emoji, String name, boolean available) {
      rf0.g(id, "id");
      rf0.g(emoji, "emoji");
      rf0.g(name, "name");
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

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof AiFuncTab)) {
            return false;
         } else {
            AiFuncTab tab = (AiFuncTab)other;
            if (!rf0.b(this.id, tab.id)) {
               return false;
            } else if (!rf0.b(this.emoji, tab.emoji)) {
               return false;
            } else if (!rf0.b(this.name, tab.name)) {
               return false;
            } else {
               return this.available == tab.available;
            }
         }
      }

      public int hashCode() {
         return ((this.id.hashCode() * 31 + this.emoji.hashCode()) * 31 + this.name.hashCode()) * 31 + Boolean.hashCode(this.available);
      }

      public String toString() {
         return "AiFuncTab(id=" + this.id + ", emoji=" + this.emoji + ", name=" + this.name + ", available=" + this.available + ")";
      }
   }
