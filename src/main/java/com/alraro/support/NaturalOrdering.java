/*
 * Singleton Guava ordering that compares values through their own compareTo and rejects null with
 * checkNotNull; reverse returns a separate singleton, and toString reports the natural-ordering
 * expression.
 */
package com.alraro.support;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;

final class NaturalOrdering extends Ordering implements Serializable {
   static final NaturalOrdering INSTANCE = new NaturalOrdering();
   private static final long serialVersionUID = 0L;

   private NaturalOrdering() {
   }

   @Override
   public int compare(Object left, Object right) {
      // Both arguments are cast to Comparable, so a value that is not Comparable fails with
      // ClassCastException.
      return compare((Comparable)left, (Comparable)right);
   }

   public int compare(Comparable left, Comparable right) {
      Preconditions.checkNotNull(left);
      Preconditions.checkNotNull(right);
      return left.compareTo(right);
   }

   @Override
   public Ordering reverse() {
      return ReverseNaturalOrdering.INSTANCE;
   }

   public String toString() {
      return "Ordering.natural()";
   }
}
