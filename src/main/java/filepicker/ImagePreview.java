/*
 * Draws a preview of the image file selected in a JFileChooser, scaled to fit a 100-pixel square.
 * The constructor registers the component for the chooser's selected-file changes. Each change
 * rebuilds the thumbnail field, and paintComponent centres whatever thumbnail is current.
 */
package filepicker;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accessory for the image chooser: shows the selected image scaled down to fit.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {

    private static final long serialVersionUID = 1L;

    private static final int SIZE = 100;

    /**
     * Null means nothing to draw: no file, a name without an image extension, or an image that did
     * not load.
     */
    private ImageIcon thumbnail = null;

    public ImagePreview(JFileChooser chooser) {
        setPreferredSize(new Dimension(SIZE, SIZE));
        // Only selected-file changes reach propertyChange, which is why the new value can be cast
        // to File.
        chooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        File file = (File) event.getNewValue();
        // Cleared first so a previous image never lingers when the new selection is not a loadable
        // image.
        thumbnail = null;
        if (file != null && file.isFile() && ImageFilter.getImageExtension(file) != null) {
            ImageIcon icon = new ImageIcon(file.getPath());
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();
            // ImageIcon reports non-positive sizes when the file could not be loaded, so such
            // files get no thumbnail.
            if (width > 0 && height > 0) {
                // Scaled to fit the square, keeping its proportions; a smaller image stays as is.
                double scale = Math.min(1.0, (double) SIZE / Math.max(width, height));
                // For a 400 by 200 image the scale is min(1, 100/400) = 0.25, giving 100 by 50. A
                // 60 by 40 image gets scale 1 and is used unscaled.
                thumbnail = scale < 1.0
                        ? new ImageIcon(icon.getImage().getScaledInstance((int) (width * scale),
                                (int) (height * scale), Image.SCALE_SMOOTH))
                        : icon;
            }
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (thumbnail != null) {
            // Math.max keeps the corner at 0 when the component is smaller than the thumbnail, so
            // the image is cut at the right and bottom rather than the left and top.
            int x = Math.max(0, (getWidth() - thumbnail.getIconWidth()) / 2);
            int y = Math.max(0, (getHeight() - thumbnail.getIconHeight()) / 2);
            thumbnail.paintIcon(this, g, x, y);
        }
    }
}
