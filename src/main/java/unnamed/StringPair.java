/*
 * Copies a GroupCaption's primary and secondary text into a pair of final fields.
 */
package unnamed;

public final class StringPair {
   public final String first;
   public final String second;

   public StringPair(GroupCaption caption) {
      this.first = caption.primaryText;
      this.second = caption.secondaryText;
   }
}
