/*
 * Turns a list of StatusText into ViewPager pages, one per entry. Each page is inflated from
 * pager_single_view, with the text set in its tvJox view. The inflated root is both added to the
 * container and returned as the page key. isViewFromObject therefore compares by identity, and
 * destroyItem removes that same view.
 */
package king.master.mater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import king.master.hindiganesha.R;

public class TextPagerAdapter extends PagerAdapter {

    private Context context;
    List<StatusText> texts;
    LayoutInflater  inflater;
    TextView pageTextView;
     public TextPagerAdapter(Context context, List<StatusText> texts) {
          this.context = context;
          this.texts=texts;
          inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

     }

     @Override
     public int getCount() {
          return  texts.size();
     }

     @Override
     public boolean isViewFromObject(View view, Object object) {
          // The cast requires the page layout's root to be a LinearLayout.
          return view == ((LinearLayout) object);
     }

     @Override
     public Object instantiateItem(ViewGroup container, int position) {

          View v = inflater.inflate(R.layout.pager_single_view, container, false);
          pageTextView = (TextView) v.findViewById(R.id.tvJox);
          StatusText text=texts.get(position);
          pageTextView.setText(text.getText());
          container.addView(v);
          return v;
     }
     @Override
     public void destroyItem(ViewGroup container, int position, Object object) {
          container.removeView((LinearLayout) object);
     }
}
