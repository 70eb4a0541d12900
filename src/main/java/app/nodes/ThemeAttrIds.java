package app.nodes;

/**
 * Sets of attribute resource ids
 */
public final class ThemeAttrIds {
  
  /**
   * The two sets differ only in their middle id.
   */
  public static final int[] CHANNEL_ATTRS = {2130969002, 2130969312, 2130969518};
  public static final int[] ALT_CHANNEL_ATTRS = {2130969002, 2130969467, 2130969518};
}
