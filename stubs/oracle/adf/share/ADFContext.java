// Stand-in for the host framework's class of this name: one context per thread, with a session scope.
package oracle.adf.share;

import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.security.SecurityContext;

public class ADFContext
{
  private static final ThreadLocal sCurrent = new ThreadLocal();
  private final Map mSessionScope = new HashMap();
  private final SecurityContext mSecurityContext;

  public ADFContext(Principal user)
  {
    mSecurityContext = new SecurityContext(user);
  }

  public static ADFContext getCurrent()
  {
    return (ADFContext) sCurrent.get();
  }

  public static void setCurrent(ADFContext context)
  {
    sCurrent.set(context);
  }

  public Map getSessionScope()
  {
    return mSessionScope;
  }

  public SecurityContext getSecurityContext()
  {
    return mSecurityContext;
  }
}
