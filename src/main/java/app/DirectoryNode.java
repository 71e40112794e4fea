/*
 * Builds an in-memory tree of directory sizes and entry counts by scanning the file system
 * recursively, and drives the view when a path is shown. showPath checks the typed path, reuses
 * the cached App.tree or runs a LoadTask behind a modal WaitDialog, then fills the status bar,
 * puts pie and list panels in both tabs and records history. Each node's constructor scans
 * eagerly, so building a root builds its whole subtree, with sizes and totals summed bottom-up.
 * largestChild and hasChildren answer queries against the cached tree by path.
 */
package app;

import java.awt.Color;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.JFrame;

import o.file;
import o.memory;
import o.string;
import o.swing.EmptyPanel;
import o.swing.MessagePanel;
import o.swing.tool;
import o.util.CMap;
import o.util.Chrono;

public class DirectoryNode
{
	/**
	 * Path this node was built from; findChild, findDescendant and the static queries match on it
	 * with equals.
	 */
	public Path path;
	/**
	 * Bytes under this directory: file sizes from their attributes plus every child's size, and in
	 * inodeMode each directory's own attribute size too.
	 */
	public long size;
	
	/**
	 * For a root node this is the count of separators in its absolute path; each child gets its
	 * parent's level plus one.
	 */
	public int level;
	/**
	 * Starts at 1 and grows in scan() to one more than the deepest child's depth: a parent with
	 * children of depth 1 and 2 has depth 3, whatever their order.
	 */
	public int depth;
	/**
	 * Direct subdirectories and files; totalDirectories and totalFiles add the same counts up over
	 * the whole subtree.
	 */
	public int subdirectoryCount;
	public int fileCount;
	public int totalDirectories;
	public int totalFiles;
	/**
	 * Stays true when the path is not a directory or lists no entries; scan sets it false once any
	 * entry is listed.
	 */
	public boolean empty;
	/**
	 * Holds only subdirectory nodes, in listing order, and is null rather than an empty array when
	 * there are none.
	 */
	public DirectoryNode[] children;
	
	public DirectoryNode()
	{
		
	}
	
	/**
	 * Reuses the cached tree in App.tree when the path is its root or a descendant, and
	 * otherwise scans in the background. App.currentPath is null after any failure.
	 */
	protected static void showPath(String pathText, boolean pushHistory)
	{
		Chrono chrono = new Chrono();
		chrono.start();
		// Hides any open suggestion list and puts the requested text in the field, so the field
		// shows the path being shown whatever triggered the call.
		CMap.<PathPopup>get("pathList", PathPopup.class).hidePopup();
		CMap.<PathField>get("pathField", PathField.class).setText(pathText);
		if(pathText.isEmpty())
		{
			App.currentPath = null;
			showMessage("<center>Empty path !</center><br>Enter a directory path or use the Select and Scan button.");
			return;
		}
		Path path = Paths.get(pathText);
		if(!file.checkPath(path))
		{
			App.currentPath = null;
			showMessage("<center>Invalid path !</center><br>Enter a directory path or use the Select and Scan button.");
			return;
		}
		DirectoryNode node = null;
		// The root itself matches by equals and deeper paths are searched in the cached subtree,
		// so neither needs a rescan.
		if(App.tree != null) node = App.tree.path.equals(path)? App.tree : App.tree.findDescendant(path);
		if(node == null)
		{
			ViewPane pane = CMap.get("viewPane", ViewPane.class);
			// Both tabs and the status bar are cleared first so stale results are not shown while
			// the scan runs.
			pane.setComponentAt(0, new EmptyPanel());
			pane.setComponentAt(1, new EmptyPanel());
			CMap.<StatusBar>get("statusBar", StatusBar.class).reset();
			LoadTask task = new LoadTask(path);
			task.execute();
			// The dialog is modal, so setVisible blocks here until it is closed; task.get() then
			// returns the tree or throws if the task was canceled or failed.
			new WaitDialog(CMap.<JFrame>get("mainFrame", JFrame.class), new CancelAction(task)).setVisible(true);
			try
			{
				// A new scan replaces the whole cached tree, so later lookups reuse only paths
				// under this new root.
				App.tree = node = task.get();
			}
			catch(CancellationException cancel)
			{
				App.currentPath = null;
				showMessage("<center>Scanning canceled !</center>");
				CMap.<PathField>get("pathField", PathField.class).clearText();
			}
			catch(InterruptedException | ExecutionException exception)
			{
				exception.printStackTrace(System.err);
				App.currentPath = null;
				showMessage("<center>An error has occurred, please try again.</center>");
				CMap.<PathField>get("pathField", PathField.class).clearText();
			}
		}
		// node is still null after a cancel or an error, which skips the status and panel update.
		if(node != null)
		{
			chrono.end();
			StatusBar bar = CMap.get("statusBar", StatusBar.class);
			bar.levelLabel.setText("LEVEL: " + node.level);
			bar.directoriesLabel.setText("DIRECTORIES: " + node.subdirectoryCount + " / " + node.totalDirectories);
			bar.filesLabel.setText("FILES: " + node.fileCount + " / " + node.totalFiles);
			bar.sizeLabel.setText("SIZE: " + o.size.format(App.options.sizeUnitBase, node.size));
			// The Chrono spans the whole call, so a cache hit reports only the lookup time.
			bar.timeLabel.setText("SCANNING TIME: " + chrono.duration() + " ms");
			bar.usedLabel.setText("used: " + memory.used("MB"));
			bar.freeLabel.setText("free: " + memory.free("MB"));
			bar.totalLabel.setText("total: " + memory.total("MB"));
			bar.maxLabel.setText("max: " + memory.max("MB"));
			showNode(node);
			// currentPath has to be set before pushHistory, which reads it.
			App.currentPath = path;
			if(pushHistory) pushHistory();
			refreshPanels();
		}
		// Runs after a failure too, so the selected tool also sees the message panels.
		CMap.<ViewPane>get("viewPane", ViewPane.class).runSelectedTool();
	}
	
