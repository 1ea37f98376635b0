/*
 * Builds a Swing text viewer window whose font, line-wrap choice, window size and recent files are
 * tied to named settings keys. The constructor initialises PersistentSettings, Dialogs and
 * Messages first. Only after that does it build the objects that take a settings key. Menu items
 * wrap plain Runnable jobs in actions through item. The Open and Recent items both end in
 * open(String), which loads the text, records the file as recent and shows its name in the status
 * bar. Closing the window goes through quit. Quit saves the font, wrap and size settings and
 * disposes the frame only when the user confirms.
 */
package example;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import dialogs.Dialogs;
import dialogs.PopupList;
import dialogs.SizeRestorer;
import file.FileUtils;
import filepicker.ImageFilePicker;
import menu.MenuUtils;
import message.Messages;
import mru.MRUEntries;
import persistence.PersistentSettings;
import text.SmartQuotes;
import text.TextUtils;
import ui.PersistentCheckBox;
import ui.PersistentFontPicker;

/**
 * A small text viewer that shows how a program joins the library's parts: its settings, window
 * size, recent files, font and line wrapping are kept between runs.
 */
public class Example extends JFrame {

	private final JTextArea textArea = new JTextArea();
	/**
	 * Starts as a single space rather than empty, so the status bar keeps the height of a line of
	 * text before any file is opened.
	 */
	private final JLabel status = new JLabel(" ");
	private final PersistentFontPicker fontPicker = new PersistentFontPicker();
	private final PersistentCheckBox wrapBox = new PersistentCheckBox("Wrap lines");
	private final SizeRestorer sizeRestorer;
	private final MRUEntries recentFiles;

	public Example() {
		super("Swing utility library example");
		// Called before anything else in the constructor, ahead of the objects below that take a
		// settings key such as "exampleFrame".
		PersistentSettings.init(Example.class, "example");
		Dialogs.init(this);
		Messages.init(this);
		// 700 by 450 is the size used when nothing is stored under "exampleFrame" yet;
		// SizeRestorerTest shows a fresh key giving its defaults.
		sizeRestorer = new SizeRestorer("exampleFrame", 700, 450);
		recentFiles = new MRUEntries("exampleRecent", 5);

		fontPicker.init("Font", "exampleFont", "Serif", 14, false, false, false);
		wrapBox.init("exampleWrap", true);
		// The listener only handles later clicks. The next line applies the restored state once at
		// start-up.
		wrapBox.addActionListener(e -> textArea.setLineWrap(wrapBox.isSelected()));
		textArea.setLineWrap(wrapBox.isSelected());
		// The font is applied once here. Later choices in the picker reach the text area only
		// through the "Apply font" menu item.
		textArea.setFont(fontPicker.getCurrentFont());

		JPanel top = new JPanel(new BorderLayout());
		top.add(fontPicker, BorderLayout.CENTER);
		top.add(wrapBox, BorderLayout.EAST);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(textArea), BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		setJMenuBar(createMenuBar());

		setSize(sizeRestorer.getSize());
		// DO_NOTHING_ON_CLOSE hands the close button to the windowClosing listener, so answering
		// No in quit leaves the window open and nothing saved.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				quit();
			}
		});
	}

	/**
	 * Every entry is made through item, so each menu action is just a Runnable.
	 */
	private JMenuBar createMenuBar() {
		JMenu file = MenuUtils.getMenu("File", "Open files and quit");
		file.add(item("Open...", "Open a text file", this::open));
		file.add(item("Recent...", "Open a recently used file", this::showRecent));
		file.add(item("Image...", "Pick an image", this::pickImage));
		file.add(item("Quit", "Save the settings and quit", this::quit));

		JMenu text = MenuUtils.getMenu("Text", "Work on the text");
		text.add(item("Smart quotes", "Turn plain quotes into curly ones",
				() -> textArea.setText(new SmartQuotes().convert(textArea.getText()))));
		text.add(item("Statistics", "Count words, sentences and syllables", this::showStatistics));
		text.add(item("Apply font", "Show the text in the chosen font",
				() -> textArea.setFont(fontPicker.getCurrentFont())));

		JMenuBar bar = new JMenuBar();
		bar.add(file);
		bar.add(text);
		return bar;
	}

	/**
	 * Adapts a Runnable to the Action that MenuUtils.getMenuItem takes; the ActionEvent itself is
	 * ignored.
	 */
	private static JMenuItem item(String text, String toolTip, Runnable job) {
		AbstractAction action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				job.run();
			}
		};
		return MenuUtils.getMenuItem(text, toolTip, action);
	}

	private void open() {
		// Starts in the working directory "." and returns null when the chooser is cancelled, as
		// FileUtilsTest shows; nothing is loaded in that case.
		String fileName = FileUtils.getFileName(this, "Open", ".", "Open", new FileNameExtensionFilter("Text files", "txt"));
		if (fileName != null) {
			open(fileName);
		}
	}

	/**
	 * Shared by the Open item and the recent-files popup. The file is added to the recent list and
	 * shown in the status bar only after getText succeeds. A failed read leaves the text area
	 * unchanged and shows the error instead.
	 */
	private void open(String fileName) {
		try {
			textArea.setText(FileUtils.getText(fileName));
			recentFiles.addEntry(fileName);
			status.setText(fileName);
		} catch (IOException e) {
			Messages.showError("Cannot open " + fileName + ": " + e.getMessage());
		}
	}

	private void showRecent() {
		List<String> entries = recentFiles.getEntries();
		// With no entries there is nothing to pick, so a message replaces the popup.
		if (entries.isEmpty()) {
			Messages.showInformation("No file has been opened yet.");
			return;
		}
		// Shows five rows at a time, the same number passed to MRUEntries.
		PopupList list = new PopupList(5);
		list.setTitle("Recent files");
		list.setList(entries);
		JPopupMenu menu = new JPopupMenu();
		menu.add(list);
		// getValueIsAdjusting skips the in-between events of a drag, and the index check skips an
		// event for a cleared selection. The popup is hidden before the file loads.
		list.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && list.getSelectedIndex() >= 0) {
				list.hideMenu();
				// Indexes into the same list passed to setList, so the selected row maps to its
				// file name.
				open(entries.get(list.getSelectedIndex()));
			}
		});
		// Appears at a fixed offset of 20,20 from the text area's corner, not at the mouse.
		menu.show(textArea, 20, 20);
	}

	private void pickImage() {
		// The constructor itself shows the chooser, as ImageFilePickerTest drives it; null here
		// means no image was chosen.
		String image = new ImageFilePicker(this).getSelectedFileName();
		if (image != null) {
			status.setText("Image: " + image);
		}
	}

	private void showStatistics() {
		String text = textArea.getText();
		Messages.showInformation("Statistics", "Words: " + TextUtils.getWordCount(text)
				+ "\nSentences: " + TextUtils.getSentenceCount(text)
				+ "\nSyllables: " + TextUtils.getSyllableCount(text));
	}

	private void quit() {
		// Only a Yes answer saves and closes. Any other answer leaves the frame as it is. The size
		// is read before dispose.
		if (Dialogs.yesNoDialog("Save the settings and quit?", "Quit") == JOptionPane.YES_OPTION) {
			fontPicker.saveSettings();
			wrapBox.saveSettings();
			sizeRestorer.setSize(getSize());
			dispose();
		}
	}

	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(() -> new Example().setVisible(true));
	}
}
