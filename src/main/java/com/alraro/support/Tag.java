/*
 * Named marker that prints its label in angle brackets, like <CLOSED>.
 */
package com.alraro.support;

public final class Tag {
   public final String label;

   public Tag(String label) {
      this.label = label;
   }

   @Override
   public String toString() {
      return "<" + this.label + ">";
   }
}
