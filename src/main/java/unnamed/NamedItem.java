/*
 * Declares a labeled AlarmListener that returns a DiagnosticControlTimer value.
 */
package unnamed;

public interface NamedItem extends AlarmListener {
  public String getLabel();
  public DiagnosticControlTimer getValue();

  public void setLabel(String label);
}
