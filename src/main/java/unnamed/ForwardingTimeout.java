/*
 * Sends setUnit and toString through the delegate of SimpleForwardingTimeout. Both final methods
 * cast this, so every instance must be a SimpleForwardingTimeout.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import java.util.concurrent.TimeUnit;

/**
 * Forwards calls to the delegate held by {@link SimpleForwardingTimeout}.
 */
public abstract class ForwardingTimeout extends TimeoutBase {
	
  @Override
  public final void setUnit(TimeUnit unit) {
  	((SimpleForwardingTimeout)this).delegate.setUnit(unit);
  }
  
  @Override
  public final String toString() {
  	return MoreObjects.toStringHelper(this).add("delegate", ((SimpleForwardingTimeout)this).delegate).toString();
	}

}
