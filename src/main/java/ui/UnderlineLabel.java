package ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Label that can draw a line under its text, in the text's colour.
 */
public class UnderlineLabel extends JLabel {

	private boolean underline = false;

	public UnderlineLabel(String aText) {
		super(aText);
	}

	public void setUnderline(boolean aUnderline) {
		underline = aUnderline;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (underline && getText() != null) {
			FontMetrics metrics = g.getFontMetrics(getFont());
			Insets insets = getInsets();
			int width = SwingUtilities.computeStringWidth(metrics, getText());
			int available = getWidth() - insets.left - insets.right;
			// Text is placed as the label aligns it: left, centred or right.
			int x = insets.left;
			if (getHorizontalAlignment() == CENTER) {
				x += (available - width) / 2;
			} else if (getHorizontalAlignment() == RIGHT || getHorizontalAlignment() == TRAILING) {
				x += available - width;
			}
			int baseline = insets.top + (getHeight() - insets.top - insets.bottom + metrics.getAscent()
					- metrics.getDescent()) / 2;
			g.setColor(getForeground());
			g.drawLine(x, baseline + 1, x + width, baseline + 1);
		}
	}
}
