package king.master.mater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on RecyclerView rows into ClickListener calls with the adapter
 * position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public interface ClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }


    // the ClickListener that receives taps and long presses
    private ClickListener listener;

    // tells taps and long presses apart
    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context,
                                 final RecyclerView recyclerView,
                                 final ClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {

                    /*
                    single tap tells that user has tapped on an item
                     */
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Returning true marks the tap as a single tap, so onInterceptTouchEvent
                        // fires onItemClick on finger up.
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        // tell the recyclerView, which item is on the selected motion event
                        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                        // check if child is not null and the listener is not null,
                        // it means there is some touch event on the child
                        if (child != null && listener != null) {
                            // if it is a long press, fire the long press event
                            listener.onItemLongClick(child,
                                    recyclerView.getChildAdapterPosition(child));
                        }
                    }

                });
    }

    // check motion events on child view
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // query recyclerView to get the view on the touched location
        View childView = rv.findChildViewUnder(e.getX(), e.getY());

        // check if childView is not null along with the listener and gesture
        // detector's motion event
        if (childView != null && listener != null &&
                gestureDetector.onTouchEvent(e)) {

            // if it is tap event, fire the tap event
            listener.onItemClick(childView,
                    rv.getChildAdapterPosition(childView));
        }

        // never intercept, so the recyclerView keeps handling the touch (e.g. scrolling)
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
