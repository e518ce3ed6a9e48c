package oracle.placeholderjsfui.res;

import java.util.ListResourceBundle;

/**
 * Base bundle; nothing reads a key of it yet.
 */
public class Bundle extends ListResourceBundle
{
  protected Object[][] getContents()
  {
    // No keys, so getString on this bundle alone throws MissingResourceException.
    return new Object[0][];
  }
}
