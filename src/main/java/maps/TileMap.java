package maps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import main.Gwindow;

import view.DrawMap;

/**
 * Tile grid read from a text stream, plus a scroll offset clamped so the 800x416 view stays inside
 * the map.
 */
public class TileMap implements ITileMap{

	
	/**
	 * coordinates.
	 */
    private int currentX;
    private int currentY;
    
    /**
     * map size.
     */
    private final int tileSize;
    private int [][] map;
    private int mapWidth;
    private int mapHeight;
    
    /**
     * limits
     */
    private int maxLimitX;
    private int maxLimitY;
    private int minLimitX;
    private int minLimitY;
    
    
    
    /**
     * draw numbers
     */
    private int columnsToDraw;
    private int rowsToDraw; 
    private int columnsDrawable;
    private int rowsDrawable;
    

    /**
     *  righe/colonne extra da disegnare oltre quelle visibili sullo schermo.
     */
	private static final int DRAW_OFFSET = 2;
	  
	/**
	 * Cosntructor of an drawable map composed of tiles.
	 * 
	 * @param mapStream stream of the map
	 * @param tilesize the size of the tiles in the map.
	 */
    public TileMap(final InputStream mapStream , final int tilesize){
    	
    	this.tileSize = tilesize;
    	
    	try(final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(mapStream))){
    		
    		// Stream format is a width line, a height line, then height lines of width numbers
    		// separated by single spaces.
    		this.mapWidth = Integer.parseInt(bufferedReader.readLine());
    		this.mapHeight = Integer.parseInt(bufferedReader.readLine());
    		this.map = new int[this.mapHeight][this.mapWidth];
    	
    		// This is the lowest scroll offset: view size minus map size. For example, 100 tiles
    		// of 32 pixels gives 800 - 3200 = -2400. maxLimitX and maxLimitY keep their default of
    		// 0, so offsets are never positive.
    		this.minLimitX = Gwindow.WIDTH - this.mapWidth * tileSize;
    		this.minLimitY = Gwindow.HEIGHT - this.mapHeight * tileSize;

    	
    		//read data map
    		String line;
    		String [] pieces;
    		for(int row = 0; row < this.mapHeight; row++){
    			line = bufferedReader.readLine();
    		
    			// A missing row leaves that row all 0. A row with fewer than width numbers throws
    			// ArrayIndexOutOfBoundsException, and a non-numeric piece throws
    			// NumberFormatException.
    			if(line != null){
    				pieces = line.split(" ");
    				for(int col = 0; col < this.mapWidth; col++){
    					this.map[row][col] = Integer.parseInt(pieces[col]);
    				}
    			}
    		
    		}
    		
    		// Runs once the grid is filled; columnsToDraw and rowsToDraw are still 0 at this
    		// point.
    		new DrawMap(this);
    		 /*
    	     * prendo il numero di colonne e file visibili nello schermo (800x416)
    	     * e aggiungo DRAW_OFFSET righe/colonne per il moto.
    	     */
    		this.columnsToDraw = (Gwindow.WIDTH / this.tileSize) + DRAW_OFFSET;
    		// With 32-pixel tiles this gives 416/32 + 2 = 15 rows and 800/32 + 2 = 27 columns.
    		this.rowsToDraw = (Gwindow.HEIGHT /this.tileSize) + DRAW_OFFSET ;
    		

    	}catch(IOException e){
    		// On an I/O error the grid can be left null or only partly filled.
    		Gwindow.setOpened(false);
    	}
    	
    	
    }


    @Override
	public void setX(final int newX){
    	
    	this.currentX = newX;
    	
    	// Clamps between minLimitX and 0.
    	if(this.currentX < this.minLimitX){
    		this.currentX = this.minLimitX;
    	}
    	
    	if(this.currentX > this.maxLimitX){
    		this.currentX = this.maxLimitX;
    	}
    	// The offset is zero or negative, so negating it gives the first visible column. For
    	// example, -100 with 32-pixel tiles gives column 3.
    	this.columnsDrawable = (-this.currentX) / this.tileSize;
    	
    }

    @Override
	public void setY(final int newY){
    	this.currentY = newY;
    	
    	if(this.currentY < this.minLimitY){
    		this.currentY = this.minLimitY ;
    	}
    	
    	if(this.currentY > this.maxLimitY){
    		this.currentY = this.maxLimitY ;
    	}
    	
    	// Same as columns: -70 with 32-pixel tiles gives row 2.
    	this.rowsDrawable = (-this.currentY)/this.tileSize;
    	
    	
    }

    @Override
	public int getX(){
    	return this.currentX;
    }
    @Override
	public int getY(){
    	return this.currentY;
    }
    

    
    /**
     * This method return the x-plane every point of the tiles
     * divided in tileSize.
     * @param currentX the current x plane in the map.
     *                 
     * @return x-plane in map divided of the tileSize.
     * 
     */
    @Override
	public int getTileAtColX(final double currentX){
    	
    	// Truncates toward zero, so any coordinate between -tileSize and 0 still maps to column 0.
    	return (int) (currentX / this.tileSize );
    }
    
    /**
     * This method return the y-plane every point of the tiles
     * divided in tileSize.
     * @param currentY the current y plane in the map.
     * @return y-plane in map divided of the tileSize.
     */
    @Override
	public int getTileAtRowY(final double currentY){
    	return (int) (currentY / this.tileSize );  	 	
    }

    @Override
	public int getNumericValue(final int row , final int col){
    	// No bounds check: indexes outside the grid throw ArrayIndexOutOfBoundsException.
    	return this.map[row][col];
    }
    
    @Override
	public int getTileSize(){
    	return this.tileSize;
    }
    
    
    
    @Override
	public int getHeight(){
    	return this.mapHeight;
    }
    
    @Override
	public int getWidth(){
    	return this.mapWidth;
    }


	@Override
	public int getRowsDrawable() {
		return this.rowsDrawable;
	}


	/**
	 * Get the number of rows to Draw.
	 * 
	 * <p> We would like only to draw the map that we can see
	 * so we determinate how many rows we can see , stuff at top
	 *  or bottom are redundant.
	 * </p>
	 * 
	 * @return number of rows to draw in map.
	 */
	@Override
	public int getNumberRowsToDraw() {
		return this.rowsToDraw;
	}

	/**
	 * get the first column to draw, derived from the current x offset.
	 * 
	 * @return current first drawable column
	 */
	@Override
	public int getColumnsDrawable() {
		return this.columnsDrawable;
	}

	 /**
     * get the total number of columns to draw.
     * <p> We would like only to draw the map that we can see
	 * so we determinate how many columns we can see , stuff at left
	 *  or right are redundant.
     * </p>
     * @return total number of columns to draw.
     */
	@Override
	public int getNumberColumnsToDraw() {
		return this.columnsToDraw;
	}
   
}
