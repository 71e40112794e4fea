package app;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * The options, saved in a properties file in the user's home directory.
 */
final class Options {
	String startDirectory;
	/**
	 * 2 or 10.
	 */
	int sizeUnitBase;
	/**
	 * Adds each directory's own entry size, as 'du' does.
	 */
	boolean inodeMode;
	int pieDiameter;
	int beamLength;

	Options() {
		reset();
	}

	/**
	 * Puts the defaults back.
	 */
	final void reset() {
		startDirectory = System.getProperty("user.home");
		sizeUnitBase = 2;
		inodeMode = false;
		pieDiameter = 400;
		beamLength = 30;
	}//end method

	/**
	 * The saved options; the defaults when none are saved.
	 */
	static Options load() {
		Options options = new Options();
		// The defaults stand for any key the file lacks.
		Properties properties = options.properties();
		try (Reader reader = Files.newBufferedReader(file())) {
			properties.load(reader);
		}
		catch (IOException exception) {
			return options;
		}
		options.startDirectory = properties.getProperty("startDirectory");
		options.sizeUnitBase = Integer.parseInt(properties.getProperty("sizeUnitBase"));
		options.inodeMode = Boolean.parseBoolean(properties.getProperty("inodeMode"));
		options.pieDiameter = Integer.parseInt(properties.getProperty("pieDiameter"));
		options.beamLength = Integer.parseInt(properties.getProperty("beamLength"));
		return options;
	}//end method

	final void save() {
		try (Writer writer = Files.newBufferedWriter(file())) {
			properties().store(writer, "Options");
		}
		catch (IOException exception) {
			exception.printStackTrace(System.err);
		}
	}//end method

	private Properties properties() {
		Properties properties = new Properties();
		properties.setProperty("startDirectory", startDirectory);
		properties.setProperty("sizeUnitBase", String.valueOf(sizeUnitBase));
		properties.setProperty("inodeMode", String.valueOf(inodeMode));
		properties.setProperty("pieDiameter", String.valueOf(pieDiameter));
		properties.setProperty("beamLength", String.valueOf(beamLength));
		return properties;
	}//end method

	static Path file() {
		return Paths.get(System.getProperty("user.home"), ".app.properties");
	}//end method

}//end class
