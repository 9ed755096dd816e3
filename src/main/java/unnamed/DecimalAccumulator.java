/*
 * Bounded decimal value whose addAmount narrows the range from both ends: minimum 0, maximum 10
 * and amount 2 give 2 to 8, while a negative amount widens it.
 */
package unnamed;

import java.math.BigDecimal;

public class DecimalAccumulator extends BoundedValue
{
  public DecimalAccumulator(BigDecimal value,
                                 BigDecimal limit,
                                 BigDecimal increment,
                                 int columns,
                                 boolean flag)
  {
    configure(value, limit, increment, columns, flag);
  }


  public void addAmount(BigDecimal amount)
  {
    setMinimum(getMinimum().add(amount));
    setMaximum(getMaximum().subtract(amount));
  }
}
