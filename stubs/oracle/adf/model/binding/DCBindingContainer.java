// Stand-in for the host framework's class of this name.
package oracle.adf.model.binding;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.adf.model.BindingContext;
import oracle.jbo.JboException;

public class DCBindingContainer
{
  private final BindingContext mContext;
  private final Element mDefinition;

  public DCBindingContainer(BindingContext ctx, Element pageDefinition)
  {
    mContext = ctx;
    mDefinition = pageDefinition;
  }

  public String getName()
  {
    return mDefinition.getAttribute("id");
  }

  /**
   * This stub's refresh does nothing, unlike the framework's DCBindingContainer, which refreshes
   * the container's bindings for the given phase.
   */
  public void refresh(int phase)
  {
  }

  // Each iterator needs its data control, with a request begun.
  public void execute()
  {
    NodeList iterators = mDefinition.getElementsByTagName("iterator");
    for (int i = 0; i < iterators.getLength(); i++)
    {
      String name = ((Element) iterators.item(i)).getAttribute("DataControl");
      Object dc = mContext.get(name);
      if (!(dc instanceof DCDataControl) || !((DCDataControl) dc).mRequestBegun)
      {
        mContext.getErrorHandler().reportException(this, new JboException("Data control " + name + " is not begun"));
      }
    }
  }
}
