/*
 * Shows the score once a level ends: the constructor reads four values from ScoreController into
 * labels and stacks them with an ok button in a five-row, one-column grid dialog; pressing ok
 * resets the scores and closes the dialog.
 */
package view;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import main.ScoreController;

//score view used at the end of each levels
public class ScoreView extends JDialog {

	private static final long serialVersionUID = -1683851458294435933L;
	final static int WIDTH = 200;
	final static int HEIGTH = 200;
	final static int ROWS = 5;
	final static int COLUMNS = 1;

	public ScoreView() {
		final JDialog dialog = new JDialog();
		final JLabel enemyScore = new JLabel("enemy slayed :" + ScoreController.getEnemyScore());
		final JLabel kunaiScore = new JLabel("kunai score :" + ScoreController.getKunaiScore());
		final JLabel timeElapsed = new JLabel("time score " + ScoreController.getTimeScore());
		final JLabel finalScore = new JLabel("total :" + ScoreController.getScore());
		final JButton button = new JButton("ok");
		dialog.setSize(WIDTH, HEIGTH);
		// ROWS is 5 so each of the five components added below gets its own row.
		dialog.setLayout(new GridLayout(ROWS, COLUMNS));
		dialog.add(enemyScore);
		dialog.add(kunaiScore);
		dialog.add(timeElapsed);
		dialog.add(finalScore);
		dialog.add(button);
		dialog.setVisible(true);
		// With the window close button disabled, ok is how this dialog gets closed, so the scores
		// are reset whenever it closes.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		button.addActionListener(e -> {
			ScoreController.Reset();
			dialog.dispose();
		});
	}

}
