/*
 * Draws a pie chart of the RowData rows into this image; all drawing happens in the constructor,
 * which disposes the graphics at the end. A row gets its own slice only if its share is at least
 * 16 per mille of the total, and the smaller rows are merged into one Others slice drawn after the
 * loop. Each slice of its own gets a beam from the rim, a label, and an entry in each of the
 * parallel lists paths, types, labelBounds, labels, tooltips and sliceAngles, so the same index in
 * every list means the same slice. The Others slice is drawn and labelled but adds no list
 * entries. The total size is written at the centre.
 */
package app;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import o.font;
import o.shape;
import o.util.Colors;

public final class PieChartImage  extends BufferedImage {

    private final int radius;
    final Point center;

    private final Rectangle bounds;
    final List<String>  paths = new ArrayList<>();
    final List<String>  types = new ArrayList<>();
    final List<Rectangle>  labelBounds = new ArrayList<>();
    final List<String>  labels = new ArrayList<>();
    final List<String>  tooltips = new ArrayList<>();
    /**
     * Each element holds {start, end} in radians, measured counterclockwise from the positive x
     * axis with no overlap degree.
     */
    final List<double[]>  sliceAngles = new ArrayList<>();

    private final Font boldFont;
    private final Font plainFont;
    private final Graphics2D graphics;

    private final RowData stats;

    public final Point getCenter() { return this.center; }
    public final List<String> getPaths() { return this.paths; }
    public final List<String> getTypes() { return this.types; }
    public final List<Rectangle> getLabelBounds() { return this.labelBounds; }
    public final List<String> getLabels() { return this.labels; }
    public final List<String> getTooltips() { return this.tooltips; }
    public final List<double[]> getSliceAngles() { return this.sliceAngles; }

