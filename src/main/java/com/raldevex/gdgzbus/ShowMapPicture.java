/*
 * Activity that shows a map image and shrinks it on every touch. onCreate takes the bitmap out of
 * the layout's image view and registers the activity as its touch listener. Each touch runs
 * small(), which rescales that same original bitmap by a running factor and swaps a fresh
 * ImageView into the layout in place of the current one. The scale factors and the id counter are
 * kept across touches, so each shrink builds on the last.
 */
package com.raldevex.gdgzbus;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldevex.gdgzbus.comm.SkyActivity;

/** 
 * 显示地图图片，触摸时缩小图片 
 */ 
public class ShowMapPicture extends SkyActivity implements View.OnClickListener, View.OnTouchListener {  
    /**
     * The fling thresholds, the display size fields and onClick have no effect here. mImageView is
     * the map image on screen.
     */
    private static final String TAG = "DisplayImage";  
    private static final int FLING_MIN_DISTANCE = 100;  
    private static final int FLING_MIN_VELOCITY = 200;  
    private Bitmap bmp;  
    private int displayWidth; //定义显示器的宽度  
    private int displayHeight; //定义显示器的高度  
    private float scaleWidth = 1.0f; //宽度缩放比例  
    private float scaleHeight = 1.0f; //高度缩放比例，初始即原图大小  
    private ImageView mImageView;  
    private int id = 0;  
   
    @Override  
    public void onCreate(Bundle savedInstanceState) {  

        super .onCreate(savedInstanceState);  
        setContentView(R.layout.showmappic);  
        mImageView = (ImageView) findViewById(R.id.imageView07);
        // The layout's image must be a BitmapDrawable or this cast fails. bmp stays the original
        // bitmap, so later resizes start from it and not from a resized copy.
        bmp = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
        mImageView.setOnTouchListener(this);
    }  
   
    @Override  
    public void onClick(View v) {  
    }  
   
    @Override  
    public boolean onTouch(View v, MotionEvent event) {  
    	
         small();  
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false ;  
    }  
   
    /**  
     *缩小图形  
     */  
    private void small() {  
         int bmpWidth = bmp.getWidth();  
         int bmpHeight = bmp.getHeight();  
         Log.i( TAG, "bmpWidth = " + bmpWidth + ", bmpHeight = " + bmpHeight);  
  
         double scale = 0.8;  
         // The factors compound: the first touch gives 0.8, the second 0.64 and the third about
         // 0.51 of the original size.
         scaleWidth *= scale;  
         scaleHeight *= scale;  
  
          // 缩放图片动作  
         Matrix matrix = new Matrix();  
         matrix.postScale(scaleWidth, scaleHeight);  
         // Scaling the whole source rectangle by the matrix sets the result's size. For example, a
         // 1000x800 map at 0.64 comes out about 640x512. Passing true turns on filtering.
         Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth,  
                bmpHeight, matrix, true);  
         // Each replacement view gets the next id: 1, 2, 3 and so on.
         id ++;  
         ImageView imageView = new ImageView(this);  
         imageView.setId(id);  
         imageView.setImageBitmap(resizeBmp);  
         // The new view is not laid out yet, so both sizes log as 0.
         Log.i( TAG, "imageView.getWidth() = " + imageView.getWidth() + ", imageView.getHeight() = " + imageView.getHeight());  
         // The resized image takes the old one's place and answers touches in turn.
         LinearLayout layout = (LinearLayout) findViewById(R.id.maplinearLayout02);
         layout.removeView(mImageView);
         layout.addView(imageView);
         imageView.setOnTouchListener(this);
         // Keeping the current view here lets the next touch remove this one rather than the
         // first.
         mImageView = imageView;

    }  
   
    /**  
     * 放大图形  
     */  
    private void big() {  
          int bmpWidth = bmp.getWidth();  
          int bmpHeight = bmp.getHeight();  
          Log.i( TAG, "bmpWidth = " + bmpWidth + ", bmpHeight = " + bmpHeight);  
  
          // A factor of 1.25 undoes one shrink step, since 0.8 × 1.25 = 1.
          double scale = 1.25;  
          scaleWidth *= scale;  
          scaleHeight *= scale;  
  
           // 缩放图片动作  
          Matrix matrix = new Matrix();  
          matrix.postScale(scaleWidth, scaleHeight);  
          Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth,  
                 bmpHeight, matrix, true);  
          id ++;  
          ImageView imageView = new ImageView(this);  
          imageView.setId(id);  
          imageView.setImageBitmap(resizeBmp);  
            
           if (scaleWidth * scale * bmpWidth > bmpWidth * 3 || scaleHeight * scale * bmpHeight > bmpWidth * 3 ) {  
            } else if (scaleWidth * scale * bmpWidth > displayWidth * 5) {  
            }  

    }  
   
}
