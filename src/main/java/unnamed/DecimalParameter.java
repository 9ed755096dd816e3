/*
 * Declares a settings item with decimal mid, limit and base values, a boolean flag, and
 * availability and support checks.
 */
package unnamed;

import java.math.BigDecimal;

public interface DecimalParameter extends BaseSettings,Identifiable{
	
	public BigDecimal getMid();
	
	public void setFlag(boolean a);
	
	public BigDecimal getLimit();
	
	public boolean isFlagSet();
	
	public boolean isSupported();
	
	public BigDecimal getBase();
	
	public boolean isAvailable();
	
	/*Mutators*/
	public void setLimit(BigDecimal v);
	public void setBase(BigDecimal v);
	public void setValue(BigDecimal v);
}
