/*
 * Tests for JUMomWrapper, DTPlaceholderErrorHandler, XMLContextImplWrapper and the English
 * resource bundle, calling them as a host would. The test instance is itself the input stream
 * provider: getInputStream records the file name of each URL it is asked for, so tests can check
 * which metadata documents were read and in what order. A new ADFContext is made current before
 * each test, so session-scope checks see the map the code under test wrote to.
 */
package oracle.adfinternal.view.faces.model.binding.wrapper;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.naming.Context;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCDataControlReference;
import oracle.adf.share.ADFContext;
import oracle.jbo.NoDefException;
import oracle.jbo.mom.xml.XMLContextImpl;
import oracle.jbo.uicli.mom.JUMetaObjectManager;
import oracle.placeholderjsfui.res.Bundle_en;

import org.junit.Before;
import org.junit.Test;

/**
 * One test a job, through the classes as a host calls them; this class is the input stream provider.
 */
public class JobsTest
{
  /**
   * JUnit builds a new instance for each test method, so this list starts empty in every test.
   */
  private final List<String> mRead = new ArrayList<String>();
  /**
   * When true, getInputStream still records the name but returns null, so a test can see how a
   * caller copes with a provider that yields nothing.
   */
  private boolean mGivesNull;
  private final ADFContext mAdfContext = new ADFContext(null);

  @Before
  public void setCurrentContext()
  {
    ADFContext.setCurrent(mAdfContext);
  }

  public InputStream getInputStream(URL url) throws IOException
  {
    // Only the last path segment is kept; for example, a URL ending in /app/DataBindings.cpx
    // records "DataBindings.cpx".
    mRead.add(new File(url.getPath()).getName());
    return mGivesNull ? null : url.openStream();
  }

  @Test
  public void getBindingsLoadsTheContainerOfThePage()
  {
    // The manager's context is captured here so the last assertion can prove getBindings puts the
    // original context back.
    Context before = JUMetaObjectManager.getJUMom().getContext();
    // The page is named without a leading slash; the stub BindingContext adds one before matching
    // it, and getName gives the id attribute of the page definition.
    assertEquals("mainPageDef", new JUMomWrapper().getBindings("/app/DataBindings.cpx", "main.jspx", this).getName());
    // The .cpx must be read before the page definition it points to.
    assertEquals(Arrays.asList("DataBindings.cpx", "mainPageDef.xml"), mRead);
    // The binding context is kept in session scope under "data", and by now its PlaceholderDC
    // entry has been turned from a reference into a data control.
    assertTrue(((Map) mAdfContext.getSessionScope().get("data")).get("PlaceholderDC") instanceof DCDataControl);
    assertSame(before, JUMetaObjectManager.getJUMom().getContext());
  }

  @Test
  public void getBindingsGivesNullWhenThePageCannotBeLoaded()
  {
    JUMomWrapper wrapper = new JUMomWrapper();
    // Null and empty page names give null before any document is read, as the next assertion
    // checks.
    assertNull(wrapper.getBindings("/app/DataBindings.cpx", null, this));
    assertNull(wrapper.getBindings("/app/DataBindings.cpx", "", this));
    assertTrue(mRead.isEmpty());
    // A page path that the .cpx does not list gives null.
    assertNull(wrapper.getBindings("/app/DataBindings.cpx", "/nowhere.jspx", this));
    assertNull(wrapper.getBindings("/app/NoDataControls.cpx", "/missing.jspx", this));
    assertNull(wrapper.getBindings("/app/NoDataControls.cpx", "/main.jspx", this));
    // A .cpx that cannot be found gives null rather than an exception.
    assertNull(wrapper.getBindings("/app/Missing.cpx", "/main.jspx", this));
    // With no current ADFContext, even a page that loads above gives null.
    ADFContext.setCurrent(null);
    assertNull(wrapper.getBindings("/app/DataBindings.cpx", "/main.jspx", this));
  }

