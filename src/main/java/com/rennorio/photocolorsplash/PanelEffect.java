/*
 * Builds a horizontal strip of small effect previews from the currently selected photo. The
 * constructor inflates the layout, fills the bitmap list and then hands that list to the adapter,
 * so the list must be complete before setupUI runs. The previews are made from
 * Photosplash_MainActivity_rennorio.selectedBitmap, which must be set before this view is
 * inflated.
 */
package com.rennorio.photocolorsplash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.example.jony_filters.Mix_Filters;
import com.rennorio.phocolorsplash.adapter.HorizontalImageAdapterFilters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pack.Effects.Effects;

public class PanelEffect extends FrameLayout {
	 private HorizontalImageAdapterFilters imageAdapter;
	 private HorizontalView listView ;

	  private  List<Bitmap> drawables;

		  public PanelEffect(Context context, AttributeSet attrs) {
			    super(context, attrs);
			    
			    LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
			    layoutInflater.inflate(R.layout.paint_background_base, this, true);			    
			    listView = (HorizontalView) findViewById(R.id.gallery);

			    getDrawablesList();
			    
			    setupUI(); 			    
		  }
		  
		  
		  private void setupUI(){

			    imageAdapter = new HorizontalImageAdapterFilters(getContext(), drawables);
				listView.setAdapter(imageAdapter);
		  }
		  
		  @SuppressLint("NewApi")
		  private void getDrawablesList(){

			  // Yields 20 previews: indices 0 to 16 except 7 go through Mix_Filters, and 17 to 20
			  // go through Effects, in that order, so past index 6 a list position is one less
			  // than its effect index.
			  drawables = new ArrayList<Bitmap>();

			    // builds a 70x70 preview of the selected image for each effect (index 7 is skipped)
			    for (int i=0;i<21;i++)
			    {
			    	if(i!=7){
			    	Bitmap newlybit;
			    	Bitmap bit= Bitmap.createScaledBitmap(Photosplash_MainActivity_rennorio.selectedBitmap, 70, 70, true);
			    	
			    	 if(i<17)
			    	  newlybit=Mix_Filters.getSlumberEffect(bit,i);
			    	 else
			    	 {
			    		 // For the Effects cases the pixels are copied out into an array with the
			    		 // width as row stride, handed to the effect calls, then written back into
			    		 // the same scaled bitmap after the switch.
			    		 int bitmap_width=bit.getWidth();
			    		 int bitmap_height=bit.getHeight();
			    		 int total_pixels=bitmap_width*bitmap_height;
			    		 int [] pixels=new int[total_pixels];
			    		 bit.getPixels(pixels, 0,bitmap_width, 0, 0, bitmap_width, bitmap_height);
			    		switch (i) {
						case 17:
							Effects.applyBlock(pixels);
							break;
						case 18:
							Effects.applySaturation(pixels);
							break;
						case 19:
							Effects.applySepia(pixels);
							break;
						case 20:
							 Effects.applySaturation(pixels);
							 // Snapshot of the desaturated pixels taken before inversion;
							 // applyPencilSketch combines this copy with the inverted, blurred
							 // array, and the array it returns replaces pixels.
							 int[] color_array= Arrays.copyOf(pixels, pixels.length);
							 Effects.applyInvert(pixels);
							 Snippet.GetBlurredBitmap(pixels, 3, bitmap_width, bitmap_height);
							 pixels=Effects.applyPencilSketch(color_array,pixels);
							break;
						default:
							break;
						}
			    		
			    		bit.setPixels(pixels, 0, bitmap_width, 0, 0, bitmap_width, bitmap_height);
							newlybit=bit;
			    	 }
			    	 drawables.add(newlybit);
			    }
					
			    }
			  

}
	}
