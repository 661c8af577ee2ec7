/*
 * Sets a View's pivot along one axis. Axis 0 sets pivot X, axis 1 sets pivot Y, and any other axis
 * value leaves the view untouched. The pivot value is either an absolute pixel coordinate or one
 * of two sentinels: -1 for the midpoint and -2 for the full width or height. Sentinels are
 * resolved against the view's size only when setOn runs. The nested X and Y enums each build the
 * three common pivots for their axis: start at 0, centre, and far edge.
 */
package com.samsung.android.voc.home.descretescrollview.transform;

import android.view.View;

public class Pivot
{
   private int axis;
   private int pivotPoint;

   public Pivot(int axis, int pivotPoint)
   {
      this.axis = axis;
      this.pivotPoint = pivotPoint;
   }

   /**
    * Width and height are read at call time, so on a view that has not been laid out yet (size 0)
    * both sentinels resolve to 0. Example: for a 200-pixel-wide view on axis 0, -1 sets pivot X to
    * 100.0 and -2 sets it to 200.
    */
   public void setOn(View view)
   {
      if (axis == 0)
      {
         if(pivotPoint != -2)
         {
            if(pivotPoint != -1)
            {
              view.setPivotX(pivotPoint);
            }
            else
            {
              view.setPivotX(view.getWidth() * 0.5f);
            }
         }
         else
         {
            view.setPivotX(view.getWidth());
         }
      }
      else if (axis == 1)
      {
         if (pivotPoint != -2)
         {
            if (pivotPoint != -1)
            {
               view.setPivotY(pivotPoint);
            }
            else
            {
               view.setPivotY(view.getHeight() * 0.5f);
            }
         }
         else
         {
            view.setPivotY(view.getHeight());
         }
      }
   }

   public enum X
   {
      LEFT
      {
         @Override
         public Pivot create()
         {
            return new Pivot(0, 0);
         }
      },
      CENTER
      {
         @Override
         public Pivot create()
         {
            return new Pivot(0, -1);
         }
      },
      RIGHT
      {
         @Override
         public Pivot create()
         {
            return new Pivot(0, -2);
         }
      };

      /**
       * Each constant overrides create and returns a new Pivot on every call.
       */
      public abstract Pivot create();
   }

   public enum Y
   {
      TOP
      {
            @Override
            public Pivot create() {
                return new Pivot(1, 0);
            }
      },
      CENTER
      {
         @Override
         public Pivot create()
         {
            return new Pivot(1, -1);
         }
      },
      BOTTOM
      {
         @Override
         public Pivot create()
         {
            return new Pivot(1, -2);
         }
      };

      public abstract Pivot create();
   }
}
