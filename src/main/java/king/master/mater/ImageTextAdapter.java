/*
 * Supplies grid cells that each pair a title string with a drawable resource taken from the same
 * index of two parallel arrays. The cell count comes from titles alone, so images needs at least
 * as many entries.
 */
package king.master.mater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import king.master.hindiganesha.R;

public class ImageTextAdapter extends BaseAdapter{
    private Context context;
    private final String[] titles;
    private final int[] images;
    public ImageTextAdapter(Context context,String[] titles, int[] images) {
        this.context =context;
        this.images = images;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * No item object or stable id is exposed, so callers identify a tapped cell by its position
     * only.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View gridView;
        // A recycled cell is reused as is and only its text and image are rebound below; a new
        // cell is inflated without a parent.
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.grid_single, null);

        }else {

            gridView = view;
        }

        TextView textView = (TextView) gridView.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_image);
        textView.setText(titles[position]);
        imageView.setImageResource(images[position]);
      return gridView;
    }
}
