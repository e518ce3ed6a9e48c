// Stand-in for the host framework's class of this name.
package oracle.adf.model.binding;

import java.util.HashMap;

public class DCDataControl
{
  boolean mRequestBegun;

  public void beginRequest(HashMap request)
  {
    mRequestBegun = true;
  }
}
