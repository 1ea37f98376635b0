/*
 * Checks three things about SizeRestorer. A new key gives the default size. A stored size is kept
 * for later instances with the same key. A negative width is refused.
 */
package dialogs;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import org.junit.Test;

import annotation.UseCase;

public class SizeRestorerTest {

	@UseCase("Remember a panel's size")
	@Test
	public void sizeIsRemembered() {
		SizeRestorer restorer = new SizeRestorer("restorerTest", 300, 200);
		assertEquals(new Dimension(300, 200), restorer.getSize());
		restorer.setSize(new Dimension(640, 480));
		// A fresh instance with 1 by 1 defaults still reads the stored 640 by 480.
		assertEquals(new Dimension(640, 480), new SizeRestorer("restorerTest", 1, 1).getSize());
	}

	@Test(expected = IllegalArgumentException.class)
	public void negativeSizeIsRefused() {
		new SizeRestorer("restorerTest", 1, 1).setSize(new Dimension(-1, 5));
	}
}
