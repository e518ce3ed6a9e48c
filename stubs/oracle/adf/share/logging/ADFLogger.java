// Stand-in for the host framework's class of this name.
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class ADFLogger extends Logger
{
  private ADFLogger(String name)
  {
    super(name, null);
  }

  public static ADFLogger createADFLogger(Class clz)
  {
    ADFLogger logger = new ADFLogger(clz.getName());
    LogManager.getLogManager().addLogger(logger);
    return logger;
  }

  public void warning(String sourceClass, String sourceMethod, String msg)
  {
    logp(Level.WARNING, sourceClass, sourceMethod, msg);
  }
}
