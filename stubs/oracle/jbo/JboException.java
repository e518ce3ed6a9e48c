// Stand-in for the host framework's class of this name.
package oracle.jbo;

public class JboException extends RuntimeException
{
  public JboException(String msg)
  {
    super(msg);
  }
}
