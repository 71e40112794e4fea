/*
 * Gathers the table values for one directory node into parallel lists, one index per listed entry,
 * and toRows turns them into an Object[rowCount][10] array. Its first eight columns match
 * ResultTable's headers, followed by the raw size and the path text. Subdirectories take their
 * size, totals and depth from the matching child node, while files read their size from the
 * filesystem and get zeros.
 */
package app;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import o.file;
import o.size;
import o.time;

public final class RowData {

    boolean empty;
    List<String> dates;
    List<Long> totalDirs;
    List<Long> totalFiles;
    List<Long> depths;
    List<String> sizeTexts;
    List<String> relSizes;
    List<String> typeSymbols;
    List<String> names;
    List<Long> sizes;
    List<String> paths;
    long totalSize;
    long rowCount;
    final DirectoryNode node;

    RowData(DirectoryNode dirNode) {
        node = dirNode;
        dates = new ArrayList();
        totalDirs = new ArrayList();
        totalFiles = new ArrayList();
        depths = new ArrayList();
        sizeTexts = new ArrayList();
        relSizes = new ArrayList();
        typeSymbols = new ArrayList();
        names = new ArrayList();
        sizes = new ArrayList();
        paths = new ArrayList();
        empty = false;
        totalSize = 0;
        rowCount = 0;

        // A node marked empty produces no rows and is flagged empty.
        if (dirNode.empty) {
            empty = true;
            return;
        }

        long fileSize;
        long td, tf, dp;
        String type;
        for (Path path : file.list(dirNode.path)) {
            if (file.isDirectory(path)) {
                DirectoryNode child;
                // A subdirectory with no matching child node is skipped, so it gets no row and
                // adds nothing to totalSize or rowCount.
                if ((child = dirNode.findChild(path)) == null) {
                    continue;
                }
                // "x" marks a child flagged empty and ">" one that can be opened.
                type = child.empty ? "x" : ">";
                fileSize = child.size;
                td = child.totalDirectories;
                tf = child.totalFiles;
                dp = child.depth;
            } else {
                fileSize = file.size(path);
                td = 0; // total directories
                tf = 0; // total files
                dp = 0; // depth
                type = ".";
            }

            dates.add(time.format(file.mdate(path)));
            totalDirs.add(td);
            totalFiles.add(tf);
            depths.add(dp);
            sizeTexts.add(size.format(App.options.sizeUnitBase, fileSize));
            // Share of the parent's size with two decimals, e.g. 250 of 1000 gives "25.00";
            // Locale.ROOT keeps a '.' separator so Float.parseFloat in ResultTable can read it
            // back.
            relSizes.add(String.format(Locale.ROOT, "%4.2f", ((float) fileSize / dirNode.size) * 100));
            typeSymbols.add(type);
            names.add(file.name(path));
            sizes.add(fileSize);
            paths.add(path.toString());

            totalSize += fileSize;
            rowCount++;
        }
    }

    public final Object[][] toRows() {
        // Row i takes index i from every list; the lists stay the same length because each loop
        // pass adds to all of them once.
        var rowData = new Object[(int) rowCount][10];
        for (int i = 0; i < rowCount; i++) {
            rowData[i][0] = dates.get(i);
            rowData[i][1] = totalDirs.get(i);
            rowData[i][2] = totalFiles.get(i);
            rowData[i][3] = depths.get(i);
            rowData[i][4] = sizeTexts.get(i);
            rowData[i][5] = relSizes.get(i);
            rowData[i][6] = typeSymbols.get(i);
            rowData[i][7] = names.get(i);
            rowData[i][8] = sizes.get(i);
            rowData[i][9] = paths.get(i);
        }
        return rowData;
    }
}
