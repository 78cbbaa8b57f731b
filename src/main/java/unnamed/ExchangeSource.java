package unnamed;

/**
 * A Source2 that also exposes a TunnelSource through getSource().
 */
public abstract interface ExchangeSource extends Source2
{
	  public abstract TunnelSource getSource();
}
