package unnamed;

import java.io.IOException;
import java.net.SocketException;

public final class ExchangeStream
{
  public final ExchangeCall call;
  public final ExchangeFinder finder;
  public final ExchangeCodec codec;
  public boolean hasFailed;

  
  public ExchangeStream(ExchangeCall call, ExchangeFinder finder, ExchangeCodec codec) {
	    super();
	    this.call = call;
	    this.finder = finder;
	    this.codec = codec;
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
	    return exchangeStream.call.exchangeMessageDone(exchangeStream, messageFlag && !isResponse, bodyFlag && !isResponse,
	        bodyFlag && isResponse, messageFlag && isResponse, failure);
	  }

  /**
   * Marks this stream as failed and reports the failure, with this call, to the codec's
   * connection.
   */
  public final void noteFailure(IOException failure)
  {
    this.hasFailed = true;
    this.codec.getConnection().onFailure(this.call, failure);
  }

  /**
   * Works once per call: timeoutEarlyExit is set before the timeout exits, so a second open
   * fails. Under the lock, an exchange must exist, no body may be open, the call must not be
   * released, and it must be upgradable. Both bodies are then marked open.
   */
  public final WebSocketStreams openStream()
    throws SocketException
  {
    if (!call.timeoutEarlyExit)
    {
      call.timeoutEarlyExit = true;
      call.timeout.exit();
      synchronized (call) {
        if (call.exchange != null) {
          if ((call.requestBodyOpen) || (call.responseBodyOpen)) {
            throw new IllegalStateException("Check failed.");
          }
          if (call.released) {
            throw new IllegalStateException("Check failed.");
          }
          if (call.socketUpgradable) {
            call.socketUpgradable = false;
            call.requestBodyOpen = true;
            call.responseBodyOpen = true;
          } else {
            throw new IllegalStateException("Check failed.");
          }
        } else {
          throw new IllegalStateException("Check failed.");
        }
      }
      RealConnection connection = (RealConnection) this.codec.getConnection();
      // A read timeout of 0 means reads never time out. The connection then takes no new
      // exchanges.
      connection.socket.setSoTimeout(0);
      connection.noNewExchanges();
      return new WebSocketStreams(this);
    }
    StateChecks.illegalState("Check failed.");

    return null;
  }

  /**
   * Returns the codec's connection only when it is a RealConnection; otherwise it fails.
   */
  public final RealConnection tunnelConnection()
  {
    Carrier carrier = codec.getConnection();
    RealConnection connection = (carrier instanceof RealConnection) ? (RealConnection) carrier : null;
    if (connection != null) {
      return connection;
    }
    StateChecks.illegalState("no connection for CONNECT tunnels");
    return null;
  }
}
