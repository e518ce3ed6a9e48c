// Stand-in for the host framework's class of this name.
package oracle.jbo.common;

public class JboNameUtil
{
  // "a.b.c" names the document "a/b/c.xml"; a path or a .cpx name is a document name already.
  public static String getDocumentName(String name)
  {
    if (name.indexOf('/') >= 0 || name.endsWith(".cpx"))
    {
      return name;
    }
    return name.replace('.', '/') + ".xml";
  }
}
