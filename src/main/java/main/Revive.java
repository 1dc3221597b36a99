/*
 * Shows a game-over dialog with restart and quit buttons, built on a local JDialog rather than on
 * the Revive instance itself. Its close button is disabled, so one of the two buttons must be
 * pressed.
 */
package main;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pelbeza.Player;

/**
 * This class represent a Dialog to specify the condition of the game (over) and
 * if the user want to restart or quit.
 *
 */
public class Revive extends JDialog {

	private static final long serialVersionUID = 7279608457269462511L;
	
	public Revive() {
		final JDialog dialog = new JDialog();
		final JLabel gameOverPrint = new JLabel("GAME OVER");
		final JPanel panelsouth = new JPanel();	
		final JButton restart = new JButton("restart");
		final JButton quit = new JButton("quit");
		
		dialog.setSize(200, 200);
		dialog.setLayout(new BorderLayout());
		panelsouth.setLayout(new FlowLayout());
		dialog.add(panelsouth, BorderLayout.SOUTH);
		dialog.add(gameOverPrint, BorderLayout.NORTH);
		
		panelsouth.add(restart, BorderLayout.SOUTH);
		panelsouth.add(quit, BorderLayout.SOUTH);
		dialog.setVisible(true);
	
		// Restart only restores health; quit clears both the player's alive flag and Gwindow's
		// open flag, either of which stops the game loop.
		restart.addActionListener(e->{
			Player.setHealt();
			dialog.dispose();
		});
		
		quit.addActionListener(e->{
			Player.setAlive(false);
			Gwindow.setOpened(false);
			dialog.dispose();
			Gwindow.setOpened(false);
		});
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	}
}
