/*
 * Produces ids start, start+step, start+2·step and so on, each kept as a string with an optional
 * "streamId/" prefix. Integer.MIN_VALUE marks both "no stream" and "nothing generated yet".
 */
package unnamed;

public final class IdGenerator {
  public final String prefix;
  public final int start;
  public final int step;

  public int currentId;
  public String currentIdString;

  public IdGenerator(int start, int step) {
    this(Integer.MIN_VALUE, start, step);
  }

  public IdGenerator(int streamId, int start, int step) {
    this.prefix = (streamId != Integer.MIN_VALUE) ? streamId + "/" : "";
    this.start = start;
    this.step = step;
    currentId = Integer.MIN_VALUE;
    currentIdString = "";
  }

  public void generateNewId() {
    // The first call yields start. With stream 3, start 1 and step 2 the strings run 3/1, 3/3,
    // 3/5.
    currentId = currentId == Integer.MIN_VALUE ? start : currentId + step;
    currentIdString = prefix + currentId;
  }

  public void checkGenerated() {
    if (currentId == Integer.MIN_VALUE) {
      Logger2.illegalState("generateNewId() must be called before retrieving ids.");
    }
  }
}
