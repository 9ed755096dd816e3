package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
    An immutable pair of PhysicalLocations.
    If both are specified, they may not be the same location.
    <p>
    Equality is based on locations and the order in which they were specified.
    To compare a pair against the swapped order, use equivalentTo.
 **/
public class PhysicalLocationPair {
   /**
    * Both slots are empty; two nulls pass the distinctness check.
    */
   public static final PhysicalLocationPair EMPTY = new PhysicalLocationPair(null, null);

   private final PhysicalLocation first;
   private final PhysicalLocation second;

   public PhysicalLocationPair(PhysicalLocation first1, PhysicalLocation second1) {
      // Two equal non-null locations are rejected, but two nulls or one null are allowed.
      checkDistinct(first1, second1);

      first = first1;
      second = second1;
   }

   public PhysicalLocation getFirst() {
      return first;
   }

   public PhysicalLocation getSecond() {
      return second;
   }

   /**
      Returns true if the other pair holds our locations in swapped order.
      Equality, however, is based on order.
    **/
   public boolean equivalentTo(PhysicalLocationPair other) {
      // This checks the swapped order only. (A,B) matches (B,A), and (A,null) matches (null,A).
      return sameLocation(getFirst(), other.getSecond()) && sameLocation(getSecond(), other.getFirst());
   }
   
   /**
      Returns true if we have the given location.
    **/
   public boolean contains(PhysicalLocation spec) {
      // Passing null returns true whenever either slot is empty.
      return sameLocation(getFirst(), spec) || sameLocation(getSecond(), spec);
   }

   private boolean sameLocation(PhysicalLocation first, PhysicalLocation second) {
      return Assertions2.equalsNullSafe(first, second);
   }

   /**
    * Creates a new one with the old spec and the new first.
    * @param newFirst the new first location.
    * @return a new PhysicalLocationPair with the specified first spec.
    */
   public PhysicalLocationPair withFirst(PhysicalLocation newFirst) {
      // Check if swapping will suffice, else both must be changing
      if (second !=null && second.equals(newFirst)) {
         return new PhysicalLocationPair( newFirst, first);
      }
      return new PhysicalLocationPair(newFirst, second);

   }

   public PhysicalLocationPair withSecond(PhysicalLocation newSecond) {
      // Check if swapping will suffice, else both must be changing
      if (first != null && first.equals(newSecond)) {
         // For (A,B).withSecond(A), the result is (B,A).
         return new PhysicalLocationPair(second, newSecond);
      }
      return new PhysicalLocationPair(first, newSecond);
   }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhysicalLocationPair)) {
            return false;
        }

        final PhysicalLocationPair pair = (PhysicalLocationPair) obj;

        // The order matters, so (A,B) does not equal (B,A); hashCode follows the same order.
        if (first != null ? !first.equals(pair.first) : pair.first != null) {
            return false;
        }
        if (second != null ? !second.equals(pair.second) : pair.second != null) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result;
        result = (first != null ? first.hashCode() : 0);
        // Multiplying by 29 makes the hash depend on order, consistent with equals.
        result = 29 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("PhysicalLocationPair[");
        b.append(first);
        b.append(",");
        b.append(second);
        b.append("]");
        return b.toString();
    }

   public final boolean isComplete() {
      return first != null && second != null;
   }

    /**
     * Returns the non-null locations, first before second.
     *
     * @return array of PhysicalLocations
     */
    public final PhysicalLocation[] toArray() {
        // Empty slots are skipped. For example, (null,B) gives [B], and EMPTY gives an empty
        // array.
        boolean specs1 = (first != null);
        boolean specs2 = (second != null);

        PhysicalLocation[] result;
        if (specs1 && specs2) {
            result = new PhysicalLocation[]
                    {
                        first, second};
        } else if (!specs1 && !specs2) {
            result = new PhysicalLocation[0];
        } else if (specs1) {
            result = new PhysicalLocation[]
                    {
                        first};
        } else {
            result = new PhysicalLocation[]
                    {
                        second};
        }

        return result;
    }

    private static void checkDistinct(PhysicalLocation first, PhysicalLocation second) {
       if (first!=null && first.equals(second)) {
         throw new IllegalArgumentException();
      }
   }

    /**
     * Checks for duplicates.
     * @param pairs to check
     * @return the pairs minus those equal or equivalent to an earlier one.
     */
    public static PhysicalLocationPair[] dedupe(PhysicalLocationPair[] pairs) {
       List result = new ArrayList();
       for (int idx = 0; idx < pairs.length; ++idx) {
          PhysicalLocationPair candidate = pairs[idx];
          // The first occurrence is kept, so (A,B), (B,A), (A,B) reduces to [(A,B)].
          if (!containsEquivalent(result, candidate)) {
             result.add(candidate);
          }

       }
       return (PhysicalLocationPair[])result.toArray(new PhysicalLocationPair[result.size()]);
    }

   private static boolean containsEquivalent(List pairs, PhysicalLocationPair candidate) {
      for (Iterator iter = pairs.iterator(); iter.hasNext(); ) {
         PhysicalLocationPair pair = (PhysicalLocationPair) iter.next();
         // Both checks are needed because equivalentTo matches only the swapped order.
         if (pair.equals(candidate) || pair.equivalentTo(candidate)) {
            return true;
         }
      }
      return false;
   }
}
