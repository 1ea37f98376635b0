package filepicker;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter for the image chooser: folders, and the image files that ImageIcon can show.
 */
public class ImageFilter extends FileFilter {

    /**
     * @return the lower-case extension of an image file (jpg, jpeg, gif or png), or null for any
     *         other file.
     */
    public static String getImageExtension(File file) {
        String name = file.getName();
        // The last dot counts, so "a.tar.png" gives "png"; a name ending in a dot gives "" and so
        // null.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        // Lower-cased so that "A.PNG" matches too.
        String extension = name.substring(dot + 1).toLowerCase();
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "gif":
            case "png":
                return extension;
            default:
                return null;
        }
    }

    @Override
    public boolean accept(File file) {
        // Folders are let through so that the user can move into them.
        return file.isDirectory() || getImageExtension(file) != null;
    }

    @Override
    public String getDescription() {
        return "Images (*.jpg, *.jpeg, *.gif, *.png)";
    }
}
