/*
 * English-locale bundle that adds nothing and inherits everything from Bundle.
 */
package oracle.placeholderjsfui.res;

public class Bundle_en extends Bundle
{
}
