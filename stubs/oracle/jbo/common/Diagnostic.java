// Stand-in for the host framework's class of this name: the diagnostic log is standard error.
package oracle.jbo.common;

public class Diagnostic
{
  public static boolean isOn()
  {
    return "console".equals(System.getProperty("jbo.debugoutput"));
  }

  public static void println(String msg)
  {
    System.err.println("[Diagnostic] " + msg);
  }
}
