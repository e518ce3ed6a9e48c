/*
 * Command-line runner that loads one page's bindings. args[0] is a folder added in front of the
 * context class loader, args[1] the .cpx name and args[2] the page path. It makes an ADF context
 * with no user current, asks JUMomWrapper for the page's container, and prints its name or a
 * not-found line. Its getInputStream logs each URL before opening it.
 */
package oracle.adfinternal.view.faces.model.binding.wrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.share.ADFContext;

/**
 * The host's part: loads the bindings of PATH from the .cpx CPX in the folder DIR.
 */
public class Example
{
  public static void main(String[] args) throws Exception
  {
    Thread thread = Thread.currentThread();
    // The old context loader stays the parent, so classes and resources outside the folder still
    // resolve.
    thread.setContextClassLoader(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, thread.getContextClassLoader()));
    ADFContext.setCurrent(new ADFContext(null));
    DCBindingContainer bindings = new JUMomWrapper().getBindings(args[1], args[2], new Example());
    System.out.println(bindings == null ? "No bindings for " + args[2] : "Bindings " + bindings.getName() + " for " + args[2]);
  }

  public InputStream getInputStream(URL url) throws IOException
  {
    System.out.println("Reading " + url);
    return url.openStream();
  }
}
