// Stand-in for the host framework's interface of this name.
package oracle.adf.model.binding;

public interface DefinitionFactory
{
}
