/*
 * Pairs an ordinal with an optional label. The String constructor sets the ordinal to 0, as
 * VERTICAL and HORIZONTAL do, so toString prints their labels.
 */
package unnamed;

public final class Orientation {
	
	public final int ordinal;
	public String label;
	
	public Orientation(int ordinal) {
		this.ordinal = ordinal;
	}
	
  public Orientation(String label) {
  	this.ordinal = 0;
  	this.label = label;
  }
  
  public static final Orientation VERTICAL = new Orientation("VERTICAL");

  public static final Orientation HORIZONTAL = new Orientation("HORIZONTAL");

  @Override
  public String toString() {
  	switch(ordinal) {
  	// An Orientation built with the int constructor and ordinal 0 has a null label, so it returns
  	// null here.
  	case 0: return label;
  	default: return super.toString();
  	}
  }

}
