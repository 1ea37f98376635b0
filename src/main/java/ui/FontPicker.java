/*
 * A Swing panel with a font-family combo box, a size spinner limited to 6 through 32, and a sample
 * label drawn in the chosen font. A spinner change and a combo selection each refresh the sample
 * first. They then notify every attached FontChangeObserver, through sizeChanged and
 * fontNameChanged respectively. initComponents creates the widgets and handleLayout places them
 * before the constructor selects the starting family.
 */
package ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

public class FontPicker extends JPanel {

	/**
	 * Only the starting value for the spinner model; the live size is always read back from the
	 * spinner.
	 */
	private final int fontSize;
	/**
	 * Refreshed from the combo on each selection and on every getFontName call.
	 */
	private String fontName;

	public FontPicker() {
		this("Arial", 12);
	}

	public FontPicker(String aFontName, int aFontSize) {
		super();
		fontSize = aFontSize;
		fontName = aFontName;
		initComponents();
		handleLayout();
		// Must follow initComponents, since it selects within the combo built there.
		setFontName(aFontName);

		// Registered last, so creating the spinner model in initComponents notifies no one.
		jSpinnerFontSize.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				sizeChanged(getFontSize());
			}
		});

	}

	private void handleLayout() {
		setLayout(new MigLayout("nogrid", "[grow]", ""));
		add(jComboBoxFontNames, "growx 100");
		add(new JLabel("Size"), "align right");
		add(jSpinnerFontSize, "growx 100");

		add(jLabelSample, "growx 100, wrap");
	}
	
	public void setTitle(String title) {
		// The look-and-feel button foreground colour is used for both the line and the title, so
		// the border follows the current theme.
		UIDefaults uid = UIManager.getLookAndFeelDefaults();
		Color color = uid.getColor("Button.foreground");
		TitledBorder border = BorderFactory.createTitledBorder(new LineBorder(
				color), title);
		border.setTitleColor(color);
		setBorder(border);
	}

	private void updateDemoText() {
		Font font = new Font(getFontName(), Font.PLAIN, getFontSize());
		jLabelSample.setFont(font);
	}

	private void initComponents() {
		jComboBoxFontNames = getComboBox();

		jSpinnerFontSize = new JSpinner();
		jLabelSample = new JLabel();

		setBorder(BorderFactory.createTitledBorder("Font Picker"));
		setOpaque(false);

		jComboBoxFontNames.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBoxFontNamesActionPerformed(evt);
			}
		});

		// SpinnerNumberModel throws IllegalArgumentException if fontSize lies outside 6 to 32, so
		// the constructor size must be in that range.
		jSpinnerFontSize.setModel(new SpinnerNumberModel(fontSize, 6, 32, 1));

		jLabelSample.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelSample.setText("Abc 123");
	}

	private void jComboBoxFontNamesActionPerformed(ActionEvent evt) {
		// The source is checked before the cast because only a combo box carries a selected item
		// to read.
		if (evt.getSource() instanceof JComboBox) {
			JComboBox jCombo = (JComboBox) evt.getSource();
			fontName = (String) jCombo.getSelectedItem();
			fontNameChanged(fontName);
		}
	}

	public int getFontSize() {
		// The cast holds because the spinner's model is a SpinnerNumberModel built from int
		// values.
		return (Integer) jSpinnerFontSize.getValue();
	}

	public void setFontSize(int size) {
		// A value different from the current one fires the spinner's change listener, so observers
		// hear about it through sizeChanged.
		jSpinnerFontSize.setValue(Integer.valueOf(size));
	}

	private JComboBox getComboBox() {

		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

		String[] fonts = ge.getAvailableFontFamilyNames();
		JComboBox comboBox = new JComboBox<>(fonts);
		comboBox.setToolTipText("Select font");

		return comboBox;
	}

	public String getFontName() {
		fontName = (String) jComboBoxFontNames.getSelectedItem();
		return fontName;
	}

	/**
	 * Tries an exact match against trimmed family names first, then the first name that starts
	 * with newName. For example, Arial picks Arial itself even when Arial Black is listed too. If
	 * neither pass matches, the current selection stays.
	 */
	public void setFontName(String newName) {
		boolean selected = false;
		for (int i = 0; i < jComboBoxFontNames.getItemCount(); i++) {
			String name = (String) jComboBoxFontNames.getItemAt(i);
			name = name.trim();

			if (newName.equals(name)) {
				jComboBoxFontNames.setSelectedIndex(i);
				selected = true;
				break;
			}
		}
		if (!selected) {
			// second pass... select by beginning of name
			for (int i = 0; i < jComboBoxFontNames.getItemCount(); i++) {
				String name = (String) jComboBoxFontNames.getItemAt(i);
				name = name.trim();

				if (name.startsWith(newName)) {
					jComboBoxFontNames.setSelectedIndex(i);
					return;
				}
			}
		}
	}

	/**
	 * Observer pattern implementation
	 */
	private final List<FontChangeObserver> _observers = new ArrayList<>();

	public void attach(FontChangeObserver observer) {
		if (observer == null)
			throw new IllegalArgumentException(
					"Cannot add null FontChangeObserver");
		// Duplicates, judged by equals, are ignored, so each observer is notified at most once per
		// change.
		if (!_observers.contains(observer)) {
			_observers.add(observer);
		}
	}

	public int countObservers() {
		return _observers.size();
	}

	/**
	 * A null argument is rejected here too, with the same message as attach.
	 */
	public void detach(FontChangeObserver observer) {
		if (observer == null)
			throw new IllegalArgumentException(
					"Cannot add null FontChangeObserver");

		_observers.remove(observer);
	}

	/**
	 * end of Observer pattern implementation
	 */

	public void sizeChanged(int newSize) {
		// The sample is updated before observers run, so they see the panel already showing the
		// new size.
		updateDemoText();
		Iterator<FontChangeObserver> iterator = _observers.iterator();
		while (iterator.hasNext()) {
			FontChangeObserver elem = iterator.next();
			elem.fontSizeChanged(newSize);
		}
	}

	public void fontNameChanged(String newName) {
		updateDemoText();
		Iterator<FontChangeObserver> iterator = _observers.iterator();
		while (iterator.hasNext()) {
			FontChangeObserver elem = iterator.next();
			elem.fontNameChanged(newName);
		}
	}

	// Variables declaration - do not modify
	private JComboBox jComboBoxFontNames;

	private JLabel jLabelSample;

	private JSpinner jSpinnerFontSize;
	// End of variables declaration
}