    public PieChartImage(RowData stats, Dimension dimension) {
        super(dimension.width, dimension.height, BufferedImage.TYPE_INT_RGB);

        this.boldFont = font.factory(12, Color.black, "sans", "bold");
        this.plainFont = font.factory(12, Color.black, "sans", "regular");

        this.stats = stats;
        this.radius = App.options.pieDiameter / 2;
        this.bounds = new Rectangle(0, 0, dimension.width, dimension.height);
        this.center = new Point(this.bounds.width / 2, this.bounds.height / 2);

        // This context is used by every draw method, so none of them can run after the dispose at
        // the end of the constructor.
        this.graphics = (Graphics2D) this.getGraphics();
        this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.graphics.setColor(Color.white);
        this.graphics.fillRect(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
        this.graphics.setColor(Color.lightGray);
        this.graphics.drawRect(this.bounds.x, this.bounds.y, this.bounds.width - 1, this.bounds.height - 1);

        boolean hasSmallParts = false;
        long cumSize = 0;
        long displaySize = stats.totalSize;
        boolean noSize = false;
        // With every row counted as 1 the pie divides evenly, and noSize makes every displayed
        // size read as 0.
        if (stats.totalSize == 0) {  // Happens when All sizes are 0.
            displaySize = stats.rowCount;  // IOW all display sizes are 1.
            noSize = true;
        }

        for (int i = 0; i < stats.rowCount; i++) {
            // A row of size 0 still counts as 1 and so can never take a zero arc.
            long displayPartSize = stats.sizes.get(i) > 0 ? stats.sizes.get(i) : 1;
            // Integer per-mille share; for example, part 150 of 10000 gives 15 and is treated as
            // small, while part 160 gives 16 and keeps its own slice. Small parts are not added to
            // cumSize, so their whole remainder ends up in Others.
            if ((displayPartSize * 1000 / displaySize) < 16) {  // 1/64 = 15.625
                hasSmallParts = true;
            }
            else {
                // The product is computed in long and divided before conversion, so start angles
                // are whole degrees.
                double startAngle = cumSize * 360 / displaySize;
                double arc;
                // The last slice, when there is no Others slice, closes the circle and takes up
                // the truncation. For example, sizes 2, 2, 3 of 7 give starts 0, 102 and 205, with
                // arcs 102, 102 and 155.
                if (i == stats.rowCount - 1 && !hasSmallParts) {
                    arc = 360 - startAngle;
                    this.drawSlice(startAngle, arc);
                }
                else {
                    arc = displayPartSize * 360 / displaySize;
                    // Each slice is drawn one degree wider than its share, so neighbouring slices overlap.
                    this.drawSlice(startAngle, arc + 1);
                    cumSize += displayPartSize;
                }
                // The beam points through the middle of the slice, in radians.
                double stopAngle = Math.toRadians(startAngle + (arc / 2.0));
                Point stopPoint = this.drawBeam(stopAngle);
                this.addEntry(i, stopPoint, stopAngle);
                this.paths.add(stats.paths.get(i));
                this.types.add(stats.typeSymbols.get(i));
                // The stored angles leave out the extra overlap degree.
                this.sliceAngles.add(new double[] {Math.toRadians(startAngle), Math.toRadians(startAngle + arc)});
            }
        }
        if (hasSmallParts) {
            // Comments in the above loop apply to the code in this block as well.
            double startAngle = cumSize * 360 / displaySize;
            double arc = 360 - startAngle;
            this.drawSlice(startAngle, arc);
            double stopAngle = Math.toRadians(startAngle + (arc / 2.0));
            Point stopPoint = this.drawBeam(stopAngle);
            // All of the space not taken by kept slices, including the rounding left over from
            // them.
            long othersSize = displaySize - cumSize;
            String size = o.size.format(App.options.sizeUnitBase, noSize ? 0 : othersSize).trim();
            // For example, 30 of 10000 gives 0.3, which is shown as "< 1".
            float f = (float) (othersSize * 100) / displaySize;
            String percent = f < 1 ? "< 1" : String.format("%4.2f", f);
            this.drawOthers(size, percent, stopPoint, stopAngle);
        }

        String sizeText = o.size.format(App.options.sizeUnitBase, noSize ? 0 : displaySize);
        this.drawCenterText(sizeText);
        this.graphics.dispose();
    }

    private void drawCenterText(String text) {
        // A white disc over the middle of the pie makes room for the total.
        shape.fillCircle(graphics, this.center.x, this.center.y, 100, Color.white);
        shape.drawCircle(graphics, this.center.x, this.center.y, 100, Color.lightGray);
        graphics.setFont(font.factory(12, Color.black, "sans", "bold"));
        graphics.setColor(new Color(150, 150, 150));
        Rectangle textBounds = shape.stringBounds(graphics, text);
        // The text is centred horizontally, and the y value is half the height below centre
        // because drawString places the text by its baseline.
        graphics.drawString(text, center.x - (int) (textBounds.width / 2), center.y + (int) (textBounds.height / 2));
    }

    private void drawSlice(double startAngle, double arc) {
        // Each slice takes its fill from Colors.get, and both angles are truncated to int degrees,
        // counterclockwise from 3 o'clock.
        this.graphics.setPaint(Colors.get());
        this.graphics.fillArc(
            this.center.x - this.radius,
            this.center.y - this.radius,
            App.options.pieDiameter,
            App.options.pieDiameter,
            (int) startAngle,
            (int) arc);
        this.graphics.setColor(Color.lightGray);
        this.graphics.drawArc(
            this.center.x - this.radius,
            this.center.y - this.radius,
            App.options.pieDiameter,
            App.options.pieDiameter,
            (int) startAngle,
            (int) arc);

        this.graphics.setColor(Color.lightGray);
        double angle = Math.toRadians(startAngle);
        int x2 = (int) (this.center.x + Math.cos(angle) * this.radius);
        // The sine is subtracted because screen y grows downward.
        int y2 = (int) (this.center.y - Math.sin(angle) * this.radius);
        this.graphics.drawLine(this.center.x, this.center.y, x2, y2);
        angle = Math.toRadians(startAngle + arc);
        x2 = (int) (this.center.x + Math.cos(angle) * this.radius);
        y2 = (int) (this.center.y - Math.sin(angle) * this.radius);
        this.graphics.drawLine(this.center.x, this.center.y, x2, y2);
    }

    private Point drawBeam(double angle) {
        double sin = Math.sin(angle);
        double cos = Math.cos(angle);
        this.graphics.setColor(Color.black);
        int beamLength = App.options.beamLength;
        // This part keeps the beams within a nearly diamond shape.
        if (cos > -.6 && cos < .6) {
            // Near the top and bottom the beam gets longer: at cos 0 it adds 60 px, and at |cos|
            // 0.5 it adds 10 px.
            beamLength = (int) (beamLength + (60 - (Math.abs(cos) * 100)));
        }
        // Beams start 15 px outside the rim.
        int x1 = (int) (this.center.x + cos * (this.radius + 15));
        int x2 = (int) (this.center.x + cos * (this.radius + 15 + beamLength));
        int y1 = (int) (this.center.y - sin * (this.radius + 15));
        int y2 = (int) (this.center.y - sin * (this.radius + 15 + beamLength));
        this.graphics.drawLine(x1, y1, x2, y2);
        // The outer end is where the label is placed.
        return new Point(x2, y2);
    }

    private void drawLabel(String label, Point stopPoint, double stopAngle) {
        Rectangle labelBounds = shape.stringBounds(this.graphics, label);
        double cos = Math.cos(stopAngle);
        int x = 0;
        int y = 0;
        // On the left half the label ends 5 px left of the beam tip, and on the right half it
        // starts 5 px right of it.
        if (cos <= 0) {
            x = stopPoint.x - labelBounds.width - 5;
            y = stopPoint.y + 5;
        }
        else {
            x = stopPoint.x + 5;
            y = stopPoint.y + 5;
        }
        this.graphics.drawString(label, x, y);
        // The stored rectangle's top is the baseline minus the text height, so it covers the drawn
        // text.
        this.labelBounds.add(new Rectangle(x, y - labelBounds.height, labelBounds.width, labelBounds.height));
    }

    private void addEntry(int index, Point stopPoint, double stopAngle) {
        // Rows with the type symbol ">", which tooltipText treats as directories, are labelled in
        // bold.
        this.graphics.setFont((stats.typeSymbols.get(index).equals(">")) ? this.boldFont : this.plainFont);
        String f = stats.names.get(index);
        // Names longer than 35 characters become their first 31 characters plus "...".
        f = f.length() > 35 ? f.substring(0, 31) + "..." : f;
        String label = f + " : " + stats.sizeTexts.get(index) + "  " + stats.relSizes.get(index) + "%";
        this.drawLabel(label, stopPoint, stopAngle);
        this.labels.add(label);
        this.tooltips.add(this.tooltipText(index));
    }

    private void drawOthers(String size, String percent, Point stopPoint, double stopAngle) {
        this.graphics.setFont(this.plainFont);
        // This label is drawn but not added to labels or labelBounds.
        String label = "Others : " + size + "  " + percent + "%";
        this.drawLabel(label, stopPoint, stopAngle);
    }

    private String labelText(int index) {
        String f = stats.names.get(index);
        f = f.length() > 35 ? f.substring(0, 31) + "..." : f;
        return f + " : " + stats.sizeTexts.get(index) + "  " + stats.relSizes.get(index) + "%";
    }

    private String tooltipText(int index) {
        String nbsp = "&nbsp;";
        String nbsp3 = nbsp + nbsp + nbsp;
        String br2 = "<br><br>";
        // Any symbol other than ">" is reported as a file.
        String type = stats.typeSymbols.get(index).equals(">") ? "directory" : "file";
        String name = stats.names.get(index);
        name = name.length() > 75 ? name.substring(0, 71) + "..." : name;
        String path = stats.paths.get(index);
        // Names and paths longer than 75 characters are cut to their first 71 characters plus
        // "...".
        path = path.length() > 75 ? path.substring(0, 71) + "..." : path;

        // The HTML tooltip uses &nbsp; between fields so they stay together on one line, and
        // double breaks to separate the groups.
        return "<html>Modified:" + nbsp +
            stats.dates.get(index) + nbsp3 +
            "Type:" + nbsp + type + nbsp3 +
            "Size:" + nbsp + stats.sizeTexts.get(index) + nbsp3 + stats.relSizes.get(index) + "%" +
            br2 +
            "Bytes:" + nbsp + stats.sizes.get(index) + nbsp3 +
            "Depth:" + nbsp + stats.depths.get(index) + nbsp3 +
            "Files:" + nbsp + stats.totalFiles.get(index) + nbsp3 +
            "Directories:" + nbsp + stats.totalDirs.get(index) +
            br2 +
            "Name:" + nbsp + name +
            br2 +
            "Path:" + nbsp + path +
            "</html>";
    }
}
