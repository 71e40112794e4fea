package app;

import java.awt.BorderLayout;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import o.keyboard;
import o.screen;
import o.swing.tool;
import o.util.CMap;

/**
 * Starts the program and holds the state that its parts share.
 */
public final class App {
	static Options options;
	/**
	 * The tree of the last scan. Paths inside it are shown again without a rescan.
	 */
	static DirectoryNode tree;
	static Path currentPath;
	static List<Path> pathHistory = new ArrayList<>();
	static int historyIndex;
	/**
	 * The directories shown so far, drawn in a colour of their own in the list.
	 */
	static final Set<Path> coloredPaths = new HashSet<>();

	public static void main(String[] args) {
		options = Options.load();
		tool.invoke(() -> {
			// ChooseFileAction and the wait dialog look the frame up under this key.
			JFrame frame = new JFrame("Directory Sizes");
			CMap.put("mainFrame", frame);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(new ToolBar(), BorderLayout.NORTH);
			frame.add(new ViewPane(), BorderLayout.CENTER);
			frame.add(new StatusBar(), BorderLayout.SOUTH);
			new OptionsDialog(frame);
			new KeyBindings().forEach((key, action) -> keyboard.setKeyCommand(
				frame.getRootPane(), JComponent.WHEN_IN_FOCUSED_WINDOW, key, action));
			frame.setBounds(screen.area());
			frame.setVisible(true);
			DirectoryNode.showPath(options.startDirectory, true);
		});
	}//end method

}//end class
