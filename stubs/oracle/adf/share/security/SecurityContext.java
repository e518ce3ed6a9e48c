// Stand-in for the host framework's class of this name.
package oracle.adf.share.security;

import java.security.Principal;

public class SecurityContext
{
  private final Principal mUser;

  public SecurityContext(Principal user)
  {
    mUser = user;
  }

  public Principal getUserPrincipal()
  {
    return mUser;
  }
}
