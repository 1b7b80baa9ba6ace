/*
 * Reveals one picture beneath another as the user touches the screen, erasing a transparent circle
 * from the top image wherever a touch is reported. The constructor decodes both drawables, scales
 * them to the display size and binds pcanvas to the top bitmap. onTouchEvent stores the point and
 * a radius of 20. onDraw erases that circle through pcanvas, then draws the lower and then the
 * upper bitmap. Erasures are written into the bitmap, so they accumulate.
 */
package com.jalletia.paintmaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class DrawPanel extends View {

	

	private Bitmap  mBitmap;
	private Canvas  mCanvas;
	private Path    mPath;
	
	int viewWidth=0;
	int viewHeight=0;

	
	
    private Paint       mPaint;
    int x=0;
	int y=0;
	int r=0;
	Canvas pcanvas;
	Bitmap bitmap,bitmap1;
    
    public DrawPanel(Context c) {
        
        super(c);
        
        Log.v("Panel", ">>>>>>");
        invalidate();
        setFocusable(true);
        setBackgroundColor(Color.BLACK);
        Bitmap bm= BitmapFactory.decodeResource(getResources(), R.drawable.c1pink);
        Bitmap bm1= BitmapFactory.decodeResource(getResources(), R.drawable.c11);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        	    LinearLayout.LayoutParams.WRAP_CONTENT, 
        	    LinearLayout.LayoutParams.WRAP_CONTENT

        	);
        params.setMargins(0, 0,0, 0);
        setLayoutParams(params);
        
        
        
        // Transparent DST_IN paint: drawing with it erases the top bitmap
        mPaint = new Paint();
        
        mPaint.setAlpha(0);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPaint.setAntiAlias(true);
        // Scaling both images to the display size makes them line up with each other and lets
        // touch coordinates serve as bitmap pixel positions when the view sits at the screen
        // origin.
        bm = Bitmap.createScaledBitmap(bm, display.getWidth(), display.getHeight(), true);
        bm1 = Bitmap.createScaledBitmap(bm1, display.getWidth(), display.getHeight(), true);
        bitmap=bm;bitmap1=bm1;
        pcanvas =new Canvas();
        
        pcanvas.setBitmap(bitmap);
        pcanvas.drawBitmap(bm, 0,0, null);
     
    }
   
    
    protected void onDraw(Canvas canvas) {
    	
		// r stays 0 until the first touch, so the first frame erases nothing.
		pcanvas.drawCircle(x,y, r, mPaint);
		canvas.drawBitmap( bitmap1, 0,0, null);
        canvas.drawBitmap(bitmap, 0,0, null);
       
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
