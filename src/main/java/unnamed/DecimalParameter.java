package unnamed;

import java.math.BigDecimal;

public interface DecimalParameter extends BaseSettings,Identifiable{
	
	public BigDecimal getTargetFadeMargin();
	
	public void setAtpcEnabled(boolean a);
	
	public BigDecimal getAtpcMaximum();
	
	public boolean isAtpcEnabled();
	
	public boolean isAtpcSupported();
	
	public BigDecimal getAtpcMinimum();
	
	public boolean isAtpcConfigurable();
	
	/*Mutators*/
	public void setAtpcMaximum(BigDecimal v);
	public void setAtpcMinimum(BigDecimal v);
	public void setTargetFadeMargin(BigDecimal v);
}