  @Test
  public void initializeBindingContextStoresItInTheSession()
  {
    // The .cpx sets "_is_initialized_" to the string "true", and each data control it declares is
    // held as a DCDataControlReference.
    BindingContext ctx = new JUMomWrapper().initializeBindingContext(mAdfContext, "/app/DataBindings.cpx");
    assertSame(ctx, mAdfContext.getSessionScope().get("data"));
    assertEquals("true", ctx.get("_is_initialized_"));
    assertTrue(ctx.get("PlaceholderDC") instanceof DCDataControlReference);
    // A .cpx that cannot be found still yields a context, which replaces the earlier one under
    // "data".
    ctx = new JUMomWrapper().initializeBindingContext(mAdfContext, "/app/Missing.cpx");
    assertSame(ctx, mAdfContext.getSessionScope().get("data"));
  }

  @Test
  public void reportExceptionPrintsAndRethrowsOnlyJboExceptions()
  {
    DTPlaceholderErrorHandler handler = DTPlaceholderErrorHandler.getInstance();
    PrintStream out = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    ByteArrayOutputStream logged = new ByteArrayOutputStream();
    // Both streams are redirected to capture output and are restored in the finally block, so a
    // failing assertion cannot leave them redirected for later tests.
    System.setOut(new PrintStream(printed, true));
    System.setErr(new PrintStream(logged, true));
    try
    {
      // An exception that is not a JboException is printed to standard output and not rethrown.
      handler.reportException(null, new IOException("swallowed"));
      assertThrows(NoDefException.class, () -> handler.reportException(null, new NoDefException("printed")));
      // With this property set to "console", the stub Diagnostic reports logging as on, so the
      // message goes to standard error instead of standard output, which the last assertion
      // checks.
      System.setProperty("jbo.debugoutput", "console");
      assertThrows(NoDefException.class, () -> handler.reportException(null, new NoDefException("logged")));
    }
    finally
    {
      // The property is cleared so diagnostics are off again for other tests.
      System.clearProperty("jbo.debugoutput");
      System.setOut(out);
      System.setErr(err);
    }
    assertTrue(printed.toString().contains("java.io.IOException"));
    assertTrue(printed.toString().contains("compile your placeholder model project"));
    assertTrue(logged.toString().contains("compile your placeholder model project"));
    assertFalse(printed.toString().contains("logged"));
  }

  @Test
  public void getMetaDataStreamReadsThroughTheProvider() throws Exception
  {
    // The wrapped context's lookup echoes its argument, so the final assertion shows that lookup
    // is handed through to it.
    Context wrapped = new XMLContextImpl(new Hashtable())
    {
      public Object lookup(String name)
      {
        return name;
      }
    };
    XMLContextImplWrapper ctx = new XMLContextImplWrapper(wrapped, this);
    // A dotted name is read as mainPageDef.xml, and a .cpx path keeps its own file name; each
    // stream is closed so no file handle stays open.
    ctx.getMetaDataStream("app.pageDefs.mainPageDef").close();
    ctx.getMetaDataStream("/app/DataBindings.cpx").close();
    assertEquals(Arrays.asList("mainPageDef.xml", "DataBindings.cpx"), mRead);
    mGivesNull = true;
    // When the provider returns null, a stream is still returned.
    assertNotNull(ctx.getMetaDataStream("app.pageDefs.mainPageDef"));
    assertNotNull(new XMLContextImplWrapper(wrapped, null).getMetaDataStream("app.pageDefs.mainPageDef"));
    // Three names were recorded: two from the reads above and one from the null-returning read; a
    // wrapper with no provider records nothing.
    assertEquals(3, mRead.size());
    assertEquals("app.pageDefs.none", ctx.lookup("app.pageDefs.none"));
  }

  @Test
  public void englishBundleIsFound()
  {
    // For Locale.ENGLISH, getBundle must pick Bundle_en over the base Bundle.
    assertEquals(Bundle_en.class, ResourceBundle.getBundle("oracle.placeholderjsfui.res.Bundle", Locale.ENGLISH).getClass());
  }
}
