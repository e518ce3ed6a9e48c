// Stand-in for the host framework's class of this name: the shared manager that reads metadata through its naming context.
package oracle.jbo.uicli.mom;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;

import org.w3c.dom.Element;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCErrorHandler;
import oracle.adf.model.binding.DefinitionFactory;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.mom.xml.XMLContextImpl;

public class JUMetaObjectManager
{
  private static final JUMetaObjectManager sMom = new JUMetaObjectManager();
  private static DCErrorHandler sErrorHandler;
  private final Map mDefinitions = new HashMap();
  private final Map mFactories = new HashMap();
  private Context mContext;
  private BindingContext mBindingContext;

  private JUMetaObjectManager()
  {
    try
    {
      mContext = new XMLContextImpl(new Hashtable());
    }
    catch (NamingException e)
    {
      throw new JboException(e.toString());
    }
  }

  public static JUMetaObjectManager getJUMom()
  {
    return sMom;
  }

  public Context getContext()
  {
    return mContext;
  }

  public void setContextImpl(Context ctx)
  {
    mContext = ctx;
  }

  public static void setErrorHandler(DCErrorHandler errorHandler)
  {
    sErrorHandler = errorHandler;
  }

  public void registerDefinitionFactory(String ns, DefinitionFactory factory)
  {
    mFactories.put(ns, factory);
  }

  public void removeAllDefinitions()
  {
    mDefinitions.clear();
  }

  public void releaseBindingContext()
  {
    mBindingContext = null;
  }

  // A kept definition, else the naming context's; a missing one goes to the error handler.
  public Object findDefinition(String name)
  {
    Object def = mDefinitions.get(name);
    if (def != null)
    {
      return def;
    }
    try
    {
      def = mContext.lookup(name);
    }
    catch (NamingException e)
    {
      throw new JboException(e.getMessage());
    }
    if (def == null)
    {
      NoDefException ex = new NoDefException(name);
      if (sErrorHandler == null)
      {
        throw ex;
      }
      sErrorHandler.reportException(null, ex);
      return null;
    }
    mDefinitions.put(name, def);
    return def;
  }

  public static void loadCpx(String cpxName, Map params)
  {
    sMom.mBindingContext = (BindingContext) params.get("_binding_Context");
    Element cpx = (Element) sMom.findDefinition(cpxName);
    if (cpx != null)
    {
      sMom.mBindingContext.loadApplication(cpx);
    }
  }
}
