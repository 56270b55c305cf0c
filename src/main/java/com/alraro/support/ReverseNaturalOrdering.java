/*
 * Orders Comparable values from largest to smallest by calling right.compareTo(left). A null on
 * either side makes checkNotNull throw a NullPointerException before any comparison is made.
 */
package com.alraro.support;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;

/**
 * Stateless singleton ordering that reverses each argument's own compareTo; NaturalOrdering.reverse
 * returns it.
 */
final class ReverseNaturalOrdering extends Ordering implements Serializable {
   static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();
   private static final long serialVersionUID = 0L;

   private ReverseNaturalOrdering() {
   }

   @Override
   public int compare(Object left, Object right) {
      Preconditions.checkNotNull(right);
      return ((Comparable) right).compareTo(Preconditions.checkNotNull(left));
   }

   @Override
   public Ordering reverse() {
      // Reversing twice returns the natural-ordering singleton rather than wrapping this ordering
      // again.
      return NaturalOrdering.INSTANCE;
   }

   public String toString() {
      return "Ordering.natural().reverse()";
   }
}
