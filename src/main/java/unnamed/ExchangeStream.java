package unnamed;

import java.io.IOException;
import java.net.SocketException;

public final class ExchangeStream
{
  public final RealConnection connection;
  public final ExchangeFinder finder;
  public final ExchangeHolder exchangeHolder;
  public boolean hasFailed;

  
  public ExchangeStream(RealConnection connection, ExchangeFinder finder, ExchangeHolder exchangeHolder) {
	    super();
	    this.connection = connection;
	    this.finder = finder;
	    this.exchangeHolder = exchangeHolder;
	  }
  
  // Bits 4 and 8 of flags switch off the matching default arguments.
  public static IOException finishExchange(
		    ExchangeStream exchangeStream, boolean isResponse, IOException failure, int flags)
	  {
	    boolean bodyFlag;
	    if ((flags & 0x4) != 0) {
	      bodyFlag = false;
	    } else {
	      bodyFlag = true;
	    }
	    boolean messageFlag;
	    if ((flags & 0x8) != 0) {
	      messageFlag = false;
	    } else {
	      messageFlag = true;
	    }
	    if (failure != null) {
	      exchangeStream.noteFailure(failure);
	    }
	    RealConnection realConnection = exchangeStream.connection;
	    return realConnection.exchangeMessageDone(exchangeStream, messageFlag && !isResponse, bodyFlag && !isResponse,
	        bodyFlag && isResponse, messageFlag && isResponse, failure);
	  }

  /**
   * Marks this stream as failed and reports the failure, with this connection, to the holder's
   * connection.
   */
  public final void noteFailure(IOException failure)
  {
    this.hasFailed = true;
    this.exchangeHolder.getConnection().onFailure(this.connection, failure);
  }

  /**
   * Works once per connection: timeoutEarlyExit is set before the timeout exits, so a second call
   * fails. Under the lock, an exchange must exist, no body may be open, the connection must not be
   * released, and it must be upgradable. Both bodies are then marked open.
   */
  public final WebSocketStreams openStream()
    throws SocketException
  {
    RealConnection realConnection = this.connection;
    if (!realConnection.timeoutEarlyExit)
    {
      realConnection.timeoutEarlyExit = true;
      realConnection.timeout.exit();
      synchronized (realConnection) {
        if (realConnection.exchange != null) {
          if ((realConnection.requestBodyOpen) || (realConnection.responseBodyOpen)) {
            throw new IllegalStateException("Check failed.");
          }
          if (realConnection.released) {
            throw new IllegalStateException("Check failed.");
          }
          if (realConnection.socketUpgradable) {
            realConnection.socketUpgradable = false;
            realConnection.requestBodyOpen = true;
            realConnection.responseBodyOpen = true;
          } else {
            throw new IllegalStateException("Check failed.");
          }
        } else {
          throw new IllegalStateException("Check failed.");
        }
      }
      SocketConnection socketConnection = (SocketConnection) this.exchangeHolder.getConnection();
      // A read timeout of 0 means reads never time out. The connection then takes no new
      // exchanges.
      socketConnection.socket.setSoTimeout(0);
      socketConnection.noNewExchanges();
      return new WebSocketStreams(this);
    }
    StateChecks.illegalState("Check failed.");

    return null;
  }

  /**
   * Returns the holder's connection only when it is a SocketConnection; otherwise it fails.
   */
  public final SocketConnection tunnelConnection()
  {
    RequestCall call = exchangeHolder.getConnection();
    SocketConnection socketConnection = (call instanceof SocketConnection) ? (SocketConnection) call : null;
    if (socketConnection != null) {
      return socketConnection;
    }
    StateChecks.illegalState("no connection for CONNECT tunnels");
    return null;
  }
}
