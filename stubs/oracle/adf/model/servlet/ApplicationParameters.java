// Stand-in for the host framework's class of this name.
package oracle.adf.model.servlet;

import java.util.HashMap;

public class ApplicationParameters extends HashMap
{
}
