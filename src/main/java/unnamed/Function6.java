package unnamed;

import kotlin.jvm.internal.FunctionBase;

/**
 * A function that takes six arguments.
 */
public interface Function6 extends FunctionBase {
	
	/**
	 * Invokes this function.
	 */
	public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4,
			Object arg5, Object arg6);
}
