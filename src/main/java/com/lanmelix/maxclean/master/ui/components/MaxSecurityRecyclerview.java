/*
 * A RecyclerView subclass that adds no behaviour of its own: the three constructors match the ones
 * used for creation in code and for XML inflation, and both fading-edge overrides return the
 * superclass value unchanged, so fading edges draw as in a plain RecyclerView.
 */
package com.lanmelix.maxclean.master.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxSecurityRecyclerview extends RecyclerView {

  public MaxSecurityRecyclerview(@NonNull Context context) {
    super(context);
  }

  public MaxSecurityRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MaxSecurityRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public float getBottomFadingEdgeStrength() {
    return super.getBottomFadingEdgeStrength();
  }

  @Override public float getTopFadingEdgeStrength() {
    return super.getTopFadingEdgeStrength();
  }
}
