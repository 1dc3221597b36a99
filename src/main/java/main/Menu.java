/*
 * Builds the launcher frame: a background label as content pane holding a column of buttons for
 * start, options, quit and character choice, plus an options dialog with control checkboxes. Start
 * opens a Gwindow only when none is open, after resetting the player's alive flag and health. The
 * character chooser swaps the button column for three image buttons that pass an image path to
 * Player.change. Image reads in the constructor pass IOException to the caller, while reads inside
 * listeners only print a message.
 */
package main;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;

import movements.KeyManager;

import pelbeza.Player;

/**
 * 
 * This class represent the Launcher Menu of the game.
 *
 */
public class Menu extends JFrame {
	private static final long serialVersionUID = 1058307448062534523L;
	/**
	 * Set by setFrameResolution and read through getXProp and getYProp; both stay 0.0 until a Menu
	 * is built.
	 */
	private static double xProp;
	private static double yProp;
	private static final int DIVIDER = 2;
	
	private final JButton start;
	private final JButton options;
	private final JButton quit ;
	private final JLabel sfondo;
	private final JLabel label; 
	private final JButton choose;
	private final JCheckBox sound;
	private final JCheckBox classic;
	private final JCheckBox letters;
	private final JDialog dialog;
	private final JButton icon;
	
	public Menu() throws IOException, UnsupportedAudioFileException, LineUnavailableException {
		this.start = new JButton("START");
		this.options = new JButton("OPTIONS");
		this.quit = new JButton("QUIT");
		this.sfondo = new JLabel(new ImageIcon(ImageIO.read(getClass().getResource("/Sfondomenu.png"))));
		this.label = new JLabel(); 
		this.choose = new JButton("CHOOSE PG");
		this.sound = new JCheckBox("Sound"); 
		this.classic = new JCheckBox("To move: left,up,right");
		this.letters = new JCheckBox("To move: A,W,D");
		this.dialog = new JDialog();
		this.icon = new JButton(new ImageIcon(ImageIO.read(getClass().getResource("/thor.png"))));
		
		// Runs before any listener is attached, so it always precedes a Start click.
		Player.setInit();
		try {
		    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception ex) {
			System.out.println("errore caricamenti impostazioni di design");
		}
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setContentPane(sfondo);
		setFrameResolution();
		
		// Six grid rows for five components leave one empty row at the bottom; the background
		// label has no layout manager by default, so the explicit size and location below apply.
		label.setLayout(new GridLayout(6,1)); 
		label.setSize(new Dimension(200,200));
		label.setLocation(200, 100);
		label.add(this.start);
		label.add(this.options);
		label.add(this.quit);
		label.add(this.choose);
		label.add(this.icon);
		label.setOpaque(false);
		add(label);
		
		setVisible(true);
		setResizable(false);
        this.sound.setSelected(true);
        this.classic.setSelected(true);
        this.letters.setSelected(false);
		
        // Recomputes the half-screen size and applies it to the background, so pack() below sizes
        // the frame to it.
        sfondo.setPreferredSize(setFrameResolution());
        

		dialog.setSize(200, 200);
		dialog.setLayout(new FlowLayout());
		
		dialog.add(this.sound);
		dialog.add(this.classic);
		dialog.add(letters);
		
		pack();
		
		this.start.addActionListener(e->{
			// The guard allows one game window at a time; isOpened is set before constructing
			// Gwindow because its run loop exits at once when the flag is false.
			if(!Gwindow.isFrameOpened()) {
				Gwindow.setOpened(true);
				Player.setAlive(true);
				Player.setHealt();
				new Gwindow();
			}
		});
		
		this.quit.addActionListener(e->{
			// Ends the JVM with status 1.
			System.exit(1);
		});
		
		// The two checkboxes act as a pair: clicking either unchecks the other and sets
		// KeyManager's mode, so the mode follows the last box clicked even when that click
		// unchecks it.
		this.classic.addActionListener(i-> {
				this.letters.setSelected(false);
				KeyManager.setClassicMovements(true);
			});
		this.letters.addActionListener(i-> {
				this.classic.setSelected(false);
				KeyManager.setClassicMovements(false);
			});
		this.options.addActionListener(e->{
			dialog.setVisible(true);
		});
		
		
		// Hides the button column and overlays a three-button chooser at the same position; each
		// choice removes the chooser, shows the column again and puts the chosen image on the icon
		// button.
		this.choose.addActionListener(e->{
			try {
			this.label.setVisible(false);
			final JButton ninja = new JButton(new ImageIcon(ImageIO.read(getClass().getResource("/ninja.png"))));
			final JButton warrior = new JButton(new ImageIcon(ImageIO.read(getClass().getResource("/warrior.png"))));
			final JButton thor = new JButton(new ImageIcon(ImageIO.read(getClass().getResource("/thor.png"))));
			
			final JLabel chooser = new JLabel(); 
			chooser.setLayout(new GridLayout(3,1)); 
			chooser.setSize(new Dimension(200,200));
			chooser.setLocation(200, 100);
			chooser.add(thor);
			chooser.add(warrior);
			chooser.add(ninja);
			chooser.setOpaque(false);
			sfondo.add(chooser);
			chooser.setVisible(true);
			ninja.addActionListener(a->{
				try {
					Player.change("/ninja.png");
					chooser.removeAll();
					sfondo.remove(chooser);
					this.label.setVisible(true);
					this.icon.setIcon(new ImageIcon(ImageIO.read(getClass().getResource("/ninja.png"))));
				} catch (IOException e11) {
					System.out.println("errore caricamenti immagine ninja");
				}			
			});
			
			thor.addActionListener(b->{
				try {
					Player.change("/thor.png");
					chooser.setVisible(false);
					sfondo.remove(chooser);
					this.label.setVisible(true);
					this.icon.setIcon(new ImageIcon(ImageIO.read(getClass().getResource("/thor.png"))));
				} catch (IOException e11) {
					System.out.println("errore caricamenti thor");
				}			
			});
			
			warrior.addActionListener(c->{
				try {
					Player.change("/warrior.png");
					chooser.removeAll();
					sfondo.remove(chooser);
					this.icon.setIcon(new ImageIcon(ImageIO.read(getClass().getResource("/warrior.png"))));
					this.label.setVisible(true);
				} catch (IOException e11) {
					System.out.println("errore caricamenti immagine");
				}			
			});
			
		} catch (IOException e1) {
			System.out.println("errore caricamenti immagine");
		}
		});
	}

	/**
	 * Yields half the screen in both directions: on 1920x1080, xProp = 1920/1.0/2 = 960 and yProp
	 * = 1080/2.0/2 = 270, giving 960 by 2*270 = 540. Unlike Gwindow's xProp, these values are
	 * pixel sizes, not scale factors.
	 */
	private Dimension setFrameResolution() {
		xProp = ((Toolkit.getDefaultToolkit().getScreenSize().getWidth()))
				/1.0/DIVIDER;
		yProp = ((Toolkit.getDefaultToolkit().getScreenSize().getHeight()))
				/2.0/DIVIDER;
		final Dimension dimension = new Dimension((int) (1.0*xProp)
				,(int) (2.0*yProp));
		setPreferredSize(dimension);
		return dimension;
	}
	
	public static double getXProp() {
		return xProp;
	}
	
	public static double getYProp() {
		return yProp;
	}
}