	private static void showNode(DirectoryNode node)
	{
		ViewPane pane = CMap.get("viewPane", ViewPane.class);
		// Both tabs share one RowData built from the node.
		RowData rowData = new RowData(node);
		PiePanel piePanel = new PiePanel(rowData);
		ListPanel listPanel = new ListPanel(rowData);
		pane.setComponentAt(0, piePanel);
		pane.setComponentAt(1, listPanel);
		// Hands the panel's MouseMotionPoker to tool.invoke; the poker sends mouseMoved(null) to
		// every canvas motion listener.
		tool.invoke(piePanel.mouseMotionPoker);
	}
	
	private static void refreshPanels()
	{
		// Panels are looked up through CMap and may not be registered, hence the null checks.
		PiePanel piePanel = CMap.get("piePanel", PiePanel.class);
		if(piePanel != null) piePanel.chart.refresh();
		ListPanel listPanel = CMap.get("listPanel", ListPanel.class);
		if(listPanel != null && listPanel.table != null) listPanel.table.refresh();
	}
	
	/**
	 * Ignores a null path or a repeat of the entry at App.historyIndex. After going back, forward
	 * entries are dropped first: [a,b,c] at index 0 plus d gives [a,d] at index 1.
	 */
	private static void pushHistory()
	{
		Path last = App.pathHistory.isEmpty()? null : App.pathHistory.get(App.historyIndex);
		if(App.currentPath == null || App.currentPath.equals(last)) return;
		if(App.historyIndex < App.pathHistory.size() - 1)
		{
			App.pathHistory = new ArrayList<>(App.pathHistory.subList(0, App.historyIndex + 1));
		}
		App.pathHistory.add(App.currentPath);
		App.historyIndex = App.pathHistory.size() - 1;
		App.coloredPaths.add(App.currentPath);
	}
	
	private static void showMessage(String message)
	{
		CMap.<StatusBar>get("statusBar", StatusBar.class).reset();
		ViewPane pane = CMap.get("viewPane", ViewPane.class);
		// The same message goes to both tabs.
		pane.setComponentAt(0, new MessagePanel(24, Color.darkGray, message));
		pane.setComponentAt(1, new MessagePanel(24, Color.darkGray, message));
		CMap.<PathField>get("pathField", PathField.class).requestFocusInWindow();
	}
	
	public DirectoryNode(Path path)
	{
		this.size = 0L;
		this.level = 0;
		this.depth = 1;
		this.subdirectoryCount = 0;
		this.fileCount = 0;
		this.totalDirectories = 0;
		this.totalFiles = 0;
		this.empty = true;
		this.children = null;
		// Example: a root at /home/user holds two separators, so its level is 2 and its
		// subdirectories get 3.
		this.level = string.strocc(file.separator(), file.absolutePath(path));
		this.path = path;
		// Scanning happens inside the constructor, so a root walks its entire subtree before
		// returning.
		if(file.isDirectory(path)) this.scan();
	}
	
	private DirectoryNode(Path path, int level)
	{
		this.size = 0L;
		this.level = 0;
		this.depth = 1;
		this.subdirectoryCount = 0;
		this.fileCount = 0;
		this.totalDirectories = 0;
		this.totalFiles = 0;
		this.empty = true;
		this.children = null;
		// Child nodes take the level passed down instead of counting separators.
		this.level = level;
		this.path = path;
		if(file.isDirectory(path)) this.scan();
	}
	
