package ui;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * A toggle button that listens to its own item events and shows a lowered bevel border while
 * selected and a raised one otherwise. The icon constructor sets the border to match the initial
 * state. The action constructor leaves the default border until the first state change.
 */
public class ToggleButton extends JToggleButton implements ItemListener {
	protected Border m_raised;

	protected Border m_lowered;

	/**
	 * Creates no borders and registers no listener, so this form keeps the default toggle look.
	 */
	public ToggleButton() {
	}

	public ToggleButton(Action action, String aText) {
		super(action);
		setHorizontalAlignment(CENTER);
		setBorderPainted(true);

		m_raised = new BevelBorder(BevelBorder.RAISED);
		m_lowered = new BevelBorder(BevelBorder.LOWERED);

		setMargin(new Insets(1, 1, 1, 1));
		setText(aText);

		// Clicking does not move keyboard focus to the button.
		setRequestFocusEnabled(false);
		addItemListener(this);
	}

	public ToggleButton(boolean isSelected, ImageIcon anImgUnselected,
			ImageIcon anImgSelected, String aToolTip) {
		super(anImgUnselected, isSelected);

		setHorizontalAlignment(CENTER);
		setBorderPainted(true);

		m_raised = new BevelBorder(BevelBorder.RAISED);
		m_lowered = new BevelBorder(BevelBorder.LOWERED);
		setBorder(isSelected ? m_lowered : m_raised);

		setMargin(new Insets(1, 1, 1, 1));
		setText("");
		setToolTipText(aToolTip);

		setRequestFocusEnabled(false);
		setSelectedIcon(anImgSelected);

		addItemListener(this);
	}

	@Override
	public float getAlignmentY() {
		// A fixed 0.5 centres the button vertically in layouts that read the Y alignment.
		return 0.5f;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setBorder(isSelected() ? m_lowered : m_raised);
	}

}
