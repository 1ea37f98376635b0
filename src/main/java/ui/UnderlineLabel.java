package ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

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
			// Uses the same font metrics for the layout as the label uses for its text.
			FontMetrics metrics = g.getFontMetrics(getFont());
			Insets insets = getInsets();
			// The area inside the border, where the label lays out its icon and text.
			Rectangle view = new Rectangle(insets.left, insets.top, getWidth() - insets.left - insets.right,
					getHeight() - insets.top - insets.bottom);
			Rectangle icon = new Rectangle();
			Rectangle text = new Rectangle();
			// The label's own layout rule places the text, whatever its alignment and icon.
			SwingUtilities.layoutCompoundLabel(this, metrics, getText(), getIcon(), getVerticalAlignment(),
					getHorizontalAlignment(), getVerticalTextPosition(), getHorizontalTextPosition(), view, icon,
					text, getIconTextGap());
			// Text top plus ascent is the baseline; the line sits one pixel below it.
			int baseline = text.y + metrics.getAscent() + 1;
			g.setColor(getForeground());
			// The line spans text.width, which is the width of the text as it was laid out.
			g.drawLine(text.x, baseline, text.x + text.width, baseline);
		}
	}
}
