package unnamed;

import java.math.BigDecimal;

public interface DecimalParameter extends BaseSettings,Identifiable{
	
	public BigDecimal getDefaultValue();
	
	public void setReadOnly(boolean a);
	
	public BigDecimal getMaximum();
	
	public boolean isReadOnly();
	
	public boolean isNullable();
	
	public BigDecimal getMinimum();
	
	public BigDecimal getUnit();
	
	public BigDecimal getStepSize();
	
	public BigDecimal getValue();
	
	public boolean isRequired();
	
	public BigDecimal getStep();
	
	public BigDecimal getPrecision();
	
	public BigDecimal getScale();
	
	/*Mutators*/
	public void setMaximum(BigDecimal v);
	public void setMinimum(BigDecimal v);
	public void setDefaultValue(BigDecimal v);
}
