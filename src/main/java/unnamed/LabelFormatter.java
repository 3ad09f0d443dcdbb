/*
 * Turns a descriptor into a label string under the given format options.
 */
package unnamed;

public interface LabelFormatter {

	public String format(DescriptorBase descriptor, FormatOptions opts);

}
