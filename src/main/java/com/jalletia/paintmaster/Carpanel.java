/*
 * Shows a car picture stacked over two other bitmaps and lets the user rub holes in the car
 * picture by touch. The constructor binds pcanvas to the car bitmap. onTouchEvent records a point
 * and radius, and onDraw punches a transparent circle there through pcanvas before stacking the
 * three bitmaps. Because pcanvas writes into the car bitmap itself, the holes build up across
 * frames.
 */
package com.jalletia.paintmaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class Carpanel extends View {

	

	private Bitmap  mBitmap;
	private Canvas  mCanvas;
	private Path    mPath;
	int viewWidth=0;
	int viewHeight=0;
	Bitmap bm,bm1,bm2;
	private Paint       mPaint;
	int x=0;
	int y=0;
	int r=0;
	Canvas pcanvas;
	Bitmap bitmap;
	Bitmap bitmap1,bitmap2;
	
    
    public Carpanel(Context c,Bitmap car1,Bitmap palet,Bitmap cursor) {
    	
        
        super(c);
        
        
        
        
        bm=car1;bm1=palet;bm2=cursor;
        bitmap=bm;bitmap1=bm1;bitmap2=bm2;
        Log.v("Panel", ">>>>>>");
        invalidate();
        setFocusable(true);
        setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        	    LinearLayout.LayoutParams.WRAP_CONTENT, 
        	    LinearLayout.LayoutParams.WRAP_CONTENT

        	);
        params.setMargins(0, 0,0, 0);
        setLayoutParams(params);
        
        
        
        // Transparent DST_IN paint: drawing with it erases the top bitmap
        mPaint = new Paint();
        
        mPaint.setAlpha(0);
        // With DST_IN the result alpha is destination alpha times source alpha, so a source alpha
        // of 0 makes every covered pixel fully transparent.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPaint.setAntiAlias(true);
        pcanvas =new Canvas();
        
        pcanvas.setBitmap(bitmap);
        pcanvas.drawBitmap(bitmap, 0, 0, null);
        
      }
    
    
    protected void onDraw(Canvas canvas) {
    	
		// Before any touch r is 0, so nothing is erased; touches arriving between two frames leave
		// a hole only at the last recorded point.
		pcanvas.drawCircle(x,y, r, mPaint);
		canvas.drawBitmap(bitmap2, 0,0, null);
        canvas.drawBitmap( bitmap1, 0,0, null);
        canvas.drawBitmap(bitmap, 0, 0, null); 
        super.onDraw(canvas);
   }
   
    

   
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	x=(int) event.getX();
		y=(int) event.getY();
		r=20;
		
	    invalidate();
     
        return true;
     }
	
}
