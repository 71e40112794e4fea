// Stand-in for the o library (not served by any registry): a labelled whole-number spinner.
package o.swing;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class NumericSpinner extends JPanel {

	private final SpinnerNumberModel model;

	public NumericSpinner(String label, int value, int min, int max, int step) {
		model = new SpinnerNumberModel(value, min, max, step);
		add(new JLabel(label));
		add(new JSpinner(model));
	}

	public void set(int value) {
		model.setValue(value);
	}

	public int getValue() {
		return model.getNumber().intValue();
	}
}
