/*
 * Adds no members to ConfigurableInterface; UnknownTributary implements it as a type tag.
 */
package unnamed;

public interface ControlSource extends ConfigurableInterface {

}
