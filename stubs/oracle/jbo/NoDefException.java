// Stand-in for the host framework's class of this name.
package oracle.jbo;

public class NoDefException extends JboException
{
  public NoDefException(String name)
  {
    super("Definition " + name + " not found");
  }
}
