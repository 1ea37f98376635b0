package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Drives real modal dialogs for tests: starts the call that opens one on the event thread, waits
 * for the dialog to show, acts on it, and returns what the call returned.
 */
public final class Gui {

	/** Runs call, which opens a modal dialog, and answers the dialog with answer. */
	public static <T> T answer(Callable<T> call, Consumer<Window> answer) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		// A modal dialog blocks its caller until it closes. The call therefore runs later on the
		// event thread, leaving this thread free to find and answer the dialog.
		SwingUtilities.invokeLater(task);
		// The dialog is polled for from the test thread, never from the event thread, which is
		// busy inside the modal call.
		Window dialog = showingDialog();
		// The answer touches Swing components, so it runs on the event thread. invokeAndWait lets
		// its exceptions reach the test.
		SwingUtilities.invokeAndWait(() -> {
			try {
				answer.accept(dialog);
			} finally {
				// A failed answer still closes the dialog, so the call returns.
				dialog.dispose();
			}
		});
		// The timeout makes a call that never returns fail instead of hanging. A failure inside
		// the call comes back wrapped in an ExecutionException.
		return task.get(10, TimeUnit.SECONDS);
	}

	/** Waits up to ten seconds for a modal dialog to show. */
	public static Window showingDialog() throws InterruptedException {
		// 200 polls of 50 ms give the ten seconds. Only a showing Dialog counts, so hidden windows
		// still listed by getWindows are skipped.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof Dialog && window.isShowing()) {
					return window;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No dialog showed");
	}

	/** An answer that clicks the button with this text. */
	public static Consumer<Window> click(String text) {
		return window -> find(window, AbstractButton.class, b -> text.equals(b.getText())).doClick();
	}

	/** An answer that approves the file chooser on this file. */
	public static Consumer<Window> approve(File file) {
		return window -> {
			JFileChooser chooser = find(window, JFileChooser.class, c -> true);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}

	/** The texts of the buttons and labels under root, in order. */
	public static List<String> texts(Component root) {
		List<String> texts = new ArrayList<>();
		// A button or a label is taken as a leaf, and its own children are not searched.
		if (root instanceof AbstractButton) {
			texts.add(((AbstractButton) root).getText());
		} else if (root instanceof JLabel) {
			texts.add(((JLabel) root).getText());
		} else if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				texts.addAll(texts(child));
			}
		}
		return texts;
	}

	/** The first component of this type under root that passes the test, or an AssertionError. */
	public static <C> C find(Component root, Class<C> type, Predicate<C> test) {
		C found = search(root, type, test);
		if (found == null) {
			throw new AssertionError("No " + type.getSimpleName() + " found");
		}
		return found;
	}

	/**
	 * Returns null when nothing matches; find turns that into an AssertionError.
	 */
	private static <C> C search(Component root, Class<C> type, Predicate<C> test) {
		if (type.isInstance(root) && test.test(type.cast(root))) {
			return type.cast(root);
		}
		C found = null;
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				// Once a match is found the remaining children are skipped, so the first match in
				// depth-first order wins.
				found = found != null ? found : search(child, type, test);
			}
		}
		return found;
	}

	private Gui() {
	}
}
