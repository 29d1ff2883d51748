/*
 * Lets the user paint colour back into a grayscale copy of the selected photo. The colour image is
 * drawn first, and a grayscale overlay goes over it through the view's image matrix. Finished
 * touch strokes are kept as paths, each with its own width, and replayed every frame with a CLEAR
 * paint so they punch holes through the overlay. Undo and redo move paths between two stacks,
 * while changebackbitmap and changeTopbitmap rewrite the base and drop the stroke history. The
 * constructor reads Photosplash_MainActivity_rennorio.selectedBitmap, so that must be set first.
 */
package com.rennorio.photocolorsplash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class Variable_imageview_rennorio extends ImageViewTouch {
	    Context mContext;
	    /**
	     * Static, so every instance and any other class share one current width, held in image
	     * pixels and recomputed on zoom.
	     */
	    public static int strockwidth=30;
	    public static int PaintColor=Color.BLACK;
		String brushMode="original";
	    public int X1=-100,Y1=-100;
	    protected boolean  effecton=true;
	    private static final float TOUCH_TOLERANCE = 4;
		ArrayList<Path> paths = new ArrayList<Path>();
		ArrayList<Path> undonePaths = new ArrayList<Path>();
		private Map<Path,Integer> colorsMap = new HashMap<Path,Integer>();
		/**
		 * Width each committed path was drawn with; every path in paths needs an entry, because
		 * onDraw unboxes it.
		 */
		Map<Path,Integer > sizeMap= new HashMap<Path, Integer>();

	    Bitmap overlay,overlayDefault,bitmap_swap;
	    private Path mPath;
	    private float mX, mY;
	    Paint pTouch, pdraw;
	    Canvas overlayCanvas, defaultCanvas;
	    Bitmap resultingImage;
		Bitmap bitmap;
		Bitmap bgr;
		@Override
		protected void onZoom (float scale)
		{
	    	super.onZoom(scale);
			Log.d("scalezomm",""+scale);
			Log.d("strokewidth",""+Variable_imageview_rennorio.strockwidth);
	    	 // Keeps the on-screen width fixed, since strokes are drawn in image pixels and then
	    	 // scaled by the view matrix: with strokecurrentwidth 104 and scale 2 the width
	    	 // becomes 52, which shows as 104 on screen. The int cast truncates, so 104 at scale 3
	    	 // gives 34.
	    	 strockwidth=(int) (strokecurrentwidth/scale);
			Log.d("strokewidthAFTER",""+Variable_imageview_rennorio.strockwidth);
	    	 pTouch.setStrokeWidth(strockwidth);
		}
	    protected  int strokecurrentwidth=104;
	    public Variable_imageview_rennorio(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        mContext = context;
		 // In the shown code bgr is used only for its config when the overlay is created;
		 // overlayDefault is the editable base.
		 bgr =toGrayscale(Photosplash_MainActivity_rennorio.selectedBitmap);
		 overlayDefault=toGrayscale(Photosplash_MainActivity_rennorio.selectedBitmap);
		bitmap_swap=Photosplash_MainActivity_rennorio.selectedBitmap;
	    // defaultCanvas writes into overlayDefault, the base every frame is rebuilt from.
	    defaultCanvas = new Canvas(overlayDefault);
	        mPath = new Path();
	        pdraw = new Paint();
	       pdraw.setAlpha(254);
	        pTouch = new Paint(Paint.ANTI_ALIAS_FLAG);
	        // Colour and alpha do not matter under CLEAR, which zeroes every covered pixel; the
	        // blur mask softens the stroke edge.
	        pTouch.setAlpha(0);

	           pTouch.setColor(Color.TRANSPARENT);
	           pTouch.setStrokeWidth(strockwidth);
	          pTouch.setDither(true);
	           pTouch.setStyle(Paint.Style.STROKE);
	            pTouch.setStrokeJoin(Paint.Join.ROUND);
	            pTouch.setStrokeCap(Paint.Cap.ROUND);
	           // strokes erase the grayscale overlay to reveal the colour image below
	           pTouch.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	          pTouch.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
	        
	        
	    }
	    @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	
            // The overlay is created lazily at the first draw and sized to the selected photo, so
            // getBitmap needs at least one draw to have happened.
            if (overlayCanvas == null) {
                overlay = Bitmap.createBitmap(Photosplash_MainActivity_rennorio.selectedBitmap.getWidth(), Photosplash_MainActivity_rennorio.selectedBitmap.getHeight(), bgr.getConfig());
                overlayCanvas = new Canvas(overlay);
           }
	        canvas.drawBitmap(bitmap_swap, getImageViewMatrix(), null);
	            // Redrawing the base and replaying every stroke on each frame is what makes undo
	            // work: a path taken out of the list simply leaves its area unerased on the next
	            // frame.
	            overlayCanvas.drawBitmap(overlayDefault, 0, 0, null);
		        for(Path p:paths)
		        {
		        	 pTouch.setStrokeWidth(sizeMap.get(p));
		        	 overlayCanvas.drawPath(p, pTouch);
		        }
		        // Committed paths use their saved width, and the in-progress stroke uses the
		        // current one.
		        pTouch.setStrokeWidth(strockwidth);
	            overlayCanvas.drawPath(mPath, pTouch);
      	     canvas.drawBitmap(overlay,getImageViewMatrix(),pdraw);
	    }
	    /**
	     * Flattens the colour image and erased overlay into a new bitmap. overlayDefault stays as it
	     * is, so undo and redo still work on the strokes.
	     */
	    public Bitmap getBitmap()
	    {
	    	Bitmap flat = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), overlay.getConfig());
	    	Canvas c = new Canvas(flat);
	    	c.drawBitmap(bitmap_swap, 0, 0, null);
	    	c.drawBitmap(overlay, 0, 0, null);
	    	return flat;
	    }
	    public void changebackbitmap(String backbit)
	    {
	    	
	    	// The same mode, compared ignoring case, does nothing. Otherwise, if strokes exist,
	    	// the colour image and the holed overlay are painted into the base. Revealed areas
	    	// therefore stay coloured after the history is cleared, but they can no longer be
	    	// undone.
	    	if(!backbit.equalsIgnoreCase(brushMode))
	    		{ 
	    		if(!paths.isEmpty())
		    	{
		    		defaultCanvas.drawBitmap(bitmap_swap, 0, 0, null);
			    	defaultCanvas.drawBitmap(overlay, 0, 0, null);
				Toast.makeText(mContext, backbit, Toast.LENGTH_SHORT).show();

		    	}
	    			paths.clear();
	    			undonePaths.clear();
					sizeMap.clear();
					brushMode=backbit;
	    		}	
	    }
	    public void changeTopbitmap(Bitmap backbit)
	    {
	    	// Overwrites the base from its top-left corner and drops the strokes and both stacks,
	    	// but leaves brushMode as it was.
	    	defaultCanvas.drawBitmap(backbit, 0, 0, null);
	    	paths.clear();
			undonePaths.clear();
			sizeMap.clear();
	    }
	    public boolean OnTouchPaint(MotionEvent event)
	    {

			// Maps the touch from view to image coordinates through the inverted image matrix, so
			// strokes land on the right pixels at any zoom or pan; the coordinates are truncated
			// to whole pixels.
			Matrix inverse = new Matrix();
		    getImageMatrix().invert(inverse);
			float [] mapArray = new float[]{event.getX(),event.getY()};
		    inverse.mapPoints(mapArray);
		    float x =(int) mapArray[0];
		    float y = (int) mapArray[1];
	    	switch(event.getAction())
	    	{
	    	case MotionEvent.ACTION_DOWN:{
					// A new stroke starts, so anything undone can no longer be redone.
					undonePaths.clear();
	    			mPath.reset();
		    		mPath.moveTo(x, y);
		    		mX = x;
		    		mY = y;
		    		invalidate();
		    		break;
		    		}
	    	case MotionEvent.ACTION_UP:{
	    			// Ends the stroke at the last accepted point, not at the lift position.
	    			mPath.lineTo(mX, mY);
					paths.add(mPath);
					sizeMap.put(mPath, strockwidth);
		    		// Replaced, not reset, because the committed object now lives in paths
		    		// and sizeMap.
		    		mPath = new Path();
		    		mPath.reset();
		    	invalidate();
		    	break;
	    	}
	    	case MotionEvent.ACTION_MOVE:{
	    			float dx = Math.abs(x - mX);
	    		    float dy = Math.abs(y - mY);
	    		    // Points closer than 4 image pixels on both axes are ignored. Otherwise a
	    		    // curve runs to the midpoint with the previous point as control, which smooths
	    		    // the line: moving from (10,10) to (16,10) ends the segment at (13,10).
	    		    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
	    		    	  mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
	    			        mX = x;
	    			        mY = y;
	    			    }
			    	invalidate();
			    	break;
	    		
	    		}
	    	}
	    	// Consumes every event, including actions not handled above.
	    	return true;
	    	
	    }
	 	    public void onClickRedo() {
	    		// sizeMap is not touched by undo, so a redone path keeps its original width; an
	    		// empty stack makes undo or redo a no-op.
	    		if(undonePaths.size()>0)
	    		{
	    			paths.add(undonePaths.remove(undonePaths.size()-1));
	    			invalidate();
	    		}
	    		
	    	}
	    	public void onClickUndo() {
	    		if(paths.size()>0)
	    		{
	    			undonePaths.add(paths.remove(paths.size()-1));
	    			invalidate();
	    		}
	    		
	    	}
	    	public Bitmap toGrayscale(Bitmap bmpOriginal)
            {        
                int width, height;
                height = bmpOriginal.getHeight();
                width = bmpOriginal.getWidth();    

                // The output takes the input's size but the selected photo's config; the
                // saturation-0 colour matrix removes all colour.
                Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Photosplash_MainActivity_rennorio.selectedBitmap.getConfig());
                Canvas c = new Canvas(bmpGrayscale);
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                paint.setColorFilter(f);
                c.drawBitmap(bmpOriginal, 0, 0, paint);
                return bmpGrayscale;
            }
	    	void setPaintBruseSize(int width)
	    	{
	    		// Adds 4 to the requested width and stores the result as both the live and the
	    		// base width, so the next zoom scales from it; for example, 26 becomes 30.
	    		pTouch.setStrokeWidth(strokecurrentwidth=(strockwidth=width+4));
	    	}

	   
}
