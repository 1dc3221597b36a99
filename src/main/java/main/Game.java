/*
 * Entry point: constructs the launcher Menu and logs, at SEVERE level, any exception its
 * constructor throws, such as a failed image read.
 */
package main;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Game {
	private static Logger logger = Logger.getLogger(Game.class.getName());
	private static final String ERROR_MESSAGE = "Unable to start the launcher menu!";

	public static void main(final String[] args) {
		try {
		    new Menu();
		} catch (Exception e) {
			logger.log(Level.SEVERE, ERROR_MESSAGE, e);
		}
	}
}
