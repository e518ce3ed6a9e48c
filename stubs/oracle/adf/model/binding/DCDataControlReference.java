// Stand-in for the host framework's class of this name.
package oracle.adf.model.binding;

import oracle.adf.model.BindingContext;

public class DCDataControlReference
{
  private final String mName;

  public DCDataControlReference(String name)
  {
    mName = name;
  }

  // Makes the data control and puts it into the context in place of this reference.
  public DCDataControl getDataControl(BindingContext ctx)
  {
    DCDataControl dc = new DCDataControl();
    ctx.put(mName, dc);
    return dc;
  }
}
