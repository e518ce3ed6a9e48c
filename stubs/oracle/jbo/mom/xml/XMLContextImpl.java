// Stand-in for the host framework's class of this name: reads metadata documents from the context class loader.
package oracle.jbo.mom.xml;

import java.io.InputStream;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.common.JboNameUtil;

public class XMLContextImpl extends InitialContext
{
  public XMLContextImpl(Hashtable env) throws NamingException
  {
    super(env);
  }

  public Hashtable getEnvironment()
  {
    return myProps;
  }

  public InputStream getMetaDataStream(String name)
  {
    String documentName = JboNameUtil.getDocumentName(name);
    if (documentName.startsWith("/"))
    {
      documentName = documentName.substring(1);
    }
    return Thread.currentThread().getContextClassLoader().getResourceAsStream(documentName);
  }

  // The root element of the document, or null when there is none.
  public Object lookup(String name) throws NamingException
  {
    try (InputStream stream = getMetaDataStream(name))
    {
      return stream == null ? null : DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new NamingException(name + " does not parse: " + e);
    }
  }
}
