/*
 * Holds a mutable set of ten session settings: three flags and levels, three required references
 * and four long values. The constructor and the setters for strategy, policy and buffer reject
 * null, so equals can call equals on those fields without a null check. setSize and setTimeout
 * reject negatives with DurationException. setDelay, setPeriod and setLevel accept any value.
 * clone copies every field through the full constructor.
 */
package unnamed;

public final class SessionState implements Cloneable
  {
    private int level;
    private boolean enabled;
    private boolean visible;
    private ClockMode strategy;
    private LinkState policy;
    private Buffer buffer;
    private long size;
    private long timeout;
    private long delay;
    private long period;

    public SessionState()
      {
        // Builds a session with zero level and zero long values, both flags false, and the DEFAULT
        // constant of each reference type.
        this(0, false, false, ClockMode.DEFAULT, LinkState.DEFAULT, Buffer.DEFAULT, 0L, 0L, 0L, 0L);
      }

    public SessionState
      (
        int level,
        boolean enabled,
        boolean visible,
        ClockMode strategy,
        LinkState policy,
        Buffer buffer,
        long size,
        long timeout,
        long delay,
        long period
      )
      {
        // Only the three references are checked here. A negative size or timeout passed to this
        // constructor is stored as given; only the setters check those ranges.
        if (strategy == null || policy == null || buffer == null)
            throw new NullPointerException();

        this.level = level;
        this.enabled = enabled;
        this.visible = visible;
        this.strategy = strategy;
        this.policy = policy;
        this.buffer = buffer;
        this.size = size;
        this.timeout = timeout;
        this.delay = delay;
        this.period = period;
      }
    public void setLevel(int level)
      {
        this.level = level;
      }

    public boolean isEnabled()
      {
        return this.enabled;
      }

    public void setEnabled(boolean enabled)
      {
        this.enabled = enabled;
      }

    public boolean isVisible()
      {
        return this.visible;
      }

    public void setVisible(boolean visible)
      {
        this.visible = visible;
      }

    public ClockMode getStrategy()
      {
        return this.strategy;
      }

    public void setStrategy(ClockMode strategy)
      {
        if (strategy == null)
            throw new NullPointerException();
        this.strategy = strategy;
      }

    public LinkState getPolicy()
      {
        return this.policy;
      }

    public void setPolicy(LinkState policy)
      {
        if (policy == null)
            throw new NullPointerException();
        this.policy = policy;
      }

    public void setBuffer(Buffer buffer)
      {
        if (buffer == null)
            throw new NullPointerException();
        this.buffer = buffer;
      }

    public long getSize()
      {
        return this.size;
      }

    public void setSize(long size)
      {
        // Zero is accepted. setSize(-1) throws before assigning, so the previous size stays in
        // place.
        if (size < 0)
            throw new DurationException("Value Must be not be < 0");
        this.size = size;
      }

    public long getTimeout()
      {
        return this.timeout;
      }

    public void setTimeout(long timeout)
      {
        if (timeout < 0)
            throw new DurationException("Value Must be not be < 0");
        this.timeout = timeout;
      }

    public void setDelay(long delay)
      {
        this.delay = delay;
      }

    public void setPeriod(long period)
      {
        this.period = period;
      }

    @Override
    public boolean equals(Object obj)
      {
        // An instanceof test fails for null, so equals(null) returns false before any cast.
        // Because the class is final, no subclass instance can pass this test.
        if (!(obj instanceof SessionState))
          {
            return false;
          }
        if (this == obj)
          {
            return true;
          }

        final SessionState other = (SessionState)obj;

        // All ten fields must match. Two sessions that differ only in delay, say 5 and 6, are
        // unequal.
        return  other.level == this.level
            &&  other.enabled == this.enabled
            &&  other.visible == this.visible
            &&  other.strategy.equals(this.strategy)
            &&  other.policy.equals(this.policy)
            &&  other.buffer.equals(this.buffer)
            &&  other.size == this.size
            &&  other.timeout == this.timeout
            &&  other.delay == this.delay
            &&  other.period == this.period
            ;
      }

    @Override
    public Object clone()
      {
        // Building through the constructor avoids super.clone and its CloneNotSupportedException.
        // The new instance holds the same strategy, policy and buffer references as this one, not
        // copies of them.
        return new SessionState
          (
            this.level, this.enabled, this.visible, this.strategy, this.policy,
            this.buffer,this.size,this.timeout,this.delay,this.period
          );
      }
  }
