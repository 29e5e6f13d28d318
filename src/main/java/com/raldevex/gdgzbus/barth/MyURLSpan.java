/*
 * Clickable text span that, when tapped, shows a long toast with a fixed greeting through the
 * context given to its package-private constructor.
 */
package com.raldevex.gdgzbus.barth;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

//继承ClickableSpan类，点击时弹出提示。
public class MyURLSpan extends ClickableSpan {
 private String mUrl;
 private Context mContext;
 MyURLSpan(String url,Context context) {
  mUrl = url;
  mContext = context;
 }

 public void onClick(View widget) {

  Toast.makeText(mContext, " hello! ", Toast.LENGTH_LONG).show();
 }
}
