/*
 * Text field for typing a directory path. It colors the text and offers a popup of matching
 * subdirectories as the user types. updateSuggestions reads the text and picks a font: blue for an
 * existing directory, black for a partial name, light gray when nothing matches. It then fills the
 * shared PathPopup. The field registers itself in CMap as "pathField" so DirectoryNode.showPath
 * can set and clear it, and binds Escape and Down to hide or open the list.
 */
package app;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import o.file;
import o.font;
import o.keyboard;
import o.swing.TextInput;
import o.swing.tool;
import o.util.CMap;

public class PathField extends TextInput
{
	private final JFrame rootFrame = tool.getRootFrame(this);
	final PathPopup suggestions;
	final Font normalFont;
	final Font directoryFont;
	final Font invalidFont;
	final Comparator<Path> pathComparator;
	final int[] ignoredKeys;
	
	PathField(AbstractAction action, Font baseFont, String label)
	{
		super(action, baseFont, label);
		CMap.put("pathField", this);
		this.suggestions = new PathPopup(this.rootFrame, 20);
		int size = baseFont.getSize();
		this.normalFont = font.factory(size, Color.black);
		this.directoryFont = font.factory(size, Color.blue);
		this.invalidFont = font.factory(size, Color.lightGray);
		// Orders suggestions by their full path text, ignoring case.
		this.pathComparator = (p1, p2) -> p1.toString().compareToIgnoreCase(p2.toString());
		this.ignoredKeys = new int[]{KeyEvent.VK_ESCAPE, KeyEvent.VK_ENTER, KeyEvent.VK_F1, KeyEvent.VK_F2, KeyEvent.VK_F3, KeyEvent.VK_F4, KeyEvent.VK_LEFT, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT, KeyEvent.VK_CONTROL, KeyEvent.VK_SHIFT, KeyEvent.VK_ALT, KeyEvent.VK_ALT_GRAPH, KeyEvent.VK_CONTEXT_MENU, KeyEvent.VK_WINDOWS, KeyEvent.VK_META};
		this.addKeyListener(new HideOnKeyListener(this));
		keyboard.setKeyCommand(this, 0, "ESCAPE", new HidePopupAction(this));
		keyboard.setKeyCommand(this, 0, "DOWN", new ShowPathListAction(this));
	}
	
	public final void clearText()
	{
		this.setText("");
		this.requestFocusInWindow();
	}
	
	private void bindKeys()
	{
		keyboard.setKeyCommand(this, 0, "ESCAPE", new HidePopupAction(this));
		keyboard.setKeyCommand(this, 0, "DOWN", new ShowPathListAction(this));
	}
	
	void updateSuggestions()
	{
		String input = this.getText();
		if(input.isEmpty())
		{
			this.suggestions.setVisible(false);
			return;
		}
		// Input ending in a doubled separator, such as two slashes on Unix, is marked invalid and
		// shows no list.
		if(input.endsWith(File.separator+File.separator))
		{
			this.setFont(this.invalidFont);
			this.suggestions.setVisible(false);
			return;
		}
		Path path = Paths.get(input);
		// When the input already names an existing directory, its subdirectories are offered
		// unfiltered.
		if(file.checkPath(path) && file.isDirectory(path))
		{
			this.setFont(this.directoryFont);
			Path[] dirs = file.listDirectories(path);
			if(dirs.length == 0)
			{
				this.suggestions.setVisible(false);
				return;
			}
			Arrays.sort(dirs, this.pathComparator);
			this.suggestions.setPaths(dirs);
			this.suggestions.showBelowField();
			return;
		}
		this.setFont(this.normalFont);
		// Otherwise the text before the last separator is the parent: "/home/us" searches "/home".
		// A separator at index 0 or no separator uses just the first character, so "/ho" searches
		// "/".
		int i = input.lastIndexOf(File.separator);
		String s = input.substring(0, i > 0? i : 1);
		if(s.isEmpty()) return;
		path = Paths.get(s);
		if(file.checkPath(path) && file.isDirectory(path))
		{
			Path[] dirs = file.listDirectories(path);
			Arrays.sort(dirs, this.pathComparator);
			List<Path> list = new ArrayList<>();
			for(Path d : dirs)
			{
				// Matching uses the full typed text as a case-sensitive prefix, so "/home/us"
				// keeps "/home/user".
				if(d.toString().startsWith(input)) list.add(d);
			}
			if(!list.isEmpty())
			{
				this.suggestions.setPaths(list.toArray(new Path[list.size()]));
				this.suggestions.showBelowField();
			}
			else
			{
				this.setFont(this.invalidFont);
				this.suggestions.setVisible(false);
			}	
		}
		else
		{
			this.setFont(this.invalidFont);
			this.suggestions.setVisible(false);
		}
	}
}
