/*
 * Immutable value of three strings, with equality and hashing defined over all three fields.
 */
package com.alraro.support;

import java.util.Objects;

public final class StringTriple {
   public final String first;
   public final String second;
   public final String third;

   public StringTriple(String first, String second, String third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null) {
         // The exact class is compared, so only another StringTriple can be equal; each field is
         // then compared with null-safe Objects.equals.
         if(StringTriple.class != other.getClass()) {
            return false;
         } else {
            StringTriple triple = (StringTriple)other;
            return Objects.equals(this.first, triple.first) && Objects.equals(this.second, triple.second) && Objects.equals(this.third, triple.third);
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      // The hash is (first*31 + second)*31 + third over the strings' hash codes, with a null
      // second or third counting as 0: "a", null, "b" gives (97*31 + 0)*31 + 98 = 93315.
      int result = this.first.hashCode() * 31;
      String value = this.second;
      int valueHash;
      if(value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      result = (result + valueHash) * 31;
      value = this.third;
      valueHash = 0;
      if(value != null) {
         valueHash = value.hashCode();
      }

      return result + valueHash;
   }
}
