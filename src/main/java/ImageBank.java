import info.jdictionary.JDictionary;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;

/**
 * Class for loading the icons in the proper format. The images are loaded
 * by the static initializer from the jar file.
 */

public class ImageBank {

	static byte[] buffer;
	static String path;
	static JarFile jf;
	// The images:
	static ImageIcon SmartGerHunHeader;		// Headline icon
	static ImageIcon SmartHunGerHeader;		// Headline icon
	static ImageIcon SmartAboutHeader;		// Headline icon
	static ImageIcon SmartHelpHeader;		// Headline icon
	static ImageIcon SmartAboutText;		// About text
	
	// Determine the current (!) language of the resources
	static {
		// Entry names are appended directly to this path, so it must end with '/'.
		path = Resources.getString("ResourcesDir") + '/'
		+ Resources.getString("ImagesDir") + '/' + JDictionary.getLanguage()
		+ '/';
		try {
			jf = new JarFile(MySelf.getPath());
		}
		catch (IOException e) {}
		
		// Without a directory entry for the current language, every icon comes from the default
		// folder instead. A jar that can't be opened leaves jf null and every icon blank.
		if (jf == null || jf.getEntry(path) == null || ! jf.getEntry(path).isDirectory()) {
			// There are no images in the current language in the Resources;
			// so use the default ones:
			path = Resources.getString("ResourcesDir") + '/'
			+ Resources.getString("ImagesDir") + "/default/";
		}
		
		// The loading of the ImageIcons:
		SmartGerHunHeader = new ImageIcon(getImageData("SmartGerHun.png"));
		SmartHunGerHeader = new ImageIcon(getImageData("SmartHunGer.png"));
		SmartAboutHeader = new ImageIcon(getImageData("SmartGerHunAbout.png"));
		SmartHelpHeader = new ImageIcon(getImageData("SmartGerHunHelp.png"));
		SmartAboutText = new ImageIcon(getImageData("SmartGerHunAboutText.png"));

		try {
			// getImageData reads through jf, so every icon has to be loaded before the jar is
			// closed here.
			if (jf != null)
				jf.close();
		}
		catch (IOException e) {}
	}

	/**
	 * Takes a file name inside the current images directory, and returns
	 * the loaded data from the given image file. Returns an empty array, a blank
	 * icon, for a missing entry, and null if an I/O error occurs.
	 */

	static byte[] getImageData(String entryName) {
		try {
			ZipEntry entry = jf == null ? null : jf.getEntry(path + entryName);
			buffer = new byte[0];
			if (entry != null) {
				int offset = 0;
				int loadedBytesCount = 0;
				int entryLength = (int) entry.getSize();
				buffer = new byte[entryLength];
				InputStream fin = jf.getInputStream(entry);

				// A single read may return fewer bytes than asked for, so reading repeats until
				// the entry size is reached.
				while (loadedBytesCount < entryLength) {
					entryLength -= loadedBytesCount;
					offset += loadedBytesCount;
					loadedBytesCount = fin.read(buffer, offset, entryLength);
					// -1 means the stream ended early; the partly filled buffer is still returned.
					if (loadedBytesCount == -1) {
						System.err.println("ImageBank: Wrong thing happened when I attempted to load the icon: " + entry.getName());
						break;
					}
				}
			}
			return buffer;
		}
		catch (IOException e) {
			return null;
		}
	}

}
