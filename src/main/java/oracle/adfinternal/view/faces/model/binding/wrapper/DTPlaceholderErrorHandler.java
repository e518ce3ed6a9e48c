/*
 * Reports exceptions raised while loading design-time placeholder data. It prints the exception
 * class and message to the diagnostic log when diagnostics are on, and to standard output
 * otherwise. For NoDefException it adds a hint to compile the placeholder project. JboException
 * instances are rethrown, and the single shared instance comes from getInstance.
 */
package oracle.adfinternal.view.faces.model.binding.wrapper;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCErrorHandler;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.common.Diagnostic;

/**
 * Error handler used for design-time placeholder data.
 */
public class DTPlaceholderErrorHandler implements DCErrorHandler
{
  private final String NO_DEF_ERROR_HELP = "oracle.jbo.NoDefException : Please compile your placeholder model project to see data in Design time";

  /* Singleton */
  private DTPlaceholderErrorHandler()
  {
  }
  
  public static DTPlaceholderErrorHandler getInstance()
  {
    return _INSTANCE;
  }
  
  /* Error handling */
  public void reportException(DCBindingContainer formBnd, Exception ex)
  {
    if(Diagnostic.isOn())
    {
      Diagnostic.println("DTPlaceholderErrorHandler.reportException(" + ex.getClass().getName() + ")");
      Diagnostic.println("DTPlaceholderErrorHandler reporting error-" + ex.getMessage());
    }
    else
    {
      System.out.println("DTPlaceholderErrorHandler.reportException(" + ex.getClass().getName() + ")");
      System.out.println("DTPlaceholderErrorHandler reporting error-" + ex.getMessage());     
    }
    
    // Print a hint for a NoDefException
    if (ex.getClass().getName().equals(NoDefException.class.getName()))
    {
      // Only an exception whose class is exactly NoDefException reaches here, since class names
      // are compared and subclasses are excluded.
      if (Diagnostic.isOn())
      {
        Diagnostic.println("****************");
        Diagnostic.println(NO_DEF_ERROR_HELP);
        Diagnostic.println("****************");
      }
      else
      {
        System.out.println(NO_DEF_ERROR_HELP);
      }
    }
        
    // Only JboException is rethrown; any other exception returns normally after being printed.
    if( ex instanceof JboException )
    {
      throw (JboException) ex;
    }
  }


  /* Singleton */
  private static final DTPlaceholderErrorHandler _INSTANCE = new DTPlaceholderErrorHandler();

}
