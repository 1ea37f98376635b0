package file;

import dialogs.Dialogs;

import java.awt.FileDialog;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import logging.Logger;

import message.Messages;

import text.TextUtils;

import utils.Args;

/**
 * This class provides some useful file handling methods, including some
 * cross-platform capabilities.
 */
public final class FileUtils {

    /**
     * Insure that the given filename is cross-platform. Replaces '\\' with '/'.
     */
    public static String getStandardFileName(String filename) {
        Args.checkForNull(filename, "Cannot get standard from null file name");
        // Only backslashes change. "C:\a\b" becomes "C:/a/b", and drive letters and case are kept.
        // A null name throws through Args.checkForNull.
        return filename.replace("\\", "/");
    }

    /**
     * Returns True if the two paths represent the same path.
     *
     * <p>Removes any occurrence of "/./" or "\.\" from the paths, since these represent the
     * working directory on Unix and Windows and this could cause get confused into thinking
     * that the paths aren't the same when they really are.
     */
    public static boolean samePath(String filename1, String filename2) {
        if (filename1 != null && filename2 != null) {
            // Each separator style is collapsed separately. A mixed path such as "a\./b" keeps its
            // "." segment.
            String p1 = filename1.replace("\\.\\", "\\");
            p1 = p1.replace("/./", "/");
            String p2 = filename2.replace("\\.\\", "\\");
            p2 = p2.replace("/./", "/");

            // Path.compareTo compares the path text, not the files on disk. Once the "." segments
            // are gone, "a/./b" and "a/b" compare equal. "a/../a/b" and "a/b" still differ, and
            // case sensitivity follows the platform's rules.
            return Paths.get(p1).compareTo(Paths.get(p2)) == 0;
        }
        return false;
    }

    /**
     * This method will take the filename argument and return the name of the folder that it is in.
     *
     * @param filename The filename. This should be a full path.
     * @return the folder the file is in. This will end with the platform's file separator.
     */
    public static String getFolderFromFileName(String filename) {
        Args.checkForNull(filename, "Cannot get folder from null file name");

        // Anything that is already a folder, or ends in either slash, comes back unchanged. Only
        // those results may lack the trailing separator.
        if (isDirectory(filename) || filename.endsWith("\\") || filename.endsWith("/")) {
            return filename;
        }
        String result = new File(filename).getParent(); // NOI18N

        // The normal return value will be null if no folder was set.
        if (result == null) {
            // A bare name such as "x.txt" has no parent, so the result is an empty string rather
            // than null.
            return "";
        }

        // We always want to return with a trailing separator: "/tmp/x.txt" gives "/tmp/", and
        // "C:\data\x.txt" gives "C:\data\" on Windows.
        if (!result.endsWith(getFileSeparator())) {
            result = result + getFileSeparator();
        }
        return result;
    }

    /**
     * This method creates a file with the given name. It will also set the file to be writable.
     *
     * @param filename The name of the file to create.
     * @throws IOException If there is a problem creating the File.
     */
    public static boolean createFile(String filename) throws IOException {
        File file = new File(filename);
        // Permission is set before the file exists, and setWritable returns false for a missing
        // file. Only an existing file actually becomes writable by everyone.
        file.setWritable(true, false);

        return file.createNewFile();
    }

    /**
     * This method will return the absolute file name for the name passed in. This is useful
     * for test cases to create an absolute filename from a relative one.
     *
     * @param filename The name of the file to get the full filename fo
     * @return the full filename of the file.
     */
    public static String getFullFileName(String filename) {
        File file = new File(filename);
        return file.getAbsolutePath();
    }

    public static final int FILETYPE_ASCII = 1;
    public static final int FILETYPE_UNICODE = 2;
    public static final int FILETYPE_UNKNOWN = -1;

    public static final String ISO_8859_1 = "ISO-8859-1";
    public static final String UTF_8 = "UTF-8";
    public static final String UTF_16 = "UTF-16";

    public static List<String> getLines(String filename) throws IOException {
        // ISO-8859-1 maps each byte to exactly one char, so any file decodes without errors,
        // though multi-byte text comes out as separate chars.
        return getLines(filename, ISO_8859_1);
    }