	public void printTree()
	{
		// Prints every descendant depth-first, but not this node itself.
		if(this.children == null) return;
		for(DirectoryNode child : this.children)
		{
			System.out.println("Name: " + file.absolutePath(child.path) 
				+ " Size: " + o.size.format(App.options.sizeUnitBase, child.size) 
				+ " Depth: " + child.depth 
				+ " NbDirectories:" + child.subdirectoryCount 
				+ " NbFiles: " + child.fileCount);
			child.printTree();
		}
	}
	
	public DirectoryNode findChild(Path path)
	{
		// Checks direct children only.
		if(this.children == null) return null;
		for(DirectoryNode child : this.children)
		{
			if(child.path.equals(path)) return child;
		}
		return null;
	}
	
	public DirectoryNode findDescendant(Path path)
	{
		// Checks direct children before recursing, then each subtree depth-first. The first match
		// wins, and this node's own path is never matched, so callers compare the root separately.
		if(this.empty || this.children == null) return null;
		for(DirectoryNode child : this.children)
		{
			if(child.path.equals(path)) return child;
		}
		for(DirectoryNode child : this.children)
		{
			DirectoryNode next = child.findDescendant(path);
			if(next != null) return next;
		}
		return null;
	}

	/**
	 * Sums file sizes recursively without building nodes or counting entries.
	 */
	private static long computeSize(Path path)
	{
		long size = 0L;
		Path[] items = file.list(path);
		if(items.length == 0) return size;
		for(Path item : items)
		{
			if(file.isDirectory(item)) size += computeSize(item);
			else size += file.size(item);
		}
		return size;
	}
	
	private void scan()
	{
		List<DirectoryNode> directories = new ArrayList<>();
		Path[] items = file.list(this.path);
		BasicFileAttributes attributes = file.attributes(this.path);
		// In inodeMode the directory's own attribute size is added on top of its contents.
		if(App.options.inodeMode) this.size += attributes.size();
		// An empty directory keeps empty true and has no children.
		if(items.length == 0)
		{
			this.empty = true;
			this.children = null;
			return;
		}
		for(Path item : items)
		{
			BasicFileAttributes meta = file.attributes(item);
			// An entry whose handling throws is left out of the sizes and counts, and the loop
			// moves on to the next one.
			try
			{
				if(meta.isDirectory())
				{
					// The child is fully scanned by its constructor before its size and totals are
					// added here.
					DirectoryNode child = new DirectoryNode(item, this.level + 1);
					this.size += child.size;
					if(child.depth >= this.depth) this.depth = child.depth + 1;
					this.subdirectoryCount++;
					this.totalDirectories += child.totalDirectories;
					this.totalFiles += child.totalFiles;
					directories.add(child);
				}
				else
				{
					this.size += meta.size();
					this.fileCount++;
				}
			}
			catch(Exception exception)
			{
			}
		}
		// Children's totals already include their own counts, so only this level's direct counts
		// are added. Example: two files plus one subdirectory holding three files gives totalFiles
		// 3 + 2 = 5 and totalDirectories 0 + 1 = 1.
		this.totalDirectories += this.subdirectoryCount;
		this.totalFiles += this.fileCount;
		// Set false once the listing had entries, even if the catch skipped every one of them.
		this.empty = false;
		this.children = this.subdirectoryCount > 0? directories.toArray(new DirectoryNode[this.subdirectoryCount]) : null;
	}
	
	public static DirectoryNode largestChild(Path path, DirectoryNode parent)
	{
		DirectoryNode[] children;
		// A path other than the parent's own is resolved through findDescendant; an unknown path
		// or a node without subdirectories returns null.
		if(!parent.path.equals(path))
		{
			DirectoryNode descendant = parent.findDescendant(path);
			if(descendant == null) return null;
			if(descendant.children == null) return null;
			children = descendant.children;
		}
		else children = parent.children;
		if(children == null) return null;
		long max = 0L;
		DirectoryNode largest = null;
		for(DirectoryNode child : children)
		{
			// Strict comparison starting from zero: ties keep the earlier child, zero-size
			// children are never chosen, and all-zero children give null.
			if(child.size > max)
			{
				max = child.size;
				largest = child;
			}
		}
		return largest;
	}
	
	public static boolean hasChildren(Path path, DirectoryNode parent)
	{
		// True only when the resolved node has at least one subdirectory; an unknown path gives
		// false.
		if(!parent.path.equals(path))
		{
			DirectoryNode descendant = parent.findDescendant(path);
			if(descendant == null) return false;
			if(descendant.children != null) return true;
			else return false;
		}
		if(parent.children != null) return true;
		else return false;
	}
}
