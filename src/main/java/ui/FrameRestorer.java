/*
 * Declares getWindow, taking a name, a component and a size with an optional position, and
 * putWindow, taking a name and a component.
 */
package ui;

import java.awt.Component;

public interface FrameRestorer {

	public abstract void getWindow(String aName, Component aComp, int aWidth,
			int aHeight, int aX, int aY);

	public abstract void getWindow(String aName, Component aComp, int aWidth,
			int aHeight);

	public abstract void putWindow(String aName, Component aComp);

}
