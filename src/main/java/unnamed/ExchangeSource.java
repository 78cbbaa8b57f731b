package unnamed;

/**
 * A Source that also exposes a TunnelSource through getSource().
 */
public abstract interface ExchangeSource extends Source
{
	  public abstract TunnelSource getSource();
}
