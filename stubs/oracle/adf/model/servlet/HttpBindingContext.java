// Stand-in for the host framework's class of this name.
package oracle.adf.model.servlet;

import oracle.adf.model.BindingContext;

public class HttpBindingContext extends BindingContext
{
}
