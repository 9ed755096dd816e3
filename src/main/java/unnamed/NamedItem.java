package unnamed;

public interface NamedItem extends AlarmListener {
  public String getItemName();
  public DiagnosticControlTimer getValue();

  public void setLabel(String label);
}
