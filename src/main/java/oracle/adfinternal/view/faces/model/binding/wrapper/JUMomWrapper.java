package oracle.adfinternal.view.faces.model.binding.wrapper;

import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import javax.naming.Context;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCDataControlReference;
import oracle.adf.model.binding.DefinitionFactory;
import oracle.adf.model.servlet.ApplicationParameters;
import oracle.adf.model.servlet.HttpBindingContext;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

/**
 * JUMomWrapper initializes Data Controls and Bindings for the Design Time Data Control Support at runtime
 * by wrapping JUMetaObjectManager APIs.
 */
public class JUMomWrapper
{
  public JUMomWrapper()
  {
              
    // Get FacesBindingDefFactoryImpl, loaded through the context classloader
    if (sFacesBindingFactory == null)
    {
      try
      {
        // The factory is loaded by name through the context class loader; if loading fails or the
        // class is not a DefinitionFactory, the field stays null and no faces factory is
        // registered.
        Class clz = getClassLoader().loadClass("oracle.adfinternal.view.faces.model.binding.FacesBindingDefFactoryImpl");
        Object factory = clz.newInstance();

        if (factory instanceof DefinitionFactory)
        {
          sFacesBindingFactory = (DefinitionFactory) factory;
        }
      }
      catch (Exception e)
      {
      }
    }     
  }

   /**
    *  Loads a specific .cpx file from the classpath.
    *
    *  This will switch the naming context in the MOM so that the .cpx and .dcx files
    *  can be loaded; then after the files are processed the method will revert back
    *  to the original naming context.
    *
    *
    * @param cpxFileName is the name of the application's *.cpx file.
    * @param path  a controller BPM / PageFlowStack ID; something like clob-title-input.jspx or /clob-title-input.jspx.
    * @param inputStreamProvider  an object with a public <code>getInputStream(java.net.URL url)</code> method, which returns
    *        an input stream for a URL.
    *
    *
    * @return a fully-resolved and instantiated binding container instance whose path matches the path passed in as the <code>path</code> parameter,
    *         or null if none could be found or initialized.
    */
  public DCBindingContainer getBindings(String cpxFileName, String path, Object inputStreamProvider)
  {   
    // A null or empty path returns null before the shared manager is reset or touched.
    if ((path == null) || (path.length() == 0))
    {
      return null;
    }
    ADFContext adfContext = null;
    try
    {
      adfContext = ADFContext.getCurrent();        
    }
    catch (Throwable th)
    {
    }
    // Without a current ADF context there is no session scope to hold the binding context, so the
    // method gives up.
    if (adfContext == null)
    {
        return null;
    }   
    // Reset the MOM's definitions, register the faces binding factory and the error handler.
    initMom();
    
    
    // The manager is a shared singleton, so the naming context swapped in below affects every user
    // until it is restored.
    JUMetaObjectManager mgr = JUMetaObjectManager.getJUMom();
                                    
    // Swap in a naming context that reads metadata through the input stream provider
    Context namingContext = mgr.getContext();
    XMLContextImplWrapper dtContext = null;
    try
    {
      dtContext = new XMLContextImplWrapper(namingContext, inputStreamProvider);
    }
    catch (Exception e)
    {
    }

    // If the wrapper could not be built, loading goes on with the manager's own naming context.
    if (dtContext != null)
    {
      mgr.setContextImpl(dtContext);
    }

    BindingContext bindingCtx = initializeBindingContext(adfContext, cpxFileName);

    DCBindingContainer bindings = null;
    
    if (bindingCtx != null)
      {
        try
        {
              bindings = bindingCtx.findBindingContainerByPath(path);
        }
        catch (Exception e)
        {
            _logger.setLevel(Level.FINER);
            _logger.throwing(getClass().getName(), "getBindings", e);
            _logger.warning(getClass().getName(), "getBindings", " Couldn't find the BindingContainer for path " + path);
      }

      if (bindings != null)
      {
        try
        {                                     
          beginDataControls(bindingCtx);                   
          // Both refresh phases run before execute; any failure here discards the whole container
          // and returns null.
          bindings.refresh(1);
          bindings.refresh(2);
          bindings.execute();
        }
        catch (Exception e)
        {
          bindings = null;
        }
      }
    }
     
    // The original naming context is put back even when lookup or refresh failed, because the
    // earlier exceptions are caught above.
    if (namingContext != null)
    {
      mgr.setContextImpl(namingContext);
    }

    return bindings;
  }  
  
