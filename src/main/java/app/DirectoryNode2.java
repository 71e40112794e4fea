/*
 * Builds an in-memory tree of a directory by scanning the filesystem as each node is constructed,
 * so the whole subtree is read before the public constructor returns. Each node sums file sizes
 * and its children's sizes, counts direct and total subdirectories and files, and records
 * subDepth, the height of its subtree. The root's depth comes from its absolute path, and each
 * child gets its parent's depth plus one. Lookups match paths with equals, and the static helpers
 * resolve a path to a node before inspecting its children.
 */
package app;

import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

import o.file;
import o.string;

public final class DirectoryNode2 {

    public long size = 0;
    public int depth = 0;
    /**
     * 1 for a node without subdirectory children, otherwise one more than its tallest child.
     */
    public int subDepth = 1;
    public int dirCount = 0;
    public int fileCount = 0;
    public int totalDirCount = 0;
    public int totalFileCount = 0;
    public final Path path;
    /**
     * Stays true for a non-directory or an empty listing; scan clears it once any entry exists,
     * even if every entry is a file.
     */
    public boolean empty = true;
    /**
     * Subdirectory nodes only; null rather than an empty array when there are none.
     */
    public DirectoryNode2[] children = null;

    public DirectoryNode2(Path dir) {
        depth = string.strocc(file.separator(), file.absolutePath(dir));
        path = dir;
        if (!file.isDirectory(path)) {
            return;
        }
        scan();
    }

    private DirectoryNode2(Path dir, int depth) {
        this.depth = depth;
        path = dir;
        if (!file.isDirectory(path)) {
            return;
        }
        scan();
    }

    /**
     * Prints descendants depth-first, each before its own children, but never this node; the Depth
     * label shows subDepth.
     */
    public final void printTree() {
        if (children == null) {
            return;
        }
        for (var child : children) {
            System.out.println("Name: " + file.absolutePath(child.path)
                             + " Size: " + o.size.format(App.options.sizeUnitBase, child.size)
                             + " Depth: " + child.subDepth
                             + " NbDirectories:" + child.dirCount
                             + " NbFiles: " + child.fileCount);
            child.printTree();
        }
    }

    public final DirectoryNode2 findChild(Path childPath) {
        if (children == null) {
            return null;
        }
        for (var child : children) {
            if (child.path.equals(childPath)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Checks all direct children before recursing, so a match one level down is found without
     * walking deeper subtrees; this node itself is never matched.
     */
    public final DirectoryNode2 findDescendant(Path path) {
        if (empty || children == null) {
            return null;
        }
        for (var child : children) {
            if (child.path.equals(path)) {
                return child;
            }
        }
        for (var child : children) {
            DirectoryNode2 descendant;
            if ((descendant = child.findDescendant(path)) != null) {
                return descendant;
            }
        }
        return null;
    }

    private static long computeSize(Path dir) {
        Path[] items;

        if ((items = file.list(dir)).length == 0) {
            return 0;
        }

        long totalSize = 0;
        for (Path path : items) {
            if (file.isDirectory(path)) {
                totalSize += computeSize(path);
            } else {
                totalSize += file.size(path);
            }
        }

        return totalSize;
    }

    private void scan() {
        List<DirectoryNode2> tempChildren = new ArrayList<>();
        Path[] dirItems = file.list(path);
        BasicFileAttributes rootAttrs = file.attributes(path);
        if (App.options.inodeMode) {
            size += rootAttrs.size();
        }

        if (dirItems.length == 0) {
            empty = true;
            children = null;
            return;
        }

        BasicFileAttributes fileAttrs;
        for (Path itemPath : dirItems) {
            fileAttrs = file.attributes(itemPath);
            // An exception while handling one entry is swallowed and the scan continues with the
            // next entry.
            try {
                if (fileAttrs.isDirectory()) {
                    DirectoryNode2 dirNode = new DirectoryNode2(itemPath, depth + 1);
                    size += dirNode.size;
                    // Example: subDepth 1 and a child with subDepth 1 gives 2; a later child with
                    // subDepth 3 raises it to 4.
                    if (dirNode.subDepth >= subDepth) {
                        subDepth = dirNode.subDepth + 1;
                    }
                    dirCount++;
                    totalDirCount += dirNode.totalDirCount;
                    totalFileCount += dirNode.totalFileCount;
                    tempChildren.add(dirNode);
                } else {
                    size += fileAttrs.size();
                    fileCount++;
                }
            } catch (Exception ignored) {
            }
        }
        totalDirCount += dirCount;
        totalFileCount += fileCount;

        empty = false;
        children = dirCount > 0 ? tempChildren.toArray(new DirectoryNode2[dirCount]) : null;
    }

    // Returns the largest direct subdirectory of the node found at the given path
    public static DirectoryNode2 findLargestChild(Path path, DirectoryNode2 node) {
        final DirectoryNode2[] children;
        if (node.path.equals(path)) {
            if (node.children == null) {
                return null;
            }
            children = node.children;
        } else {
            DirectoryNode2 descendant;
            if ((descendant = node.findDescendant(path)) == null) {
                return null;
            }
            if (descendant.children == null) {
                return null;
            }
            children = descendant.children;
        }
        // The strict test starting from 0 means zero-size children are never chosen and an
        // all-zero list returns null; on a tie the first child is kept.
        long maxSize = 0;
        DirectoryNode2 largest = null;
        for (var child : children) {
            if (child.size > maxSize) {
                maxSize = child.size;
                largest = child;
            }
        }
        return largest;
    }

    /**
     * False both for a path not in the tree and for a directory whose entries are all files.
     */
    public static boolean hasChildren(Path parentDirPath, DirectoryNode2 rootDirNode) {
        if (rootDirNode.path.equals(parentDirPath)) {
            return rootDirNode.children != null;
        }
        DirectoryNode2 node;
        if ((node = rootDirNode.findDescendant(parentDirPath)) == null) {
            return false;
        }
        return node.children != null;
    }
}
