/*
 * A naming context that first resolves names through the XMLContextImpl built from the wrapped
 * context's environment, and falls back to the wrapped context when that lookup returns null. For
 * metadata it finds the document on the thread's context class loader and passes the URL to the
 * provider's public getInputStream(URL) method by reflection. A missing provider, an unresolved
 * resource, a reflective failure or a null stream all fall back to the superclass stream.
 */
package oracle.adfinternal.view.faces.model.binding.wrapper;

import java.io.InputStream;
import java.net.URL;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.jbo.common.JboNameUtil;
import oracle.jbo.mom.xml.XMLContextImpl;

/**
 *  An XMLContextImpl that falls back to the wrapped context for lookups
 *  and reads metadata streams through an input stream provider when one is given.
 */
public class XMLContextImplWrapper extends XMLContextImpl
{
  Context mCtx                      = null;
  Object mInputStreamProvider;
  
  public XMLContextImplWrapper(Context ctx, Object inputStreamProvider) throws NamingException
  {
    super(ctx.getEnvironment());
    mInputStreamProvider = inputStreamProvider;
    mCtx = ctx;
  }
  
  public Object lookup(String name) throws NamingException
  {
    Object obj = super.lookup(name);
    if(obj == null)
    {
      return mCtx.lookup(name);
    }
    else
    {
      return obj;
    }
  }
  
  public InputStream getMetaDataStream(String name)
  {
    if(mInputStreamProvider == null) { return super.getMetaDataStream(name);}

    String documentName = JboNameUtil.getDocumentName(name);
    URL url = getClassLoader().getResource(documentName);
    
    // A leading slash is retried without it, because ClassLoader.getResource takes names without
    // one: "/a/b.xml" becomes "a/b.xml".
    if(url == null && documentName.startsWith("/"))
    {
      url = getClassLoader().getResource(documentName.substring(1));
    }
    if(url == null) { return super.getMetaDataStream(name);}
    
    InputStream iStream = null;
    try
    {
      Class[] argTypes = {URL.class};
      Object[] methodData = {url};
      iStream = (InputStream)mInputStreamProvider.getClass().getMethod("getInputStream", argTypes).invoke(mInputStreamProvider, methodData);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    if(iStream == null)
    {
      return super.getMetaDataStream(name);
    }
    
    return iStream;
  }
  
  private ClassLoader getClassLoader()
  {
    return Thread.currentThread().getContextClassLoader();
  }
 
}