  /**
    * @see oracle.jbo.uicli.mom.JUMetaObjectManager#getJUMom()
    */
  public JUMetaObjectManager getJUMom()
  {
    return JUMetaObjectManager.getJUMom();
  }

  public BindingContext initializeBindingContext(final ADFContext adfContext, final String cpxName)
  {
    Map sessionScope = adfContext.getSessionScope();

    // create a session-level binding-context
    BindingContext bindingContext = createBindingContext();
    HashMap map = new ApplicationParameters();

    bindingContext.setErrorHandler(DTPlaceholderErrorHandler.getInstance());
        
    map.put("_binding_Context", bindingContext);
    Properties dataControlContext = initializeContextForDataControl(adfContext, new Properties());
    map.put("_request_context", dataControlContext);
    
    try
    {
      // A load failure is only printed; the binding context is still marked initialized and stored
      // in the session.
      JUMetaObjectManager.loadCpx(cpxName, map);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    bindingContext.put("_is_initialized_", "true");

    // The binding context is stored under "data", replacing any earlier one in the same session.
    sessionScope.put("data", bindingContext);
    return bindingContext;
  }

  protected Properties initializeContextForDataControl(Principal userPrincipal, Properties context)
  {
    /*
     * Pass the user principal on to the data control context.
     */
    if (userPrincipal != null)
    {
      context.put("jbo.userprincipal", userPrincipal);
    }

    return context;
  }

  /**
   * Creates the binding context used at design time.
   */
  protected BindingContext createBindingContext()
  {
    return new HttpBindingContext();
  }

  // Calls beginRequest on every data control of the binding context.
  protected void beginDataControls(BindingContext ctx)
  {
    if (ctx == null)
    {
      return;
    }
    Iterator iter = ctx.dataControlsIterator();
    if (iter == null)
    {
      return;
    }

    while (iter.hasNext())
    {

      Object dcObj = iter.next();

      DCDataControl dc = null;

      if (dcObj instanceof DCDataControlReference)
      {
        // DCDataControlReference objects merely reference the DCDataControl containers.
        dc = ((DCDataControlReference) dcObj).getDataControl(ctx);
      }
      else if (dcObj instanceof DCDataControl)
      {
        // A data control held directly.
        dc = (DCDataControl) dcObj;
      }

      if (dc != null)
      {
        // A null request is passed, since no real request exists at design time.
        dc.beginRequest(null);
      }
    }
  }

  /*
   * This methods sets up the DC Context to inject JBO Properties.
   */
  private Properties initializeContextForDataControl(ADFContext adfContext, Properties context)
  {

    Principal userPrincipal = null;
    try
    {
      userPrincipal = adfContext.getSecurityContext().getUserPrincipal();
    }
    catch (Throwable th)
    {
    } 

    if (userPrincipal != null)
    {
      context.put("jbo.userprincipal", userPrincipal);
    }

    return context;

  }

  /*
   * Resets the MOM, registers the faces binding definition factory and sets the error handler.
   */
  private void initMom()
  {

    // The old binding context and all definitions are cleared first so that metadata from an
    // earlier load cannot linger.
    JUMetaObjectManager.getJUMom().releaseBindingContext();
    JUMetaObjectManager.getJUMom().removeAllDefinitions();
    // register our custom FacesBindingDefFactory
    if (sFacesBindingFactory != null)
    {
      JUMetaObjectManager.getJUMom().registerDefinitionFactory("http://xmlns.oracle.com/adfm/uimodel",
                                                               sFacesBindingFactory);
    }
    /* Set our Error Handler*/
    JUMetaObjectManager.setErrorHandler(DTPlaceholderErrorHandler.getInstance());
  }

  /** Retrieve the current thread's context classloader. */
  private ClassLoader getClassLoader()
  {
    return Thread.currentThread().getContextClassLoader();
  }

  private static DefinitionFactory sFacesBindingFactory  = null;
  private static ADFLogger         _logger              = ADFLogger.createADFLogger(JUMomWrapper.class);
}