    public static List<String> getLines(String filename, String type) throws IOException {
        List<String> lines = new ArrayList<>();

        // A missing file yields an empty list, not an exception. A read error is logged and thrown.
        if (exists(filename)) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(filename), type));
                String line = "";

                while (line != null) {
                    line = in.readLine();
                    if (line != null) {
                        lines.add(line);
                    }
                }
            } catch (IOException ioe) {
                Logger.logMessage("Problem reading lines from '" + filename + "'\n" + ioe.toString());
                throw ioe;
            } finally {
                if (in != null) in.close();
            }
        }
        return lines;
    }

    /**
     * Write the String model entries to the specified file.
     *
     * @param filename the name of the file to write to.
     * @param model    the String model that provides the entries to write.
     * @throws IOException if there is a problem writing to the file.
     */
    public static void write(String filename, DefaultListModel model) throws IOException {
        BufferedWriter out = null;
        try {
            //TODO - we write BufferedWriter to the file in ASCII. We need to deal with files that are Unicode (UTF-16)
            out = new BufferedWriter(new FileWriter(filename));
            for (int i = 0; i < model.getSize(); i++) {
                // Every entry, including the last, is followed by TextUtils.NEW_LINE. Elements
                // must be Strings, or the cast throws ClassCastException.
                out.write((String) model.getElementAt(i) + TextUtils.NEW_LINE);
            }
        } catch (IOException ioe) {
            Logger.logMessage("Problem writing to '" + filename + "'\n" + ioe.toString());
            throw ioe;
        } finally {
            if (out != null) out.close();
        }
    }

    /**
     * Move srcfile to destfile.
     *
     * @param srcfile  The file to move.
     * @param destfile The name to move it to.
     */
    public static void moveFile(String srcfile, String destfile) throws IOException {
        // The source is deleted only after copyFile returns. If copyFile throws, because the source
        // is missing or the copy failed, nothing is deleted. Nor is it when copyFile skipped a copy
        // onto the same name, since the source is then the only copy.
        copyFile(srcfile, destfile);
        if (!getStandardFileName(srcfile).equalsIgnoreCase(getStandardFileName(destfile))) {
            deleteFile(srcfile);
        }
    }

    /**
     * Copy a directory from source to target.
     *
     * @param source The source of the directory.
     * @param target The target directory.
     * @throws IOException if there is a problem.
     */
    public static void copyDirectory(String source, String target) throws IOException {
        copyDirectory(new File(source), new File(target));
    }

    /**
     * Copy a file from source to target.
     *
     * @param source the source file.
     * @param target the target file.
     * @throws IOException if there is a problem.
     */
    public static void copyDirectory(File source, File target) throws IOException {
        // A directory is copied by recursing into each entry. mkdir creates one level only, so the
        // target's parent must already exist.
        if (source.isDirectory()) {
            if (!target.exists()) {
                target.mkdir();
            }
            String[] children = source.list();
            for (String child : children) {
                copyDirectory(new File(source, child), new File(target, child));
            }
        } else {
            InputStream in = new FileInputStream(source);
            OutputStream out = null;
            try {
                out = new FileOutputStream(target);

                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop. The 1024-byte buffer only
                // sets the chunk size.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                // Both streams are closed even when opening the target, a read or a write fails.
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    /**
     * Copy file from srcfile to destfile.
     *
     * @param srcfile  The file to copy.
     * @param destfile The name to copy it to.
     */
    public static void copyFile(String srcfile, String destfile) throws IOException {
        if (!exists(srcfile)) {
            throw new IllegalArgumentException("Source file '" + srcfile + "' is not valid");
        }

        // Don't try to copy a file to itself.
        if (getStandardFileName(srcfile).equalsIgnoreCase(getStandardFileName(destfile))) {
            return;
        }
        // Missing parent folders of the destination are created before the output stream opens it.
        // FileOutputStream cannot create folders.
        createDirectories(destfile);

        FileInputStream fin = null;
        FileOutputStream fout = null;

        try {
            fin = new FileInputStream(srcfile);
            fout = new FileOutputStream(destfile);
            byte[] buf = new byte[4096];
            int len = 1;

            // len starts at 1 only to enter the loop. A read of -1 at end of file ends it, and
            // nothing is written for that read.
            while (len > 0) {
                len = fin.read(buf);
                if (len > 0) {
                    fout.write(buf, 0, len);
                }
            }
        } catch (IOException ioe) {
            Logger.logMessage("Problem copying  '" + srcfile + "' to '" + destfile + "'\n'" + ioe.toString());
            throw ioe;
        }
        finally {
            if (fin != null) fin.close();
            if (fout != null) fout.close();
        }
    }

    /**
     * Create any directories that need to be created for the fileName to be writable.
     *
     * @param fileName
     */
    public static void createDirectories(String fileName) {
        // The parent of the file, not the file itself, is what gets created. mkdirs creates every
        // missing level of it.
        String destDir = new File(fileName).getParent();

        // A bare name such as "x.txt" has no parent, and nothing needs creating.
        if (destDir != null && !exists(destDir)) {
            File dir = new File(destDir);

            // A mkdirs failure is logged and not thrown, so callers go on and fail when they open
            // the file.
            if (!dir.mkdirs()) {
                Logger.logMessage("Problem creating directory " + destDir);
            }
        }
    }

    /**
     * Create destDir if it doesn't exist.
     *
     * @param destDir The directory to create.
     */
    public static void createDirectory(String destDir) {
        if (!exists(destDir)) {
            File dir = new File(destDir);
            if (!dir.mkdirs()) {
                Logger.logMessage("Problem creating directory " + destDir);
            }
        }
    }

    /**
     * @param filename The name of the file to find out about;
     * @return the filetype of the file. This is determined by looking at the first two bytes of the file.
     *         If they are FF FE or FE FF then it is UTF-16 Unicode, otherwise it is assumed to be ASCII.
     */
    public static int getFileType(String filename) {
        // Any existing file is treated as ASCII unless its first two values are a byte-order mark.
        // A missing file gives FILETYPE_UNKNOWN instead.
        int type = FILETYPE_ASCII;
        if (exists(filename)) {
            BufferedReader rdr = null;
            try {
                rdr = new BufferedReader(new InputStreamReader(new FileInputStream(filename), ISO_8859_1));
                int firstByte = rdr.read();
                int secondByte = rdr.read();
                // FF FE and FE FF are the two UTF-16 byte-order marks, little-endian and
                // big-endian. A file shorter than two bytes reads -1 and stays ASCII.
                if ((firstByte == 0xFF && secondByte == 0xFE) || (firstByte == 0xFE && secondByte == 0xFF)) {
                    type = FILETYPE_UNICODE;
                }
                // The reader is closed here and again in finally. Closing an already closed reader
                // does nothing.
                rdr.close();
            } catch (IOException e) {
                Messages.showError("Problem reading from file \n" + filename + "\n " + e);
            } finally {
                // finally on it's own because if we do a rdr.close() then it throws an exception which we need to catch.
                if (rdr != null) {
                    try {
                        rdr.close();
                    } catch (IOException ex) {
                        Messages.showError("Problem closing file \n" + filename + "\n " + ex);
                    }
                }
            }
        } else {
            type = FILETYPE_UNKNOWN;
        }

        return type;
    }

    /**
     * @param filename The name of the file to get the type of.
     * @return the type of a file as a string. This is either UTF-16 or ISO-8859-1
     * depending on the return value from getFileType(), or an empty string if the type is unknown.
     */
    public static String getTypeString(String filename) {
        String version = "";

        // FILETYPE_UNKNOWN falls through and leaves the empty string.
        switch (getFileType(filename)) {
            case FILETYPE_ASCII:
                version = ISO_8859_1;
                break;  // ASCII
            case FILETYPE_UNICODE:
                version = UTF_16;
                break; // Java UTF-16 (ISO Unicode)
        }

        return version;
    }

    /**
     * Remove the suffix of the filename, starting at its last dot.
     *
     * @param filename The name of the file.
     * @return the filename with the suffix removed.
     */
    public static String removeSuffix(String filename) {
        String result = filename;
        // The cut is at the last dot: "a.b.txt" becomes "a.b". A dot in a folder name also counts,
        // so "dir.v1/file" becomes "dir".
        if (result != null && result.contains(".")) {
            int lastPoint = filename.lastIndexOf('.');
            result = result.substring(0, lastPoint);
        }

        return result;
    }

    /**
     * Return the suffix section of the filename. Will return an empty string if no suffix.
     *
     * @param filename The name of the file.
     * @return the suffix section of the filename.
     */
    public static String getSuffix(String filename) {
        String result = "";
        // A trailing dot gives an empty suffix. Otherwise the text after the last dot is returned:
        // "a.tar.gz" gives "gz".
        if (filename != null && filename.contains(".") && !filename.endsWith(".")) {
            int lastPoint = filename.lastIndexOf('.');
            result = filename.substring(lastPoint + 1);
        }

        return result;
    }

    /**
     * @param filename The name to check.
     * @return True if the filename is valid.
     */
    public static boolean isValidFileName(String filename) {
        if (filename == null) {
            return false;
        }

        boolean isValid = true;
        // An existing file always counts as valid. Otherwise, validity is tested by actually
        // creating the file and then deleting it. Only an IOException marks the name invalid.
        if (!exists(filename)) {
            File aFile = new File(filename);

            try {
                // createNewFile returns false without throwing when it cannot create the file, and
                // in that case the name still counts as valid.
                if (aFile.createNewFile()) {
                    // We have only created a file if we are writable.
                    // If this fails we will return False (isValid = False)
                    aFile.delete();
                }
            } catch (IOException e) {
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Returns a list of all the files in the given directory.
     *
     * @param dirName The path to the directory of interest.
     * @return A list of the files in the directory or an empty list
     *         if the directory does not exist or contains no files.
     */
    public static List<String> getFileList(String dirName) {
        return getFileList(dirName, "*.*");
    }

    /**
     * Write a List of Strings to the specified file.
     *
     * @param filename the name of the file to write to.
     * @param entries the list of Strings to write to the file.
     * @throws IOException if there is a problem writing to the file.
     */
    public static void write(String filename, List<String> entries) throws IOException {
        BufferedWriter out = null;

        try {
            //TODO - we write BufferedWriter to the file in ASCII. We need to deal with files that are Unicode (UTF-16)
            out = new BufferedWriter(new FileWriter(filename));
            for (String entry : entries) {
                // Every entry, including the last, ends with TextUtils.NEW_LINE. FileWriter uses
                // the platform default encoding.
                out.write(entry + TextUtils.NEW_LINE);
            }
        } catch (IOException ioe) {
            Logger.logMessage("Problem writing to '" + filename + "'\n" + ioe.toString());
            throw ioe;
        } finally {
            if (out != null) out.close();
        }
    }

    /**
     * Private constructor to prevent instances of this utility class.
     */
    private FileUtils() {
        super();
    }

    /**
     * Write the given text to the specified file, using UTF-8 encoding.
     *
     * @param filename The name of the file to write
     * @param text The text to write.
     * @throws IOException if there is a problem writing to the file.
     * @see OutputStreamWriter
     */
    public static void setText(String filename, String text) throws IOException {
        setText(filename, text, UTF_8);
    }

    /**
     * Write the given text to the specified file, using the specified encoding.
     *
     * @param filename The name of the file to write
     * @param text The text to write.
     * @param encoding the text encoding to use, such as UTF-8 or UTF-16. It must be one of the encoding
     *                 that is supported by the {@link OutputStreamWriter} class.
     * @throws IOException if there is a problem writing to the file.
     *
     * @see OutputStreamWriter
     */
    public static void setText(String filename, String text, String encoding) throws IOException {
        OutputStreamWriter out = null;

        try {
            out = new OutputStreamWriter(new FileOutputStream(filename), encoding);
            out.write(text);
        } catch (IOException ioe) {
            Logger.logMessage("Problem writing text to '" + filename + "'\n" + ioe.toString());
            throw ioe;
        } finally {
            if (out != null) out.close();
        }
    }

    /**
     * Write the given collection of lines to the specified file, using the specified encoding.
     *
     * @param filename The name of the file to write
     * @param lines The list of lines to write to the file.
     * @param encoding the text encoding to use, such as UTF-8 or UTF-16. It must be one of the encoding
     *                 that is supported by the {@link OutputStreamWriter} class.
     * @throws IOException if there is a problem writing to the file.
     * @see OutputStreamWriter
     */
    public static void setText(String filename, List<String> lines, String encoding) throws IOException {
        StringBuilder builder = new StringBuilder(1024);

        for (String line : lines) {
            // Lines are joined with "\n" here, not TextUtils.NEW_LINE as write() uses, so the two
            // methods can produce different line endings.
            builder.append(line).append("\n");
        }

        setText(filename, builder.toString(), encoding);
    }

    /**
     * Write the given collection of lines to the specified file, using UTF-16 encoding.
     *
     * @param filename The name of the file to write
     * @param lines The list of lines to write to the file.
     * @throws IOException if there is a problem writing to the file.
     * @see OutputStreamWriter
     */
    public static void setText(String filename, List<String> lines) throws IOException {
        // The list form defaults to UTF-16, while the String form of setText defaults to UTF-8.
        // Java's UTF-16 encoder writes a byte-order mark, which getFileType then reports as
        // FILETYPE_UNICODE.
        setText(filename, lines, UTF_16);
    }

    public static String getText(String filename) throws IOException {
        StringBuilder result = new StringBuilder(1024);
        BufferedReader in = null;

        try {
            // A missing file yields an empty string. Each line is re-terminated with
            // TextUtils.NEW_LINE, so the original line endings are not kept.
            if (exists(filename)) {
                in = new BufferedReader(new FileReader(filename));
                String line = "";

                while (line != null) {
                    line = in.readLine();
                    if (line != null) {
                        result.append(line);
                        result.append(TextUtils.NEW_LINE);
                    }
                }
            }
        } catch (IOException ioe) {
            Logger.logMessage("Problem getting text from '" + filename + "'\n" + ioe.toString());
            throw ioe;
        } finally {
            if (in != null) in.close();
        }

        return result.toString();
    }

    /**
     * Asks the user to choose a file from the current directory,
     * first displaying a JFileChooser with a (possibly empty) description,
     * and filtering only the files that match filePattern.
     *
     * @param title       the title of the FileChooser e.g. "Choose File..."
     * @param description a description used in the FileChooser if Windows, e.g. ".ASC files"
     * @param filePattern the pattern to use in the file filter, e.g. ".ASC"
     * @return the full path of the chosen file or null if no file is selected.
     */
    public static String getFileName(String title, String description, String filePattern) {
        return getFileName(title, description, filePattern, ".");
    }

    /**
     * Asks the user to choose a file from the current directory,
     * first displaying a JFileChooser with a (possibly empty) description,
     * and filtering only the files that match filePattern.
     *
     * @param title       the title of the FileChooser e.g. "Choose File..."
     * @param description a description used in the JFileChooser if Windows, e.g. ".ASC files"
     * @param filePattern the pattern to use in the file filter, e.g. ".ASC"
     * @param startDir    the directory to start in (default is current directory).
     * @return the full path of the chosen file or null if no file is selected.
     */
    public static String getFileName(String title, String description,
                                     String filePattern, String startDir) {
        return getFileName(title, description, "", filePattern, startDir);
    }

    /**
     * Asks the user to choose a file from the current directory,
     * first displaying a JFileChooser with a (possibly empty) description,
     * and filtering only the files that match filePattern.
     *
     * @param title       the title of the FileChooser e.g. "Choose File..."
     * @param description a description used in the dialog if no ".*" files.
     * @param defaultName the name to use as a default if using a file chooser
     * @param filePattern the pattern to use in the filter if using a file chooser, e.g. ".ASC"
     * @param startDir    the directory to start in (default is current directory).
     *
     * @return the full path of the chosen file or null if no file is selected.
     */
    public static String getFileName(String title, String description, String defaultName,
                                     String filePattern, String startDir) {
        return getFileName(null, title, description, defaultName, filePattern, startDir, "Save");
    }

    /**
     * Asks the user to choose a file from the current directory,
     * first displaying a JFileChooser with a (possibly empty) description,
     * and filtering only the files that match filePattern.
     *
     * @param mainFrame   the main frame used as a parent for the chooser
     * @param title       the title of the FileChooser e.g. "Choose File..."
     * @param startDir    the directory to start in.
     * @param approveText the text to display on the approve button.
     * @param filter      the filter to apply for the type of files to be listed
     *
     * @return the full path of the chosen file or null if no file is selected.
     */
    public static String getFileName(JFrame mainFrame, String title, String startDir, String approveText, FileFilter filter) {
        final JFileChooser fc = new JFileChooser(new File(startDir));
        fc.setApproveButtonText(approveText);
        fc.setFileFilter(filter);
        fc.setDialogTitle(title);
        String result = null;

        // A path is returned only when the user approves; cancelling or closing gives null.
        if (fc.showOpenDialog(mainFrame) == JFileChooser.APPROVE_OPTION) {
            File selFile = fc.getSelectedFile();

            if (selFile != null) {
                result = selFile.getPath();
            }
        }

        return result;
    }

    /**
     * Asks the user to choose a file from the current directory,
     * first displaying a JFileChooser with a (possibly empty) description,
     * and filtering only the files that match filePattern.
     *
     * @param mainFrame   the main frame used as a parent for the chooser
     * @param title       the title of the FileChooser e.g. "Choose File..."
     * @param description a description used in the JFileChooser if Windows, e.g. ".ASC files"
     * @param defaultName the default name to use for the file.
     * @param filePattern the pattern to use in the file filter, e.g. ".ASC"
     * @param startDir    the directory to start in (default is current directory).
     * @param approveText the text to display on the approve button.
     *
     * @return the full path of the chosen file or null if no file is selected.
     */
    public static String getFileName(JFrame mainFrame, String title, String description, String defaultName,
                                     String filePattern, String startDir, String approveText) {

        return getFileName(mainFrame, title, description, defaultName, filePattern,
                           startDir, approveText, FileDialog.SAVE);
    }

    /**
     * @param mainFrame    The top level frame to place the chooser or dialog above.
     * @param title        The text to put on the file chooser dialog.
     * @param description  The description of the file type.
     * @param defaultName  The default name to use for the file.
     * @param filePattern  The pattern used to identify files.
     * @param startDir     The directory to start with.
     * @param approveText  The text for the approve button.
     * @param dialogAction FileDialog.LOAD or SAVE. This only applies to dialogs, not file choosers.
     *
     * @return The filename chosen by the user, or null if none chosen.
     */
    public static String getFileName(JFrame mainFrame, String title, String description, String defaultName,
                                     String filePattern, String startDir, String approveText, int dialogAction) {
        String result;

        // os.name containing "Mac" selects the native AWT FileDialog. Every other platform gets a
        // Swing JFileChooser, and approveText and description are used only there.
        if (System.getProperty("os.name").contains("Mac")) {
            result = getFileNameOSX(mainFrame, title, defaultName, filePattern, startDir, dialogAction);
        } else {
            result = getFileNamePC(mainFrame, title, description, defaultName, filePattern, startDir, approveText);
        }

        return result;
    }

    private static String getFileNameOSX(JFrame mainFrame, String title, String defaultName,
                                         String filePattern, String startDir, int dialogAction) {
        if (startDir == null) {
            throw new IllegalArgumentException("Start directory is null");
        }

        FileDialog fc = new FileDialog(mainFrame, title);
        fc.setDirectory(startDir);
        fc.setFile(defaultName);
        // The dialog is kept above other windows so it is not hidden behind the parent frame.
        // setVisible blocks until the user closes it.
        fc.setAlwaysOnTop(true);
        fc.setMode(dialogAction);
        fc.setVisible(true);
        String result = null;

        // getFile is null when the dialog is cancelled. The path is the directory text joined
        // directly to the file name, with no separator added.
        if (fc.getFile() != null) {
            result = fc.getDirectory() + fc.getFile();
        }

        return result;
    }

    private static class MyFilter implements FilenameFilter {
        private String _pattern = null;

        public MyFilter(String pattern) {
            _pattern = pattern;
            if (_pattern.length() > 4) {
                _pattern = _pattern.substring(_pattern.length() - 4);
            }
        }

        @Override
        public boolean accept(File dir, String name) {
            boolean result = false;
            if (name.toUpperCase().endsWith(_pattern.toUpperCase())) {
                result = true;
            }

            return result;
        }
    }

    private static String getFileNamePC(JFrame mainFrame, String title, String description,
                                        String defaultName, String filePattern, String startDir,
                                        String approveText) {
        if (startDir == null) {
            throw new IllegalArgumentException("Start directory is null");
        }

        final JFileChooser fc = new JFileChooser(new File(startDir));
        fc.setApproveButtonText(approveText);
        // A given defaultName is preselected in startDir; without one the chooser opens in
        // startDir with nothing selected.
        if (defaultName != null && !defaultName.isEmpty()) {
            fc.setSelectedFile(new File(startDir + getFileSeparator() + defaultName));
        }
        fc.setFileFilter(new Filter(description, filePattern));
        fc.setDialogTitle(title);

        String result = null;

        // A path is returned only when the user approves. Cancelling or closing the chooser gives
        // null.
        if (fc.showOpenDialog(mainFrame) == JFileChooser.APPROVE_OPTION) {
            File selFile = fc.getSelectedFile();

            if (selFile != null) {
                result = selFile.getPath();
            }
        }

        return result;
    }

    /**
     * Get a list of files in path that match aFilePattern.
     *
     * @param path         The path of the directory to get the files of.
     * @param aFilePattern The file filter pattern.
     *
     * @return A list of matching files.
     */
    public static List<String> getFileList(String path, final String aFilePattern) {
        if (path == null) {
            throw new IllegalArgumentException("Path is null");
        }

        // An empty pattern is rejected because endsWith("") would accept every name.
        if (aFilePattern == null || aFilePattern.isEmpty()) {
            throw new IllegalArgumentException("File pattern is null");
        }

        FilenameFilter filter = new FilenameFilter() {
            private final String filePattern = aFilePattern.toUpperCase();

            @Override
            public boolean accept(File dir, String aName) {
                String name = aName.toUpperCase();

                // "*.*" accepts every name, including ones starting with '~'. Any other pattern is
                // a case-insensitive suffix match. For example, ".txt" matches "A.TXT" but not
                // "~a.txt".
                if ("*.*".equals(filePattern)) {
                    return true;
                }

                return name.endsWith(filePattern) && name.charAt(0) != '~';
            }
        };

        File dir = new File(path);
        // File.list returns null when the path is not a directory or cannot be read. That case
        // becomes an empty list.
        String[] list = dir.list(filter);
        List<String> result = new ArrayList<>();

        if (list != null) {
            result.addAll(Arrays.asList(list));
        }

        return result;
    }

    /**
     * Get a list of files in path that match aFilePattern.
     *
     * @param path         The path of the directory to get the files of.
     * @param aFilePattern The file filter pattern.
     *
     * @return A list of the matching files. The list will be empty if none exist.
     */
    public static String[] getMatchingFiles(String path, final String aFilePattern) {
        if (path == null) {
            throw new IllegalArgumentException("Path is null");
        }

        if (aFilePattern == null || aFilePattern.isEmpty()) {
            throw new IllegalArgumentException("Path is null");
        }

        FilenameFilter filter = new FilenameFilter() {
            private final String filePattern = aFilePattern.toUpperCase();

            @Override
            public boolean accept(File dir, String aName) {
                // This filter behaves the same as the one in getFileList: "*.*" accepts
                // everything, and any other pattern is a case-insensitive suffix match that skips
                // '~' names.
                if ("*.*".equals(filePattern)) {
                    return true;
                }

                String name = aName.toUpperCase();
                return name.endsWith(filePattern) && name.charAt(0) != '~';
            }
        };

        File dir = new File(path);
        String[] result = dir.list(filter);
        // A null result means the path is not a listable directory. Callers always get an array,
        // possibly empty.
        if (result == null) {
            result = new String[0];
        }
        assert result != null;

        return result;
    }

    private static class Filter extends FileFilter {
        private final String _description;
        private final Pattern _pattern;

        public Filter(String description, String filePattern) {
            _description = description;
            // The pattern is used as regex text without escaping. ".ASC" becomes "^.*.ASC$", where
            // the dot matches any character, so "xASC" also matches. The match is case-sensitive.
            String regex = "^.*" + filePattern + "$";
            _pattern = Pattern.compile(regex);
        }

        @Override
        public boolean accept(File file) {
            assert _pattern != null;
            assert file != null;
            boolean match;

            // Directories always pass so the user can still navigate into them in the chooser.
            if (file.isDirectory()) {
                match = true;
            } else {
                Matcher matcher = _pattern.matcher(file.getName());
                match = matcher.matches();
            }

            return match;
        }

        @Override
        public String getDescription() {
            return _description;
        }
    }

    /**
     * Returns True if the file is valid, that is, it is not null,
     * it does exist, and it is not a directory.
     *
     * @param filename The filename to check.
     */
    public static boolean validFile(String filename) {
        // A null name gives false, because exists handles null.
        return exists(filename) && !isDirectory(filename);
    }

    /**
     * Return true if the given file exists
     *
     * @param filename The filename to check.
     */
    public static boolean exists(String filename) {
        if (filename == null) {
            return false;
        }

        return new File(filename).exists();
    }

    /**
     * Checks if filename exists then asks user if file should be replaced.
     *
     * @param filename The filename to check.
     */
    public static boolean replaceFile(String filename) {
        boolean result = true;

        if (exists(filename)) {
            // Only a yesNoDialog result of YES_OPTION keeps true. Any other answer means the
            // existing file must not be replaced. A file that does not exist is always replaceable.
            if (Dialogs.yesNoDialog("File '" + filename + "' already exists.\n\nReplace?",
                                    "Replace '" + filename + "' ?", true) != JOptionPane.YES_OPTION) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Returns the current directory.
     */
    public static String getCurrentDirectory() {
        return System.getProperty("user.dir");
    }

    /**
     * Sets the user.dir system property to the directory.
     */
    public static void setCurrentDirectory(String directory) {
        // This changes only the system property. Paths that are already resolved are not affected.
        System.setProperty("user.dir", directory);
    }

    /**
     * Returns the file separator character - '\' on Windows, '/' on Linux.
     */
    public static String getFileSeparator() {
        return System.getProperty("file.separator");
    }

    /**
     * Delete the file with name filename.
     */
    public static boolean deleteFile(String filename) {
        File f = new File(filename);
        // This returns false, without throwing, when the file is missing or is a non-empty
        // directory.
        return f.delete();
    }

    /**
     * Recursively delete the given directory name.
     * All contents are deleted as well.
     */
    public static boolean deleteDir(String aDirName) {
        boolean result = true;
        File f = new File(aDirName);
        String dirName = f.getPath();

        File dir = new File(dirName);

        if (!dir.isDirectory()) {
            throw new IllegalArgumentException(dirName + " is not a directory.");
        }

        String[] files = getMatchingFiles(dirName, "*.*");

        for (String file : files) {
            // Children are rebuilt from the name as given plus the platform separator. The same
            // form is then passed to the recursive call, so nested paths grow one level at a time.
            String filePath = dirName + getFileSeparator() + file;
            assert exists(filePath);

            if (isDirectory(filePath)) {
                result = deleteDir(filePath);
            } else {
                if (!deleteFile(filePath)) {
                    result = false;
                }
            }
        }

        if (!deleteFile(dirName)) {
            result = false;
        }

        return result;
    }

    /**
     * Returns the size of the given file.
     */
    public static long getFileSize(String filename) {
        File f = new File(filename);
        // File.length returns 0 for a missing file, so a missing file and an empty file look the
        // same.
        return f.length();
    }

    /**
     * Returns True if the given name is a directory.
     *
     * @param name the name to be tested
     */
    public static boolean isDirectory(String name) {
        File f = new File(name);
        return f.isDirectory();
    }

    /**
     * The class covers < > : " / \ | * ?. With COMMENTS, whitespace in the pattern would be
     * ignored, and the case flags have no effect on these symbols.
     */
    private final static Pattern badWindowsFileNameCharacters =
            Pattern.compile("[<>:\\\"/\\\\\\|\\*\\?]", Pattern.UNICODE_CASE
                          | Pattern.CASE_INSENSITIVE | Pattern.COMMENTS);


    // This is pretty much as per Windows for now.
    private final static Pattern badOSXFileNameCharacters =
            Pattern.compile("[<>:\\\"/\\\\\\|\\*\\?]", Pattern.UNICODE_CASE
                          | Pattern.CASE_INSENSITIVE | Pattern.COMMENTS);

    /**
     * @param text Text of File Name that needs to be check for allowed characters
     * @return Well formed File Name
     */
    public static String getValidFileName(String text) {
        Matcher matcher;

        if (System.getProperty("os.name").contains("Mac")) {
            matcher = badOSXFileNameCharacters.matcher(text.trim());
        } else {
            matcher = badWindowsFileNameCharacters.matcher(text.trim());
        }

        // Each forbidden character is replaced one for one, after trimming. For example, "
        // a:b?.txt " becomes "a_b_.txt". A null argument throws NullPointerException.
        return matcher.replaceAll("_");
    }
}
