// Stand-in for the host framework's class of this name: maps page paths of a .cpx to binding containers.
package oracle.adf.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDataControlReference;
import oracle.adf.model.binding.DCErrorHandler;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

public class BindingContext extends HashMap
{
  private DCErrorHandler mErrorHandler;
  private Element mApplication;

  public void setErrorHandler(DCErrorHandler errorHandler)
  {
    mErrorHandler = errorHandler;
  }

  public DCErrorHandler getErrorHandler()
  {
    return mErrorHandler;
  }

  public void loadApplication(Element cpx)
  {
    mApplication = cpx;
    NodeList dcs = cpx.getElementsByTagName("dc");
    for (int i = 0; i < dcs.getLength(); i++)
    {
      String id = ((Element) dcs.item(i)).getAttribute("id");
      put(id, new DCDataControlReference(id));
    }
  }

  public Iterator dataControlsIterator()
  {
    return new ArrayList(values()).iterator();
  }

  public DCBindingContainer findBindingContainerByPath(String path)
  {
    if (mApplication == null)
    {
      return null;
    }
    String pagePath = path.startsWith("/") ? path : "/" + path;
    NodeList pages = mApplication.getElementsByTagName("page");
    for (int i = 0; i < pages.getLength(); i++)
    {
      Element page = (Element) pages.item(i);
      if (pagePath.equals(page.getAttribute("path")))
      {
        Element def = (Element) JUMetaObjectManager.getJUMom().findDefinition(page.getAttribute("pageDefinition"));
        return def == null ? null : new DCBindingContainer(this, def);
      }
    }
    return null;
  }
}
